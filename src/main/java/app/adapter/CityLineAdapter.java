/*
 * Shows a city bus line row with an operating-status badge, both endpoints, the first-to-last
 * service time and a ticket price. Operating status 1 selects the running style (运营中) with the
 * round car icon. Any other value selects the bookable style (可预约) with the yellow icon and the
 * money colour.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.FormatUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CityInsideLineBean;

import java.util.List;

public class CityLineAdapter extends BaseQuickAdapter<CityInsideLineBean, BaseViewHolder> {
    public CityLineAdapter(@Nullable List<CityInsideLineBean> data) {
        super(R.layout.item_car_city, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CityInsideLineBean item) {
        if (item.getOperateStatus() == 1) {
            //运营中
            holder.getView(R.id.ll_operateStatus).setSelected(true);
            holder.setText(R.id.tv_operateStatus, "运营中");
            // setGone with false keeps the fixed-price label visible; the other branch does the
            // same, so it shows on every line.
            holder.setGone(R.id.tv_fixed_price, false);
            holder.setImageResource(R.id.iv_operate_head, R.drawable.icon_car_round);
            holder.setTextColor(R.id.tv_operateStatus, getContext().getResources().getColor(R.color.car_city_text));

        } else {
            // The selected flag is cleared here so that a row recycled from a running line does
            // not keep that state.
            holder.getView(R.id.ll_operateStatus).setSelected(false);
            holder.setText(R.id.tv_operateStatus, "可预约");
            holder.setGone(R.id.tv_fixed_price, false);
            holder.setImageResource(R.id.iv_operate_head, R.drawable.icon_car_round_yellow);
            holder.setTextColor(R.id.tv_operateStatus, this.getContext().getResources().getColor(R.color.city_money_text));
        }
        // Both service ends are joined into one text; for example, a first time of 6:30 and a last
        // time of 21:00 give "运营时间: 6:30 - 21:00".
        holder.setText(R.id.tv_begin_name, item.getF_begin_name())
                .setText(R.id.tv_end_name, item.getF_end_name())
                .setText(R.id.tv_time, "运营时间: " + item.getF_first_time() + " - " + item.getF_last_time());
        // The real ticket price is shown only when it is above zero. A real price of 0 or below
        // falls back to the base price, so a real price of 0 with a base of 5 displays the base
        // amount 5.
        if (item.getF_real_ticket_price()>0){
            // Two spans in the same colour: a small ¥ and a larger amount; formatAmount already
            // gives the two decimals.
            SpanUtils.with(holder.getView(R.id.tv_price))
                    .append("¥")
                    .setForegroundColor(this.getContext().getResources().getColor(R.color.city_money_text))
                    .setFontSize(11, true)
                    .append(FormatUtils.formatAmount(item.getF_real_ticket_price()))
                    .setForegroundColor(this.getContext().getResources().getColor(R.color.city_money_text))
                    .setFontSize(16, true)
                    .create();
        }else{
            SpanUtils.with(holder.getView(R.id.tv_price))
                    .append("¥")
                    .setForegroundColor(this.getContext().getResources().getColor(R.color.city_money_text))
                    .setFontSize(11, true)
                    .append(FormatUtils.formatAmount(item.getF_base_ticket_price()))
                    .setForegroundColor(this.getContext().getResources().getColor(R.color.city_money_text))
                    .setFontSize(16, true)
                    .create();
        }

    }
}
