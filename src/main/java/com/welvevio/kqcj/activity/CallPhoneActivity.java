/*
 * Runs the safety center screen. Location fixes from BaseLocationActivity arrive in
 * onLocationChanged, which shows the current address and keeps the area code and address for later
 * use. The police button sends those two values to the presenter's alarm report and then opens the
 * dialer. The title bar's right icon opens PhoneDialog.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvevio.kqcj.R;

import app.binding.CallPhoneBinding;
import app.contract.SimpleRequestContract;
import app.dialog.PhoneDialog;
import app.presenter.EvaluationPresenter;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class CallPhoneActivity extends BaseLocationActivity<EvaluationPresenter> implements SimpleRequestContract.SimpleRequestView {
    private CallPhoneBinding binding;
    /**
     * Both stay null until the first successful fix; a failed fix leaves earlier values in place.
     */
    private String adCode;
    private String address;

    @Override
    public int getTitleBar() {
        // Gives the base class the id of the title bar view in this layout.
        return R.id.titlebar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.callPoliceButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The report sends adCode as countyId and address as location, so a tap
                        // before any successful fix sends null for both.
                        Map<String, String> params = new HashMap<>();
                        params.put("orderType", "1");
                        params.put("countyId", adCode);
                        params.put("location", address);
                        mPresenter.reportAlarm(params);
                        // The dialer opens right after the report is handed to the presenter,
                        // without waiting for any response.
                        PhoneUtils.dial("110");
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();

        binding.titleLayout.titleBar.setTitle("安全中心");
        binding.titleLayout.titleBar.setLeftIcon(R.drawable.icon_left_back);
        binding.titleLayout.titleBar.setRightIcon(R.drawable.icon_kefu);
        // reportAlarm is called on this presenter, so it must be set before the police button is
        // tapped.
        mPresenter = new EvaluationPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = CallPhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void showError(Throwable e) {

    }


    /**
     * The text built here goes only to the log. Only a successful fix updates the screen text and
     * the stored area code and address.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
            sb.append("经    度    : " + aMapLocation.getLongitude() + "\n");
            sb.append("纬    度    : " + aMapLocation.getLatitude() + "\n");
            sb.append("精    度    : " + aMapLocation.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + aMapLocation.getProvider() + "\n");

            sb.append("速    度    : " + aMapLocation.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + aMapLocation.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            sb.append("星    数    : " + aMapLocation.getSatellites() + "\n");
            sb.append("国    家    : " + aMapLocation.getCountry() + "\n");
            sb.append("省            : " + aMapLocation.getProvince() + "\n");
            sb.append("市            : " + aMapLocation.getCity() + "\n");
            sb.append("城市编码 : " + aMapLocation.getCityCode() + "\n");
            sb.append("区            : " + aMapLocation.getDistrict() + "\n");
            sb.append("区域 码   : " + aMapLocation.getAdCode() + "\n");
            sb.append("地    址    : " + aMapLocation.getAddress() + "\n");
            sb.append("兴趣点    : " + aMapLocation.getPoiName() + "\n");


            binding.locationText.setText(aMapLocation.getAddress());
            adCode = aMapLocation.getAdCode();
            address = aMapLocation.getAddress();

        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + aMapLocation.getErrorCode() + "\n");
            sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");
            sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
            // On failure the screen shows a fixed message instead of an address, and a toast asks
            // the user to check the location permission and GPS.
            binding.locationText.setText("定位失败");
            ToastUtils.showShort("定位失败,请检查定位权限和GPS是否正常开启");
        }
        sb.append("***定位质量报告***").append("\n");
        // The quality report is appended after both the success and the failure branch.
        sb.append("* WIFI开关：").append(aMapLocation.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
        sb.append("* GPS状态：").append(getGpsStatusText(aMapLocation.getLocationQualityReport().getGPSStatus())).append("\n");
        sb.append("* GPS星数：").append(aMapLocation.getLocationQualityReport().getGPSSatellites()).append("\n");
        sb.append("* 网络类型：" + aMapLocation.getLocationQualityReport().getNetworkType()).append("\n");
        sb.append("* 网络耗时：" + aMapLocation.getLocationQualityReport().getNetUseTime()).append("\n");
        sb.append("****************").append("\n");

        //解析定位结果
        LogUtils.d("定位数据===", sb.toString());
    }


    @Override
    public void onRightClickListener(View v) {
        // The customer-service icon on the title bar's right side opens PhoneDialog.
        new PhoneDialog().showPhoneDialog(this);
    }


    @Override
    public void retryStart() {

    }

    @Override
    public void showAlarmReported() {

    }
}
