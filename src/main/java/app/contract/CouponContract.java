/*
 * Defines the coupon center's view and presenter: the presenter loads coupons or collects them,
 * and the view receives collectable coupons, coupon packages and a coupon count. No order among
 * the three view callbacks is fixed here.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.CollectCouponBean;
import com.welvevio.kqcj.bean.CouponPackageBean;

import java.util.List;
import java.util.Map;

/**
 * 领券中心的契约。
 */
public interface CouponContract {
    interface CouponView extends BaseView {
        void showCollectCoupons(List<CollectCouponBean> collectCouponBeans);

        void showCouponPackages(List<CouponPackageBean> couponPackages);

        void showCouponCount(int count);
    }

    /**
     * loadCoupons takes no arguments, while collectCoupons needs request parameters from the
     * caller.
     */
    interface CouponPresenter extends BasePresenter<CouponView> {
        void loadCoupons();

        void collectCoupons(Map<String, String> map);
    }
}
