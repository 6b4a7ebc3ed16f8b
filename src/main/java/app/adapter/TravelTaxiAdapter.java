/*
 * Binds a car-hire order row. It shows a category label, a status label coloured by order status
 * and a price whose selected flag marks unfinished orders. It also shows the real amount with a 元
 * suffix, the order time as month, day and time, and the origin and destination names. The status
 * label and the price state come from the same order status in two separate checks.
 */
package app.adapter;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.TravelTaxiBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TravelTaxiAdapter extends BaseQuickAdapter<TravelTaxiBean.ListBean, BaseViewHolder> {

    public TravelTaxiAdapter(@Nullable List<TravelTaxiBean.ListBean> data) {
        super(R.layout.item_travelintercity, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TravelTaxiBean.ListBean item) {
        // Category 1 is shown as 专车; any other value, including 0, gets the booked variant label.
        if (item.getF_order_category() == 1) {
            holder.setText(R.id.tv_ticket_type, "专车");
        } else {
            holder.setText(R.id.tv_ticket_type, "专车(预约)");
        }

        // Statuses 1 to 5 are in progress, 6 and 7 await payment, 8 is completed, and 9 and 10 are
        // closed. Anything outside 1 to 10 leaves the label text and colour unchanged.
        if (item.getF_order_status() == 1
                || item.getF_order_status() == 2
                || item.getF_order_status() == 3
                || item.getF_order_status() == 4
                || item.getF_order_status() == 5) {
            holder.setText(R.id.tv_order_status, "进行中 >");
            holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.color_green_bg));
        } else if (item.getF_order_status() == 6 || item.getF_order_status() == 7) {
            holder.setText(R.id.tv_order_status, "待支付 >");
            holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        } else if (item.getF_order_status() == 8) {
            holder.setText(R.id.tv_order_status, "已完成 >");
            holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.login_unselect));
        } else if (item.getF_order_status() == 9 || item.getF_order_status() == 10) {
            holder.setText(R.id.tv_order_status, "已关闭 >");
            holder.setTextColor(R.id.tv_order_status, holder.itemView.getContext().getResources().getColor(R.color.login_unselect));
        }

        // The price is deselected for the finished states 8, 9 and 10, and selected for everything
        // else, including awaiting payment and unknown statuses.
        if (item.getF_order_status() == 8 || item.getF_order_status() == 9 || item.getF_order_status() == 10) {
            holder.getView(R.id.tv_price).setSelected(false);
        } else {
            holder.getView(R.id.tv_price).setSelected(true);
        }

        Date date;
        // Order time is parsed as "yyyy-MM-dd HH:mm"; on failure date stays null and the raw
        // string is shown further down.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        date = null;
        try {
            date = sdf.parse(item.getF_order_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The amount string is shown as given, without formatting; when it is empty the span is
        // not rebuilt.
        if (!StringUtils.isEmpty(item.getF_real_amount())){
            SpanUtils.with(holder.getView(R.id.tv_price))
                    .append(item.getF_real_amount())
                    .setFontSize(16, true)
                    .append("元")
                    .setFontSize(9, true)
                    .create();
        }

        // A parsed time is shown as month and day in Chinese form plus the time, dropping the
        // year.
        holder.setText(R.id.tv_go_date, date != null ? TimeUtils.date2String(date, "MM月dd日 HH:mm") : item.getF_order_time())
                .setText(R.id.tv_begin_location, item.getF_origin_name())
                .setText(R.id.tv_end_location, item.getF_destination_name());
    }
}
