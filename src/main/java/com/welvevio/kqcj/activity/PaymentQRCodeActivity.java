/*
 * Shows a payment QR code for an inside-city order and lets the user close it or jump to the
 * itinerary list. initView reads orderId and creates the presenter, initData sends orderId to it,
 * and showInsideCityOrder, the contract's view callback, decodes the Base64 QR image and fills
 * amount, order number and ticket count. showLoading and dismissLoading pair the base behaviour
 * with the shared LoadingDialogManager dialog.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;

import app.client.core.databinding.PaymentQRCodeBinding;
import app.contract.InsideCityOrderContract2;
import app.presenter.InsideCityFeePresenter;
import common.util.LoadingDialogManager;
import shared.inject.core.Injector;

import java.util.HashMap;
import java.util.Map;

public class PaymentQRCodeActivity extends BaseActivity<InsideCityFeePresenter> implements InsideCityOrderContract2.InsideCityOrderView {
  private String orderId;
  
  private PaymentQRCodeBinding binding;
  
  @Override
  public void dismissLoading() {
    super.dismissLoading();
    LoadingDialogManager.getInstance().dismiss();
  }
  
  @Override
  public void initData() {
    // The request carries only orderId; if the extra was absent, the map holds null under that
    // key.
    Map<String, String> params = new HashMap<>();
    params.put("orderId", orderId);
    mPresenter.getInsideCityOrder(params);
  }
  
  @Override
  public void initListener() {
    binding.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    binding.viewOrderButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens TracelItineraryActivity with fragmentList 2 and then finishes, so going back from
        // the itinerary does not return to this QR screen.
        Intent intent = new Intent(PaymentQRCodeActivity.this, TracelItineraryActivity.class);
        intent.putExtra("fragmentList", 2);
        startActivity(intent);
        finish();
      }
    });
  }
  
  @Override
  public int getTitleBar() {
    return 0;
  }
  
  @Override
  public void onRightClickListener(View rightView) {

  }
  
  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    binding.commonTopTitle.titleView.setTitle("支付");
    Injector.inject(this);
    orderId = getIntent().getStringExtra("orderId");
    mPresenter = new InsideCityFeePresenter();
  }
  
  @Override
  public View initViewBinding() {
    binding = PaymentQRCodeBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }
  
  
  @Override
  public void retryStart() {

  }
  

  @Override
  public void showInsideCityOrder(OrderInsidecityInfoBean data) {
    // If the decoded bytes are not an image, BitmapFactory returns null and the image view is left
    // empty.
    byte[] decode = Base64.decode(data.getQrCode(), Base64.DEFAULT);
    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
    binding.qrCodeImage.setImageBitmap(bitmap);
    // %.2f rounds to two decimals in the default locale, e.g. 12.5 shows as ¥12.50.
    binding.amountText.setText("¥" + String.format("%.2f", data.getOrder().getRealAmount()));
    binding.orderNumberText.setText("订单编号: " + data.getOrder().getOrderNumber());
    binding.ticketCountText.setText("车票数量：" + data.getOrder().getTicketCount() + "张");
    
  }
  
  @Override
  public void showError(Throwable e) {
    handleThrowable(e);
  }
  
  @Override
  public void showLoading() {
    super.showLoading();
    LoadingDialogManager.getInstance().show(this);
  }
}
