/*
 * Shows the payment details of one intercity order and lets the user pay for it or cancel it.
 * start passes the order id; initView reads it and creates the presenter; initData asks the
 * presenter to load the order. Results come back through the view callbacks, chiefly
 * showOrderInfo. showOrderInfo stores the order for the button handlers and sends a paid order to
 * the details screen. Otherwise it fills in the route, passengers, coupon, price breakdown and a
 * status section: refund state for statuses 3 and 4, and a payment countdown for status 1. Both
 * buttons act only after an order has loaded and while its pay deadline lies ahead.
 */
package com.welvevio.kqcj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.widget.CustomAlertDialog;
import app.contract.IntercityOrderInfoContract;
import app.binding.TravelPayBinding;
import app.presenter.IntercityOrderActionPresenter;

import common.util.LoadingDialogManager;
import base.util.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TravelPayInfoActivity extends BaseActivity<IntercityOrderActionPresenter> implements IntercityOrderInfoContract.IntercityOrderInfoView {

    private TravelPayBinding binding;
    /**
     * Read from the intent in initView and sent as the only parameter of both the load request and
     * the cancel request.
     */
    private String orderId;
    /**
     * Null until showOrderInfo runs; the button handlers ignore clicks while it is null.
     */
    private OrderIntercityInfoBean orderInfo;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TravelPayInfoActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);

    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // mPresenter is created in initView, so initView must run first or this call throws a
        // NullPointerException.
        mPresenter.loadIntercityOrderInfo(params);
    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ImmersionBar.with(this).titleBar(binding.titleContainer).init();

        binding.includeTitle.titleBar.setTitle("出行信息");
        binding.includeTitle.titleBar.setLeftIcon(R.drawable.icon_white_left_back);
        binding.includeTitle.titleBar.setTitleColor(getResources().getColor(R.color.white));
        binding.includeTitle.titleBar.setBackgroundColor(getResources().getColor(R.color.cp_color_grid_item_bg1));

        orderId = getIntent().getStringExtra("orderId");
        mPresenter = new IntercityOrderActionPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = TravelPayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void initListener() {
        binding.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time left is payEndTime minus nowTime, both taken from the loaded order rather
                // than the device clock, so the check reflects the moment of the last load.
                if (orderInfo != null)
                if (orderInfo.getPayEndTime() - orderInfo.getNowTime() > 0) {
                    new CustomAlertDialog.Builder(TravelPayInfoActivity.this)
                            .setTitle("取消订单")
                            .setButtons(new String[]{"再想想", "确定"}, new CustomAlertDialog.OnButtonClickListener() {

                                @Override
                                public void onFirstClick() {

                                }

                                @Override
                                public void onSecondClick() {
                                    // Only the second button, 确定, sends the cancel request; the
                                    // first button's handler does nothing.
                                    sendCancelRequest();
                                }

                                @Override
                                public void onThirdClick() {

                                }
                            })
                            .create().show();
                } else {
                    ToastUtils.showShort("该订单已经超时，请重新下单");
                }
            }
        });

        // 拼车支付
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo!=null)
                    if (orderInfo.getPayEndTime() - orderInfo.getNowTime() > 0) {
                        // Passes the whole loaded order to the payment screen with flag 1 and
                        // closes this one, so leaving the payment screen does not come back here.
                        PayInterCityActivity.startWithIntercityInfo(TravelPayInfoActivity.this, orderInfo, 1);
                        finish();
                    } else {
                        ToastUtils.showShort("该订单已经超时，请重新下单");
                    }
            }
        });

    }

    private void sendCancelRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // showOrderCancelled, the callback for a cancelled order, closes this screen.
        mPresenter.cancelIntercityOrder(params);
    }


    @Override
    public void showLoading() {
        super.showLoading();
        // Adds the shared loading dialog on top of the base class behaviour; dismissLoading closes
        // it the same way.
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void finishRefresh() {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void showOrderCancelled() {
        finish();
    }

    @Override
    public void showOrderInfo(OrderIntercityInfoBean bean) {
        // Stored before the status check, so the button handlers always see the latest order.
        orderInfo = bean;

        // Status 2 goes straight to TravelDetailsActivity and closes this screen; nothing below is
        // filled in for that status.
        if (bean.getF_pay_status() == 2) {
            TravelDetailsActivity.start(this, bean.getId());
            finish();
        } else {
            binding.tvGeofenceAmount.setText(bean.getGeofenceAmountStr());
            binding.tvRoute.setText(bean.getF_begin_name() + "-" + bean.getF_end_name());
            // Ticket type 2 shows the charter section with a seat count: car type "2" shows 七座 and
            // any other value shows 五座. Every other ticket type shows the carpool section.
            if (bean.getF_ticket_type() == 2) {
                binding.layoutCharter.setVisibility(View.VISIBLE);
                binding.layoutCarpool.setVisibility(View.GONE);
                if (bean.getF_car_type().equals("2")) {
                    binding.tvCarType.setText("七座");
                } else {
                    binding.tvCarType.setText("五座");
                }
            } else {
                binding.layoutCharter.setVisibility(View.GONE);
                binding.layoutCarpool.setVisibility(View.VISIBLE);
            }
            binding.tvBeginLocation.setText(bean.getF_begin_location());
            binding.tvEndLocation.setText(bean.getF_end_location());
            Date date = null;
            try {
                // A date not in yyyy-MM-dd form is only logged, and is then shown as it came.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(bean.getF_go_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parsed date is shown as month and day followed by the departure time and 出发; an
            // unparsed one keeps the raw string in the same place.
            binding.tvGoTime.setText((date != null ? TimeUtils.date2String(date,"MM月dd日") : bean.getF_go_date())+" "+bean.getF_go_time()+"出发");
            binding.tvPassengerMobile.setText(bean.getF_passenger_mobile());
            binding.tvPassengerCount.setText(bean.getF_passenger_people() + "人");
            // StringUtils.isEmpty treats null and "" alike, so either one hides both coupon rows
            // and shows the no-coupon label.
            if (StringUtils.isEmpty(bean.getF_coupon_id())) {
                binding.layoutCoupon.setVisibility(View.GONE);
                binding.tvNoCoupon.setVisibility(View.VISIBLE);
                binding.layoutCouponDiscount.setVisibility(View.GONE);
            } else {
                binding.layoutCoupon.setVisibility(View.VISIBLE);
                binding.tvNoCoupon.setVisibility(View.GONE);

                binding.tvCouponDeduction.setVisibility(View.VISIBLE);
                binding.layoutCouponDiscount.setVisibility(View.VISIBLE);

                binding.tvCouponName.setText(bean.getCouponName());
                binding.tvCouponDeduction.setText("券抵" + FormatUtils.formatAmount(Double.valueOf(bean.getF_coupon_amount())) + "元");
            }
            // Each geofence line is shown only when its text is non-empty; otherwise it is hidden
            // so it leaves no blank space.
            if (!StringUtils.isEmpty(bean.getBeginGeofenceAmountStr())) {
                binding.tvBeginGeofence.setVisibility(View.VISIBLE);
                binding.tvBeginGeofence.setText(bean.getBeginGeofenceAmountStr());
            } else {
                binding.tvBeginGeofence.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(bean.getEndGeofenceAmountStr())) {
                binding.tvEndGeofence.setVisibility(View.VISIBLE);
                binding.tvEndGeofence.setText(bean.getEndGeofenceAmountStr());
            } else {
                binding.tvEndGeofence.setVisibility(View.GONE);
            }

            // The label and the unit are set at 16 and the amount at 30, all in the same colour;
            // the true flag gives these sizes in sp.
            SpanUtils
                    .with(binding.tvTotalAmount)
                    .append("拼车费用 ").setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(16, true)
                    .append(FormatUtils.formatAmount(bean.getF_real_amount())).setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(30, true)
                    .append(" 元").setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(16, true)
                    .create();


            // The text is set before the strikethrough below, so the range from 0 to its length
            // covers the whole label, including the ¥ prefix.
            binding.tvOriginalPrice.setText("原价¥" + FormatUtils.formatAmount(Double.valueOf(bean.getF_base_ticket_amount())));

            // A real ticket amount of 0 or less hides the ticket-price row. The last flag passed
            // to setStrikethrough is false in that case and true otherwise, while the range and
            // colour stay the same.
            if (bean.getF_real_ticket_amount() <= 0) {
                binding.layoutTicketAmount.setVisibility(View.GONE);
                binding.tvOriginalPrice.setStrikethrough(0, binding.tvOriginalPrice.getText().toString().length(), Color.parseColor("#E64243"), false);
            } else {
                binding.layoutTicketAmount.setVisibility(View.VISIBLE);
                binding.tvOriginalPrice.setStrikethrough(0, binding.tvOriginalPrice.getText().toString().length(), Color.parseColor("#E64243"), true);
            }
            binding.tvTicketAmount.setText("¥" + FormatUtils.formatAmount(Double.valueOf(bean.getF_real_ticket_amount())));

            // The two geofence amounts are summed and the sign is printed separately. For example,
            // -3 + 1 = -2 shows "- ¥" with FormatUtils.formatAmount(2.0); a sum of 0 shows "+ ¥".
            if ((bean.getF_begin_geofence_amount() + bean.getF_end_geofence_amount()) < 0) {
                binding.tvGeofenceSum.setText("- ¥" + FormatUtils.formatAmount(Double.valueOf(Math.abs(bean.getF_begin_geofence_amount() + bean.getF_end_geofence_amount()))));
            } else {
                binding.tvGeofenceSum.setText("+ ¥" + FormatUtils.formatAmount(Double.valueOf(bean.getF_begin_geofence_amount() + bean.getF_end_geofence_amount())));
            }
            // The coupon row always shows as a deduction with a minus sign, even when the coupon
            // amount is 0.
            binding.tvCouponAmount.setText("- ¥" + FormatUtils.formatAmount(Double.valueOf(bean.getF_coupon_amount())));


            // Statuses 3 (refunded) and 4 (refunding) use the same layout and differ only in the
            // status text. A status other than 1, 3 or 4 leaves the visibility of these sections
            // unchanged.
            if (bean.getF_pay_status() == 3) {//已退款
                binding.layoutPayCountdown.setVisibility(View.GONE);
                binding.layoutRefund.setVisibility(View.VISIBLE);
                binding.tvRefundStatus.setText("退款成功");
                binding.layoutPending.setVisibility(View.GONE);
                binding.tvTotalAmount.setVisibility(View.GONE);
                binding.layoutPayBar.setVisibility(View.GONE);

                // In the refund states the fare goes into the refund view, because tvTotalAmount
                // is hidden there.
                SpanUtils
                        .with(binding.tvRefundAmount)
                        .append("拼车费用 ").setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(16, true)
                        .append(FormatUtils.formatAmount(bean.getF_real_amount())).setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(30, true)
                        .append(" 元").setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(16, true)
                        .create();
            } else if (bean.getF_pay_status() == 4) {//退款中
                binding.layoutPayCountdown.setVisibility(View.GONE);
                binding.layoutRefund.setVisibility(View.VISIBLE);
                binding.tvRefundStatus.setText("银行处理中");
                binding.layoutPending.setVisibility(View.GONE);
                binding.tvTotalAmount.setVisibility(View.GONE);
                binding.layoutPayBar.setVisibility(View.GONE);

                SpanUtils
                        .with(binding.tvRefundAmount)
                        .append("拼车费用 ").setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(16, true)
                        .append(FormatUtils.formatAmount(bean.getF_real_amount())).setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(30, true)
                        .append(" 元").setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(16, true)
                        .create();
            } else if (bean.getF_pay_status() == 1) {//待支付
                binding.layoutPayCountdown.setVisibility(View.VISIBLE);
                binding.layoutRefund.setVisibility(View.GONE);
                binding.layoutPending.setVisibility(View.VISIBLE);
                binding.tvTotalAmount.setVisibility(View.VISIBLE);
                binding.layoutPayBar.setVisibility(View.VISIBLE);

                // Remaining payment time in milliseconds, from the order's own times. For example,
                // a payEndTime 900000 ms after nowTime starts a 15-minute countdown; a deadline
                // already passed starts it at 0.
                long time = bean.getPayEndTime() - bean.getNowTime();
                if (time > 0) {
                    binding.countdownView.start(time); // 毫秒
                } else {
                    binding.countdownView.start(0);
                }
                // The end listener is attached after start, and each status-1 call to
                // showOrderInfo attaches a new one.
                binding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Resets the display to zero before showing the non-cancelable dialog,
                        // whose single 好的 button closes the screen.
                        binding.countdownView.start(0);
                        new CustomAlertDialog.Builder(TravelPayInfoActivity.this)
                                .setTitle("支付超时，订单已关闭")
                                .setCancelable(false)
                                .setFirstButtonTextColor(getResources().getColor(R.color.color_10477A))
                                .setTitleTextSize(14)
                                .setButtons(new String[]{"好的"}, new CustomAlertDialog.OnButtonClickListener() {

                                    @Override
                                    public void onFirstClick() {
                                        finish();
                                    }

                                    @Override
                                    public void onSecondClick() {
                                        sendCancelRequest();
                                    }

                                    @Override
                                    public void onThirdClick() {

                                    }
                                })
                                .create().show();
                    }
                });
            }
        }

    }
}
