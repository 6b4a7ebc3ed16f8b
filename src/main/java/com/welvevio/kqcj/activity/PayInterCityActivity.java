/*
 * Lets the user choose one payment method (WeChat, Alipay, UnionPay, one of six SE-pay buttons or
 * a saved bank card) and pay the order whose data arrives in the launching intent. initView copies
 * paymentId, amount, order number and id from either an OrderBean or an OrderIntercityInfoBean
 * into fields that every later step reads. The pay button asks PaymentPresenter2 for the selected
 * method's payment data, and the presenter answers through the OrderView callbacks, which start
 * the matching SDK. Results come back by three routes: the main-thread Handler for Alipay,
 * onActivityResult for the UnionPay control, and sticky TripEvents on EventBus. Success closes
 * several trip screens and opens PaymentSuccessActivity; failure goes through exitPayPage. Each
 * onResume reloads bank cards and queries SE-pay info, and those callbacks are what make the
 * method buttons visible.
 */
package com.welvevio.kqcj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.everyline.commonlibrary.http.ApiException;
import com.welvevio.kqcj.KQApp;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.OrderSpecialBean;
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

import common.util.AppManager;
import common.util.LoadingDialogManager;
import base.util.FormatUtils;
import com.jakewharton.rxbinding4.view.RxView;
import app.PayResult;
import app.adapter.BankCardAdapter2;
import app.contract.OrderContract;
import app.binding.PayInterCityBinding;
import app.trip.event.TripEvent;
import app.presenter.PaymentPresenter2;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 支付页面
 */
public class PayInterCityActivity extends BaseActivity<PaymentPresenter2> implements OrderContract.OrderView {
    /**
     * Declared next to MSG_ALIPAY_RESULT, but handleMessage has no case for it, so a message with
     * this code would be ignored.
     */
    private static final int MSG_ALIPAY_CHECK = 2;
    /**
     * The what-code startAlipay's worker thread uses to send the Alipay result map back to the
     * main-thread handler.
     */
    private static final int MSG_ALIPAY_RESULT = 1;

    private PayInterCityBinding binding;
    private BankCardAdapter2 adapter;
    /**
     * Holds only the OrderBean extra; it is null when the page was opened through
     * startWithIntercityInfo.
     */
    private OrderBean orderBean;
    /**
     * Payment fields filled once in initView from whichever bean was passed. They are then reused
     * by the pay button, onRestart reloads and startPaymentSuccess.
     */
    private double realAmount;
    private String orderNumber;
    /**
     * Read with a default of 1 in initView. 1 makes exitPayPage reopen TravelPayInfoActivity and
     * onRestart reload intercity info, 2 makes onRestart reload special order info, and it is
     * forwarded to PaymentSuccessActivity.
     */
    private int fromType;
    /**
     * seType is null until the SE-pay info callback in onResume stores the device's SE type, and
     * startSePay passes it on to UnionPay.
     */
    private String orderId, paymentId, seType;
    private IWXAPI wxApi;

    private OrderIntercityInfoBean intercityInfoBean;

    /**
     * Built with the no-argument constructor during field initialisation, so it is bound to the
     * main thread's Looper. Alipay results posted from the worker thread are therefore handled on
     * the UI thread, where views and activities can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT:
                    // msg.obj is the Map returned by PayTask.payV2; PayResult wraps it so
                    // parseResult can extract the status code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        TripEvent tripEvent = new TripEvent();
                        // On success, a TripEvent with EVENT_CODE_13 is posted to every EventBus
                        // subscriber, including this activity, whose onMessageEvent ignores that
                        // code.
                        tripEvent.setEventType(TripEvent.EVENT_CODE_13);
                        EventBus.getDefault().post(tripEvent);
                        // Closes the fill, pay-info and call-car screens so that backing out of
                        // the success page does not land on a stale order flow.
                        AppManager.getInstance().finishActivity(TravelInfoFillActivity.class);
                        AppManager.getInstance().finishActivity(TravelPayInfoActivity.class);
                        AppManager.getInstance().finishActivity(CallCarDetailsActivity.class);
                        // startPaymentSuccess runs before finish() so the result page is launched
                        // while this activity can still start it.
                        startPaymentSuccess();
                        finish();
                    } else {
                        //支付失败
                        AppManager.getInstance().finishActivity(TravelPayInfoActivity.class);
                        exitPayPage();
                    }
                    break;
            }
        }
    };

    /**
     * Tells the base activity which view id is the title bar, so its left and right click
     * callbacks are wired to it.
     */
    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onLeftClickListener(View view) {
        super.onLeftClickListener(view);
        // The title-bar back button takes the same exit path as the hardware back key, so both
        // return to the order info page when fromType is 1.
        exitPayPage();
    }

    @Override
    public void onRightClickListener(View view) {

    }

    /**
     * 跳转支付页面，带上订单信息
     *
     * @param myOrderBean 订单信息
     */
    public static void startWithOrder(Context context, OrderBean myOrderBean, int fromTypes) {
        // Entry point used when the caller has an OrderBean; initView prefers this extra over
        // OrderIntercityInfoBean when both are present.
        Intent intent = new Intent(context, PayInterCityActivity.class);
        intent.putExtra("OrderBean", myOrderBean);
        intent.putExtra("fromType", fromTypes);
        context.startActivity(intent);
    }

    /**
     * 跳转支付页面，带上订单信息
     *
     * @param intercityInfoBean 订单信息
     */
    public static void startWithIntercityInfo(Context context, OrderIntercityInfoBean intercityInfoBean, int fromTypes) {
        // Entry point used when the caller has intercity info instead. initView reads its
        // F_-prefixed getters only when no OrderBean extra exists.
        Intent intent = new Intent(context, PayInterCityActivity.class);
        intent.putExtra("OrderIntercityInfoBean", intercityInfoBean);
        intent.putExtra("fromType", fromTypes);
        context.startActivity(intent);
    }

    /**
     * 跳转支付结果页面
     */
    private void startPaymentSuccess() {
        // Every success route ends here. PaymentSuccessActivity gets realAmount, orderNumber, the
        // order id under the key "payID", and fromType. Request code 104 is used, yet each caller
        // then finishes this activity.
        Intent intent = new Intent(this, PaymentSuccessActivity.class);
        intent.putExtra("realAmount", realAmount);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("payID", orderId);
        intent.putExtra("fromType", fromType);
        startActivityForResult(intent, 104);
    }

    /**
     * 退出支付页面
     */
    private void exitPayPage() {
        // Only fromType 1 reopens TravelPayInfoActivity for the same orderId. Other values just
        // close the fill screen and this page.
        if (fromType == 1) {
            TravelPayInfoActivity.start(this, orderId);
        }
        AppManager.getInstance().finishActivity(TravelInfoFillActivity.class);
        finish();
    }

    /**
     * 开始微信支付
     */
    private void startWechatPay(WechatBean wechatBean) {
        // Copies the server-signed prepay fields one to one into a WeChat PayReq. timeStamp is
        // turned into a String by concatenation because PayReq holds it as a String.
        PayReq req = new PayReq();
        req.appId = wechatBean.getAppid();
        req.partnerId = wechatBean.getPartnerid();
        req.prepayId = wechatBean.getPrepayid();
        req.nonceStr = wechatBean.getNoncestr();
        req.timeStamp = wechatBean.getTimestamp() + "";
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments; it is
        // not taken from the server response.
        req.packageValue = "Sign=WXPay";
        req.sign = wechatBean.getSign();
        req.extData = "app data";
        // Only hands the request to the WeChat app. The outcome arrives elsewhere, either as an
        // EventBus TripEvent or through onRestart's order reload.
        wxApi.sendReq(req);
    }

    /**
     * 开始支付宝支付
     */
    private void startAlipay(final String payInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends and must not run on the main thread, so
        // it runs on a new plain Thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayInterCityActivity.this);
                // payV2 returns the result as a String map, which is logged and then handed to the
                // handler unchanged.
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogUtils.d("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                // sendMessage queues the result on the main Looper, and the success or failure
                // navigation happens in handleMessage.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initData() {

    }

    /**
     * 安卓pay支付
     */
    private void startSePay(String tn) {
        // Launches the device SE-pay flow with the server transaction number tn and the seType
        // remembered from the last SE-info query. Its result comes back through onActivityResult.
        UPPayAssistEx.startSEPay(this, null, null, tn, "00", seType);
    }

    /**
     * 银联支付
     *
     * @param tn
     */
    private void startUnionPay(String tn) {
        // Launches the UnionPay control with the transaction number from the presenter; its
        // success, fail or cancel string is read in onActivityResult.
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }


    @Override
    public void initListener() {
        // Each payment-method click handler follows the same rule: clear every bank card's check,
        // then select only its own view and deselect all nine others. The pay button relies on at
        // most one being selected, so a new method must be added to every handler and to the
        // bank-card listener.
        RxView.clicks(binding.payLayout.sePay02)
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // getItem(i) yields the card bean whose check flag drives the list UI.
                        // notifyDataSetChanged redraws every row, since all flags may have
                        // changed.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.wechatPay.setSelected(false);
                        binding.payLayout.aliPay.setSelected(false);
                        binding.payLayout.unionPay.setSelected(false);
                        binding.payLayout.sePay02.setSelected(true);
                        binding.payLayout.sePay04.setSelected(false);
                        binding.payLayout.sePay27.setSelected(false);
                        binding.payLayout.sePay25.setSelected(false);
                        binding.payLayout.sePay29.setSelected(false);
                        binding.payLayout.sePay33.setSelected(false);
                    }
                });
        RxView.clicks(binding.payLayout.sePay04)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.wechatPay.setSelected(false);
                        binding.payLayout.aliPay.setSelected(false);
                        binding.payLayout.unionPay.setSelected(false);
                        binding.payLayout.sePay02.setSelected(false);
                        binding.payLayout.sePay04.setSelected(true);
                        binding.payLayout.sePay27.setSelected(false);
                        binding.payLayout.sePay25.setSelected(false);
                        binding.payLayout.sePay29.setSelected(false);
                        binding.payLayout.sePay33.setSelected(false);
                    }
                });
        RxView.clicks(binding.payLayout.sePay27)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.wechatPay.setSelected(false);
                        binding.payLayout.aliPay.setSelected(false);
                        binding.payLayout.unionPay.setSelected(false);
                        binding.payLayout.sePay02.setSelected(false);
                        binding.payLayout.sePay04.setSelected(false);
                        binding.payLayout.sePay27.setSelected(true);
                        binding.payLayout.sePay25.setSelected(false);
                        binding.payLayout.sePay29.setSelected(false);
                        binding.payLayout.sePay33.setSelected(false);
                    }
                });
        RxView.clicks(binding.payLayout.sePay25)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.wechatPay.setSelected(false);
                        binding.payLayout.aliPay.setSelected(false);
                        binding.payLayout.unionPay.setSelected(false);
                        binding.payLayout.sePay02.setSelected(false);
                        binding.payLayout.sePay04.setSelected(false);
                        binding.payLayout.sePay27.setSelected(false);
                        binding.payLayout.sePay25.setSelected(true);
                        binding.payLayout.sePay29.setSelected(false);
                        binding.payLayout.sePay33.setSelected(false);
                    }
                });
        RxView.clicks(binding.payLayout.sePay29)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.wechatPay.setSelected(false);
                        binding.payLayout.aliPay.setSelected(false);
                        binding.payLayout.unionPay.setSelected(false);
                        binding.payLayout.sePay02.setSelected(false);
                        binding.payLayout.sePay04.setSelected(false);
                        binding.payLayout.sePay27.setSelected(false);
                        binding.payLayout.sePay25.setSelected(false);
                        binding.payLayout.sePay29.setSelected(true);
                        binding.payLayout.sePay33.setSelected(false);
                    }
                });
        RxView.clicks(binding.payLayout.sePay33)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.wechatPay.setSelected(false);
                        binding.payLayout.aliPay.setSelected(false);
                        binding.payLayout.unionPay.setSelected(false);
                        binding.payLayout.sePay02.setSelected(false);
                        binding.payLayout.sePay04.setSelected(false);
                        binding.payLayout.sePay27.setSelected(false);
                        binding.payLayout.sePay25.setSelected(false);
                        binding.payLayout.sePay29.setSelected(false);
                        binding.payLayout.sePay33.setSelected(true);
                    }
                });
        // Opens CarAddActivity with no result expected. onResume reloads the bank card list anyway
        // when the user comes back.
        binding.payLayout.addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayInterCityActivity.this, CarAddActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(binding.payLayout.wechatPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.unionPay.setSelected(false);
                        binding.payLayout.wechatPay.setSelected(true);
                        binding.payLayout.aliPay.setSelected(false);
                        binding.payLayout.sePay02.setSelected(false);
                        binding.payLayout.sePay04.setSelected(false);
                        binding.payLayout.sePay27.setSelected(false);
                        binding.payLayout.sePay25.setSelected(false);
                        binding.payLayout.sePay29.setSelected(false);
                        binding.payLayout.sePay33.setSelected(false);
                    }
                });
        RxView.clicks(binding.payLayout.aliPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.unionPay.setSelected(false);
                        binding.payLayout.wechatPay.setSelected(false);
                        binding.payLayout.aliPay.setSelected(true);
                        binding.payLayout.sePay02.setSelected(false);
                        binding.payLayout.sePay04.setSelected(false);
                        binding.payLayout.sePay27.setSelected(false);
                        binding.payLayout.sePay25.setSelected(false);
                        binding.payLayout.sePay29.setSelected(false);
                        binding.payLayout.sePay33.setSelected(false);
                    }
                });
        RxView.clicks(binding.payLayout.unionPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        binding.payLayout.unionPay.setSelected(true);
                        binding.payLayout.wechatPay.setSelected(false);
                        binding.payLayout.aliPay.setSelected(false);
                        binding.payLayout.sePay02.setSelected(false);
                        binding.payLayout.sePay04.setSelected(false);
                        binding.payLayout.sePay27.setSelected(false);
                        binding.payLayout.sePay25.setSelected(false);
                        binding.payLayout.sePay29.setSelected(false);
                        binding.payLayout.sePay33.setSelected(false);
                    }
                });

        // Selecting a card unchecks every other card and deselects all non-card methods. This way
        // the pay button's final branch, which scans for a checked card, is the one reached.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener's own adapter parameter shadows the field, so the field is reached
                // through PayInterCityActivity.this to get the typed BankCardAdapter2.
                for (int i = 0; i < PayInterCityActivity.this.adapter.getItemCount(); i++) {
                    PayInterCityActivity.this.adapter.getItem(i).setCheck(false);
                }
                PayInterCityActivity.this.adapter.getItem(position).setCheck(true);


                binding.payLayout.unionPay.setSelected(false);
                binding.payLayout.wechatPay.setSelected(false);
                binding.payLayout.aliPay.setSelected(false);
                PayInterCityActivity.this.adapter.notifyDataSetChanged();
                binding.payLayout.sePay02.setSelected(false);
                binding.payLayout.sePay04.setSelected(false);
                binding.payLayout.sePay27.setSelected(false);
                binding.payLayout.sePay25.setSelected(false);
                binding.payLayout.sePay29.setSelected(false);
                binding.payLayout.sePay33.setSelected(false);
            }
        });
        // The pay button is pinned to ON_DESTROY explicitly, so its subscription survives pause
        // and stop and is disposed only when the activity is destroyed.
        RxView.clicks(binding.payButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Acts only when the Alipay row is visible. initView hides it and only the
                        // SE-info callbacks in onResume show it again, so taps before that query
                        // answers do nothing.
                        if (binding.payLayout.aliPay.getVisibility() == View.VISIBLE) {
                            // Branches are checked in order WeChat, Alipay, UnionPay, any SE
                            // button, then bank cards; with nothing selected the click has no
                            // effect.
                            if (binding.payLayout.wechatPay.isSelected()) {
                                // Installation of WeChat is checked through the Umeng share API
                                // before asking the server, so no prepay order is created when
                                // WeChat cannot open it.
                                if (UMShareAPI.get(PayInterCityActivity.this).isInstall(PayInterCityActivity.this, SHARE_MEDIA.WEIXIN)) {
                                    // Records on the shared KQApp static that WeChat is the
                                    // pending method before the request is sent.
                                    KQApp.payType = 1;
                                    Map<String, String> params = new HashMap<>();
                                    params.put("appType", "1");
                                    params.put("tradeType", "3");
                                    params.put("paymentId", paymentId);
                                    mPresenter.requestWechatPay(params);
                                } else {
                                    ToastUtils.showShort("请先安装微信");
                                }
                            } else if (binding.payLayout.aliPay.isSelected()) {
                                // Alipay needs only the paymentId; the presenter returns a signed
                                // order string to showAlipayOrder, which runs startAlipay.
                                if (FormatUtils.isAlipayInstalled(PayInterCityActivity.this)) {
                                    //goto 支付宝支付
                                    Map<String, String> params = new HashMap<>();
                                    params.put("paymentId", paymentId);
                                    mPresenter.requestAlipay(params);
                                } else {
                                    ToastUtils.showShort("请先安装支付宝");
                                }
                            } else if (binding.payLayout.unionPay.isSelected()) {
                                // UnionPay has no install check: the presenter returns a
                                // transaction number to showUnionPayTn.
                                Map<String, String> params = new HashMap<>();
                                params.put("paymentId", paymentId);
                                mPresenter.requestUnionPay(params);
                            } else if (binding.payLayout.sePay02.isSelected() || binding.payLayout.sePay04.isSelected() || binding.payLayout.sePay27.isSelected() ||
                                    binding.payLayout.sePay25.isSelected() || binding.payLayout.sePay29.isSelected() || binding.payLayout.sePay33.isSelected()) {
                                // All six SE buttons send the same request; the device kind is
                                // chosen later from seType in startSePay and not from which button
                                // is selected.
                                Map<String, String> params = new HashMap<>();
                                params.put("paymentId", paymentId);
                                mPresenter.requestSePay(params);
                            } else {
                                // Pays with the first checked card only, sending its id as bankId;
                                // the return stops the loop after a single request.
                                for (int i = 0; i < adapter.getItemCount(); i++) {
                                    if (adapter.getItem(i).isCheck()) {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("paymentId", paymentId);
                                        params.put("bankId", adapter.getItem(i).getId());
                                        mPresenter.payWithBankCard(params);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status bar use dark icons, keep the window's current colour and fit system
        // windows so content sits below it.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        binding.titleLayout.titlebar.setTitle("支付方式");
        // Created with no data; rows arrive later from showBankCards after onResume calls
        // loadBankCards.
        adapter = new BankCardAdapter2(null);
        binding.payLayout.bankCardList.setLayoutManager(new LinearLayoutManager(this));
        binding.payLayout.bankCardList.setAdapter(adapter);
        // The presenter is assigned here, so initView must run before any listener or lifecycle
        // callback uses mPresenter.
        mPresenter = new PaymentPresenter2();
        binding.payLayout.wechatPay.setSelected(true);
        binding.payLayout.aliPay.setSelected(false);
        // Both extras are read, but only one is expected. When OrderBean is present its values win
        // and intercityInfoBean is not consulted.
        orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        // A missing fromType extra is read as 1, which enables the return to TravelPayInfoActivity
        // on exit.
        fromType = getIntent().getIntExtra("fromType", 1);
        intercityInfoBean = (OrderIntercityInfoBean) getIntent().getSerializableExtra("OrderIntercityInfoBean");
        if (orderBean != null) {
            paymentId = orderBean.getPaymentId();
            realAmount = orderBean.getRealAmount();
            orderNumber = orderBean.getOrderNumber();
            orderId = orderBean.getId();
        } else {
            // This branch assumes the OrderIntercityInfoBean extra exists whenever OrderBean is
            // absent, as startWithIntercityInfo provides.
            paymentId = intercityInfoBean.getF_payment_id();
            realAmount = intercityInfoBean.getF_real_amount();
            orderNumber = intercityInfoBean.getF_order_number();
            orderId = intercityInfoBean.getId();
        }
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. The two must stay balanced over the activity's
        // lifetime.
        EventBus.getDefault().register(this);
        // After these steps the net state is WeChat selected and Alipay deselected, with union,
        // WeChat and Alipay rows all GONE. WeChat being selected by default means a pay tap
        // without another choice goes the WeChat route once the rows show.
        binding.payLayout.wechatPay.setSelected(true);
        binding.payLayout.aliPay.setSelected(false);
        binding.payLayout.wechatPay.setVisibility(View.VISIBLE);
        binding.payLayout.unionPay.setVisibility(View.GONE);
        binding.payLayout.wechatPay.setVisibility(View.GONE);
        binding.payLayout.aliPay.setVisibility(View.GONE);
        binding.payLayout.wechatPay.setSelected(true);
        binding.payLayout.aliPay.setSelected(false);
    }

    @Override
    public View initViewBinding() {
        // The binding is created here and read by initView and every listener, so it must exist
        // before either runs.
        binding = PayInterCityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showSePayTn(String tn) {
        // Presenter callback carrying the SE-pay transaction number; it simply starts the SE-pay
        // flow.
        startSePay(tn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means no pay_result to read, so the method returns and the page stays as
        // is.
        if (data == null) {
            return;
        }
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // The UnionPay control reports "success", "fail" or "cancel", compared here without regard
        // to case. Any other value matches no branch and leaves the page open.
        if (str.equalsIgnoreCase("success")) {
            TripEvent tripEvent = new TripEvent();
            // This success path posts EVENT_CODE_15, distinct from 13 for Alipay and 14 for
            // server-side payment, and closes the fill and call-car screens before opening the
            // result page.
            tripEvent.setEventType(TripEvent.EVENT_CODE_15);
            EventBus.getDefault().post(tripEvent);
            AppManager.getInstance().finishActivity(TravelInfoFillActivity.class);
            AppManager.getInstance().finishActivity(CallCarDetailsActivity.class);
            startPaymentSuccess();
            finish();
        } else if (str.equalsIgnoreCase("fail")) {
            // Failure leaves through exitPayPage, which may reopen the order info page; the
            // message is only logged, not shown.
            msg = "云闪付支付失败";
            LogUtils.d(msg);
            exitPayPage();
        } else if (str.equalsIgnoreCase("cancel")) {
            // Cancel only logs, so the user stays here and can pick another method.
            msg = "云闪付取消支付";
            LogUtils.d(msg);
        }
    }

    /**
     * Sticky delivery means a matching TripEvent posted before register() in initView is still
     * delivered once registration happens, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TripEvent tripEvent) {
        int type = tripEvent.getEventType();
        // EVENT_CODE_4 leads to the success path and reposts EVENT_CODE_12; EVENT_CODE_6 leads to
        // failure. Other codes, including the ones this class posts itself, fall through both
        // branches.
        if (type == TripEvent.EVENT_CODE_4) {
            TripEvent tripEvent1 = new TripEvent();
            tripEvent1.setEventType(TripEvent.EVENT_CODE_12);
            EventBus.getDefault().post(tripEvent1);
            AppManager.getInstance().finishActivity(TravelInfoFillActivity.class);
            AppManager.getInstance().finishActivity(TravelPayInfoActivity.class);
            AppManager.getInstance().finishActivity(CallCarDetailsActivity.class);
            startPaymentSuccess();
            finish();
        } else if (type == TripEvent.EVENT_CODE_6) {
            AppManager.getInstance().finishActivity(TravelPayInfoActivity.class);
            exitPayPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy balances the register in initView; a missing
        // unregister would keep this destroyed activity receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Values other than 1 and 2 reload nothing. fromType 1 reloads the intercity order info
        // after returning, and fromType 2 the special order info.
        if (fromType == 1) {
            // Returning from an external payment app restarts the activity. Reloading the order
            // lets showIntercityOrder or showSpecialOrder learn from the server whether the
            // payment went through.
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            mPresenter.loadIntercityOrderInfo(params);
        } else if (fromType == 2) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            mPresenter.loadSpecialOrderInfo(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and routes it through exitPayPage so the order info page is
        // reopened when fromType is 1, instead of just popping this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPayPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showIntercityOrder(OrderIntercityInfoBean orderInfo) {
        // Status 1 leaves the page unchanged. Status 2 counts as paid only while WeChat is the
        // selected method, and 3 or 4 trigger the refund toast and close the page.
        if (orderInfo.getF_pay_status() != 1) {
            if (orderInfo.getF_pay_status() == 2) {
                if (binding.payLayout.wechatPay.isSelected()) {
                    startPaymentSuccess();
                    finish();
                }
            } else if (orderInfo.getF_pay_status() == 3 || orderInfo.getF_pay_status() == 4) {
                ToastUtils.showShort("该笔订单已经退款或者退款处理中");
                finish();
            }
        }
    }

    @Override
    public void showOrderError(Throwable error) {
        // Only ApiException errors are surfaced, as a centred toast with their display message;
        // other throwables are dropped, and the code is only logged.
        if (error instanceof ApiException) {
            ApiException ae = (ApiException) error;
            String msg = ae.getDisplayMessage();
            LogUtils.d("err_code===", ae.getCode());
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 0)
                        .show(msg);
            }
        }
    }

    @Override
    public void showIntercityOrderError(Throwable error) {
        // Same handling as showOrderError, applied to failures of the intercity order reload.
        if (error instanceof ApiException) {
            ApiException ae = (ApiException) error;
            String msg = ae.getDisplayMessage();
            LogUtils.d("err_code===", ae.getCode());
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 0)
                        .show(msg);
            }
        }
    }

    @Override
    public void showSpecialOrder(OrderSpecialBean orderInfo) {
        // Unlike the intercity case, any pay status other than 1 is treated as success, again only
        // while WeChat is the selected method.
        if (orderInfo.getOrderInfo().getPayStatus() != 1) {
            if (binding.payLayout.wechatPay.isSelected()) {
                startPaymentSuccess();
                finish();
            }
        }
    }

    @Override
    public void showAlipayOrder(String orderInfo) {
        // The presenter passes the signed Alipay order string, and startAlipay runs the blocking
        // SDK call on a worker thread.
        startAlipay(orderInfo);
    }

    @Override
    public void showPaySuccess() {
        // Presenter callback for payments settled server-side, such as the bank card path. It
        // posts EVENT_CODE_14 and goes straight to the result page without closing other screens.
        TripEvent tripEvent = new TripEvent();
        tripEvent.setEventType(TripEvent.EVENT_CODE_14);
        EventBus.getDefault().post(tripEvent);
        startPaymentSuccess();
        finish();
    }

    @Override
    public void showBankCards(List<BankCardListBean> bankCards) {
        // The button label is set only once bank cards load, showing the amount formatted by
        // FormatUtils, for example realAmount 12.5 rendered after "支付 ¥".
        binding.payButton.setText("支付　¥ " + FormatUtils.formatAmount(realAmount));
        // setList replaces the whole card list, so card checks made before a reload are lost.
        adapter.setList(bankCards);
    }

    @Override
    public void showWechatPay(WechatBean wechatBean) {
        startWechatPay(wechatBean);
    }

    @Override
    public void showUnionPayTn(String tn) {
        startUnionPay(tn);
    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    public void showError(Throwable throwable) {
        handleThrowable(throwable);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including return from CarAddActivity, so newly added cards appear.
        mPresenter.loadBankCards();
        // The SE-info query is asynchronous. Whichever callback fires is what makes the WeChat,
        // Alipay and UnionPay rows visible again after initView hid them.
        UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String SEName, String SEType, int cardNum, Bundle extra) {
                // Stores the reported SE type for startSePay and shows only the one SE button
                // whose code matches. An unmatched type shows none of them but still shows the
                // three main methods.
                seType = SEType;
                LogUtils.d("安卓pay支付成功的返回====", "SEName==" + SEName + "==seType==" + SEType + "===cardNumbers==" + cardNum);
                // This equals call is made on SEType itself, so a null type from the SDK would
                // throw here.
                if (SEType.equals("02")) {
                    binding.payLayout.sePay02.setVisibility(View.VISIBLE);
                } else if (SEType.equals("04")) {
                    binding.payLayout.sePay04.setVisibility(View.VISIBLE);
                } else if (SEType.equals("27")) {
                    binding.payLayout.sePay27.setVisibility(View.VISIBLE);
                } else if (SEType.equals("25")) {
                    binding.payLayout.sePay25.setVisibility(View.VISIBLE);
                } else if (SEType.equals("29")) {
                    binding.payLayout.sePay29.setVisibility(View.VISIBLE);
                } else if (SEType.equals("33")) {
                    binding.payLayout.sePay33.setVisibility(View.VISIBLE);
                }
                binding.payLayout.unionPay.setVisibility(View.VISIBLE);
                binding.payLayout.aliPay.setVisibility(View.VISIBLE);
                binding.payLayout.wechatPay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String SEName, String SEType, String errorCode, String errorDescription) {
                LogUtils.d("安卓pay支付失败的返回====", "SEName==" + SEName + "==seType==" + SEType + "===errorCode==" + errorCode + "==errorDesc==" + errorDescription);
                // On error every SE button is hidden and only WeChat, Alipay and UnionPay remain;
                // seType keeps whatever value an earlier success stored.
                binding.payLayout.sePay02.setVisibility(View.GONE);
                binding.payLayout.sePay04.setVisibility(View.GONE);
                binding.payLayout.sePay27.setVisibility(View.GONE);
                binding.payLayout.sePay25.setVisibility(View.GONE);
                binding.payLayout.sePay29.setVisibility(View.GONE);
                binding.payLayout.sePay33.setVisibility(View.GONE);
                binding.payLayout.unionPay.setVisibility(View.VISIBLE);
                binding.payLayout.aliPay.setVisibility(View.VISIBLE);
                binding.payLayout.wechatPay.setVisibility(View.VISIBLE);
            }
        });
    }
}
