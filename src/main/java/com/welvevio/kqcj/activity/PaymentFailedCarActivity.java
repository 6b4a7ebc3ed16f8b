/*
 * Shows a bank-card result screen titled 签约反馈, with the bank logo and a card line labelled 储蓄卡 or
 * 信用卡; its OK button closes it. initViewBinding must create the binding first; initView then reads
 * logo, account type and card number from the Intent, and initData renders them, so initData
 * depends on initView having run.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvevio.kqcj.R;

import app.client.core.databinding.PaymentFailedCarBinding;
import base.common.core.util.ImageLoader;

public class PaymentFailedCarActivity extends BaseActivity  {

    private PaymentFailedCarBinding binding;
    private String bankLogo;
    private int accountType;
    private String bankCard;


    @Override
    public void initData() {

        ImageLoader.getInstance().loadImage(this,bankLogo,binding.ivBankImg);
        if (accountType == 1){
            binding.tvCard.setText("储蓄卡　"+bankCard);
        }else {
            binding.tvCard.setText("信用卡　"+bankCard);
        }
    }

    @Override
    public void initListener() {
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.commonTopTitle.titleView.setTitle("签约反馈");
        bankLogo = getIntent().getStringExtra("bankLogo");
        accountType = getIntent().getIntExtra("accountType",0);
        bankCard = getIntent().getStringExtra("bankCard");
    }

    @Override
    public View initViewBinding() {
        binding = PaymentFailedCarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View rightView) {

    }
}
