/*
 * Lists scheduled shifts. Each row shows the departure time and the pick-up start time, each
 * behind a label and an ideographic space, plus the departure point name and a stop notice that
 * appears only for stopped shifts.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.TravelDateBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TravelTimeAdapter extends BaseQuickAdapter<TravelDateBean.PlanShiftListBean, BaseViewHolder> {

    public TravelTimeAdapter(@Nullable List<TravelDateBean.PlanShiftListBean> data) {
        super(R.layout.item_travel_time,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TravelDateBean.PlanShiftListBean item) {
        holder.setText(R.id.tv_planTime,"发车时间\u3000"+item.getPlanTime())
                .setText(R.id.tv_takeOverTime,"开始接人\u3000"+item.getTakeOverTime())
                .setText(R.id.tv_depName,item.getDepName());

        // isStop 0 hides the notice and removes it from the layout; any non-zero value shows it.
        if (item.getIsStop()==0){
            holder.setGone(R.id.tv_Stop,true);
        }else {
            holder.setGone(R.id.tv_Stop,false);
        }
    }
}
