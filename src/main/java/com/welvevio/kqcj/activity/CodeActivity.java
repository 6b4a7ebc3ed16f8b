/*
 * Drives the SMS verification screen, which either binds a phone to a login (type 1, with an
 * optional unionId) or confirms a new phone number (any other type). On start it requests an SMS
 * and runs a 60-second countdown on the resend button. The presenter then reports randNum through
 * showSmsCodeSent, and once six digits are typed, phone, code and randNum go to login or
 * changePhone. An ApiException with code -2 shows an image-code panel, and its typed answer must
 * match verifyCode before another SMS can be requested. Results come back through showLoginResult,
 * showPhoneChanged and showImgVerify.
 */
package com.welvevio.kqcj.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import app.api.UserPrefs;
import app.contract.LoginContract;
import com.app.core.databinding.ActivityCodeBinding;
import app.presenter.LoginPresenter;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import common.util.AppManager;
import common.util.LoadingDialogManager;
import com.everyline.commonlibrary.http.ApiException;
import com.jakewharton.rxbinding4.view.RxView;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.ImgVerifyBean;
import com.welvevio.kqcj.bean.LoginBean;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 这是验证码的页面
 */
public class CodeActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    private ActivityCodeBinding binding;
    /**
     * Number of ticks the countdown emits; the value shown runs from countdownSeconds - 1 down to
     * 0.
     */
    private int countdownSeconds = 60; // 倒计时总时长
    /**
     * 1 selects the bind/login path and reads unionId from the intent; any other value selects the
     * phone-change path and reads verifyCode and time instead.
     */
    private int type;
    /**
     * Expected image-code answer. It starts as the intent value on the change path and is replaced
     * each time showImgVerify receives a new image; typed image codes are compared against it.
     */
    private String verifyCode;
    private String phone;
    private String unionId;
    /**
     * Set only by showSmsCodeSent; bindPhone and changePhone refuse to submit while it is empty.
     */
    private String randNum;
    /**
     * Timestamp sent with the image-code request and sent again with the SMS request in
     * sendVerifyCode.
     */
    private long time;
    private Disposable countdownDisposable; // RxJava Disposable

    /**
     * Launches for a result with request code 80, carrying unionId; after a successful login the
     * caller gets RESULT_OK from finishWithResult.
     */
    public static void startForResult(Activity activity, String phone, String unionId, int type) {
        Intent intent = new Intent(activity, CodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("unionId", unionId);
        activity.startActivityForResult(intent, 80);
    }

    /**
     * Plain launch carrying an image code and its timestamp, which sendVerifyCode forwards
     * unchanged on the non-1 path; this flow ends in showPhoneChanged rather than a result.
     */
    public static void start(Context context, String phone, String code, long time, int type) {
        Intent intent = new Intent(context, CodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("verifyCode", code);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }


    /**
     * The result intent carries no extras, so the caller learns only that the code was accepted.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void initData() {
        // The first SMS goes out automatically, which is why initView leaves the resend button
        // disabled.
        sendVerifyCode();
        startCountdown(); // 启动倒计时
    }

    @Override
    public void showSmsCodeSent(String randNum) {
        this.randNum = randNum;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        // Stays disabled until the countdown reaches 0 or a -2 error stops it.
        binding.tvGetCode.setEnabled(false);
        // Defaults to 1, so a missing extra means the bind flow.
        type = getIntent().getIntExtra("type", 1);
        phone = getIntent().getStringExtra("phone");
        if (type == 1) {
            unionId = getIntent().getStringExtra("unionId");
        } else {
            verifyCode = getIntent().getStringExtra("verifyCode");
            time = getIntent().getLongExtra("time", 0);
        }
        binding.tvPhoneTip.setText("验证码以发送至" + phone);
        // initData's sendVerifyCode calls mPresenter, so this assignment has to happen before it.
        mPresenter = new LoginPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = ActivityCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View rightView) {

    }

    @Override
    public void initListener() {
        // throttleFirst ignores further taps within 3 seconds, and AutoDispose ends the
        // subscription with the activity lifecycle.
        RxView.clicks(binding.tvGetCode)     // 倒计时按钮点击
                .throttleFirst(3, TimeUnit.SECONDS) // 防抖
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(o -> {
                    // While the image panel is shown, resending is blocked unless the typed answer
                    // equals verifyCode exactly and case-sensitively, so "aB3d" against "ab3d" is
                    // rejected.
                    if (binding.layoutImgVerify.getRoot().getVisibility() == View.VISIBLE) {
                        String code = binding.layoutImgVerify.etImgCode.getText().toString().trim();
                        if (StringUtils.isEmpty(code)) {
                            ToastUtils.showShort("请先填写图形验证码");
                            return;
                        }
                        if (!code.equals(verifyCode)) {
                            ToastUtils.showShort("图形验证码填写有误");
                            return;
                        }
                    }
                    // Old digits are cleared so that the six-digit check in afterTextChanged
                    // starts over for the new SMS.
                    binding.etCode.clearCode();//清空验证码输入框
                    sendVerifyCode(); // 点击按钮发送验证码
                    startCountdown(); // 启动倒计时
                    // The panel is hidden after each request and reappears only if showError
                    // receives another -2.
                    binding.layoutImgVerify.getRoot().setVisibility(View.GONE);
                });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs on every edit, including clearCode. The same image check gates
                // submission, so each keystroke can raise a toast while the panel is showing.
                if (binding.layoutImgVerify.getRoot().getVisibility() == View.VISIBLE) {
                    String code = binding.layoutImgVerify.etImgCode.getText().toString().trim();
                    if (StringUtils.isEmpty(code)) {
                        ToastUtils.showShort("请先填写图形验证码");
                        return;
                    }
                    if (!code.equals(verifyCode)) {
                        ToastUtils.showShort("图形验证码填写有误");
                        return;
                    }
                }
                if (type == 1) {
                    // Submits only at exactly six characters: typing a seventh does not resubmit,
                    // but deleting back to six does.
                    if (editable.length() == 6) {
                        bindPhone();
                    }
                } else {
                    if (editable.length() == 6) {
                        changePhone();
                    }
                }
            }
        });
        // Refreshing the image is limited to one request per 10 seconds.
        RxView.clicks(binding.layoutImgVerify.ivImgCode)     // 点击图形验证码刷新
                .throttleFirst(10, TimeUnit.SECONDS) // 防抖
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(o -> {
                    requestImageVerify();
                });
    }

    private void requestImageVerify() {
        //获取图形验证码
        time = System.currentTimeMillis();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("time", time + "");
        mPresenter.loadImgVerify(paramsMap);
    }

    private void startCountdown() {
        // Trace: interval emits 0, 1, 2 and so on, take(60) stops after 60 values, and map turns n
        // into 60 - 1 - n. The button therefore shows 59 at once and 0 after 59 seconds. Results
        // are moved to the main thread before the views are touched.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS) // 每秒发射一次
                .subscribeOn(Schedulers.io()).take(countdownSeconds) // 总时长
                .map(aLong -> countdownSeconds - 1 - aLong        // 倒计时数字递减
                ).observeOn(AndroidSchedulers.mainThread(), true)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(seconds -> {
                    // Only the last tick (n = 59) reaches this branch, which ends the countdown
                    // with the button usable.
                    if (seconds == 0) {  // 倒计时结束，重置按钮
                        binding.tvGetCode.setEnabled(true);
                        binding.tvGetCode.setText("点击重新获取");
                    } else { // 更新按钮文字
                        binding.tvGetCode.setEnabled(false);
                        // Builds the label in three spans, with only the seconds drawn in
                        // login_color7.
                        SpanUtils.with(binding.tvGetCode)
                                .append("已发送, ")
                                .setForegroundColor(getResources().getColor(R.color.login_color3))
                                .append(seconds + "秒")
                                .setForegroundColor(getResources().getColor(R.color.login_color7))
                                .append("后重新获取")
                                .setForegroundColor(getResources().getColor(R.color.login_color3))
                                .create();
                    }
                });
    }

    /**
     * 页面销毁时停止倒计时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is null if startCountdown never ran, and it may already be disposed by
        // showError.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose(); // 停止倒计时
        }
    }

    /**
     * Bind path: sends mobile, smsCode and randNum, plus unionId only when it is present. The
     * presenter answers through showLoginResult or showLoginError.
     */
    private void bindPhone() {
        Map<String, String> paramsMap = new HashMap<>();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("没有获取到手机号");
            return;
        }
        String code = binding.etCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("没有获取到验证码");
            return;
        }
        if (StringUtils.isEmpty(randNum)) {
            ToastUtils.showShort("没有获取到随机码");
            return;
        }
        if (!StringUtils.isEmpty(unionId)) {
            paramsMap.put("unionId", unionId);
        }
        paramsMap.put("mobile", phone);
        paramsMap.put("smsCode", code);
        paramsMap.put("randNum", randNum);
        mPresenter.login(paramsMap);
    }

    /**
     * Change path: sends the number as newMobile, and success arrives in showPhoneChanged.
     */
    private void changePhone() {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("没有获取到手机号");
            return;
        }
        String code = binding.etCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("没有获取到验证码");
            return;
        }
        if (StringUtils.isEmpty(randNum)) {
            ToastUtils.showShort("没有获取到随机码");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("newMobile", phone);
        paramsMap.put("smsCode", code);
        paramsMap.put("randNum", randNum);
        mPresenter.changePhone(paramsMap);
    }

    private void sendVerifyCode() {
        //点击发送短信
        Map<String, String> paramsMap = new HashMap<>();
        // Type 1 adds the image answer and time only while the panel is visible. Other types
        // always forward the verifyCode and time held in the fields.
        if (type == 1) {
            //需要图形验证码时先校验
            if (binding.layoutImgVerify.getRoot().getVisibility() == View.VISIBLE) {
                String code = binding.layoutImgVerify.etImgCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShort("请先填写图形验证码");
                    return;
                }
                if (!code.equals(verifyCode)) {
                    ToastUtils.showShort("图形验证码填写有误");
                    return;
                }
                paramsMap.put("verifyCode", code);
                paramsMap.put("time", time + "");
            }
        } else {
            paramsMap.put("verifyCode", verifyCode);
            paramsMap.put("time", time + "");
        }
        // type and mobile are always sent; a successful send delivers randNum through
        // showSmsCodeSent.
        paramsMap.put("type", type + "");
        paramsMap.put("mobile", phone);//手机号码
        mPresenter.sendSmsCode(paramsMap);
    }

    @Override
    public void showLoginResult(LoginBean loginBean) {
        // The login is stored before closing, so it is already saved when the caller receives
        // RESULT_OK.
        UserPrefs.saveLogin(loginBean);
        finishWithResult();
    }

    @Override
    public void showLoginError(Throwable throwable) {
        // showError already shows the image panel on -2; this adds the server's display message as
        // a toast.
        showError(throwable); // 先调用原来的错误处理
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.getCode() == -2) {
                ToastUtils.showShort(apiException.getDisplayMessage());
            }
        }
    }

    @Override
    public void showError(Throwable t) {
        handleThrowable(t);
        if (t instanceof ApiException) {
            int code = ((ApiException) t).getCode();
            // -2 asks for an image code. The panel is shown, a new image is fetched, and a running
            // countdown is stopped with the button re-enabled so the user can resend after solving
            // it.
            if (code == -2) {
                //显示图形验证码
                binding.layoutImgVerify.getRoot().setVisibility(View.VISIBLE);
                requestImageVerify();
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose(); // 停止倒计时
                    binding.tvGetCode.setEnabled(true);
                    binding.tvGetCode.setText("点击重新获取");
                }
            }
        }
    }

    @Override
    public void showPhoneChanged() {//已更换手机号
        // The stored number is the new one this screen was opened with. UpdatePhoneActivity is
        // closed through AppManager before the success screen opens, and then this screen
        // finishes.
        UserPrefs.setPhone(phone);
        AppManager.getInstance().finishActivity(UpdatePhoneActivity.class);
        Intent intent = new Intent(this, UpdatePhoneSuccessActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    @Override
    public void showImgVerify(ImgVerifyBean imgVerifyBean) {
        if (imgVerifyBean != null) {
            // The image is replaced only when the base64 data is non-empty, and verifyCode is
            // updated in the same step so the stored answer matches the picture shown.
            if (!StringUtils.isEmpty(imgVerifyBean.getVerifyCodeBase64())) {
                verifyCode = imgVerifyBean.getVerifyCode();
                byte[] imageArr = Base64.decode(imgVerifyBean.getVerifyCodeBase64(), Base64.DEFAULT);
                binding.layoutImgVerify.ivImgCode.setImageBitmap(BitmapFactory.decodeByteArray(imageArr, 0, imageArr.length));
            }
        }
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
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

}
