/*
 * Base class for the app's MVP screens that adds shared error handling on top of
 * BaseCommonMvpActivity. CallCarActivity routes presenter errors into handleThrowable, which
 * either opens the login code screen or shows the server's message as a centered toast.
 */
package com.welvevio.kqcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.everyline.commonlibrary.base.BaseCommonMvpActivity;
import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.http.ApiException;

public abstract class BaseActivity<T extends BasePresenter> extends BaseCommonMvpActivity<T> {
    public static final String TAG = BaseActivity.class.getSimpleName();


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Every error's stack trace is printed, but only an ApiException changes the UI. Code 401
     * opens LoginCodeActivity, and any other code shows the display message as a centered toast.
     * An empty or null message shows nothing, and other Throwable types stop after the stack
     * trace.
     */
    public void handleThrowable(Throwable e) {
        e.printStackTrace();
        if (e instanceof ApiException) {
            String msg = ((ApiException) e).getDisplayMessage();
            int err_code = ((ApiException) e).getCode();
            LogUtils.d("err_code===", err_code);
            if (err_code == 401) {
                // Started without a request code, so nothing here re-runs after login, unlike
                // showTaxiOrderError in CallCarActivity.
                Intent intent = new Intent(this, LoginCodeActivity.class);
                startActivity(intent);
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg);
                }
            }
        }
    }
}
