/*
 * Shows the failed payment amount passed in the realAmount extra and closes when the back view is
 * tapped. On destroy it clears the app cache and unregisters the Application object from EventBus
 * before the base teardown runs.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import app.client.core.databinding.PaymentFailedBinding;
import shared.utils.core.tools.CacheUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 付款失败 页面
 */
public class PaymentFailedActivity extends BaseActivity {
    private PaymentFailedBinding binding;
    private double realAmount;

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void initListener() {
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //付款失败页面点击返回
                finish();
            }
        });
    }

    @Override
    public void onRightClickListener(View v) {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        realAmount = getIntent().getDoubleExtra("realAmount", 0.0);
        // A missing extra shows as ¥0.00. The amount always has two decimals, so 12.5 shows as
        // ¥12.50, using the default locale's decimal mark.
        binding.amountView.setText("¥" + String.format("%.2f", realAmount));
    }

    @Override
    public View initViewBinding() {
        binding = PaymentFailedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy each time this screen is destroyed.
        CacheUtil.clearAllCache(getApplication());
        // Unregisters the Application instance, not this activity.
        EventBus.getDefault().unregister(getApplication());
        super.onDestroy();
    }
}
