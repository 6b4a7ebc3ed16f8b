/*
 * Renders a bus ticket order row whose status label, highlight and colours come from two fields. A
 * pay status of 3 means refunded; otherwise an order status of 1 means unused, and anything else
 * means written off. The first block picks the label, selected state and time caption, and the
 * second picks the colour of the date, count, price and time texts. The price is then rebuilt as a
 * spanned string.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.FormatUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.TravelCityBusBean;

import java.util.List;

public class BusTicketAdapter extends BaseQuickAdapter<TravelCityBusBean.ListBean, BaseViewHolder> {
    public BusTicketAdapter(@Nullable List<TravelCityBusBean.ListBean> data) {
        super(R.layout.item_travel_citybus_refactor, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TravelCityBusBean.ListBean item) {
        //判断状态并进行设置
        if (item.getF_pay_status() == 3) {
            // Refunded tickets clear the selected state on both status and price, and the time row
            // shows the update time under the refund caption 退款时间.
            holder.getView(R.id.tv_status).setSelected(false);
            holder.getView(R.id.tv_price).setSelected(false);
            //设置文字颜色
            holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main_more_text));
            holder.setText(R.id.tv_time_text, "退款时间：");
            holder.setText(R.id.tv_status, "已退款");
            holder.setText(R.id.tv_write_off_time, item.getF_update_time());
        } else {
            holder.setText(R.id.tv_time_text, "核销时间：");
            // When not refunded, order status 1 shows 未使用 (unused) with "---" as the write-off
            // time; any other value shows 已核销 (written off) with the real write-off time.
            if (item.getF_order_status() == 1) {
                holder.getView(R.id.tv_status).setSelected(true);
                holder.getView(R.id.tv_price).setSelected(true);
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.use_of_text));
                holder.setText(R.id.tv_status, "未使用");
                holder.setText(R.id.tv_write_off_time, "---");
            } else {
                holder.getView(R.id.tv_status).setSelected(false);
                holder.getView(R.id.tv_price).setSelected(false);
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.city_money_text));
                holder.setText(R.id.tv_status, "已核销");
                holder.setText(R.id.tv_write_off_time, item.getF_write_off_time());
            }
        }
        // The highlight colour applies only to unused tickets that are not refunded. For example,
        // pay status 3 with order status 1 falls to the grey branch, because the refund check
        // wins.
        if (item.getF_order_status() == 1 && item.getF_pay_status() != 3) {
            //未使用
            if (item.getF_order_status() == 1) {
                holder.setTextColor(R.id.tv_create_time, getContext().getResources().getColor(R.color.main_arrive_text));
                holder.setTextColor(R.id.tv_number, getContext().getResources().getColor(R.color.main_arrive_text));
                holder.setTextColor(R.id.tv_price, getContext().getResources().getColor(R.color.main_arrive_text));
                holder.setTextColor(R.id.tv_write_off_time, getContext().getResources().getColor(R.color.main_arrive_text));
            }
        } else {
            holder.setTextColor(R.id.tv_create_time, getContext().getResources().getColor(R.color.main_more_text));
            holder.setTextColor(R.id.tv_number, getContext().getResources().getColor(R.color.main_more_text));
            holder.setTextColor(R.id.tv_price, getContext().getResources().getColor(R.color.main_more_text));
            holder.setTextColor(R.id.tv_write_off_time, getContext().getResources().getColor(R.color.main_more_text));
        }
        // The count gets the unit 张 appended, so 2 tickets read "2张".
        holder.setText(R.id.tv_begin_name, item.getF_begin_name())
                .setText(R.id.tv_end_name, item.getF_end_name())
                .setText(R.id.tv_create_time, item.getF_create_time())
                .setText(R.id.tv_number, item.getF_ticket_count() + "张");
        // The spans set no foreground colour, so the price keeps the text colour chosen above. The
        // ¥ sign is 14 and the amount 20, with true marking both sizes as sp.
        SpanUtils.with(holder.getView(R.id.tv_price))// ¥
                .append("¥")
                .setFontSize(14, true)
                .append(FormatUtils.formatAmount(item.getF_real_amount()))
                .setFontSize(20, true)
                .create();
    }
}
