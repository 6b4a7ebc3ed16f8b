/*
 * Shows the same signing-result layout as the failed variant, titled 签约反馈, with the bank logo, a
 * card line labelled 储蓄卡 for accountType 1 and 信用卡 otherwise, and gradient-coloured text on tv01.
 * initViewBinding must create the binding before initView applies the gradient and reads the
 * Intent extras that initData renders.
 */
package com.welvevio.kqcj.activity;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvevio.kqcj.R;

import app.binding.PaymentSuccessCarBinding;
import base.common.core.util.ImageLoader;

public class PaymentSuccessCarActivity extends BaseActivity {

    private PaymentSuccessCarBinding binding;
    private String bankLogo;
    private int accountType;
    private String bankCard;


    /**给TextView设置渐变色字体*/
    private void applyGradient(TextView tv) {
        // The gradient runs horizontally from x 0 to text size times character count, which
        // estimates the text width. For example, 40px text with 3 characters spans 0 to 120px, and
        // CLAMP extends the end colour beyond that. The span is sized from the text present at
        // call time, so later text changes keep the old span.
        LinearGradient lg = new LinearGradient(0,0,
                tv.getPaint().getTextSize() * tv.getText().length(), 0,
                Color.parseColor("#FF9561FF"),
                Color.parseColor("#FF587FFF"),
                Shader.TileMode.CLAMP);

        // The shader replaces the paint's flat colour, and invalidate redraws the view so the
        // gradient appears.
        tv.getPaint().setShader(lg);
        tv.invalidate();
    }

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
        applyGradient(binding.tv01);
        binding.commonTopTitle.titleView.setTitle("签约反馈");
        bankLogo = getIntent().getStringExtra("bankLogo");
        accountType = getIntent().getIntExtra("accountType",0);
        bankCard = getIntent().getStringExtra("bankCard");
    }

    @Override
    public View initViewBinding() {
        binding = PaymentSuccessCarBinding.inflate(getLayoutInflater());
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
