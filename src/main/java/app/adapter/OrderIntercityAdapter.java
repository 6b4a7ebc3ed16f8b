/*
 * Binds an intercity order row: ticket-type icon, creation time, route, paid amount and a status
 * label. The label's text and colour come from the pay status first, then the order status. The
 * price view's selected flag follows the same statuses. Dates are parsed on each bind with new
 * SimpleDateFormat instances.
 */
package app.adapter;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.OrderIntercityBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.FormatUtils;

public class OrderIntercityAdapter extends BaseQuickAdapter<OrderIntercityBean.ListBean, BaseViewHolder> {

    public OrderIntercityAdapter(@Nullable List<OrderIntercityBean.ListBean> data) {
        super(R.layout.item_travelintercity_refactor,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderIntercityBean.ListBean item) {
        // 车票类型
        if (item.getF_ticket_type()==1) {
            holder.setImageResource(R.id.iv_ticket_type,R.drawable.icon_spell_car);
        }else if (item.getF_ticket_type()==2){
            holder.setImageResource(R.id.iv_ticket_type,R.drawable.icon_together_car);
        }

        // 下单时间
        Date date;
        // Creation time is expected as "yyyy-MM-dd HH:mm"; if parsing fails, the exception is
        // printed and date stays null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        date = null;
        try {
            date = sdf.parse(item.getF_create_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date goTime=null;
        SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");
        try {
            goTime=sdf1.parse(item.getF_go_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, the raw create-time string is shown. Otherwise the same pattern is
        // printed back, so the lenient parse normalises the fields, such as a one-digit hour
        // gaining a leading zero.
        holder.setText(R.id.tv_create_time, date != null ? TimeUtils.date2String(date, "yyyy-MM-dd HH:mm") : item.getF_create_time())
                .setText(R.id.tv_begin_location,item.getF_begin_location())
                .setText(R.id.tv_end_location, item.getF_end_location());

        // 金额
        SpanUtils.with(holder.getView(R.id.tv_price))
                .append("¥")
                .setFontSize(14, true)
                .append(FormatUtils.formatAmount(item.getF_real_amount()))
                .setFontSize(20, true)
                .create();

        // 支付状态
        if (item.getF_pay_status()==1){
            holder.setText(R.id.tv_order_status,"待支付");
            holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
            holder.getView(R.id.tv_price).setSelected(true);
        }else if (item.getF_pay_status()==2){
            // 订单状态
            if (item.getF_order_status()==1){
                holder.setText(R.id.tv_order_status,"进行中");
                holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.use_of_text));
            }else if (item.getF_order_status()==2) {
                holder.setText(R.id.tv_order_status,"进行中");
                holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.use_of_text));
            }else if (item.getF_order_status()==3) {
                holder.setText(R.id.tv_order_status,"进行中");
                holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.use_of_text));
            }else if (item.getF_order_status()==4) {
                holder.setText(R.id.tv_order_status,"进行中");
                holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.use_of_text));
            }else if (item.getF_order_status()==5) {
                holder.setText(R.id.tv_order_status,"已完成");
                holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.city_money_text));
            }else if (item.getF_order_status()==6) {
                holder.setText(R.id.tv_order_status,"已完成");
                holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.city_money_text));
            }

            // Only status 5 clears the price selection. Status 6 is also labelled completed but
            // stays selected, as do 1 to 4 and any unknown status.
            if (item.getF_order_status()==5){
                holder.getView(R.id.tv_price).setSelected(false);
            }else {
                holder.getView(R.id.tv_price).setSelected(true);
            }
        }else if (item.getF_pay_status()==3||item.getF_pay_status()==4){
            // Both refund statuses use the main_more_text colour and clear the price selection.
            holder.setText(R.id.tv_order_status,"已退款");
            holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.main_more_text));
            holder.getView(R.id.tv_price).setSelected(false);
        }
    }
}
