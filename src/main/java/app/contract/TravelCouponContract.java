/*
 * Pairs a presenter with two map-based requests, getTravelCoupons and getTravelCouponPage, with a
 * view whose single callback receives a UserCouponByTravelBean; this interface does not tie either
 * request to that callback.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import java.util.Map;

/**
 * 行程的优惠券。
 */
public interface TravelCouponContract {
    interface TravelCouponView extends BaseView {
        void showTravelCoupons(UserCouponByTravelBean couponBeans);
    }

    interface TravelCouponPresenter extends BasePresenter<TravelCouponView> {
        void getTravelCoupons(Map<String, String> map);

        void getTravelCouponPage(Map<String, String> map);
    }
}
