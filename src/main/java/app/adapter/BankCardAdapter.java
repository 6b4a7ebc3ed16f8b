/*
 * Fills a bank card row with the bank logo, a card-type label and a grouped card number. The label
 * and the number are each set only when their input matches a known case; otherwise that text
 * field is left as it was.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.FormatUtils;
import base.common.core.util.ImageLoader;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BankCardListBean;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCardListBean, BaseViewHolder> {


    public BankCardAdapter(@Nullable List<BankCardListBean> data) {
        super(R.layout.item_bank_card_list, data);
        addChildClickViewIds();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BankCardListBean item) {
        ImageLoader.getInstance().loadImage(getContext(),item.getBankLogo(),holder.getView(R.id.iv_bank_img));
        if (!StringUtils.isEmpty(item.getF_account_type())) {
            // An account type of "1" is shown as 储蓄卡 (savings card), and any other non-empty value
            // is shown as 信用卡 (credit card).
            if (item.getF_account_type().equals("1")) {
                holder.setText(R.id.tv_bank_type,"储蓄卡");
            } else {
                holder.setText(R.id.tv_bank_type,"信用卡");
            }
        }
        // Spaces are stripped before the digits are counted, so a grouped number still matches.
        // For example, "6222 0000 0000 0000 000" counts as 19 and goes to formatCardNo19, which
        // still receives the original string with its spaces.
        if (item.getF_account_no().replaceAll(" ", "").trim().length()==19){
            holder.setText(R.id.tv_bank_card, FormatUtils.formatCardNo19(item.getF_account_no()));
        }else if (item.getF_account_no().replaceAll(" ", "").trim().length()==16){
            holder.setText(R.id.tv_bank_card, FormatUtils.formatCardNo16(item.getF_account_no()));
        }else if (item.getF_account_no().replaceAll(" ", "").trim().length()==17){
            holder.setText(R.id.tv_bank_card, FormatUtils.formatCardNo17(item.getF_account_no()));
        }
    }
}
