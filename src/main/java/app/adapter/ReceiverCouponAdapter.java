/*
 * Fills a coupon row in the claim popup with the formatted amount, the description, the applicable
 * line as its begin and end names, and the use end date.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.FormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CollectCouponBean;

import java.util.List;

public class ReceiverCouponAdapter extends BaseQuickAdapter<CollectCouponBean, BaseViewHolder> {
    public ReceiverCouponAdapter(@Nullable List<CollectCouponBean> data) {
        super(R.layout.item_receiver_coupon_pop, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CollectCouponBean item) {
        // The amount goes through Double.valueOf before formatAmount. The begin and end names are
        // joined with "-", so A and B give "适用线路: A-B".
        helper.setText(R.id.tv_coupon_amount, FormatUtils.formatAmount(Double.valueOf(item.getF_coupon_amount()))).setText(R.id.tv_describe, item.getF_describe())
                .setText(R.id.tv_line_name, "适用线路: " + item.getBeginName() + "-" + item.getEndName())
                .setText(R.id.tv_use_end_date, "截止日期: " + item.getF_use_end_date());
    }
}
