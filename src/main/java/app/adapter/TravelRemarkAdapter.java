/*
 * Shows trip remark options as a plain list, writing each item's demand text into tv_remark_name;
 * nothing else about the item is bound to the row.
 */
package app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.TravelRemarkBean;

import java.util.HashSet;
import java.util.Set;

public class TravelRemarkAdapter extends BaseQuickAdapter<TravelRemarkBean, BaseViewHolder> {

    private Set<Integer> selectedIds = new HashSet<>();

    public TravelRemarkAdapter() {
        super(R.layout.item_travel_remark);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TravelRemarkBean item) {
        holder.setText(R.id.tv_remark_name, item.getF_demand());
    }

}
