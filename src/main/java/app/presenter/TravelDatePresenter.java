/*
 * Requests travel date data for the given map and shows it in the view. The loading indicator is
 * shown before the request and dismissed in both consumers. The bean is passed through unchanged,
 * and failures from the request or the handleResult step go to showError.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.TravelDateContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.TravelDateBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class TravelDatePresenter extends RxPresenter<TravelDateContract.TravelDateView> implements TravelDateContract.TravelDatePresenter{
    @Override
    public void loadTravelDate(Map<String, String> map) {
        mView.showLoading();
        // The request goes through applySchedulers and then handleResult, in that order, before
        // either consumer runs.
        addSubscribe(RetrofitClient.getInstance().getTravelDate(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<TravelDateBean>() {
                    @Override
                    public void accept(TravelDateBean dateBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showTravelDate(dateBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }
}
