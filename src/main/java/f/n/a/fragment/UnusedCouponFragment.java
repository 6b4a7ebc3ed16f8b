/*
 * Reuses all of CouponFragment's list behaviour and changes only the status code it supplies.
 */
package f.n.a.fragment;

import app.order.list.CouponFragment;

/**
 * The "未使用" tab of ReceiveCouponTravelActivity: the user's coupons that can still be used. It is
 * CouponFragment (the "已失效" tab, couponStatus "0") asking for couponStatus "1".
 */
public class UnusedCouponFragment extends CouponFragment {

    /**
     * Takes no arguments, because the status is fixed by the override below.
     */
    public static UnusedCouponFragment newInstance() {
        return new UnusedCouponFragment();
    }

    @Override
    protected String couponStatus() {
        return "1";
    }
}
