/*
 * Confirms a successful payment by showing the order number and paid amount taken from the Intent.
 * Its confirm button closes the screen, first opening travel details for payId when fromType is 1.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import shared.inject.core.Injector;
import app.client.core.databinding.PaymentSuccessBinding;

public class PaymentSuccessActivity extends BaseActivity {
  private double realAmount;
  private String orderNumber;
  private String payId;
  private PaymentSuccessBinding binding;
  private int fromType;
  
  @Override
  public void initData() {
    binding.orderNumberText.setText("订单编号: " + orderNumber);
    // realAmount defaults to 0 when the extra is missing, giving ¥0.00, and a missing orderNumber
    // prints as null.
    binding.amountText.setText("¥" + String.format("%.2f", realAmount));
  }
  
  @Override
  public void initListener() {
    binding.confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // fromType defaults to 1, so a launch without that extra still opens
        // TravelDetailsActivity.
        if (fromType == 1){
          TravelDetailsActivity.start(PaymentSuccessActivity.this,payId);
        }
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
    Injector.inject(this);
    realAmount = getIntent().getDoubleExtra("realAmount", 0);
    orderNumber = getIntent().getStringExtra("orderNumber");
    // The Intent key is payID with capital letters, unlike the field name.
    payId = getIntent().getStringExtra("payID");
    fromType = getIntent().getIntExtra("fromType",1);
  }
  
  @Override
  public View initViewBinding() {
    binding = PaymentSuccessBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }
  
  @Override
  public void retryStart() {

  }
  

  @Override
  public void showError(Throwable e) {
   

  }
}
