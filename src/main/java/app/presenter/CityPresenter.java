/*
 * Loads a City for the given parameters and shows it in the picker view, with loading shown before
 * the request and dismissed by whichever consumer runs. The request goes through
 * RetrofitClient.loadTravelByLine, and the other two contract methods have empty bodies.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.citypicker.model.City;

import app.api.RetrofitClient;
import app.contract.CityPickContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Presenter for city picking. Only loadCities issues a request.
 */
public class CityPresenter extends RxPresenter<CityPickContract.CityPickView> implements CityPickContract.CityPickPresenter{

    @Override
    public void loadCities(Map<String, String> p) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().loadTravelByLine(p)
                .compose(RxSchedulers.<City>io_main())
                .compose(RxSchedulers.<City>handleResult())
                .subscribe(new Consumer<City>() {
                    @Override
                    public void accept(City city) throws Exception {
                        mView.dismissLoading();
                        // Loading is dismissed before the City is shown, the same order the error
                        // consumer below uses.
                        mView.showCity(city);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));

    }

    @Override
    public void loadCommonAddresses(Map<String, String> p) {}

    @Override
    public void loadTravelByLine(Map<String, String> p) {}
}
