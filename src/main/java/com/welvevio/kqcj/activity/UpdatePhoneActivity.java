/*
 * Collects the new phone number and an image code before the SMS step. requestImageVerify stamps
 * time and asks ImageVerifyPresenter for an image keyed by it, and showImgVerify keeps the code
 * the server returned and draws the Base64 picture. The Next button checks the number, then
 * compares the typed code with the stored one before starting CodeActivity with the phone, the
 * code and the same time. Tapping the image or retrying fetches a fresh image, which replaces both
 * time and verifyCode.
 */
package com.welvevio.kqcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.ImgVerifyBean;

import java.util.HashMap;
import java.util.Map;

import app.contract.ImgVerifyContract;
import app.presenter.ImageVerifyPresenter;

/**
 * Change phone, first step: the new number and the image code; CodeActivity (type 2) then checks
 * the SMS code sent to the new number and leads to UpdatePhoneSuccessActivity.
 */
public class UpdatePhoneActivity extends BaseActivity<ImageVerifyPresenter> implements ImgVerifyContract.ImgVerifyView {
    private android.widget.EditText phoneEdit;
    private android.widget.EditText imgCodeEdit;
    private android.widget.ImageView imgCodeView;
    /**
     * Stays null until the first image arrives, so Next fails the match until then.
     */
    private String verifyCode;
    /**
     * The millisecond stamp of the last image request, passed on to CodeActivity; it is reset on
     * every request, even one that fails.
     */
    private long time;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, UpdatePhoneActivity.class));
    }

    @Override
    public View initViewBinding() {
        return getLayoutInflater().inflate(R.layout.activity_update_phone, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        phoneEdit = findViewById(R.id.et_phone);
        imgCodeEdit = findViewById(R.id.et_img_code);
        imgCodeView = findViewById(R.id.iv_img_code);
        com.everyline.commonlibrary.view.TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("更换手机号");
        titleBar.setLeftIcon(R.drawable.icon_left_back);
        mPresenter = new ImageVerifyPresenter();
    }

    @Override
    public void initListener() {
        imgCodeView.setOnClickListener(v -> requestImageVerify());
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString().trim();
            String code = imgCodeEdit.getText().toString().trim();
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("请输入正确的手机号");
            } else if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort("请先填写图形验证码");
            } else if (!code.equals(verifyCode)) {
                ToastUtils.showShort("图形验证码填写有误");
            } else {
                CodeActivity.start(this, phone, code, time, 2);
            }
        });
    }

    @Override
    public void initData() {
        requestImageVerify();
    }

    private void requestImageVerify() {
        time = System.currentTimeMillis();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("time", time + "");
        mPresenter.loadImgVerify(paramsMap);
    }

    @Override
    public void showImgVerify(ImgVerifyBean imgVerify) {
        // A null bean or an empty image keeps the old picture and the old verifyCode.
        if (imgVerify != null && !StringUtils.isEmpty(imgVerify.getVerifyCodeBase64())) {
            verifyCode = imgVerify.getVerifyCode();
            // BitmapFactory returns null for bytes it can't decode, and setting null clears the
            // image view.
            byte[] imageArr = Base64.decode(imgVerify.getVerifyCodeBase64(), Base64.DEFAULT);
            imgCodeView.setImageBitmap(BitmapFactory.decodeByteArray(imageArr, 0, imageArr.length));
        }
    }

    @Override
    public void showImgVerifyError() {
        ToastUtils.showShort("图形验证码获取失败");
    }

    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View view) {
    }

    @Override
    public void retryStart() {
        requestImageVerify();
    }
}
