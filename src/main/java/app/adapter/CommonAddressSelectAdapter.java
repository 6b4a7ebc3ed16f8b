/*
 * Fills an address-select row from one list entry. It copies the begin and end names and their
 * detailed locations into four text views, with no formatting or null handling of its own.
 */
package app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;

public class CommonAddressSelectAdapter extends BaseQuickAdapter<CommonAddressSelectBean.ListBean, BaseViewHolder> {

    /**
     * No initial list is passed, so rows appear only once data is given to the base adapter later.
     */
    public CommonAddressSelectAdapter() {
        super(R.layout.item_address_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommonAddressSelectBean.ListBean item) {
        holder.setText(R.id.tv_start_name,item.getBeginName());
        holder.setText(R.id.tv_start_details_name,item.getBeginLocation());
        holder.setText(R.id.tv_end_name,item.getEndName());
        holder.setText(R.id.tv_end_details_name,item.getEndLocation());
    }
}
