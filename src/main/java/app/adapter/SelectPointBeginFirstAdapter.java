/*
 * Top level of a three-level point picker. Each row shows a section letter and hosts a nested list
 * of that section's cities, built with the second-level adapter. The selection listener is handed
 * down to each nested adapter as its row is bound.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PointSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.SelectPointEndBean;

import java.util.List;

//二级联动
public class SelectPointBeginFirstAdapter extends BaseQuickAdapter<SelectPointEndBean, BaseViewHolder> {
    private PointSelectListener listener;

    public SelectPointBeginFirstAdapter(@Nullable List<SelectPointEndBean> data) {
        super(R.layout.item_select_point_begin_first, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SelectPointEndBean item) {
        holder.setText(R.id.tv_section, item.getLetter());
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Holders are recycled, so the divider is added only when the nested list has none;
        // otherwise each rebind would stack another divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        SelectPointBeginSecondAdapter adapter = new SelectPointBeginSecondAdapter(item.getList());
        recyclerView.setAdapter(adapter);
        // The listener is copied at bind time, so setListener must be called before rows are bound
        // for their nested lists to report selections.
        if (listener != null) {
            adapter.setListener(listener);
        }
    }

    public void setListener(PointSelectListener listener) {
        this.listener = listener;
    }
}
