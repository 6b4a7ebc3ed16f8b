/*
 * Serves the city-pick screen with two lookups, one for common addresses and one for
 * travel-by-line data, each run on an IO thread with results delivered on the main thread. Each
 * lookup shows the loading indicator before its request, and its private handlers dismiss the
 * indicator on both outcomes. The success handlers pass the data to the view before dismissing,
 * while the error handlers dismiss first and then report the error.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.CityPickContract;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import common.rx.RxSchedulers;

import java.util.Map;

public class TravelAddressPresenter extends RxPresenter<CityPickContract.CityPickView> implements CityPickContract.CityPickPresenter {
    @Override
    public void loadCommonAddresses(Map<String, String> params) {
        mView.showLoading();
        // A page of common routes arrives as CommonAddressSelectBean and is delivered through
        // showCommonAddress.
        addSubscribe(RetrofitClient.getInstance().getCities(params)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(c -> showAddress(c), throwable -> handleAddressError(throwable)));
    }

    private void showAddress(CommonAddressSelectBean commonAddressSelectBean) throws Throwable {
        mView.showCommonAddress(commonAddressSelectBean);
        mView.dismissLoading();
    }

    private void handleAddressError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }

    @Override
    public void loadCities(Map<String, String> params) {

    }

    @Override
    public void loadTravelByLine(Map<String, String> params) {
        // Travel-by-line results reach the view through showTravelByLine. The same
        // show-then-dismiss pairing keeps the indicator from staying up after a failure.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getTravelByLine(params)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(t -> showTravelLine(t), throwable -> handleTravelError(throwable)));

    }

    private void showTravelLine(TravelByLineBean travelByLineBean) throws Throwable {
        mView.showTravelByLine(travelByLineBean);
        mView.dismissLoading();
    }

    private void handleTravelError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }
}
