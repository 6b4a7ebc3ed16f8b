/*
 * Drives the settings screen: clearing the cache, logging out, changing the phone, opening common
 * addresses, and checking for an app update with an in-dialog APK download. start passes the
 * location extras as strings; initView parses them into doubles, and openCommonAddress forwards
 * them as doubles. The update path runs from showAppVersion (storage permission, then version
 * compare) to showUpdateVersionPopup and then showUpdateDialog, whose right button dispatches on
 * updateState to startDownload, pauseDownload or installApk. The download subscription records
 * byte counts on an io thread and, on the main thread, moves updateState to 3 when complete or 4
 * on error. onDestroy cancels the subscription and dismisses the dialog.
 */
package com.welvevio.kqcj.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.everyline.commonlibrary.utils.FileUtil;
import com.welvevio.kqcj.MainActivity;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.AppVersionBean;

import common.util.AppManager;
import shared.utils.core.tools.CacheUtil;
import common.util.VersionUtils;
import app.widget.popup.core.PopupDialog;
import shared.inject.core.Injector;
import app.api.UserPrefs;
import app.contract.AppVersionCheckContract;
import app.location.LocationHistoryBean;
import shared.app.core.databinding.DataSettingsBinding;
import app.presenter.AppVersionPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import download.rx.core.DownloadHelper;
import lib.download.core.DownloadProgress;
import download.rx.core.entity.DownloadRequest;

/**
 * 设置
 *
 */
public class DataSettingsActivity extends BaseActivity<AppVersionPresenter> implements AppVersionCheckContract.AppVersionCheckView {
    private static final String TAG = DataSettingsActivity.class.getName();
    private DataSettingsBinding binding;
    private String city;   //当前城市
    private String code;   //当前城市id
    private double lat;   //纬度
    private double lng;   //经度
    /**
     * Each popup field refers to the most recently shown popup of its kind, and that popup's
     * buttons dismiss it through the field.
     */
    private PopupDialog cleanCachePopup;
    private PopupDialog updateVersionPopup;
    private PopupDialog logoutPopup;

    /**
     * Copied from the version bean in showAppVersion; any value other than 0 hides the dialog's
     * left button, leaving no way to close it.
     */
    private int forceUpdate;//0不强制升级1强制升级
    private String updateContent;//更新文案
    /**
     * Set from the version bean. It is used both as the download source and as the key
     * DownloadHelper.getFile uses to locate the finished file.
     */
    private String downloadUrl;
    /**
     * Replaced by each startDownload call and kept so pauseDownload and onDestroy can cancel the
     * running download.
     */
    private Disposable downloadDisposable;
    private AlertDialog updateDialog;
    /**
     * Transitions: 0→1 on start, 1→2 on pause, 2→1 on resume, 1→3 on completion, 1→4 on error, 4→1
     * on retry. It is never reset, so a dialog reopened later continues from the last state.
     */
    private int updateState = 0; //升级状态(0 升级,1 暂停,2 继续,3 安装,4 失败,)
    /**
     * Both views are reassigned by every showUpdateDialog call, so download callbacks always
     * update the most recently shown dialog.
     */
    private Button rightButton;
    private TextView progressText;
    /**
     * Both byte counts are written in the map step on the io scheduler and compared in the
     * main-thread subscriber.
     */
    private long totalBytes; //文件总大小
    private long downloadedBytes;

    /**
     * Centred popup with a 0.7 dark mask, 100 px narrower than the app screen. Confirm dismisses
     * it, clears the cache, and then recomputes the size label.
     */
    private void showCleanCachePopup() {
        View cleanCacheView = LayoutInflater.from(this).inflate(R.layout.layout_set_clean_cache_pop, null);
        cleanCachePopup = new PopupDialog.Builder(this)
                .setView(cleanCacheView)
                .enableBackgroundDark(true) // 开启外部遮罩
                .setBgDarkAlpha(0.7f) // 遮罩透明度
                .size(ScreenUtils.getAppScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(cleanCacheView, Gravity.CENTER, 0, 0);
        TextView tvCancel = cleanCacheView.findViewById(R.id.tv_canle);
        TextView tvConfirm = cleanCacheView.findViewById(R.id.tv_update);
        tvCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(cleanCachePopup != null) {
                    cleanCachePopup.dismiss();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(cleanCachePopup != null) {
                    cleanCachePopup.dismiss();
                }
                // Clearing comes before the size is read again, so the label shows the size left
                // after clearing.
                CacheUtil.clearAllCache(DataSettingsActivity.this);
                binding.tvCacheSize.setText(CacheUtil.getTotalCacheSize(DataSettingsActivity.this));
            }
        });
    }

    private void showLogoutPopup() {
        View logoutView = LayoutInflater.from(this).inflate(R.layout.layout_logout_pop, null);
        logoutPopup = new PopupDialog.Builder(this)
                .setView(logoutView)
                .enableBackgroundDark(true) // 开启外部遮罩
                .setBgDarkAlpha(0.7f) // 遮罩透明度
                .size(ScreenUtils.getAppScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(logoutView, Gravity.CENTER, 0, 0);
        TextView tvCancel = logoutView.findViewById(R.id.tv_canle);
        TextView tvConfirm = logoutView.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(logoutPopup != null) {
                    logoutPopup.dismiss();
                }
            }
        });
        // Confirm clears UserPrefs before closing every activity AppManager tracks, so anything
        // read from UserPrefs after MainActivity starts sees the cleared values.
        tvConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(logoutPopup != null) {
                    logoutPopup.dismiss();
                }
                //清除缓存
                UserPrefs.clear();
                LocationHistoryBean historyBean = new LocationHistoryBean();
                AppManager.getInstance().finishAllActivity();
                startActivity(new Intent(DataSettingsActivity.this, MainActivity.class));

            }
        });
    }

    private void showUpdateVersionPopup() {
        View updateView = LayoutInflater.from(this).inflate(R.layout.layout_set_update_version, null);
        updateVersionPopup = new PopupDialog.Builder(this)
                .setView(updateView)
                .enableBackgroundDark(true) // 开启外部遮罩
                .setBgDarkAlpha(0.7f) // 遮罩透明度
                .size(ScreenUtils.getAppScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(updateView, Gravity.CENTER, 0, 0);
        TextView tvCancel = updateView.findViewById(R.id.tv_canle);
        TextView tvConfirm = updateView.findViewById(R.id.tv_update);
        tvCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(updateVersionPopup != null) {
                    updateVersionPopup.dismiss();
                }
            }
        });
        // The popup is dismissed first, and then the download dialog replaces it.
        tvConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(updateVersionPopup != null) {
                    updateVersionPopup.dismiss();
                }
                showUpdateDialog();
            }
        });
    }

    /**
     * If no file exists for downloadUrl, nothing happens and updateState stays at 3, so the button
     * can be tapped again.
     */
    private void installApk() {
        File file = DownloadHelper.getFile(downloadUrl);
        if (file.exists()) {
            openApkInstaller(file);
        }
    }

    private void openApkInstaller(File file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri data = null;
        String authority = AppUtils.getAppPackageName() + ".fileProvider";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            data = FileProvider.getUriForFile(this, authority, file);
        }else{
            data = Uri.fromFile(file);
        }
        i.setDataAndType(data, "application/vnd.android.package-archive");
        // 授予目录临时共享权限
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI; without this grant it cannot open the APK.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(i);
    }

    /**
     * The coordinates are forwarded as doubles, which is how CommonAddressActivity reads them back
     * with getDoubleExtra.
     */
    private void openCommonAddress(View view){
        Intent intent = new Intent(getApplicationContext(), CommonAddressActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("code", code);
        intent.putExtra("lat", this.lat);
        intent.putExtra("lng", this.lng);
        startActivity(intent);
    }


    private void showUpdateDialog() {
        View updateDialogView = LayoutInflater.from(this).inflate(R.layout.layout_update_dialog, null);
        // setCancelable(false) means back presses and outside taps do not close the dialog; only
        // its buttons do.
        updateDialog = new AlertDialog.Builder(this, R.style.dialog)
                .setView(updateDialogView)
                .setCancelable(false)
                .create();
        Window window = updateDialog.getWindow();
        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        // Padding is in pixels: 20 on the left and right, 150 on the top and bottom.
        window.getDecorView().setPadding(20, 150, 20, 150);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        updateDialog.setCancelable(false);
        updateDialog.show();
        TextView tvUpdateContent = updateDialogView.findViewById(R.id.tv_message);
        progressText = updateDialogView.findViewById(R.id.tv_progress);
        Button leftButton = updateDialogView.findViewById(R.id.bt_left);
        rightButton = updateDialogView.findViewById(R.id.bt_right);
        progressText.setVisibility(View.GONE);
        // A forced update hides the left button, so the dialog can only download or install.
        if(forceUpdate == 0) {
            leftButton.setVisibility(View.VISIBLE);
        }else{
            leftButton.setVisibility(View.GONE);
        }
        // Empty content leaves whatever text the layout defines.
        if(!StringUtils.isEmpty(updateContent)) {
            tvUpdateContent.setText(updateContent);
        }
        // Closing always goes through pauseDownload, which cancels a running download and leaves
        // updateState at 2. The next dialog's right button then calls startDownload again.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(updateDialog != null){
                    updateDialog.dismiss();
                }
                pauseDownload();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //(0 升级,1 暂停,2 继续,3 安装,4 失败,)
                if(updateState == 0) {
                    startDownload();
                }else if(updateState == 1){
                    pauseDownload();
                }else if(updateState == 2){
                    startDownload();
                }else if(updateState == 3){
                    installApk();
                }else if(updateState == 4){
                    startDownload();
                }
            }
        });
        // Any state other than 0 means a download has already begun, so progress shows as soon as
        // the dialog reopens.
        if(updateState == 1 || updateState == 2 || updateState == 3 || updateState == 4){
            progressText.setVisibility(View.VISIBLE);
        }
    }

    private void startDownload() {
        // The folder is the app's external Downloads dir, then "apk", then the current app name
        // and installed version name joined together.
        String saveDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                + "/" + "apk" + "/" + AppUtils.getAppName()+ AppUtils.getAppVersionName();
        DownloadRequest request = new DownloadRequest(downloadUrl,  AppUtils.getAppName()+ AppUtils.getAppVersionName(), AppUtils.getAppName(),saveDir);
        downloadDisposable = DownloadHelper.download(request)
                .observeOn(Schedulers.io())
                .map(new Function<DownloadProgress, String>() {
                    @Override
                    public String apply(DownloadProgress downloadInfo) throws Exception {
                        downloadedBytes = downloadInfo.getDownloadSize();
                        totalBytes = downloadInfo.getTotalSize();
                        return FileUtil.formatFileSize(downloadInfo.getDownloadSize())+"/"+FileUtil.formatFileSize(downloadInfo.getTotalSize());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String progress) throws Exception {
                        progressText.setText(progress);
                        // Completion is downloaded >= total; for example, 5 MB of 5 MB sets state
                        // 3 and shows 安装.
                        if(downloadedBytes >= totalBytes){
                            updateState = 3;
                            rightButton.setText("安装");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("throwable===",throwable.getMessage());
                        // After an error the state becomes 4 and the button reads 重试; the next tap
                        // calls startDownload again.
                        updateState = 4;
                        rightButton.setText("重试");
                    }
                });
        // These lines run on the main thread right after subscribing. Main-thread callbacks are
        // posted, so they arrive later, and a 3 or 4 they set is never overwritten by this 1.
        updateState = 1;
        progressText.setVisibility(View.VISIBLE);
        rightButton.setText("暂停");
    }
    /**
     * The coordinates travel as strings; initView parses them and leaves 0.0 when one is null or
     * empty.
     */
    public static void start(Context context, String city, String code, String lat, String lng) {
        Intent intent = new Intent(context, DataSettingsActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("code", code);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    /**
     * The state becomes 2 even if no subscription is active, and the button then offers 继续下载.
     */
    private void pauseDownload(){
        updateState = 2;
        if(downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        rightButton.setText("继续下载");
    }

    @Override
    @SuppressLint("AutoDispose")
    public void showAppVersion(AppVersionBean appVersionBean) {
        // Storage permission is requested before the versions are compared; a denial only shows a
        // toast.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // A compareVersion result of 1 or 0 ends with the up-to-date toast; any other
                // result goes on to the update popup.
                if(VersionUtils.compareVersion(AppUtils.getAppVersionName(), appVersionBean.getAppVersion()) == 1 ||
                        VersionUtils.compareVersion(AppUtils.getAppVersionName(), appVersionBean.getAppVersion()) == 0){
                    ToastUtils.showShort("现在已经是最新版本");
                    return;
                }
                // These three values feed showUpdateDialog and startDownload, so they must be set
                // before the popup opens.
                forceUpdate = appVersionBean.getIsForce();
                updateContent = appVersionBean.getContent();
                downloadUrl = appVersionBean.getUrl();
                showUpdateVersionPopup();
            } else {
                ToastUtils.showShort("访问应用的读写权限被拒绝，请到设置里面打开相关权限");
            }
        });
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

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.layoutClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCleanCachePopup();
            }
        });
        binding.layoutCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same two fixed parameters are sent on every tap.
                Map<String, String> params = new HashMap<>();
                params.put("appSystem", "2");
                params.put("appSource", "1");
                mPresenter.checkAppVersion(params);
            }
        });
        binding.layoutUpdatePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdatePhoneActivity.launch(DataSettingsActivity.this);
            }
        });
        // An empty listener, so tapping this row does nothing.
        binding.layoutNoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.layoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutPopup();
            }
        });

        //跳转进入常用地址页面
        binding.layoutCommonAddress.setOnClickListener(this::openCommonAddress);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Injector.inject(this);
        binding.titleLayout.titleBar.setTitle("设置");
        binding.titleLayout.titleBar.setLeftIcon( R.drawable.icon_left_back);
        binding.titleLayout.titleBar.setTitleColor( getResources().getColor(R.color.login_color8));

        city = getIntent().getStringExtra("city");
        code = getIntent().getStringExtra("code");
        // Each coordinate is parsed only when non-null and non-empty, otherwise it stays 0.0. A
        // non-numeric string makes Double.parseDouble throw NumberFormatException.
        if(getIntent().getStringExtra("lat") != null && !"".equals(getIntent().getStringExtra("lat"))){
            lat= Double.parseDouble(getIntent().getStringExtra("lat"));
        }
        if(getIntent().getStringExtra("lng") != null && !"".equals(getIntent().getStringExtra("lng"))){
            lng= Double.parseDouble(getIntent().getStringExtra("lng"));
        }
        //当前缓存
        binding.tvCacheSize.setText(CacheUtil.getTotalCacheSize(this));
        //当前版本号
        binding.tvVersion.setText(AppUtils.getAppVersionName());

        // The check-update click calls checkAppVersion through this presenter.
        mPresenter = new AppVersionPresenter();

    }

    @Override
    public View initViewBinding() {
        return (binding = DataSettingsBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscriber writes to the dialog's views, so the download is disposed and the dialog
        // dismissed when the screen is destroyed.
        if(downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        if(updateDialog != null){
            updateDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, so a phone stored while this screen was hidden
        // shows on return; an empty value keeps the current text.
        if (!StringUtils.isEmpty(UserPrefs.getPhone())) {
            binding.tvPhone.setText(UserPrefs.getPhone());
        }
    }
}
