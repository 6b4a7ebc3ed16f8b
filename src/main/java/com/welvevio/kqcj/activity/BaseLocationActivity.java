/*
 * Gives location-aware screens a running AMap location client. onCreate builds the client and
 * starts it with the screen as listener, fixes arrive through the AMapLocationListener callback
 * the subclass implements, and onDestroy stops and releases it. The client field stays set between
 * those two calls and is null afterwards. getGpsStatusString turns a quality report's GPS status
 * code into a fixed message.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;
import com.everyline.commonlibrary.base.BasePresenter;

/**
 * Base for screens that follow the device location: it starts an AMap location client with this
 * screen as its listener, so the subclass gets each fix in onLocationChanged.
 */
public abstract class BaseLocationActivity<T extends BasePresenter> extends BaseActivity<T> implements AMapLocationListener {
    protected AMapLocationClient locationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // With a 2000 ms interval the client keeps reporting every two seconds until onDestroy
        // stops it.
        option.setInterval(2000);
        locationClient.setLocationOption(option);
        // The listener is set before startLocation, so the first fix already reaches this screen.
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // The null check and the reset make a repeated onDestroy do nothing; stopLocation runs
        // before the client's own onDestroy releases it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * The GPS status of a location quality report, as text.
     */
    public String getGpsStatusString(int statusCode) {
        switch (statusCode) {
            case AMapLocationQualityReport.GPS_STATUS_OK:
                return "GPS状态正常";
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                return "手机中没有GPS Provider，无法进行GPS定位";
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                return "GPS关闭，建议开启GPS，提高定位质量";
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                return "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                return "没有GPS定位权限，建议开启gps定位权限";
            default:
                // Any other code gives an empty string, so callers can test the result with
                // isEmpty.
                return "";
        }
    }

    public String getGpsStatusText(int statusCode) {
        return getGpsStatusString(statusCode);
    }
}
