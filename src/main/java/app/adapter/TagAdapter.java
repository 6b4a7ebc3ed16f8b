/*
 * Reuses the travel-level item layout to show plain strings as tags, one string per row in the
 * same text view.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TagAdapter(@Nullable List<String> data) {
        super(R.layout.item_travel_level,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        // Only the text is bound; no selection state is set for tags.
        holder.setText(R.id.tv_travel_level_info,item);
    }
}
