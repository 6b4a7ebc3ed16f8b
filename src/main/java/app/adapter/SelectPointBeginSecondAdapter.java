/*
 * Middle level of the point picker. Each row is a city name with a collapsible three-column grid
 * of end names, built with the third-level adapter. A tap on a grid cell is forwarded to the
 * listener with its end-name item. A tap on the arrow area toggles the grid and records the open
 * state in the item.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PointSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.SelectPointEndBean;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class SelectPointBeginSecondAdapter extends BaseQuickAdapter<SelectPointEndBean.ListBean, BaseViewHolder> {

    private PointSelectListener listener;

    public SelectPointBeginSecondAdapter(@Nullable List<SelectPointEndBean.ListBean> data) {
        super(R.layout.item_select_point_begin_second, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SelectPointEndBean.ListBean item) {
        holder.setText(R.id.tv_section_second, item.getCityName());
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        LinearLayout ll_arrow = holder.getView(R.id.ll_arrow);
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each bind forces the group open and turns the arrow to 90 degrees, so a collapsed group
        // shows expanded again once its row is rebound.
        item.setExpanded(true);
        recyclerView.setVisibility(View.VISIBLE);
        iv_arrow.setRotation(90);
        SelectPointBeginThirdAdapter adapter = new SelectPointBeginThirdAdapter(item.getEndNames());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter passed here is the third-level one, so the item is an EndNamesBean
                // and position is its index within this city's grid.
                SelectPointEndBean.ListBean.EndNamesBean endNamesBean = (SelectPointEndBean.ListBean.EndNamesBean) adapter.getItem(position);
                // The field is read at tap time, so a listener set after binding still receives
                // the taps.
                if (listener != null) {
                    listener.onPointSelected(view, position, endNamesBean);
                }
            }
        });
        ll_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expanded flag lives on the data item; the arrow turns to 0 degrees when
                // closed and 90 when open.
                if (item.isExpanded()) {
                    item.setExpanded(false);
                    recyclerView.setVisibility(View.GONE);
                    iv_arrow.setRotation(0);
                } else {
                    item.setExpanded(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    iv_arrow.setRotation(90);
                }
            }
        });
    }

    public void setListener(PointSelectListener listener) {
        this.listener = listener;
    }
}
