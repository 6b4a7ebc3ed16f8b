/*
 * Runs the checkout screen for a city line ticket. It shows the two stop names, the service hours
 * and the price, and lets the user pick exactly one way to pay: WeChat, Alipay, a ticket option,
 * one of six UnionPay SE options, or a saved bank card. The pay button turns that choice into a
 * parameter map for OrderPayPresenter. The presenter answers through the WalletPayView callbacks,
 * which start the matching payment SDK or open a result screen. Alipay results come back through
 * the Handler, UnionPay results through onActivityResult, and other outcomes through TripEvent on
 * EventBus; each one leads to the QR code screen or the failure screen. The state they share is
 * the flip card's translationX, used as the isBack flag, along with orderId, realAmount and
 * payPending.
 */
package com.welvevio.kqcj.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvevio.kqcj.KQApp;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.bean.CityInsideLineBean;
import com.welvevio.kqcj.bean.OrderByLineBean;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;
import com.welvevio.kqcj.bean.WechatBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.PayResult;
import app.adapter.BankCardAdapter2;
import app.contract.WalletPayContract;
import modules.app.core.databinding.ActivityPayCityBinding;
import app.trip.event.TripEvent;
import app.presenter.OrderPayPresenter;
import common.util.LoadingDialogManager;
import base.util.FormatUtils;
import com.blankj.utilcode.util.StringUtils;
import shared.inject.core.Injector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class PayCityActivity extends BaseActivity<OrderPayPresenter> implements WalletPayContract.WalletPayView {
    /**
     * The what value the Alipay worker thread puts on its Message, so that handleMessage knows
     * msg.obj holds the result map from payV2.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_PAY_ALT = 2;
    /**
     * Holds the saved bank cards. A card's check flag marks it as the chosen method, and every
     * option listener clears all the flags, so a checked card and a selected option view never
     * exist at the same time through these listeners.
     */
    private BankCardAdapter2 adapter;
    /**
     * Read as Serializable extras in initView. showBankCards takes its line data from
     * cityInsideLineBean first, then from this bean, and only then from the plain intent extras.
     */
    private OrderByLineBean orderByLineBean;
    private CityInsideLineBean cityInsideLineBean;
    /**
     * Created in initView with the app id string. startWechatPay is its only user, so WeChat
     * payment needs initView to have run first.
     */
    private IWXAPI wxApi;
    /**
     * Assigned in showBankCards from whichever source supplied the line. It is sent as lineId in
     * every request built before an order id exists.
     */
    private String lineId;
    /**
     * Null until the presenter calls setOrderId. When it is non-blank, the pay button stops
     * building a new payment request and sends only orderId and isBack to loadOrderInfo.
     */
    private String orderId;
    /**
     * Filled in showBankCards with the real ticket price when that is above zero, and with the
     * base price otherwise. The pay button does nothing while it is zero or negative.
     */
    private double realAmount;
    /**
     * Stores the seTypeCode from the most recent successful getSEPayInfo callback in onResume, and
     * is passed to startSEPay. It stays null until such a callback arrives, because onError does
     * not assign it.
     */
    private String seType;
    /**
     * Read from the intent extra "isScanCode", with 0 as the default. Only the value 1 adds
     * isScanCode to the Alipay and WeChat requests; the ticket, SE and card requests never carry
     * it.
     */
    private int scanCodeFlag;
    private ValueAnimator flipAnimator;
    /**
     * The stop names in their stored order. toggleCardFlip only swaps which text view shows which
     * name and leaves these two fields unchanged.
     */
    private String beginName;
    private String endName;

    /**
     * Line id from the intent extra "id". showBankCards uses it only when neither line bean was
     * supplied.
     */
    private String intentLineId;

    private String startTime;

    private String endTime;

    /**
     * Intent extra "price", default 0.0. In the fallback branch of showBankCards it becomes
     * realAmount, so a missing extra leaves the pay button inert.
     */
    private double price;

    private String ticketCount;
    /**
     * Replaced with a new set on each toggle, so its end listener only belongs to the latest flip.
     */
    private AnimatorSet animatorSet;
    private ActivityPayCityBinding binding;
    private ValueAnimator fadeAnimator;
    /**
     * Set just before control passes to an external payment app, cleared again in onResume, and
     * checked by onStop to decide whether to finish.
     */
    private boolean payPending;

    /**
     * The no-argument Handler constructor binds to the looper of the thread creating it, which is
     * the main thread for an activity field. The Alipay result posted from the worker thread is
     * therefore handled where views and activities can be touched.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {

                // msg.obj is the Map returned by payV2 and put on the message in startAlipayPay,
                // hence the unchecked cast.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.checkResult();

                String resultStatus = payResult.getResultStatus();
                // Only the status string "9000" is taken as success. Every other status, including
                // a null one, which TextUtils.equals accepts, leads to the failure screen.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // finish only schedules closing this activity, so the QR code screen is still
                    // started on the next line.
                    finish();
                    goToPaymentQRCode();
                } else {
                    //支付失败!
                    goToPaymentFailed();
                }
            }
        }
    };

    /**
     * payV2 blocks until the Alipay UI returns, so it runs on a new thread instead of the main
     * thread. Its result reaches the UI only through the handler message.
     */
    private void startAlipayPay(String orderInfo) {
        // Set before the Alipay UI covers this screen, so that the onStop it causes does not
        // finish this activity while payment is in progress.
        payPending = true;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayCityActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.d("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Posting to the main-thread handler is the only way this result reaches
                // handleMessage; the worker thread itself touches no views.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the prepay fields returned by the server one to one into a PayReq and hands it to the
     * WeChat app. sendReq returns no payment outcome, so nothing after this call decides success
     * or failure.
     */
    private void startWechatPay(WechatBean bean) {
        payPending = true;
        PayReq payReq = new PayReq();
        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.nonceStr = bean.getNoncestr();
        // Appending "" turns whatever getTimestamp returns into the String that PayReq.timeStamp
        // needs.
        payReq.timeStamp = bean.getTimestamp() + "";
        // The fixed package value that WeChat app payments require, sent alongside the
        // server-computed sign.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = bean.getSign();
        payReq.extData = "app data";//额外信息
        wxApi.sendReq(payReq);
    }

    /**
     * Builds the request to create an Alipay order. Example: realAmount 2.5, scanCodeFlag 1 and a
     * flipped card give lineId, realAmount as formatAmount(2.5), isScanCode "1" and isBack "1".
     * The order string comes back through showAlipayOrder.
     */
    private void requestAlipay() {
        Map<String, String> data = new HashMap<>();
        data.put("lineId", lineId);
        data.put("realAmount", FormatUtils.formatAmount(realAmount));
        // 支付码
        if (scanCodeFlag == 1) {
            data.put("isScanCode", String.valueOf(scanCodeFlag));
        }

        // The float translationX is compared with 0. Only exactly 0 means the card is not flipped;
        // toggleCardFlip only ever writes 0f or 1f.
        if (binding.flipCard.getTranslationX() == 0) {
            data.put("isBack", "0");
        } else {
            data.put("isBack", "1");
        }
        mPresenter.payWithAlipay(data);
    }


    /**
     * Called from the WeChat option. It sends the same fields as requestAlipay plus ticketCount,
     * which falls back to "1" when the intent supplied none.
     */
    private void requestWechatPay() {
        Map<String, String> data = new HashMap<>();
        data.put("lineId", lineId);
        data.put("realAmount", FormatUtils.formatAmount(realAmount));
        // 支付码
        if (scanCodeFlag == 1) {
            data.put("isScanCode", String.valueOf(scanCodeFlag));
        }
        if (binding.flipCard.getTranslationX() == 0) {
            data.put("isBack", "0");
        } else {
            data.put("isBack", "1");
        }

        // 张数
        if (ticketCount != null) {
            data.put("ticketCount", ticketCount);
        } else {
            data.put("ticketCount", "1");
        }
        // Unlike requestAlipay, this request always contains ticketCount, so a null intent extra
        // is sent as "1" and not left out.
        mPresenter.payWithWechat(data);
    }

    /*
    * 支付失败项
    * */
    private void goToPaymentFailed() {
        Intent intent = new Intent(this, PaymentFailedActivity.class);
        intent.putExtra("realAmount", realAmount);
        startActivity(intent);
        finish();
    }

    /*
    * 支付成功项
    * */
    private void goToPaymentQRCode() {
        Intent intent = new Intent(this, PaymentQRCodeActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * 银联支付
     */
    private void startUnionPay(String data) {
        // The mode string is passed through unchanged as the SDK's last argument. The UnionPay
        // result comes back as the "pay_result" extra handled in onActivityResult.
        String mMode = "00";
        // Marked pending before the UnionPay screen opens, so the onStop it causes leaves this
        // activity alive to receive onActivityResult.
        payPending = true;
        UPPayAssistEx.startPay(this, null, null, data, mMode);
    }

    /**
     * 安卓sepay支付
     */
    private void startUnionSEPay(String data) {
        String mMode = "00";
        payPending = true;
        // Same as startUnionPay, plus seType, so the SE flow depends on onResume having received
        // an onResult first.
        UPPayAssistEx.startSEPay(this, null, null, data, mMode, seType);
    }

    /*
     * 切换起点与终点，并旋转箭头
     * */
    private void toggleCardFlip(View view) {
        // 切换图标上下动画

        binding.arrowImage.setClickable(false);

        // The rotation runs from the current angle to 180 degrees more, so each tap adds half a
        // turn: 0 to 180, then 180 to 360, and the angle keeps growing. The arrow was made
        // unclickable above, so taps during the 500 ms run are dropped.
        ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(
                binding.arrowImage,
                "rotation",
                binding.arrowImage.getRotation(),
                binding.arrowImage.getRotation() + 180
        );

        // translationX is read here as a 0/1 flag and then flipped. From 0, the names are written
        // swapped and the flag becomes 1, which also shifts the card by one pixel.
        // From 1, the names are written in their stored order and the flag returns to 0. Every
        // payment request sends this flag as isBack.
        if (binding.flipCard.getTranslationX() == 0f) {
            binding.beginNameText.setText(endName);
            binding.endNameText.setText(beginName);
            binding.flipCard.setTranslationX(1f);
        } else {
            binding.beginNameText.setText(beginName);
            binding.endNameText.setText(endName);
            binding.flipCard.setTranslationX(0f);
        }

        // A new set per tap. Its onAnimationEnd is the one place the arrow becomes clickable again
        // after the setClickable(false) at the start of this method.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.arrowImage.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        animatorSet.playTogether(arrowAnim);

        // The duration on the set overrides that of its single child animator, so the half turn
        // takes 500 ms.
        animatorSet.setDuration(500);
        animatorSet.start();

    }

    /**
     * These view callbacks only route to a payment SDK or a result screen. showUnionPayTn starts
     * UnionPay, showAlipayOrder starts Alipay with its string as order info, showSePayTn starts the
     * UnionPay SE flow and showWechatInfo starts WeChat.
     */
    @Override
    public void showUnionPayTn(String tn) {
        startUnionPay(tn);
    }

    /**
     * The failure screen finishes this activity itself, so nothing more is needed here.
     */
    @Override
    public void showPayFailure() {
        goToPaymentFailed();
    }

    /**
     * Besides giving the cards to the adapter, this fills the header and sets lineId and
     * realAmount, which every payment request depends on. The line source is chosen in order:
     * cityInsideLineBean, then orderByLineBean, then the intent extras stored in initData.
     */
    @Override
    public void showBankCards(List<BankCardListBean> bankCards) {
        if (cityInsideLineBean != null) {
            lineId = cityInsideLineBean.getId();
            // In this branch the bean's names always replace the texts and beginName/endName, even
            // if the intent supplied names.
            binding.beginNameText.setText(cityInsideLineBean.getF_begin_name());
            binding.endNameText.setText(cityInsideLineBean.getF_end_name());

            beginName = cityInsideLineBean.getF_begin_name();
            endName = cityInsideLineBean.getF_end_name();

            binding.timeText.setText("运营时间: " + cityInsideLineBean.getF_first_time() + " - " + cityInsideLineBean.getF_last_time());
            // Example: real price 0 and base price 3 give realAmount 3 and a button reading 支付¥
            // followed by formatAmount(3). A real price of 2.5 wins over any base price.
            if (cityInsideLineBean.getF_real_ticket_price() > 0) {
                realAmount = cityInsideLineBean.getF_real_ticket_price();
                binding.payButton.setText("支付¥" + FormatUtils.formatAmount(cityInsideLineBean.getF_real_ticket_price()));
            } else {
                realAmount = cityInsideLineBean.getF_base_ticket_price();
                binding.payButton.setText("支付¥" + FormatUtils.formatAmount(cityInsideLineBean.getF_base_ticket_price()));
            }
        } else if (orderByLineBean != null) {
            lineId = orderByLineBean.getLineInfo().getId();

            // Names that came from the intent are kept when both are non-empty. Otherwise the line
            // info names are shown and stored, so a later flip swaps those.
            if (!TextUtils.isEmpty(beginName) && !TextUtils.isEmpty(endName)) {

            } else {
                binding.beginNameText.setText(orderByLineBean.getLineInfo().getBeginName());
                binding.endNameText.setText(orderByLineBean.getLineInfo().getEndName());

                beginName = orderByLineBean.getLineInfo().getBeginName();
                endName = orderByLineBean.getLineInfo().getEndName();
            }
            binding.timeText.setText("运营时间: " + orderByLineBean.getLineInfo().getFirstTime() + " - " + orderByLineBean.getLineInfo().getLastTime());
            if (orderByLineBean.getLineInfo().getRealTicketPrice() > 0) {
                realAmount = orderByLineBean.getLineInfo().getRealTicketPrice();
                binding.payButton.setText("支付¥" + FormatUtils.formatAmount(orderByLineBean.getLineInfo().getRealTicketPrice()));
            } else {
                realAmount = orderByLineBean.getLineInfo().getBaseTicketPrice();
                binding.payButton.setText("支付¥" + FormatUtils.formatAmount(orderByLineBean.getLineInfo().getBaseTicketPrice()));
            }
        } else {
            // Fallback when no bean was passed: the id, hours and price all come from the intent
            // extras read in initData.
            lineId = intentLineId;
            if (!TextUtils.isEmpty(beginName) && !TextUtils.isEmpty(endName)) {
            } else {
                binding.beginNameText.setText(beginName);
                binding.endNameText.setText(endName);
            }
            binding.timeText.setText("运营时间: " + startTime + " - " + endTime);
            // With a missing "price" extra this sets realAmount to 0, so the pay button's guard
            // makes the screen unable to pay.
            realAmount = price;
            binding.payButton.setText("支付¥" + FormatUtils.formatAmount(price));
        }
        // Replaces the whole card list on every call, so the check flags shown are the ones on the
        // objects just passed in.
        adapter.setList(bankCards);
    }

    @Override
    public void showWechatInfo(WechatBean bean) {
        startWechatPay(bean);
    }

    @Override
    public void dismissLoading() {
        // Closes both the base class's loading UI and the shared LoadingDialogManager dialog,
        // matching the two shown in showLoading.
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * Back is consumed on both key down and key up, but onBackPressed runs only on ACTION_UP, so
     * one press triggers exactly one back action.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 获取按键事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // 抬起时才执行返回
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showAlipayOrder(String orderInfo) {
        startAlipayPay(orderInfo);
    }

    @Override
    public void initData() {
        // 是否扫码支付
        scanCodeFlag = getIntent().getIntExtra("isScanCode", 0);

        beginName = getIntent().getStringExtra("tvName");
        endName = getIntent().getStringExtra("tvEnd");

        intentLineId = getIntent().getStringExtra("id");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Read with a 0.0 default. getDoubleExtra returns that default when the extra was stored
        // as another type.
        price = getIntent().getDoubleExtra("price", 0.0);

        // 支付张数
        ticketCount = getIntent().getStringExtra("ticketCount");

        // The names are shown at once only when both extras exist. showBankCards may replace them
        // later, depending on which line source is present.
        if (beginName != null && endName != null) {
            binding.beginNameText.setText(beginName);
            binding.endNameText.setText(endName);
        }

    }

    /**
     * The eight option views and the card list act as one single-choice group. Each handler clears
     * all card checks and selects only its own view, and the pay button reads that selection to
     * decide which presenter call to make.
     */
    @Override
    public void initListener() {
        binding.payMethodLayout.addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PayCityActivity.this, CarAddActivity.class));
            }
        });

        // throttleFirst lets the first click through and drops further clicks for 500 ms.
        // AutoDispose ends the subscription at the lifecycle event matching the one it was
        // subscribed in.
        RxView.clicks(binding.payMethodLayout.unionPay02Option)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Clears every card check, then notifyDataSetChanged redraws the list so
                        // no card still looks selected.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(false);
                        binding.payMethodLayout.alipayOption.setSelected(false);
                        binding.payMethodLayout.ticketOption.setSelected(false);
                        binding.payMethodLayout.unionPay02Option.setSelected(true);
                        binding.payMethodLayout.unionPay04Option.setSelected(false);
                        binding.payMethodLayout.unionPay27Option.setSelected(false);
                        binding.payMethodLayout.unionPay25Option.setSelected(false);
                        binding.payMethodLayout.unionPay29Option.setSelected(false);
                        binding.payMethodLayout.unionPay33Option.setSelected(false);
                    }
                });

        // Same pattern for the next SE option; only the view set to true differs.
        RxView.clicks(binding.payMethodLayout.unionPay04Option)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(false);
                        binding.payMethodLayout.alipayOption.setSelected(false);
                        binding.payMethodLayout.ticketOption.setSelected(false);
                        binding.payMethodLayout.unionPay02Option.setSelected(false);
                        binding.payMethodLayout.unionPay04Option.setSelected(true);
                        binding.payMethodLayout.unionPay27Option.setSelected(false);
                        binding.payMethodLayout.unionPay25Option.setSelected(false);
                        binding.payMethodLayout.unionPay29Option.setSelected(false);
                        binding.payMethodLayout.unionPay33Option.setSelected(false);
                    }
                });

        RxView.clicks(binding.payMethodLayout.unionPay27Option)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(false);
                        binding.payMethodLayout.alipayOption.setSelected(false);
                        binding.payMethodLayout.ticketOption.setSelected(false);
                        binding.payMethodLayout.unionPay02Option.setSelected(false);
                        binding.payMethodLayout.unionPay04Option.setSelected(false);
                        binding.payMethodLayout.unionPay27Option.setSelected(true);
                        binding.payMethodLayout.unionPay25Option.setSelected(false);
                        binding.payMethodLayout.unionPay29Option.setSelected(false);
                        binding.payMethodLayout.unionPay33Option.setSelected(false);
                    }
                });

        RxView.clicks(binding.payMethodLayout.unionPay25Option)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(false);
                        binding.payMethodLayout.alipayOption.setSelected(false);
                        binding.payMethodLayout.ticketOption.setSelected(false);
                        binding.payMethodLayout.unionPay02Option.setSelected(false);
                        binding.payMethodLayout.unionPay04Option.setSelected(false);
                        binding.payMethodLayout.unionPay27Option.setSelected(false);
                        binding.payMethodLayout.unionPay25Option.setSelected(true);
                        binding.payMethodLayout.unionPay29Option.setSelected(false);
                        binding.payMethodLayout.unionPay33Option.setSelected(false);
                    }
                });

        RxView.clicks(binding.payMethodLayout.unionPay29Option)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(false);
                        binding.payMethodLayout.alipayOption.setSelected(false);
                        binding.payMethodLayout.ticketOption.setSelected(false);
                        binding.payMethodLayout.unionPay02Option.setSelected(false);
                        binding.payMethodLayout.unionPay04Option.setSelected(false);
                        binding.payMethodLayout.unionPay27Option.setSelected(false);
                        binding.payMethodLayout.unionPay25Option.setSelected(false);
                        binding.payMethodLayout.unionPay29Option.setSelected(true);
                        binding.payMethodLayout.unionPay33Option.setSelected(false);
                    }
                });

        RxView.clicks(binding.payMethodLayout.unionPay33Option)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(false);
                        binding.payMethodLayout.alipayOption.setSelected(false);
                        binding.payMethodLayout.ticketOption.setSelected(false);
                        binding.payMethodLayout.unionPay02Option.setSelected(false);
                        binding.payMethodLayout.unionPay04Option.setSelected(false);
                        binding.payMethodLayout.unionPay27Option.setSelected(false);
                        binding.payMethodLayout.unionPay25Option.setSelected(false);
                        binding.payMethodLayout.unionPay29Option.setSelected(false);
                        binding.payMethodLayout.unionPay33Option.setSelected(true);
                    }
                });

        // WeChat is also the option preselected in initView, so this handler matters only after
        // another method was picked.
        RxView.clicks(binding.payMethodLayout.wechatOption)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(true);
                        binding.payMethodLayout.alipayOption.setSelected(false);
                        binding.payMethodLayout.ticketOption.setSelected(false);
                        binding.payMethodLayout.unionPay02Option.setSelected(false);
                        binding.payMethodLayout.unionPay04Option.setSelected(false);
                        binding.payMethodLayout.unionPay27Option.setSelected(false);
                        binding.payMethodLayout.unionPay25Option.setSelected(false);
                        binding.payMethodLayout.unionPay29Option.setSelected(false);
                        binding.payMethodLayout.unionPay33Option.setSelected(false);
                    }
                });
        RxView.clicks(binding.payMethodLayout.alipayOption)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(false);
                        binding.payMethodLayout.alipayOption.setSelected(true);
                        binding.payMethodLayout.ticketOption.setSelected(false);
                        binding.payMethodLayout.unionPay02Option.setSelected(false);
                        binding.payMethodLayout.unionPay04Option.setSelected(false);
                        binding.payMethodLayout.unionPay27Option.setSelected(false);
                        binding.payMethodLayout.unionPay25Option.setSelected(false);
                        binding.payMethodLayout.unionPay29Option.setSelected(false);
                        binding.payMethodLayout.unionPay33Option.setSelected(false);
                    }
                });
        RxView.clicks(binding.payMethodLayout.ticketOption)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payMethodLayout.wechatOption.setSelected(false);
                        binding.payMethodLayout.alipayOption.setSelected(false);
                        binding.payMethodLayout.ticketOption.setSelected(true);
                        binding.payMethodLayout.unionPay02Option.setSelected(false);
                        binding.payMethodLayout.unionPay04Option.setSelected(false);
                        binding.payMethodLayout.unionPay27Option.setSelected(false);
                        binding.payMethodLayout.unionPay25Option.setSelected(false);
                        binding.payMethodLayout.unionPay29Option.setSelected(false);
                        binding.payMethodLayout.unionPay33Option.setSelected(false);
                    }
                });
        // Card selection uses the adapter's own listener rather than RxView, so it has no 500 ms
        // throttle.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    adapter.getItem(i).setCheck(false);
                }
                // position indexes the adapter's current list, the same list the pay button scans
                // for a checked card.
                adapter.getItem(position).setCheck(true);
                binding.payMethodLayout.wechatOption.setSelected(false);
                binding.payMethodLayout.alipayOption.setSelected(false);
                binding.payMethodLayout.ticketOption.setSelected(false);
                adapter.notifyDataSetChanged();
                binding.payMethodLayout.unionPay02Option.setSelected(false);
                binding.payMethodLayout.unionPay04Option.setSelected(false);
                binding.payMethodLayout.unionPay27Option.setSelected(false);
                binding.payMethodLayout.unionPay25Option.setSelected(false);
                binding.payMethodLayout.unionPay29Option.setSelected(false);
                binding.payMethodLayout.unionPay33Option.setSelected(false);
            }
        });

        // Checks selections in a fixed order: WeChat, Alipay, ticket, any of the six SE options,
        // and finally a checked bank card. If nothing is selected and no card is checked, no
        // request is sent.
        RxView.clicks(binding.payButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Guards against an amount that was never loaded or is not positive.
                        // Example: a fallback screen without a "price" extra has realAmount 0 and
                        // returns here.
                        if (realAmount <= 0) {
                            return;
                        }
                        if (binding.payMethodLayout.wechatOption.isSelected()) {
                            // Checks that the WeChat app is installed through the UMShareAPI;
                            // otherwise only a toast is shown and no request is made.
                            if (UMShareAPI.get(PayCityActivity.this).isInstall(PayCityActivity.this, SHARE_MEDIA.WEIXIN)) {
                                // Without an order id the request carries lineId, amount and
                                // isBack. Once setOrderId has stored an order id, every method
                                // sends only orderId and isBack through loadOrderInfo.
                                if (StringUtils.isTrimEmpty(orderId)) {
                                    // A static field on the app class, written only on this path
                                    // and the matching one in showOrderInfo, just before the
                                    // WeChat request.
                                    KQApp.payType = 2;
                                    requestWechatPay();
                                } else {
                                    Map<String, String> data = new HashMap<>();
                                    data.put("orderId", orderId);
                                    if (binding.flipCard.getTranslationX() == 0) {
                                        data.put("isBack", "0");
                                    } else {
                                        data.put("isBack", "1");
                                    }
                                    mPresenter.loadOrderInfo(data);
                                }
                            } else {
                                ToastUtils.showShort("请先安装微信");
                            }
                        } else if (binding.payMethodLayout.alipayOption.isSelected()) {
                            // Alipay installation is checked through FormatUtils; without the app
                            // only a toast is shown.
                            if (FormatUtils.isAlipayInstalled(PayCityActivity.this)) {
                                if (StringUtils.isTrimEmpty(orderId)) {
                                    requestAlipay();
                                } else {
                                    Map<String, String> data = new HashMap<>();
                                    data.put("orderId", orderId);
                                    if (binding.flipCard.getTranslationX() == 0) {
                                        data.put("isBack", "0");
                                    } else {
                                        data.put("isBack", "1");
                                    }
                                    mPresenter.loadOrderInfo(data);
                                }
                            } else {
                                ToastUtils.showShort("请先安装支付宝");
                            }
                        } else if (binding.payMethodLayout.ticketOption.isSelected()) {
                            // The ticket request carries lineId, the amount and isBack, but no
                            // isScanCode or ticketCount.
                            if (StringUtils.isTrimEmpty(orderId)) {
                                Map<String, String> data = new HashMap<>();
                                data.put("lineId", lineId);
                                data.put("realAmount", FormatUtils.formatAmount(realAmount));

                                if (binding.flipCard.getTranslationX() == 0) {
                                    data.put("isBack", "0");
                                } else {
                                    data.put("isBack", "1");
                                }
                                mPresenter.payWithTicket(data);
                            } else {
                                Map<String, String> data = new HashMap<>();
                                data.put("orderId", orderId);

                                if (binding.flipCard.getTranslationX() == 0) {
                                    data.put("isBack", "0");
                                } else {
                                    data.put("isBack", "1");
                                }

                                mPresenter.loadOrderInfo(data);
                            }
                        } else if (binding.payMethodLayout.unionPay02Option.isSelected() ||
                                binding.payMethodLayout.unionPay04Option.isSelected() ||
                                binding.payMethodLayout.unionPay27Option.isSelected() ||
                                binding.payMethodLayout.unionPay25Option.isSelected() ||
                                binding.payMethodLayout.unionPay29Option.isSelected() ||
                                binding.payMethodLayout.unionPay33Option.isSelected()) {

                            // The SE request does not carry seType. That value is used only when
                            // the returned tn reaches showSePayTn and startUnionSEPay.
                            if (StringUtils.isTrimEmpty(orderId)) {
                                Map<String, String> data = new HashMap<>();
                                data.put("lineId", lineId);
                                data.put("realAmount", FormatUtils.formatAmount(realAmount));

                                if (binding.flipCard.getTranslationX() == 0) {
                                    data.put("isBack", "0");
                                } else {
                                    data.put("isBack", "1");
                                }

                                mPresenter.payWithSePay(data);
                            } else {
                                Map<String, String> data = new HashMap<>();
                                data.put("orderId", orderId);
                                if (binding.flipCard.getTranslationX() == 0) {
                                    data.put("isBack", "0");
                                } else {
                                    data.put("isBack", "1");
                                }
                                mPresenter.loadOrderInfo(data);
                            }
                        } else {
                            // Uses the first checked card. Without an orderId the method returns
                            // after the request. With one, the loop continues, but the listeners
                            // leave at most one card checked, so one request is sent.
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                if (adapter.getItem(i).isCheck()) {
                                    if (StringUtils.isTrimEmpty(orderId)) {
                                        Map<String, String> data = new HashMap<>();
                                        data.put("lineId", lineId);
                                        data.put("realAmount", FormatUtils.formatAmount(realAmount));

                                        if (binding.flipCard.getTranslationX() == 0) {
                                            data.put("isBack", "0");
                                        } else {
                                            data.put("isBack", "1");
                                        }

                                        // The card id goes to the presenter as a separate
                                        // argument, not inside the map.
                                        mPresenter.payWithBankCard(data, adapter.getItem(i).getId());
                                        return;
                                    } else {
                                        Map<String, String> data = new HashMap<>();
                                        data.put("orderId", orderId);

                                        if (binding.flipCard.getTranslationX() == 0) {
                                            data.put("isBack", "0");
                                        } else {
                                            data.put("isBack", "1");
                                        }
                                        mPresenter.loadOrderInfo(data);
                                    }
                                }
                            }
                        }
                    }
                });

        // The arrow is the only control that flips the direction and therefore changes the isBack
        // flag for later requests.
        binding.arrowImage.setOnClickListener(this::toggleCardFlip);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection runs first. mPresenter is then assigned directly below, and the listeners and
        // onResume use that instance.
        Injector.inject(this);
        // 初始化 RecyclerView 与 Adapter
        adapter = new BankCardAdapter2(null);
        binding.payMethodLayout.bankCardList.setLayoutManager(new LinearLayoutManager(this));
        binding.payMethodLayout.bankCardList.setAdapter(adapter);

        binding.titleBar.titleBarView.setTitle("即将购买");

        mPresenter = new OrderPayPresenter();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Paired with unregister in onDestroy. Because onMessageEvent is a sticky subscriber,
        // registering also delivers at once the most recent sticky TripEvent posted earlier, if
        // there is one.
        EventBus.getDefault().register(this);

        // Either cast yields null when its extra is absent, which is what selects the later
        // fallback branches in showBankCards.
        cityInsideLineBean = (CityInsideLineBean) getIntent().getSerializableExtra("cityInsideLineBean");
        orderByLineBean = (OrderByLineBean) getIntent().getSerializableExtra("orderByLineBean");

        // Makes WeChat the default method, so the pay button works without the user picking an
        // option first.
        binding.payMethodLayout.wechatOption.setSelected(true);
        binding.payMethodLayout.alipayOption.setSelected(false);
        binding.payMethodLayout.wechatOption.setVisibility(View.VISIBLE);
    }

    @Override
    public View initViewBinding() {
        // Stores the binding while returning its root, and every other method reads views through
        // that field, so this must run before initView and initData.
        return (binding = ActivityPayCityBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public int getTitleBar() {
        // Resource id of the title bar view handed to the base class.
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showOrderInfo(OrderInsidecityInfoBean orderInsidecityInfoBean) {
        // Only payStatus 1 continues to payment with the currently selected method. Any other
        // value is treated as already paid and closes the screen. As with the pay button, every
        // request here sends isBack.
        if (orderInsidecityInfoBean.getOrder().getPayStatus() == 1) {
            // Every branch here builds a fresh lineId-based request, even though it is reached
            // after an orderId exists, so the existing order's pay status only decides whether to
            // continue.
            if (binding.payMethodLayout.wechatOption.isSelected()) {
                if (UMShareAPI.get(PayCityActivity.this).isInstall(PayCityActivity.this, SHARE_MEDIA.WEIXIN)) {
                    // Same static marker as on the pay-button path before a WeChat request.
                    KQApp.payType = 2;
                    requestWechatPay();
                } else {
                    ToastUtils.showShort("请先安装微信");
                }
            } else if (binding.payMethodLayout.alipayOption.isSelected()) {
                if (FormatUtils.isAlipayInstalled(PayCityActivity.this)) {
                    requestAlipay();
                } else {
                    ToastUtils.showShort("请先安装支付宝");
                }
            } else if (binding.payMethodLayout.ticketOption.isSelected()) {

                Map<String, String> data = new HashMap<>();
                data.put("lineId", lineId);
                data.put("realAmount", FormatUtils.formatAmount(realAmount));
                if (binding.flipCard.getTranslationX() == 0) {
                    data.put("isBack", "0");
                } else {
                    data.put("isBack", "1");
                }

                mPresenter.payWithTicket(data);
            } else if (binding.payMethodLayout.unionPay02Option.isSelected() ||
                    binding.payMethodLayout.unionPay04Option.isSelected() ||
                    binding.payMethodLayout.unionPay27Option.isSelected() ||
                    binding.payMethodLayout.unionPay25Option.isSelected() ||
                    binding.payMethodLayout.unionPay29Option.isSelected() ||
                    binding.payMethodLayout.unionPay33Option.isSelected()) {
                Map<String, String> data = new HashMap<>();
                data.put("lineId", lineId);
                data.put("realAmount", FormatUtils.formatAmount(realAmount));
                if (binding.flipCard.getTranslationX() == 0) {
                    data.put("isBack", "0");
                } else {
                    data.put("isBack", "1");
                }

                mPresenter.payWithSePay(data);
            } else {
                // Stops at the first checked card, so at most one card request goes out from this
                // callback.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i).isCheck()) {
                        Map<String, String> data = new HashMap<>();
                        data.put("lineId", lineId);
                        data.put("realAmount", FormatUtils.formatAmount(realAmount));
                        if (binding.flipCard.getTranslationX() == 0) {
                            data.put("isBack", "0");
                        } else {
                            data.put("isBack", "1");
                        }

                        mPresenter.payWithBankCard(data, adapter.getItem(i).getId());

                        break;
                    }
                }
            }
        } else {
            // A centered toast, then the screen closes without opening any result screen.
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("该笔订单已支付");
            finish();
        }
    }

    @Override
    public void showSePayTn(String tn) {
        // The tn from the presenter starts the SE flow with the seType stored in onResume.
        startUnionSEPay(tn);
    }

    /**
     * Handles the "pay_result" extra that UnionPay returns. "success" opens the QR code screen and
     * closes, "fail" opens the failure screen, and "cancel" only logs and keeps the user on this
     * screen. Comparisons ignore case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent ends here and leaves the screen as it is.
        if (data == null) {
            return;
        }
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {

            // Here the next screen starts before finish, the reverse of the handler's order. Both
            // work because finish does not stop the method.
            goToPaymentQRCode();

            finish();

        } else if (result.equalsIgnoreCase("fail")) {
            // 支付失败！

            LogUtils.d("云闪付支付失败");
            goToPaymentFailed();
        } else if (result.equalsIgnoreCase("cancel")) {
            // 用户取消了支付

            LogUtils.d("云闪付取消支付");
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView, so no TripEvent reaches this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can start activities directly. Event types other than
     * EVENT_CODE_5 and EVENT_CODE_7 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TripEvent event) {
        int code = event.getEventType();
        if (code == TripEvent.EVENT_CODE_5) {//支付成功
            finish();
            goToPaymentQRCode();
        } else if (code == TripEvent.EVENT_CODE_7) {//支付失败
            goToPaymentFailed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a payment app ends the pending state, so the next onStop finishes the
        // screen again.
        payPending = false;
        // Reloads the cards on every resume. Through showBankCards this also refreshes the header
        // and realAmount.
        mPresenter.loadBankCards();

        // Asks UnionPay which SE wallet the device has. A result reveals only the option matching
        // its code, and an error hides all six.
        UPPayAssistEx.getSEPayInfo(PayCityActivity.this, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String SEName, String seTypeCode, int cardNumbers, Bundle param) {
                seType = seTypeCode;
                LogUtils.d("安卓pay支付成功的返回====", "SEName==" + SEName + "==seType==" + seTypeCode + "===cardNumbers==" + cardNumbers);
                // Each code shows one option and leaves the others at their current visibility. A
                // code outside these six shows none, though seType is still stored above.
                if (seTypeCode.equals("02")) {
                    binding.payMethodLayout.unionPay02Option.setVisibility(View.VISIBLE);
                } else if (seTypeCode.equals("04")) {
                    binding.payMethodLayout.unionPay04Option.setVisibility(View.VISIBLE);
                } else if (seTypeCode.equals("27")) {
                    binding.payMethodLayout.unionPay27Option.setVisibility(View.VISIBLE);
                } else if (seTypeCode.equals("25")) {
                    binding.payMethodLayout.unionPay25Option.setVisibility(View.VISIBLE);
                } else if (seTypeCode.equals("29")) {
                    binding.payMethodLayout.unionPay29Option.setVisibility(View.VISIBLE);
                } else if (seTypeCode.equals("33")) {
                    binding.payMethodLayout.unionPay33Option.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String SEName, String seType, String errorCode, String errorDesc) {
                LogUtils.d("安卓pay支付失败的返回====", "SEName==" + SEName + "==seType==" + seType + "===errorCode==" + errorCode + "==errorDesc==" + errorDesc);
                // Hides every SE option, so none can be selected without a wallet. A selection
                // made earlier is not cleared here.
                binding.payMethodLayout.unionPay02Option.setVisibility(View.GONE);
                binding.payMethodLayout.unionPay04Option.setVisibility(View.GONE);
                binding.payMethodLayout.unionPay27Option.setVisibility(View.GONE);
                binding.payMethodLayout.unionPay25Option.setVisibility(View.GONE);
                binding.payMethodLayout.unionPay29Option.setVisibility(View.GONE);
                binding.payMethodLayout.unionPay33Option.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The activity finishes whenever it stops, including when a following screen covers it,
        // but not while a payment app started from here is pending.
        if (!payPending) {
            finish();
        }
    }


    /**
     * Once set, the pay button sends orderId-based loadOrderInfo requests instead of new payment
     * requests, and the QR code screen receives this id.
     */
    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void showPaySuccess() {
        // Same order as onActivityResult: the QR code screen starts first, then this screen
        // closes.
        goToPaymentQRCode();
        finish();
    }

    @Override
    public void showError(Throwable error) {
        // Passes any presenter error to the base class handler unchanged.
        handleThrowable(error);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Shows the shared dialog in addition to the base class's loading UI. dismissLoading
        // closes both.
        LoadingDialogManager.getInstance().show(PayCityActivity.this);
    }
}
