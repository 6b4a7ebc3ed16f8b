/*
 * Runs a form for adding a bank card: the user enters card number, name, ID number and mobile,
 * asks for a verification code, then submits the card together with that code. Both steps go
 * through the presenter, which answers through the view callbacks such as showSignMessage,
 * showBankCard, showBindSuccess and their error twins. Two combined text-change streams switch the
 * send and next buttons on and off as fields fill. Sending starts a per-second countdown on the
 * send button. Next is refused until a send reply has stored its transaction number. Every method
 * dereferences binding, so initViewBinding must have inflated it first.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.everyline.commonlibrary.http.ApiException;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BankCardBean;
import com.welvevio.kqcj.bean.SignMsgBean;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import base.common.core.util.ImageLoader;
import shared.inject.core.Injector;
import app.contract.BankCardSignContract;
import app.binding.ActivityCarAddBinding;
import app.presenter.BankCardPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function4;
import io.reactivex.rxjava3.functions.Function5;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the BankCardSignView for BankCardPresenter, so each network result lands in one of the
 * show callbacks below.
 */
public class CarAddActivity extends BaseActivity<BankCardPresenter> implements BankCardSignContract.BankCardSignView {
    private ActivityCarAddBinding binding;

    /**
     * Number of countdown ticks; startCountdown turns it into the labels 59 down to 0.
     */
    private int countdownSeconds = 60;

    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private Disposable countdownDisposable;

    /**
     * Filled only by showSignMessage; btnNext refuses to bind while it is empty, which ties
     * binding to a completed send.
     */
    private String signMsgMerTranNo;

    /**
     * Card details from the last successful lookup; stays null until showBankCard runs, and the
     * result screens read its logo and type.
     */
    private BankCardBean bankCardBean;

    @Override
    public void showError(Throwable e) {
        // Errors without a dedicated callback go to the base class handler.
        handleThrowable(e);
    }


    @Override
    public void initData() {
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so both
        // combineLatest blocks below emit once at start and set the initial button state without
        // waiting for typing.
        Observable<CharSequence> etBankCardChange = RxTextView.textChanges(binding.etBankCard);
        Observable<CharSequence> etNameChange = RxTextView.textChanges(binding.etName);
        Observable<CharSequence> etIdCardChange = RxTextView.textChanges(binding.etIdCard);
        Observable<CharSequence> etMobileChange = RxTextView.textChanges(binding.etMobile);
        Observable<CharSequence> etCodeChange = RxTextView.textChanges(binding.etCode);
        // The next button needs all five fields, including the verification code.
        Observable.combineLatest(etBankCardChange, etNameChange, etIdCardChange, etMobileChange, etCodeChange,
                        new Function5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence bankCard, CharSequence name, CharSequence idCard, CharSequence mobile, CharSequence code) throws Throwable {
                                // Reads the trimmed widget text instead of the emitted values, so
                                // a field holding only spaces counts as empty.
                                return !StringUtils.isEmpty(binding.etBankCard.getText().toString().trim()) &&
                                        !StringUtils.isEmpty(binding.etIdCard.getText().toString().trim()) &&
                                        !StringUtils.isEmpty(binding.etCode.getText().toString().trim()) &&
                                        !StringUtils.isEmpty(binding.etMobile.getText().toString().trim()) &&
                                        !StringUtils.isEmpty(binding.etName.getText().toString().trim());
                            }
                        })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        if (aBoolean) {
                            // Clickable decides whether taps reach the listener, and selected
                            // drives the button's look; both are switched together so the
                            // appearance matches the behaviour.
                            binding.btnNext.setClickable(true);
                            binding.btnNext.setSelected(true);
                        } else {
                            binding.btnNext.setClickable(false);
                            binding.btnNext.setSelected(false);
                        }
                    }
                });

        // The send button needs only the four identity fields, because the code is what sending
        // produces.
        Observable.combineLatest(etBankCardChange, etNameChange, etIdCardChange, etMobileChange,
                        new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence bankCard, CharSequence name, CharSequence idCard, CharSequence mobile) throws Throwable {
                                return !StringUtils.isEmpty(binding.etBankCard.getText().toString().trim()) &&
                                        !StringUtils.isEmpty(binding.etIdCard.getText().toString().trim()) &&
                                        !StringUtils.isEmpty(binding.etMobile.getText().toString().trim()) &&
                                        !StringUtils.isEmpty(binding.etName.getText().toString().trim());
                            }
                        })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        if (aBoolean) {
                            binding.btnSend.setClickable(true);
                            binding.btnSend.setSelected(true);
                            // Unlike next, send is also toggled through setEnabled, the same flag
                            // startCountdown uses to lock it.
                            binding.btnSend.setEnabled(true);
                        } else {
                            binding.btnSend.setClickable(false);
                            binding.btnSend.setSelected(false);
                            binding.btnSend.setEnabled(false);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        // Blanking the card number clears the account-type label, so a type from an earlier lookup
        // is not shown beside an empty field.
        binding.etBankCard.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (StringUtils.isEmpty(s.toString().trim())) {
                            binding.tvAccountType.setText("");
                        }

                    }
                }
        );
        // Gaining focus hides the card error hint. Losing focus either shows the hint for an empty
        // field or starts a lookup, which updates the logo and type through showBankCard or the
        // hint through showBankCardError.
        binding.etBankCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    LogUtils.d("etBankCard 获取焦点=======");
                    binding.tvHintCard.setVisibility(View.GONE);
                } else {
                    LogUtils.d("etBankCard 失去焦点=======");
                    if (StringUtils.isEmpty(binding.etBankCard.getText().toString().trim())) {
                        binding.tvHintCard.setVisibility(View.VISIBLE);
                    } else {
                        queryBankCard();
                    }
                }
            }
        });

        // Focusing the code hint hides it again after showSignError made it visible.
        binding.tvHintCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    LogUtils.d("tvHintCode 获取焦点=======");
                    binding.tvHintCode.setVisibility(View.GONE);
                }
            }
        });

        // Checks run in field order and stop at the first failure with a toast, so only one
        // problem is reported per tap.
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(binding.etBankCard.getText().toString().trim())) {
                    ToastUtils.showShort("请填写银行卡号");
                    return;
                }

                if (StringUtils.isEmpty(binding.etName.getText().toString().trim())) {
                    ToastUtils.showShort("请填写姓名");
                    return;
                }

                if (StringUtils.isEmpty(binding.etIdCard.getText().toString().trim())) {
                    ToastUtils.showShort("请填写证件号");
                    return;
                }

                if (StringUtils.isEmpty(binding.etMobile.getText().toString().trim())) {
                    ToastUtils.showShort("请填写手机号");
                    return;
                }

                // Beyond being non-empty, the mobile number must pass RegexUtils.isMobileSimple
                // before a code is requested.
                if(!RegexUtils.isMobileSimple(binding.etMobile.getText().toString().trim())){
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // the full 60 seconds even if the request fails; a failure shows its message
                // through showSignError.
                startCountdown();
                Map<String, String> map = new HashMap<>();
                map.put("accountNo", binding.etBankCard.getText().toString().trim());
                map.put("accountName", binding.etName.getText().toString().trim());
                map.put("idCard", binding.etIdCard.getText().toString().trim());
                map.put("accountMobile", binding.etMobile.getText().toString().trim());
                // The reply goes to showSignMessage on success or showSignError on failure.
                mPresenter.requestSign(map);
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the send checks, then adds the code and the stored transaction number,
                // because the fields may have changed since the code was sent.
                if (StringUtils.isEmpty(binding.etBankCard.getText().toString().trim())) {
                    ToastUtils.showShort("请填写银行卡号");
                    return;
                }

                if (StringUtils.isEmpty(binding.etName.getText().toString().trim())) {
                    ToastUtils.showShort("请填写姓名");
                    return;
                }

                if (StringUtils.isEmpty(binding.etIdCard.getText().toString().trim())) {
                    ToastUtils.showShort("请填写证件号");
                    return;
                }

                if (StringUtils.isEmpty(binding.etMobile.getText().toString().trim())) {
                    ToastUtils.showShort("请填写手机号");
                    return;
                }

                if(!RegexUtils.isMobileSimple(binding.etMobile.getText().toString().trim())){
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                }

                if (StringUtils.isEmpty(binding.etCode.getText().toString().trim())) {
                    ToastUtils.showShort("请填写验证码");
                    return;
                }

                // Entering a code by hand is not enough; a send must have succeeded in this
                // session.
                if(StringUtils.isEmpty(signMsgMerTranNo)){
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }

                // Sends the same four identity fields as the send step, plus the transaction
                // number and the entered code.
                Map<String, String> map = new HashMap<>();
                map.put("accountNo", binding.etBankCard.getText().toString().trim());
                map.put("accountName", binding.etName.getText().toString().trim());
                map.put("idCard", binding.etIdCard.getText().toString().trim());
                map.put("accountMobile", binding.etMobile.getText().toString().trim());
                map.put("signMsgMerTranNo", signMsgMerTranNo);
                map.put("signMsgText", binding.etCode.getText().toString().trim());
                // The result arrives in showBindSuccess or showBindError.
                mPresenter.bindBankCard(map);

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Injector.inject(this);
        binding.includeTitle.titleBar.setTitle("添加银行卡");
        binding.tvHintCard.setVisibility(View.GONE);
        binding.tvHint.setVisibility(View.GONE);
        binding.tvHintCode.setVisibility(View.GONE);
        binding.btnSend.setSelected(false);
        binding.btnNext.setSelected(false);
        mPresenter = new BankCardPresenter();
        // Next starts unclickable; the first combined emission from initData then sets its real
        // state.
        binding.btnNext.setClickable(false);
    }

    @Override
    public View initViewBinding() {
        // Keeps the inflated binding in the field that every other method reads, and returns its
        // root as the content view.
        binding = ActivityCarAddBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a countdown that has not finished or been disposed needs disposing; AutoDispose
        // also ends it with the lifecycle.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Counts down the remaining seconds on the send button, one tick per second.
     */
    private void startCountdown() {
        // interval emits 0, 1, 2 and so on, the first one at once. take(60) keeps 60 ticks, 0
        // through 59, and the map turns them into 59 down to 0, so the label reads 59 seconds at
        // once and 0 after 59 seconds.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(countdownSeconds)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Throwable {
                        // With countdownSeconds 60, tick 0 maps to 60 - 1 - 0 = 59 and tick 59
                        // maps to 0, the last value take lets through.
                        return countdownSeconds - 1 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread(), true)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // At zero the button is unlocked and relabelled as resend; every other
                        // value keeps it disabled and shows the remaining seconds.
                        if (aLong == 0) {
                            binding.btnSend.setEnabled(true);
                            binding.btnSend.setSelected(true);
                            binding.btnSend.setText("重新发送");
                        } else {
                            binding.btnSend.setEnabled(false);
                            binding.btnSend.setSelected(false);
                            binding.btnSend.setText(aLong + "秒");
                        }
                    }
                });
    }

    /**
     * Sends only the card number. The reply arrives in showBankCard or showBankCardError.
     */
    private void queryBankCard() {
        Map<String, String> map = new HashMap<>();
        map.put("accountNo", binding.etBankCard.getText().toString().trim());
        mPresenter.queryBankCard(map);
    }

    @Override
    public void showSignMessage(SignMsgBean bean) {
        // A later send overwrites the stored number, so a bind always uses the transaction number
        // from the most recent successful send.
        signMsgMerTranNo = bean.getSignMsgMerTranNo();
    }

    @Override
    public void showSignError(Throwable e) {
        // The hint is shown for every failure, but its text is replaced only for ApiException;
        // other errors leave whatever text it already had.
        binding.tvHintCode.setVisibility(View.VISIBLE);
        if (e instanceof ApiException) {
            binding.tvHintCode.setText(((ApiException) e).getDisplayMessage());
        }
    }

    @Override
    public void showBindError(Throwable e) {
        // A failed sign shows the card on the failure page; this form stays for another try.
        Intent intent = new Intent(CarAddActivity.this, PaymentFailedCarActivity.class);
        // Without a completed lookup, the failure page gets only the card number, not the logo or
        // account type.
        if (bankCardBean != null) {
            intent.putExtra("bankLogo", bankCardBean.getBankLogo());
            intent.putExtra("accountType", bankCardBean.getAccountType());
        }
        // The card number is read from the field when the callback fires, not from the map that
        // was submitted.
        intent.putExtra("bankCard", binding.etBankCard.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void showUnbindSuccess() {

    }

    @Override
    public void showBankCardError(Throwable e) {
        // Same pattern as showSignError: the hint is always made visible, and only ApiException
        // supplies a display message.
        binding.tvHintCard.setVisibility(View.VISIBLE);
        if (e instanceof ApiException) {
            binding.tvHintCard.setText(((ApiException) e).getDisplayMessage());
        }
    }

    @Override
    public void showBankCard(BankCardBean bankCardBean) {
        // Stored before the view updates so the bind result screens can later pass on the logo and
        // account type.
        this.bankCardBean = bankCardBean;
        ImageLoader.getInstance().loadImage(this, bankCardBean.getBankLogo(), binding.ivBankLogo);
        // Type 1 is labelled a savings card and type 2 a credit card; any other value leaves the
        // label as it was.
        if (bankCardBean.getAccountType() == 1) {
            binding.tvAccountType.setText("储蓄卡");
        } else if (bankCardBean.getAccountType() == 2) {
            binding.tvAccountType.setText("信用卡");
        }
    }

    @Override
    public void showBindSuccess() {
        Intent intent = new Intent(CarAddActivity.this, PaymentSuccessCarActivity.class);
        // Passes the looked-up logo and type plus the typed card number to the success page.
        intent.putExtra("bankLogo", bankCardBean.getBankLogo());
        intent.putExtra("accountType", bankCardBean.getAccountType());
        intent.putExtra("bankCard", binding.etBankCard.getText().toString().trim());
        startActivity(intent);
        // Finishing here removes the form, so pressing back from the success page does not return
        // to a completed form.
        finish();
    }

    @Override
    public int getTitleBar() {
        // Gives the base class the title bar view id.
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void retryStart() {

    }

}
