/*
 * Requests the city-bus data for the caller's parameter map and passes the resulting bean, or the
 * error, straight to the view.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.TravelCityBusBean;

import app.api.RetrofitClient;
import app.contract.CityBusContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class TravelCityBusPresenter extends RxPresenter<CityBusContract.CityBusView> implements CityBusContract.CityBusPresenter {

    @Override
    public void loadCityBus(Map<String, String> p) {
        // No showLoading or dismissLoading surrounds this request, so any spinner is the view's
        // own to manage; each call starts a separate subscription registered through addSubscribe.
        addSubscribe(RetrofitClient.getInstance().loadCityBus(p)
                .compose(RxSchedulers.<TravelCityBusBean>io_main())
                .compose(RxSchedulers.<TravelCityBusBean>handleResult())
                .subscribe(new Consumer<TravelCityBusBean>() {
                    @Override
                    public void accept(TravelCityBusBean travelCityBusBean) throws Throwable {
                        mView.showCityBus(travelCityBusBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures reach the view only through showError.
                        mView.showError(throwable);
                    }
                }));
    }
}
