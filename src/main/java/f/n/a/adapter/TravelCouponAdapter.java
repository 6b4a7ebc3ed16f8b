/*
 * BaseQuickAdapter inflates item_travel_coupon for each row and calls convert to fill it from one
 * ListBean. convert picks the amount style by coupon type, then sets the line, validity, usage and
 * description texts.
 */
package f.n.a.adapter;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.FormatUtils;

/**
 * The user's coupons: those usable for the trip being booked (ReceiveCouponTravelLineActivity)
 * and the pages of the coupon tabs. Rows are drawn like the home coupon cards.
 */
public class TravelCouponAdapter extends BaseQuickAdapter<UserCouponByTravelBean.ListBean, BaseViewHolder> {

    public TravelCouponAdapter(@Nullable List<UserCouponByTravelBean.ListBean> data) {
        super(R.layout.item_travel_coupon, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserCouponByTravelBean.ListBean item) {
        // 优惠券类型：1-满减券，其他-折扣券
        if (item.getF_coupon_type() == 1) {
            holder.setText(R.id.tv_coupon_type, "满减券");
            // Each setFontSize styles the text appended just before it: "¥ " at 12 and the amount
            // at 24, so in "¥ 10" the number is larger.
            SpanUtils.with(holder.getView(R.id.tv_amount))
                    .append("¥ ")
                    .setFontSize(12, true)
                    .append(FormatUtils.formatAmount(item.getF_coupon_amount()))
                    .setFontSize(24, true)
                    .create();
        } else {
            holder.setText(R.id.tv_coupon_type, "折扣券");
            // For discounts the order is reversed: the number at 24, followed by a small "折".
            SpanUtils.with(holder.getView(R.id.tv_amount))
                    .append(FormatUtils.formatAmount(item.getDiscountStr()))
                    .setFontSize(24, true)
                    .append("折")
                    .setFontSize(12, true)
                    .create();
        }
        //适用线路ID，0-全部
        if (StringUtils.isEmpty(item.getF_use_line_id()) || item.getF_use_line_id().equals("0")) {
            // A null or empty line id is treated like "0".
            holder.setText(R.id.tv_use_line_id, "适用线路: 全部");
        } else {
            holder.setText(R.id.tv_use_line_id, "适用线路: " + item.getBeginName() + "~" + item.getEndName());
        }
        //使用时间(有效期)
        if (!StringUtils.isEmpty(item.getF_use_begin_date()) && !StringUtils.isEmpty(item.getF_use_end_date())) {
            // Both dates are needed for the range; if either is empty, the coupon is shown as
            // permanently valid.
            holder.setText(R.id.tv_date, item.getF_use_begin_date() + "~" + item.getF_use_end_date() + "下单可用");
        } else {
            holder.setText(R.id.tv_date, "永久有效");
        }
        // Every branch sets each view's text, so a recycled row never keeps a previous coupon's
        // values.
        holder.setText(R.id.tv_useBuilder, item.getUseBuilder());
        holder.setText(R.id.tv_couponDesc, item.getCouponDesc());
        holder.setText(R.id.tv_coupon_name, item.getF_coupon_name());
    }
}
