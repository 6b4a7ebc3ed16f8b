/*
 * Reads a QR code either live from the camera view or from one image picked in the gallery, which
 * the title bar's right button opens after storage permission is granted. Both paths parse the
 * decoded text as a URI and store its driverId, orderCode, lineId and type query values in shared
 * fields, so the latest decode overwrites the earlier one. dispatchByType then routes on type.
 * Types 1 and 5 open CodeQRLineActivity. Type 2 asks the presenter for the order on that line, and
 * the presenter answers through showOrderByLine, which opens either the ride-code screen or the
 * price dialog. The camera runs from onStart to onStop, and the view is released in onDestroy.
 */
package com.welvevio.kqcj.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.OrderByLineBean;
import com.welvevio.kqcj.widget.PriceDialogActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.Permission;

import shared.inject.core.Injector;
import app.api.GlideImageEngine;
import app.contract.OrderByLineContract;
import app.binding.ScanQrcodeBinding;
import app.presenter.OrderByLinePresenter;
import com.ride.app.util.LocationHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanQrcodeActivity extends BaseActivity<OrderByLinePresenter> implements QRCodeView.Delegate, OrderByLineContract.OrderByLineView {

    private ScanQrcodeBinding binding;
    /**
     * Mirrors the torch state as toggled by the flash icon; it starts true, so the first tap turns
     * the light on.
     */
    private boolean flashOff = true;
    private String lineId, driverId, orderCode, type;
    /**
     * The single permission requested before opening the gallery.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        Injector.inject(this);
        binding.includeTitle.titlebar.setTitle("二维码扫描");
        binding.includeTitle.titlebar.setLeftIcon(R.drawable.icon_left_back);
        binding.includeTitle.titlebar.setRightTitle("相册");
        binding.includeTitle.titlebar.setRightColor(getResources().getColor(R.color.login_color8));
        // Makes this activity receive the scan result, brightness and camera-error callbacks
        // below.
        binding.zxingView.setDelegate(this);
        mPresenter = new OrderByLinePresenter();
    }

    @Override
    public View initViewBinding() {
        binding = ScanQrcodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.ivFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashOff) {
                    binding.ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.icon_flash_open));
                    binding.zxingView.openFlashlight();
                    flashOff = false;
                } else {
                    binding.ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.icon_flash_close));
                    binding.zxingView.closeFlashlight();
                    flashOff = true;
                }
            }
        });
    }

    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }

    @Override
    public void retryStart() {

    }

    @Override
    @SuppressLint("AutoDispose")
    public void onRightClickListener(View rightView) {
        // requestEach emits one Permission per entry; with one entry, accept runs once. On grant,
        // the gallery opens for a single image with no camera, crop or compression, and the choice
        // comes back in onActivityResult under CHOOSE_REQUEST. On denial, only a toast is shown.
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {
                        if (permission.granted) {// 用户已经同意该权限
                            //本地图片
                            PictureSelector.create(ScanQrcodeActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideImageEngine.getInstance())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(false)
                                    .enableCrop(false)
                                    .isCompress(false)
                                    .freeStyleCropEnabled(true)//裁剪支持拖动
                                    .showCropGrid(false)//是否显示裁剪矩形网格
                                    .forResult(PictureConfig.CHOOSE_REQUEST);

                        } else {
                            ToastUtils.showShort("读取权限被拒绝,可能无法使用该功能");
                        }
                    }
                });


    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera is started on every onStart and stopped in onStop, so coming back from the
        // gallery restarts the preview and the recognition.
        binding.zxingView.startCamera();
        binding.zxingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.zxingView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.zxingView.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.d(BaseActivity.TAG, "result:" + result);
        // Missing parameters come back as null. For example, text ending in
        // "?lineId=7&driverId=3&type=2" gives lineId "7", driverId "3" and type "2", with
        // orderCode null, which leads to queryOrder.
        Uri uri = Uri.parse(result);
        driverId = uri.getQueryParameter("driverId");
        orderCode = uri.getQueryParameter("orderCode");
        lineId = uri.getQueryParameter("lineId");
        type = uri.getQueryParameter("type");
        LogUtils.d("uri===", "driverId==" + driverId + ",lineId==" + lineId);
        // Vibrates for 200 ms as feedback before the screen may be closed by the dispatch.
        vibrate();
        dispatchByType();
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = binding.zxingView.getScanBoxView().getTipText();
        // The darkness hint is appended once while it is dark and cut off when it is bright. The
        // contains checks stop it from piling up, because this callback repeats. The substring
        // drops the hint and anything after it.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                binding.zxingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                binding.zxingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort("打开相机出错");
        LogUtils.d(BaseActivity.TAG, "打开相机出错");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition is restarted for every result, including a cancelled pick, before the
        // request is examined.
        binding.zxingView.startSpotAndShowRect();
        // Only a successful gallery pick or camera capture is decoded; every other result ends
        // here.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                LogUtils.d(BaseActivity.TAG, "原图:" + media.getPath());
                // Decoding reads the file off the main thread, and onPostExecute handles the text
                // on the main thread. With single selection the list holds one image, and each
                // entry would start its own task.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    public String doInBackground(Void... voids) {
                        return QRCodeDecoder.syncDecodeQRCode(media.getPath());
                    }

                    @Override
                    public void onPostExecute(String result) {
                        // A null or empty decode means no code was found in the image, so the
                        // screen stays open for another attempt.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtils.showShort("未发现二维码");
                        } else {
                            LogUtils.d(BaseActivity.TAG, "result:" + result);
                            Uri uri = Uri.parse(result);
                            driverId = uri.getQueryParameter("driverId");
                            orderCode = uri.getQueryParameter("orderCode");
                            lineId = uri.getQueryParameter("lineId");
                            type = uri.getQueryParameter("type");
                            LogUtils.d("uri===", "driverId==" + driverId + ",lineId==" + lineId);
                            vibrate();
                            dispatchByType();
                        }
                    }
                }.execute();


            }


        }
    }


    /**
     * lineId and driverId are always sent, even when null. The passenger's longitude and latitude,
     * turned into strings, are added only once LocationHelper.location is set.
     */
    private void queryOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("lineId", lineId);
        map.put("driverId", driverId);
        if (LocationHelper.location != null) {
            map.put("passengerLng", LocationHelper.location.getLongitude() + "");
            map.put("passengerLat", LocationHelper.location.getLatitude() + "");
            LogUtils.d("passengerLng===", "passengerLng==" + LocationHelper.location.getLongitude() + ",passengerLat==" + LocationHelper.location.getLatitude());
        }
        mPresenter.loadOrderByLine(map);
    }

    /**
     * 根据二维码类型分发操作
     */
    private void dispatchByType() {
        // A null or empty type or lineId rejects the code and closes the scanner; driverId is not
        // checked here.
        if (StringUtils.isEmpty(type)|| StringUtils.isEmpty(lineId)){
            ToastUtils.showShort("请扫描正确的二维码");
            finish();
        }else {
            // type is non-empty here, so equals cannot fail. A value other than 1, 2 or 5 matches
            // no branch, and the screen stays open.
            if (type.equals("1")){
                Intent intent=new Intent(this,CodeQRLineActivity.class);
                intent.putExtra("driverId",driverId);
                intent.putExtra("lineId",lineId);
                startActivity(intent);
                finish();
            }else if (type.equals("2")){
                // Type 2 does not finish here; showOrderByLine closes the scanner once the
                // presenter answers.
                queryOrder();
            }else if (type.equals("5")){
                Intent intent=new Intent(this,CodeQRLineActivity.class);
                intent.putExtra("driverId",driverId);
                intent.putExtra("lineId",lineId);
                intent.putExtra("orderCode",orderCode);
                startActivity(intent);
                finish();
            }
        }

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void showOrderByLine(OrderByLineBean orderByLineBean) {
        // A non-null orderMap opens RideCarQRCodeActivity. Without one, the price dialog opens
        // with isScanCode set to 1. Either way the same bean travels as an extra, and the scanner
        // closes.
        if (orderByLineBean.getOrderMap() != null) {
            Intent intent = new Intent(this, RideCarQRCodeActivity.class);
            intent.putExtra("orderByLineBean", orderByLineBean);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PriceDialogActivity.class);
            intent.putExtra("orderByLineBean", orderByLineBean);
            intent.putExtra("isScanCode", 1);
            startActivity(intent);
        }
        finish();
    }

}
