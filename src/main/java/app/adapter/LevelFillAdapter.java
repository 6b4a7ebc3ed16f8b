/*
 * Shows each level option as a text item. Its selected state mirrors the bean's select flag, so
 * the selection styling follows the data.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.LevelFillBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LevelFillAdapter extends BaseQuickAdapter<LevelFillBean, BaseViewHolder> {

    public LevelFillAdapter(@Nullable List<LevelFillBean> data) {
        super(R.layout.item_travel_level,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LevelFillBean item) {
        holder.setText(R.id.tv_travel_level_info,item.getF_name());
        // This is set on every bind, true or false, so a reused row view does not keep an earlier
        // row's selection.
        holder.getView(R.id.tv_travel_level_info).setSelected(item.isSelect());
    }
}
