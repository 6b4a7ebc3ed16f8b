/*
 * Runs the launch screen. initView logs the parts of any deep-link URI, styles the status bar and,
 * on API 29 and above with a target above 28, replaces the permission list. initData then checks
 * the stored privacy consent. On a first launch it shows the policy dialog: confirming saves
 * consent and cancelling closes the screen. Once consent exists, the permissions are requested
 * and, whatever the user grants, a short countdown starts that opens MainActivity and finishes
 * this screen. The countdown subscription is bound to ON_DESTROY and is also disposed in
 * onDestroy.
 */
package com.welvevio.kqcj.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.blankj.utilcode.util.LogUtils;
import com.welvevio.kqcj.MainActivity;
import app.api.UserPrefs;
import app.binding.SplashBinding;
import app.dialog.PrivacyPolicyDialog;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <p>描述：app启动加载页<p>
 */
public class SplashActivity extends BaseActivity {
    /**
     * Fully qualified class name, used as the log tag when the countdown stream reports an error.
     */
    private static final String TAG = SplashActivity.class.getName();//类名
    /**
     * Permissions requested once consent exists; initView may replace this array, and the request
     * uses whichever array is current when it runs.
     */
    public String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
    };
    private SplashBinding binding;

    /**** 倒计时 ***/
    private int countdownSeconds = 2;
    /**
     * Handle returned by startCountdown, kept so onDestroy can stop a running countdown; it stays
     * null until the countdown starts.
     */
    private Disposable countdownDisposable;
    private boolean hasRequestedPermissions = false;
    /**
     * Used only in the replacement permission list built for API 29 and above with a target above
     * 28.
     */
    private static String BACKGROUND_LOCATION_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;


    /**** 启动倒计时 ***/
    private void startCountdown() {
        // Emits at 0 s and 1 s and takes countdownSeconds ticks. With 2 seconds, tick 0 maps to
        // 2-1-0 = 1 and tick 1 maps to 2-1-1 = 0, so navigation happens about one second after
        // this call. The true flag on observeOn holds back an error until the queued values are
        // delivered.
        countdownDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS) // 每秒发射一次，从0开始
                .subscribeOn(Schedulers.io())     // 计时在后台线程
                .take(countdownSeconds)           // 只取 countdownSeconds 次事件
                .map(t -> countdownSeconds - 1 - t) // 计算剩余秒数：比如 1,0
                .observeOn(AndroidSchedulers.mainThread(), true) // 主线程处理 UI
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))) // 生命周期绑定
                .subscribe(remaining -> {
                    // 倒计时结束，启动 MainActivity
                    if (remaining == 0) {
                        // Only the final tick, where remaining is 0, navigates; earlier ticks do
                        // nothing.
                        goToMain();
                    }
                }, throwable -> {
                    // 处理异常
                    LogUtils.d(TAG, throwable.getMessage());
                });
    }

    //启动主页面
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // Removing the splash means Back from MainActivity does not return here.
        finish();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initData() {
        // 判断 隐私政策是否首次弹窗
        boolean isAccepted = UserPrefs.isPrivacyAccepted();
        // Consent is stored only on confirm, so a cancelled dialog appears again on the next
        // launch.
        if (!isAccepted) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
            dialog.setMargin(20).showSafely(getSupportFragmentManager());

            dialog.setListener(new PrivacyPolicyDialog.PolicyListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    UserPrefs.setPrivacyAccepted(true);
                    // ✅ 继续执行权限请求逻辑
                    rxPermissions.request(permissions)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Throwable {
                                    // The grant result is not read; the countdown starts whether
                                    // or not every permission was granted.
                                    startCountdown();
                                }
                            });
                }

                @Override
                public void onCancel() {
                    // ❌ 退出应用
                    dialog.dismiss();
                    // Closes this activity without storing consent.
                    finish();
                }
            });
        } else {
            // 用户已同意过，直接请求权限
            rxPermissions.request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Throwable {
                            // As in the dialog path, the countdown starts regardless of the grant
                            // result.
                            startCountdown();
                        }
                    });
        }

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Only launches that carry a data URI are logged; getPort returns -1 when the URI has no
        // port, so rport then reads -1.
        if (data != null){
            String name = data.getQueryParameter("name");
            String rscheme = data.getScheme();
            String rhost = data.getHost();
            String rport = data.getPort() + "";
            String rpath = data.getPath();
            String rquery = data.getQuery();
            LogUtils.d("获得的数据name=" + name +"/rscheme"+rscheme+"/rhosthost"+rhost+"/rport"+rport+"/rpath"+rpath+"/rquery"+rquery);
        }


        // A status bar alpha of 120/255 is about 0.47, and the splash layout is pushed down by the
        // status bar height so content is not drawn under it.
        ImmersionBar.with(this).statusBarAlpha(120 / 255f).titleBarMarginTop(binding.splashLayout).init();

        // Both the device API and the app target must be above 28; the new list puts background
        // location first and leaves out install-packages.
        if(Build.VERSION.SDK_INT > 28 &&
                getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
            // app targetSdkVersion > 28
            permissions = new String[]{
                    BACKGROUND_LOCATION_PERMISSION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
            };
        }
    }

    @Override
    public View initViewBinding() {
        // binding is read by initView and the countdown UI, so this must run before them.
        binding = SplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止倒计时
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            // AutoDispose also ends the stream on ON_DESTROY; the isDisposed check skips a second
            // dispose.
            countdownDisposable.dispose();
        }
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void retryStart() {

    }

}
