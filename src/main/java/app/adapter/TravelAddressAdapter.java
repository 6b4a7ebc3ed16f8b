/*
 * Shows saved trip address pairs, each row holding a start name and location and an end name and
 * location.
 */
package app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;

public class TravelAddressAdapter extends BaseQuickAdapter<CommonAddressSelectBean.ListBean, BaseViewHolder> {
    public TravelAddressAdapter() {
        super(R.layout.item_travel_car_address);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommonAddressSelectBean.ListBean item) {
        holder.setText(R.id.tv_start_name,item.getBeginName());
        holder.setText(R.id.tv_start_details_name,item.getBeginLocation());
        holder.setText(R.id.tv_end_name,item.getEndName());
        holder.setText(R.id.tv_end_details_name,item.getEndLocation());
    }

    @Override
    public void removeAt(int i) {
        super.removeAt(i);
    }
}
