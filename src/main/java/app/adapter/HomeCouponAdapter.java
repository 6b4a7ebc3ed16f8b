/*
 * Binds a home-page coupon card. The coupon type picks the label and how the value is styled. Then
 * the applicable line, validity window, threshold, description and name are filled in. SpanUtils
 * builds the value text so the number and its ¥ sign or 折 suffix get different sizes in the same
 * colour.
 */
package app.adapter;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.HomeCouponBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.FormatUtils;

public class HomeCouponAdapter extends BaseQuickAdapter<HomeCouponBean, BaseViewHolder> {

    public HomeCouponAdapter(@Nullable List<HomeCouponBean> data) {
        super(R.layout.item_home_coupon_list,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeCouponBean item) {
            // 优惠券类型：1-满减券，其他-折扣券
        if(item.getF_coupon_type()==1){
            holder.setText(R.id.tv_coupon_type,"满减券");

            // A small "¥ " at size 6 comes first, then the formatted amount at size 9; the true
            // flag gives both sizes in dp.
            SpanUtils.with(holder.getView(R.id.tv_amount))
                    .append("¥ ")
                    .setForegroundColor(getContext().getResources().getColor(R.color.login_color15))
                    .setFontSize(6, true)
                    .append(FormatUtils.formatAmount(item.getF_coupon_amount()))
                    .setForegroundColor(getContext().getResources().getColor(R.color.login_color15))
                    .setFontSize(9, true)
                    .create();
        }else {
            holder.setText(R.id.tv_coupon_type,"折扣券");

            // The order is the reverse of the amount case: the discount figure at size 9 comes
            // first, then a smaller 折.
            SpanUtils.with(holder.getView(R.id.tv_amount))
                    .append(FormatUtils.formatAmount(item.getDiscountStr()))
                    .setForegroundColor(getContext().getResources().getColor(R.color.login_color15))
                    .setFontSize(9, true)
                    .append("折")
                    .setForegroundColor(getContext().getResources().getColor(R.color.login_color15))
                    .setFontSize(6, true)
                    .create();
        }

            //适用线路ID，0-全部
            if (!StringUtils.isEmpty(item.getF_use_line_id())) {
                // Line text is set only when a line id is present. "0" means all lines, and any
                // other id shows the begin~end names.
                if (item.getF_use_line_id().equals("0")) {
                    holder.setText(R.id.tv_use_line_id, "适用线路: 全部");
                } else {
                    holder.setText(R.id.tv_use_line_id, "适用线路: " + item.getBeginName() + "~" + item.getEndName());
                }
            }
            //使用时间(有效期)
            if (!StringUtils.isEmpty(item.getF_use_begin_date()) && !StringUtils.isEmpty(item.getF_use_end_date())) {
                // A range such as begin~end 下单可用 needs both dates to be non-empty; if either is
                // missing, the coupon is shown as permanently valid.
                holder.setText(R.id.tv_date, item.getF_use_begin_date() + "~" + item.getF_use_end_date() + "下单可用");
            } else {
                holder.setText(R.id.tv_date, "永久有效");
            }
            //使用门槛
            holder.setText(R.id.tv_useBuilder,item.getUseBuilder());
            //券描述
            holder.setText(R.id.tv_couponDesc,item.getCouponDesc());
            //券名
            holder.setText(R.id.tv_coupon_name,item.getF_coupon_name());
    }
}
