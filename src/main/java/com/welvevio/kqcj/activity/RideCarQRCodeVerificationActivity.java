/*
 * Shows the details of one inner-city ride order in a window sized just under the screen width.
 * start() packs the order id, type, count and status into the Intent, and initView reads them
 * back. initData asks the presenter for the order detail, and showOrderInfo receives the result,
 * fills the text views and keeps the bean. The price button then uses that stored bean to open
 * PriceDialogActivity. The status extra decides which of two layouts is visible.
 */
package com.welvevio.kqcj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;
import com.welvevio.kqcj.widget.PriceDialogActivity;

import common.util.LoadingDialogManager;
import app.contract.InsideCityOrderContract;
import app.binding.RideCarQrVerificationBinding;
import app.presenter.InsideCityOrderPresenter;

import java.util.HashMap;
import java.util.Map;

public class RideCarQRCodeVerificationActivity extends BaseActivity<InsideCityOrderPresenter> implements InsideCityOrderContract.InsideCityOrderView {

    private String orderId;
    private int type;
    private String count, status;
    private RideCarQrVerificationBinding binding;
    private OrderInsidecityInfoBean orderInfo;

    public static void start(Context context, String orderId, int type, String count, String status) {
        Intent intent = new Intent(context, RideCarQRCodeVerificationActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("count", count);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Width is the screen width minus 100 px (a 1080 px screen gives 980 px), and the height
        // wraps the content, so the screen sits as a floating panel.
        getWindow().setLayout(ScreenUtils.getScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);
        count = getIntent().getStringExtra("count");
        status = getIntent().getStringExtra("status");
        // Only type 1 replaces the status icon; any other value, including the default 0 for a
        // missing extra, keeps the layout's own image.
        if (type == 1) {
            binding.ivStatus.setImageResource(R.drawable.icon_status);
        }
        // initData calls loadOrderDetail on this presenter, so initView has to run before
        // initData.
        mPresenter = new InsideCityOrderPresenter();
    }

    @Override
    public View initViewBinding() {
        // initView writes to binding, so this inflation has to happen before initView runs.
        binding = RideCarQrVerificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }


    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        mPresenter.loadOrderDetail(map);
    }

    @Override
    public void initListener() {
        // The constant-first equals also handles a missing status: a null status shows the
        // other-status layout.
        if ("3".equals(status)) {
            binding.statusThreeLayout.setVisibility(View.VISIBLE);
            binding.otherStatusLayout.setVisibility(View.GONE);
        } else {
            binding.statusThreeLayout.setVisibility(View.GONE);
            binding.otherStatusLayout.setVisibility(View.VISIBLE);
        }
        binding.btnPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderInfo stays null until showOrderInfo has run, so a tap before the detail
                // loads opens nothing, but it still closes the screen.
                if (orderInfo != null) {
                    Intent intent = new Intent(RideCarQRCodeVerificationActivity.this, PriceDialogActivity.class);
                    intent.putExtra("id", orderInfo.getOrder().getLineId());
                    intent.putExtra("startName", orderInfo.getOrder().getBeginName());
                    intent.putExtra("endName", orderInfo.getOrder().getEndName());
                    intent.putExtra("startTime", orderInfo.getFirstTime());
                    intent.putExtra("endTime", orderInfo.getLastTime());
                    intent.putExtra("price", orderInfo.getOrder().getRealAmount());
                    Log.e(TAG, "onClick: " + orderInfo.getOrder().getBeginName());
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showOrderCancelled() {
    }

    /**
     * Shows the base class's loading state and also the shared LoadingDialogManager dialog, which
     * dismissLoading closes again.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderInfo(OrderInsidecityInfoBean body) {
        // Stored so that the price button can read the line, stop names, times and amount later.
        this.orderInfo = body;
        binding.tvBeginName.setText(body.getOrder().getBeginName());
        binding.tvEndName.setText(body.getOrder().getEndName());
        binding.tvOperatingTime.setText("运营时间: " + body.getFirstTime() + " - " + body.getLastTime());
        binding.tvOrderNumber.setText(body.getOrder().getOrderNumber());
        binding.tvWriteOffTime.setText(body.getOrder().getWriteOffTime());
        // Both ticket-count views get the same value with the 张 suffix. Likewise, a real amount of
        // 12 shows as "¥12" in tvPrice and as "12元" in tvRealAmount.
        binding.tvTicketCount.setText(body.getOrder().getTicketCount() + "张");
        binding.tvTicketCountTotal.setText(body.getOrder().getTicketCount() + "张");
        binding.tvPrice.setText("¥" + body.getOrder().getRealAmount());
        binding.tvRealAmount.setText(body.getOrder().getRealAmount() + "元");
    }

    @Override
    public void onRightClickListener(View rightView) {

    }
}
