/*
 * Shows the boarding QR code and route details for a line order, received as the serialized
 * "orderByLineBean" extra, in a window narrower than the screen. initView reads the bean, fills
 * the labels and decodes the QR image. The submit button sends the order's ids and stop names to
 * the presenter, and onSubmitSuccess opens the verification screen for that order. The price
 * button passes the same bean to PriceDialogActivity and closes this screen.
 */
package com.welvevio.kqcj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.OrderByLineBean;
import com.welvevio.kqcj.widget.PriceDialogActivity;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import common.util.LoadingDialogManager;
import com.jakewharton.rxbinding4.view.RxView;
import app.contract.CommonContract;
import f.n.a.binding.ActivityRideCarQrCodeBinding;
import app.presenter.SimpleActionPresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RideCarQRCodeActivity extends BaseActivity<SimpleActionPresenter> implements CommonContract.CommonView {

    private ActivityRideCarQrCodeBinding binding;
    private OrderByLineBean orderByLineBean;

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void onRightClickListener(View v) {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // throttleFirst lets the first click through and drops further clicks for 10 seconds.
        // AutoDispose ties the subscription to this activity's lifecycle.
        RxView.clicks(binding.submitButton)
                .throttleFirst(10, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(RideCarQRCodeActivity.this)))
                .subscribe(unit -> {
                    Map<String, String> map = new HashMap<>();
                    // Reads the orderByLineBean set in initView, so initView must have run before
                    // any click.
                    map.put("orderId", orderByLineBean.getOrderMap().getId());
                    map.put("driverId", orderByLineBean.getOrderMap().getDriverId());
                    map.put("beginName", orderByLineBean.getOrderMap().getF_begin_name());
                    map.put("endName", orderByLineBean.getOrderMap().getF_end_name());
                    mPresenter.submitRequest(map);
                });

        binding.priceButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, PriceDialogActivity.class);
            intent.putExtra("orderByLineBean", orderByLineBean);
            startActivity(intent);
            finish();
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {

        // Sizes the window to the screen width minus 100 px, with height following the content.
        getWindow().setLayout(ScreenUtils.getScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The extra is required. Its getOrderMap and getLineInfo results are used below without
        // null checks.
        orderByLineBean = (OrderByLineBean) getIntent().getSerializableExtra("orderByLineBean");
        binding.startName.setText(orderByLineBean.getOrderMap().getF_begin_name());
        binding.endName.setText(orderByLineBean.getOrderMap().getF_end_name());
        binding.statusImage.setImageResource(R.drawable.icon_status);
        binding.operationTime.setText("运营时间: " + orderByLineBean.getLineInfo().getFirstTime() + " - " + orderByLineBean.getLineInfo().getLastTime());
        binding.ticketCount.setText("车票数量：" + orderByLineBean.getOrderMap().getF_ticket_count() + "张");
        // qrCode holds Base64 text that decodes to image bytes. If those bytes are not a valid
        // image, decodeByteArray returns null and the image view is left empty.
        byte[] bytes = Base64.decode(orderByLineBean.getOrderMap().getQrCode(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        binding.qrCodeImage.setImageBitmap(bitmap);
        binding.orderNumber.setText("订单编号: " + orderByLineBean.getOrderMap().getF_order_number());

        mPresenter = new SimpleActionPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = ActivityRideCarQrCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }

    @Override
    public void showLoading() {
        // Calls the base loading behaviour and also shows the shared LoadingDialogManager dialog.
        // dismissLoading closes both.
        super.showLoading();
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onSubmitSuccess() {
        // Opens the verification screen for this order with its ticket count, then finishes so
        // that Back does not return to this screen.
        RideCarQRCodeVerificationActivity.start(this, orderByLineBean.getOrderMap().getId(), 1, orderByLineBean.getOrderMap().getF_ticket_count(), "1");
        finish();
    }
}
