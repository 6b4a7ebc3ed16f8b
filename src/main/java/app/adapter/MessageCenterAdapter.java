/*
 * Binds a message row whose look depends on read state and notice type. Read messages are greyed
 * and lose the unread dot, while unread ones show the dot and a badge coloured by type. Notice
 * type 1 is labelled as a system message and any other type as an order message. Title, content
 * and time are set last, whatever the state.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.AllMessageBean;

public class MessageCenterAdapter extends BaseQuickAdapter<AllMessageBean.ListBean, BaseViewHolder> {

    public MessageCenterAdapter() {
        super(R.layout.item_message_center);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AllMessageBean.ListBean item) {
        // A non-zero isRead counts as read: the badge, title, content and time all take the main
        // text colour, and the badge gets the plain linear background.
        if (item.getIsRead() != 0) {
            holder.setBackgroundColor(R.id.tv_message_status, getContext().getResources().getColor(R.color.main_linear_bg));
            holder.setTextColor(R.id.tv_message_status, getContext().getResources().getColor(R.color.main_text_color));
            holder.setTextColor(R.id.tv_message_title, getContext().getResources().getColor(R.color.main_text_color));
            holder.setTextColor(R.id.tv_message_content, getContext().getResources().getColor(R.color.main_text_color));
            holder.setTextColor(R.id.tv_message_time, getContext().getResources().getColor(R.color.main_text_color));
            holder.getView(R.id.tv_message_point).setVisibility(View.GONE);
            if (item.getNoticeType() != 1) {
                holder.setText(R.id.tv_message_status, R.string.text_order_status);
            } else {
                holder.setText(R.id.tv_message_status, R.string.text_system_status);
            }
        } else {
            // recycled views may have hidden the unread marker
            holder.getView(R.id.tv_message_point).setVisibility(View.VISIBLE);
            // Unread badges differ by type. Order notices get the order-status background and text
            // colours, while type 1 system notices get the message background with the use-of text
            // colour.
            if (item.getNoticeType() != 1) {
                holder.setBackgroundColor(R.id.tv_message_status, getContext().getResources().getColor(R.color.item_order_status));
                holder.setTextColor(R.id.tv_message_status, getContext().getResources().getColor(R.color.item_text_statue));
                holder.setText(R.id.tv_message_status, R.string.text_order_status);
            } else {
                holder.setBackgroundColor(R.id.tv_message_status, getContext().getResources().getColor(R.color.message_item_bg));
                holder.setTextColor(R.id.tv_message_status, getContext().getResources().getColor(R.color.use_of_text));
                holder.setText(R.id.tv_message_status, R.string.text_system_status);
            }
        }
        holder.setText(R.id.tv_message_title, item.getTitle());
        holder.setText(R.id.tv_message_content, item.getNr());
        holder.setText(R.id.tv_message_time, item.getCreateTime());
    }
}
