/*
 * Fetches the city-inside line list for the caller's parameter map and hands it to the attached
 * view, with the view's loading indicator shown before the request and dismissed by whichever
 * consumer runs. The single method builds the request, composes it through RxSchedulers.io_main
 * and then handleResult, and registers the subscription with addSubscribe.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.CityInsideLineBean;

import app.api.RetrofitClient;
import app.contract.CityInsideLineContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CityLinePresenter extends RxPresenter<CityInsideLineContract.CityInsideLineView> implements CityInsideLineContract.CityInsideLinePresenter{
    @Override
    public void loadCityInsideLines(Map<String, String> p) {
        // This runs before the request is built, so the view must already be attached; a null
        // mView throws here and no request is sent.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().loadCityInsideLines(p)
                .compose(RxSchedulers.<List<CityInsideLineBean>>io_main())
                .compose(RxSchedulers.<List<CityInsideLineBean>>handleResult())
                .subscribe(new Consumer<List<CityInsideLineBean>>() {
                    @Override
                    public void accept(List<CityInsideLineBean> cityInsideLineBeans) throws Throwable {
                        mView.dismissLoading();
                        // The list is passed on as received; nothing here filters it or treats an
                        // empty list differently.
                        mView.showCityInsideLines(cityInsideLineBeans);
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
