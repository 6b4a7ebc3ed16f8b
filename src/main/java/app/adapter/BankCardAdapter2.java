/*
 * Binds each bank card to a pay-type list row. It shows the last four digits of the account number
 * in brackets, loads the bank logo and labels the card type. The row's check flag sets the status
 * icon's selected state, so changing isCheck only shows after the adapter rebinds.
 */
package app.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BankCardListBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.common.core.util.ImageLoader;

public class BankCardAdapter2 extends BaseQuickAdapter<BankCardListBean, BaseViewHolder> {

    public BankCardAdapter2(@Nullable List<BankCardListBean> data) {
        super(R.layout.item_pay_type_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BankCardListBean item) {
        // The account number needs at least four characters: "6222001234" gives "(1234)", and a
        // shorter string makes substring throw.
        holder.setText(R.id.tv_bank_card, "(" + item.getF_account_no().substring(item.getF_account_no().length() - 4, item.getF_account_no().length()) + ")");
        ImageLoader.getInstance().loadImage(getContext(), item.getBankLogo(), holder.getView(R.id.iv_bank_img));
        if (!StringUtils.isEmpty(item.getF_account_type())) {
            if (item.getF_account_type().equals("1")) {
                holder.setText(R.id.tv_bank_type, "储蓄卡");
            } else {
                holder.setText(R.id.tv_bank_type, "信用卡");
            }
        }
        // 控制显示
        if (item.isCheck()) {
            holder.getView(R.id.iv_status).setSelected(true);
        } else {
            holder.getView(R.id.iv_status).setSelected(false);
        }
    }
}
