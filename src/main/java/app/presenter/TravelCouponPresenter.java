/*
 * Fetches travel coupons for the coupon view through two requests. They use different endpoints
 * but share one success callback. Neither request shows a loading indicator. Each runs through the
 * io and main scheduler transformers, then hands the result to showTravelCoupons or the error to
 * showError.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.TravelCouponContract;

import java.util.Map;

public class TravelCouponPresenter extends RxPresenter<TravelCouponContract.TravelCouponView> implements TravelCouponContract.TravelCouponPresenter {

    @Override
    public void getTravelCoupons(Map<String, String> map) {
        addSubscribe(RetrofitClient.getInstance().getTravelCoupons(map)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> mView.showTravelCoupons(result), error -> mView.showError(error)));
    }

    @Override
    public void getTravelCouponPage(Map<String, String> map) {
        addSubscribe(RetrofitClient.getInstance().getTravelCouponPage(map)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> mView.showTravelCoupons(result), error -> mView.showError(error)));
    }
}
