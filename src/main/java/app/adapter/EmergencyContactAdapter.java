/*
 * Renders each emergency contact as one line of text: the mobile number, two spaces, then the
 * name.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmergencyContactAdapter extends BaseQuickAdapter<UserEmergencyListBean, BaseViewHolder> {
    public EmergencyContactAdapter(@Nullable List<UserEmergencyListBean> data) {
        super(R.layout.item_link_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserEmergencyListBean item) {
        // Both values go into a single view; a null getter result shows as the text "null" through
        // string concatenation.
        holder.setText(R.id.tv_f_name,item.getF_mobile()+"  "+item.getF_name());
    }
}
