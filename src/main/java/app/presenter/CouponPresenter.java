/*
 * Fetches the user's coupon state and collects coupons for a coupon view, with every request
 * passing through the shared io and main scheduler transformers and registered via addSubscribe.
 * Each method shows the loading indicator first, then dismisses it before handing either the
 * result or the error to the view. loadCoupons chains two requests: the coupon status count
 * decides whether the package list is fetched at all. collectCoupons is a single request whose
 * parameter map goes to the API unchanged.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.everyline.commonlibrary.http.ApiException;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.CouponContract;

import java.util.Map;

public class CouponPresenter extends RxPresenter<CouponContract.CouponView> implements CouponContract.CouponPresenter {

    @Override
    public void loadCoupons() {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getCouponStatus()
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                // Packages are only loaded when no coupon has been collected yet
                .flatMap(couponCount -> {
                    // A count of zero swaps the stream to the package request. Any other count
                    // shows the count directly, and then throwing ends the chain in the error
                    // handler below. For example, a count of 2 calls showCouponCount(2), then
                    // dismissLoading a second time and showError with this 500 ApiException.
                    if (couponCount == 0) {
                        return RetrofitClient.getInstance().getCouponPackages();
                    } else {
                        mView.dismissLoading();
                        mView.showCouponCount(couponCount);
                        throw new ApiException(500, "您已领取过优惠券");
                    }
                })
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(couponPackages -> {
                    mView.dismissLoading();
                    mView.showCouponPackages(couponPackages);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void collectCoupons(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().collectCoupons(map)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(collectCouponBeans -> {
                    mView.dismissLoading();
                    mView.showCollectCoupons(collectCouponBeans);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }
}
