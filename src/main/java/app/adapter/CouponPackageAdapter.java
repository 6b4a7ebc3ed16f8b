/*
 * Shows each coupon package as a row with its name, the line it applies to as "begin-end" and its
 * end date, each behind a fixed label.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CouponPackageBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CouponPackageAdapter extends BaseQuickAdapter<CouponPackageBean, BaseViewHolder> {

    public CouponPackageAdapter(@Nullable List<CouponPackageBean> data) {
        super(R.layout.item_receiver_coupon,data);
        // No view ids are passed, so this call registers no child view of a row for child-click
        // events.
        addChildClickViewIds();
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, CouponPackageBean coupon) {
        holder.setText(R.id.tv_package_name,coupon.getF_package_name()).
                setText(R.id.tv_line_name,"适用线路: "+coupon.getBeginName()+"-"+coupon.getEndName()).
                setText(R.id.tv_end_date,"截止日期: "+coupon.getF_end_date());
    }
}
