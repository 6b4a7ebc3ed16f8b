/*
 * Bottom level of the point picker, showing one end-point name per grid cell.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.SelectPointEndBean;

import java.util.List;

public class SelectPointBeginThirdAdapter extends BaseQuickAdapter<SelectPointEndBean.ListBean.EndNamesBean, BaseViewHolder> {
    public SelectPointBeginThirdAdapter(@Nullable List<SelectPointEndBean.ListBean.EndNamesBean> data) {
        super(R.layout.item_select_point_begin_third, data);
        // Taps on cells reach the parent city row through the item click listener that row
        // installs on this adapter.
        addChildClickViewIds();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SelectPointEndBean.ListBean.EndNamesBean item) {
        holder.setText(R.id.tv_section_third, item.getEndName());
    }
}
