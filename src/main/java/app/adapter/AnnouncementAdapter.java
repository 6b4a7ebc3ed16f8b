/*
 * Binds each announcement entry to a list row: a pin icon for top-pinned entries, title and time
 * tinted by read state, then the name, type label, content and start date. Every visual state is
 * set in both branches of each check, so a recycled row never keeps the previous entry's icon or
 * colours.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.AnnouncementBean;

/**
 * 公告公告列表适配器
 */
public class AnnouncementAdapter extends BaseQuickAdapter<AnnouncementBean.ListBean, BaseViewHolder> {

    public AnnouncementAdapter() {
        super(R.layout.item_announcement);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AnnouncementBean.ListBean item) {
        //公告顶置
        if (item.getIsTop() != 1) {
            // Any pin value other than exactly 1, including 0, hides the icon; only 1 shows it.
            holder.getView(R.id.iv_top).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_top).setVisibility(View.VISIBLE);
        }
        // A non-zero read status counts as read and uses the main text colour, while 0 uses the
        // notice colour for both the title and the time.
        if (item.getReadStatus() != 0) {
            holder.setTextColor(R.id.tv_announcement_title, holder.itemView.getContext().getResources().getColor(R.color.main_text_color));
            holder.setTextColor(R.id.tv_time, holder.itemView.getContext().getResources().getColor(R.color.main_text_color));
        } else {
            holder.setTextColor(R.id.tv_announcement_title, holder.itemView.getContext().getResources().getColor(R.color.notice_text_color));
            holder.setTextColor(R.id.tv_time, holder.itemView.getContext().getResources().getColor(R.color.notice_text_color));
        }
        holder.setText(R.id.tv_announcement_title, item.getAnnouncementName());
        holder.setText(R.id.tv_label, item.getAnnouncementTypeName());
        holder.setText(R.id.tv_content, item.getNr());
        holder.setText(R.id.tv_time, item.getBeginDate());
    }
}
