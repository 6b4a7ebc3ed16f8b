/*
 * Shows an intra-city order's QR code and route in a window narrower than the screen, and lets the
 * user refund it. orderInfo and paymentId stay empty until showOrderInfo runs, and the refund
 * request sends whatever paymentId holds at that moment. The ticket count label comes from the
 * "count" extra, while the success dialog takes the count from orderInfo. On a confirmed refund
 * the screen sets RESULT_OK for its caller and opens the verification screen.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;
import com.welvevio.kqcj.widget.CustomAlertDialog;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import common.util.LoadingDialogManager;
import com.jakewharton.rxbinding4.view.RxView;
import app.contract.InsideCityOrderContract;
import f.n.a.binding.ActivityRideCarQrCodeRefundBinding;
import app.presenter.InsideCityOrderPresenter;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Started with "orderId" and "count" extras. initData sends orderId through loadOrderDetail, and
 * showOrderInfo fills the view and records paymentId. Confirming a refund sends paymentId through
 * cancelOrder, and showOrderCancelled shows the success dialog.
 */
public class RideCarQRCodeRefundActivity extends BaseActivity<InsideCityOrderPresenter> implements InsideCityOrderContract.InsideCityOrderView {

    private ActivityRideCarQrCodeRefundBinding binding;

    private OrderInsidecityInfoBean orderInfo;
    private String orderId;
    private String paymentId;
    /**
     * Text taken unchanged from the Intent and shown only in the ticket count label.
     */
    private String count;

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
        Map<String, String> paras = new HashMap<>();
        paras.put("orderId", orderId);
        mPresenter.loadOrderDetail(paras);
    }

    private void showRefundFailed() {
        new CustomAlertDialog.Builder(this)
                .setTitle("退款失败")
                .setMessage("您的操作过于频繁，请稍后再试")
                .setFirstButtonTextColor(getResources().getColor(R.color.color_common_bg))
                .setButtons(new String[]{"好的"}, new CustomAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onFirstClick() {

                    }

                    @Override
                    public void onSecondClick() {

                    }

                    @Override
                    public void onThirdClick() {

                    }
                })
                .create().show();
    }

    /**
     * The dialog cannot be cancelled, so its single button is the only way out. That button opens
     * the verification screen using orderInfo's id and ticket count.
     */
    private void showRefundSuccess() {
        new CustomAlertDialog.Builder(this)
                .setTitle("退款成功")
                .setMessage("退款会在1-3个工作日内原路返回至您的支 付账户，请注意查收。")
                .setFirstButtonTextColor(getResources().getColor(R.color.color_common_bg))
                .setCancelable(false)
                .setButtons(new String[]{"好的"}, new CustomAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onFirstClick() {
                        RideCarQRCodeVerificationActivity.start(
                                RideCarQRCodeRefundActivity.this,
                                orderInfo.getOrder().getId(),
                                2,
                                orderInfo.getOrder().getTicketCount(),
                                "3"
                        );
                        // The result is set before finish so that the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onSecondClick() {

                    }

                    @Override
                    public void onThirdClick() {

                    }
                })
                .create()
                .show();
    }

    @Override
    public void initListener() {
        // Clicks within 3 seconds of an accepted one are dropped, which stops the confirm dialog
        // from stacking. The subscription is disposed with the activity's lifecycle.
        RxView.clicks(binding.refundButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(RideCarQRCodeRefundActivity.this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        new CustomAlertDialog.Builder(RideCarQRCodeRefundActivity.this)
                                .setTitle("订单退款")
                                .setMessage("此订单无时间限制，不限往返，可在该线 路运营期间随时使用，您是否确定进行退 款操作？")
                                .setButtons(new String[]{"退款", "再想想"}, new CustomAlertDialog.OnButtonClickListener() {

                                    @Override
                                    public void onFirstClick() {
                                        // The first button sends appType "1" with the stored
                                        // paymentId. The second button only closes the dialog.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("appType", "1");
                                        map.put("paymentId", paymentId);

                                        mPresenter.cancelOrder(map);
                                    }

                                    @Override
                                    public void onSecondClick() {

                                    }

                                    @Override
                                    public void onThirdClick() {

                                    }
                                })
                                .create().show();
                    }
                });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Same dialog-style sizing as the other QR screen: screen width minus 100 px, with height
        // following the content.
        getWindow().setLayout(ScreenUtils.getScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        orderId = getIntent().getStringExtra("orderId");
        count = getIntent().getStringExtra("count");

        mPresenter = new InsideCityOrderPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = ActivityRideCarQrCodeRefundBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showOrderInfo(OrderInsidecityInfoBean orderInfo) {
        this.orderInfo = orderInfo;

        // The only place paymentId is set. The refund request in initListener reads it.
        paymentId = orderInfo.getOrder().getPaymentId();

        binding.startName.setText(orderInfo.getOrder().getBeginName());
        binding.endName.setText(orderInfo.getOrder().getEndName());
        binding.operationTime.setText("运营时间: " + orderInfo.getFirstTime() + " - " + orderInfo.getLastTime());
        // Decodes the Base64 QR text into a bitmap. Invalid image bytes give a null bitmap and an
        // empty image view.
        byte[] bytes = Base64.decode(orderInfo.getQrCode(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        binding.qrCodeImage.setImageBitmap(bitmap);
        binding.orderNumber.setText("编号: " + orderInfo.getOrder().getOrderNumber());
        binding.ticketCount.setText("车票数量：" + count + "张");
    }

    @Override
    public void showOrderCancelled() {
        showRefundSuccess();
    }

    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Closes the shared LoadingDialogManager dialog on top of the base behaviour. showLoading
        // here only calls the base method.
        LoadingDialogManager.getInstance().dismiss();
    }
}
