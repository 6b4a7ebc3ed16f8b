/*
 * Shows the taxi order screen for one trip, whose endpoints, place names, area and order category
 * arrive as Intent extras read in initView. initData prepares the AMap view and asks the presenter
 * for a fare estimate. When the map finishes loading, onMapLoaded turns the stored coordinates
 * into a driving route search, and its callback draws both markers and the first route path.
 * Presenter callbacks switch between the amount layout and the no-data layout, and the call button
 * submits the order. The cancel button and the back key post EVENT_CODE_16 on EventBus and close
 * the screen, and the activity also serves as the map's own location source through activate and
 * deactivate.
 */
package com.welvevio.kqcj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.everyline.commonlibrary.http.ApiException;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.TaxiOrderAmountBean;

import app.binding.CallCarBinding;
import app.contract.TaxiAmountContract;
import app.presenter.TaxiAmountPresenter;
import app.trip.event.TripEvent;
import f.n.a.route.DrivingRouteOverlay;

import common.util.LoadingDialogManager;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.gyf.immersionbar.ImmersionBar;

public class CallCarActivity extends BaseActivity<TaxiAmountPresenter> implements
        AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener,
        TaxiAmountContract.TaxiAmountView {

    /**
     * Inflated in initViewBinding; every layout toggle and every MapView lifecycle call goes
     * through it, so it must exist before onCreate forwards to the map.
     */
    private CallCarBinding binding;


    /**
     * 定位相关
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    /**
     * Set by the map through activate and cleared by deactivate; onLocationChanged passes fixes on
     * only while it is non-null.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient; //声明AMapLocationClient类对象
    private AMapLocationClientOption locationOption;//声明定位参数

    /**
     * The four coordinates come from Intent extras and default to 0 when missing. They feed the
     * request parameters, the markers and the route search endpoints alike.
     */
    private double startLatitude; //上车地点latitude
    private double startLongitude; //上车地点longitude
    private double endLongitude; //目的地longitude
    private double endLatitude; //目的地latitude
    private String endLocation; //目的地
    private String startLocation;//上车地点

    /**
     * Both markers are recreated on each successful route search, after aMap.clear() has removed
     * the earlier ones.
     */
    private Marker startMarker;
    private Marker endMarker;
    private RouteSearch routeSearch;
    /**
     * Holds the last route result that had at least one path; the overlay is built from its first
     * path and its start and target positions.
     */
    private DriveRouteResult driveRouteResult;
    /**
     * Built in onMapLoaded; startRouteSearch refuses to search while either one is still null.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Last successful location fix, updated in onLocationChanged.
     */
    private LatLng currentLatLng;
    /**
     * startRouteSearch issues a query only when the type is 2, so this value is what makes
     * onMapLoaded search at all.
     */
    private final int routeType = 2;
    private String areaCode;
    private String originId;
    private String destinationId;

    /**
     * Defaults to 1 when the extra is missing; only the value 2 adds orderTime to the request
     * parameters.
     */
    private int orderCategory; //订单类型:2-预约订单
    private String orderTime;  //预约出发时间

    /**
     * Gains the start and end points each time a route search succeeds.
     */
    private List<LatLng> routePoints = new ArrayList<>();

    /**
     * Sends the full order request. Unlike requestOrderEstimate it also sends originName and
     * destinationName, and it calls submitTaxiOrder. Coordinates go as "longitude,latitude",
     * e.g. 116.4 and 39.9 give "116.4,39.9"; missing extras give "0.0,0.0".
     */
    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderCategory", orderCategory + "");
        params.put("areaId", areaCode);
        params.put("origin", startLongitude + "," + startLatitude);
        params.put("destination", endLongitude + "," + endLatitude);
        params.put("originName", startLocation);
        params.put("destinationName", endLocation);
        params.put("originid", originId);
        params.put("destinationid", destinationId);
        params.put("strategy", "5");
        // For any other category the orderTime key is left out entirely rather than sent as null.
        if (orderCategory == 2) {
            params.put("orderTime", orderTime);
        }
        mPresenter.submitTaxiOrder(params);
    }

    /**
     * Same parameters as submitOrder minus the place names. It is called at start and again
     * after a successful re-login.
     */
    private void requestOrderEstimate() {
        Map<String, String> params = new HashMap<>();
        params.put("orderCategory", orderCategory + "");
        params.put("areaId", areaCode);
        params.put("origin", startLongitude + "," + startLatitude);
        params.put("destination", endLongitude + "," + endLatitude);
        params.put("originid", originId);
        params.put("destinationid", destinationId);
        params.put("strategy", "5");
        if (orderCategory == 2) {
            params.put("orderTime", orderTime);
        }
        mPresenter.loadTaxiOrderAmount(params);
    }

    //未开通叫车服务的提示框
    private void showNoOpenCarDialog() {
        View view = View.inflate(this, R.layout.layout_no_open_car, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TripEvent event = new TripEvent();
                event.setEventType(TripEvent.EVENT_CODE_16);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        // throttleFirst passes only the first tap in each 500 ms window. For example, taps at 0 ms
        // and 300 ms submit one order, and a further tap at 600 ms submits another.
        RxView.clicks(binding.callCarButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        submitOrder();
                    }
                });
        binding.cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postCancelEventAndFinish();
                    }
                });
    }

    /**
     * Shared by the cancel button, the back key and openOrderDetails, so all three post the same
     * event before finishing.
     */
    private void postCancelEventAndFinish() {
        TripEvent event = new TripEvent();
        event.setEventType(TripEvent.EVENT_CODE_16);
        EventBus.getDefault().post(event);
        finish();
    }


    @Override
    public void showTaxiAmount(TaxiOrderAmountBean bean) {
        binding.amountLayout.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);
        // Each style call applies to the text appended just before it, so the amount gets the
        // large colored font and the " 元" suffix gets the small one.
        SpanUtils.with(binding.totalAmountText)
                .append(bean.getTotalAmount())
                .setForegroundColor(getResources().getColor(R.color.login_color17))
                .setFontSize(30, true)
                .append(" 元")
                .setForegroundColor(getResources().getColor(R.color.login_color2))
                .setFontSize(10, true)
                .create();
        // The coupon row appears only when the bean carries a non-empty coupon name; otherwise the
        // screen shows just the total.
        if (StringUtils.isEmpty(bean.getCouponName())) {
            binding.couponLayout.setVisibility(View.GONE);
        } else {
            binding.couponLayout.setVisibility(View.VISIBLE);
            binding.couponAmountText.setText("原价预估：" + bean.getTotalAmount() + "元");
            binding.couponNameText.setText(bean.getCouponName());
            binding.couponAmountText.setText(bean.getCouponAmount() + "");
        }

    }

    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }

    @Override
    public void showTaxiOrderError(Throwable e) {
        // Only ApiException is handled; any other Throwable leaves the screen unchanged.
        if (e instanceof ApiException) {
            String msg = ((ApiException) e).getDisplayMessage();
            int err_code = ((ApiException) e).getCode();
            LogUtils.d("err_code===", err_code);
            if (err_code == 401) {
                Intent intent = new Intent(this, LoginCodeActivity.class);
                // Request code 402 is what onActivityResult matches to post EVENT_CODE_10 and
                // re-run requestOrderEstimate after login.
                startActivityForResult(intent, 402);
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg);
                }
                // A non-empty message is toasted first, then the code picks the layout. Codes -4
                // and -2 show the no-data layout, 1002 hides both layouts, and any other code
                // keeps the amount layout visible.
                if (err_code == -4) {
                    binding.amountLayout.setVisibility(View.GONE);
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else if (err_code == -2) {
                    binding.amountLayout.setVisibility(View.GONE);
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else if (err_code == 1002) {
                    binding.amountLayout.setVisibility(View.GONE);
                    binding.noDataLayout.setVisibility(View.GONE);
                } else {
                    binding.amountLayout.setVisibility(View.VISIBLE);
                    binding.noDataLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getTitleBar() {
        // Returns 0 instead of a view id, unlike CallPhoneActivity, which returns R.id.titlebar.
        return 0;
    }

    @Override
    public void initData() {
        // The map is set up first, but the route search waits for onMapLoaded; the estimate
        // request does not depend on the map.
        initMap();
        requestOrderEstimate();
    }

    //获取地图对象，设置地图相关属性
    private void initMap() {
        // The null check makes initMap run its setup only once, however often it is called.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.getUiSettings().setRotateGesturesEnabled(false);//设置地图是否允许通过手势来旋转地图
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false); //地图倾斜手势
            aMap.getUiSettings().setZoomGesturesEnabled(true);  //设置地图可视化内容的缩放手势
            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            aMap.getUiSettings().setGestureScaleByMapCenter(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);//缩放按钮的显示
            aMap.setOnMapLoadedListener(this);  //设置地图加载完成监听
            // Makes the map call this activity's activate and deactivate to start and stop
            // location updates.
            aMap.setLocationSource(this);// 设置定位监听

            //定位
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_my_address));
            // An alpha of 0 makes the accuracy circle's border and fill invisible.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            myLocationStyle.showMyLocation(false);//设置是否显示定位小蓝点
            // 将自定义的 myLocationStyle 对象添加到地图上
            aMap.setMyLocationStyle(myLocationStyle);
            // Enabling the location layer is what leads the map to call activate on the location
            // source set above.
            aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();

        // Created before any map callback can fire, because onMapLoaded runs its search through
        // this object and its results come back to onDriveRouteSearched.
        routeSearch = new RouteSearch(this);//初始化routeSearch 对象
        routeSearch.setRouteSearchListener(this);//设置数据回调监听器

        // Missing number extras become 0 and missing string extras become null, and those values
        // go straight into the text views and request parameters.
        startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
        startLongitude = getIntent().getDoubleExtra("startLongitude", 0);
        endLongitude = getIntent().getDoubleExtra("endLongitude", 0);
        endLatitude = getIntent().getDoubleExtra("endLatitude", 0);
        endLocation = getIntent().getStringExtra("endLocation");
        startLocation = getIntent().getStringExtra("startLocation");
        areaCode = getIntent().getStringExtra("areaCode");
        originId = getIntent().getStringExtra("originid");
        destinationId = getIntent().getStringExtra("destinationid");
        orderCategory = getIntent().getIntExtra("orderCategory", 1);
        orderTime = getIntent().getStringExtra("orderTime");
        LogUtils.d("CallCarActivity====", "startLatitude===" + startLatitude +
                "===startLongitude==" + startLongitude + "===endLongitude==" +
                endLongitude + "===endLatitude==" + endLatitude + "===endLocation==" + endLocation +
                "===startLocation==" + startLocation + "===areaCode==" + areaCode
                + "===originid==" + originId + "===destinationid==" + destinationId
        );
        binding.startLocationText.setText(startLocation);
        binding.endLocationText.setText(endLocation);
        // requestOrderEstimate and submitOrder both call mPresenter, so it must be assigned here
        // before either one runs.
        mPresenter = new TaxiAmountPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = CallCarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void showLoading() {
        super.showLoading();
        // Shows the shared LoadingDialogManager dialog in addition to the base behavior;
        // dismissLoading closes it the same way.
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * The cancel event is posted before the details screen opens.
     */
    @Override
    public void openOrderDetails(String orderId) {
        postCancelEventAndFinish();
        Intent intent = new Intent(this, CallCarDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRightClickListener(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a RESULT_OK coming back from the login started with request code 402. It
        // posts EVENT_CODE_10 and then fetches the estimate again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 402) {//重新登录成功
                TripEvent event = new TripEvent();
                event.setEventType(TripEvent.EVENT_CODE_10);
                EventBus.getDefault().post(event);
                requestOrderEstimate();
            }
        }
    }

    @Override
    public void retryStart() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs this call, with the saved state, before it can draw, and binding must
        // already be inflated by the time super.onCreate returns.
        binding.mapView.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed first; deactivate then stops and destroys the location client
        // and sets it to null.
        binding.mapView.onDestroy();
        deactivate();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Clearing first removes old markers and overlays on every outcome, so a failed search
        // leaves an empty map.
        aMap.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Markers use the raw coordinates from the extras, while the overlay below uses the
            // positions returned in the result.
            startMarker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(startLatitude, startLongitude)).title("上车点").icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_black))) // 自定义marker图标
                    .draggable(true));
            endMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(endLatitude, endLongitude))
                    .draggable(true)
                    .title("下车点")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_distans_marker)));
            routePoints.add(new LatLng(startLatitude, startLongitude));
            routePoints.add(new LatLng(endLatitude, endLongitude));
            // When the result has paths, the first one is drawn. When the result is null, the
            // no-data layout and a toast are shown. An empty path list changes no layout.
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    this.driveRouteResult = driveRouteResult;
                    DrivePath drivePath = this.driveRouteResult.getPaths()
                            .get(0);
                    // A null first path stops after the markers are drawn, with no route line.
                    if (drivePath == null) {
                        return;
                    }
                    // The final null means no waypoints are passed to the overlay.
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap,
                            drivePath,
                            this.driveRouteResult.getStartPos(),
                            this.driveRouteResult.getTargetPos(),
                            null);
                    drivingRouteOverlay.setNodeMarkersVisible(false);
                    drivingRouteOverlay.setTrafficColorEnabled(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole drawn route fits on screen.
                    drivingRouteOverlay.zoomToSpan();

                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    binding.amountLayout.setVisibility(View.GONE);
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                    ToastUtils.showShort("对不起，没有搜索到相关数据！");
                }

            } else {
                binding.amountLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.VISIBLE);
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
            }
        } else {
            // A failed search toasts the raw numeric rCode; for example, a code of 1802 shows the
            // text "1802".
            binding.amountLayout.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.VISIBLE);
            ToastUtils.showShort(String.valueOf(rCode));
        }

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    //返回键取消叫车并关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving by back always posts the cancel event
        // first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postCancelEventAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are forwarded only between activate and deactivate. A failed fix only shows a
        // toast and leaves currentLatLng unchanged.
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                locationListener.onLocationChanged(aMapLocation);
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                LogUtils.d("aaaaa", aMapLocation.getAddress());
            } else {
                ToastUtils.showShort("定位失败");
            }
        }
    }

    //加载地图
    @Override
    public void onMapLoaded() {
        // With missing extras both points are (0, 0), and the search still runs, because only a
        // null point blocks it.
        startPoint = new LatLonPoint(startLatitude, startLongitude);
        endPoint = new LatLonPoint(endLatitude, endLongitude);
        // routeType 2 selects a driving query, with the default driving mode.
        startRouteSearch(routeType, RouteSearch.DRIVING_SINGLE_DEFAULT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView has to get onResume from the activity to resume drawing.
        binding.mapView.onResume();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // The listener is replaced on every call, but a client is built only when none exists, so
        // a repeated activate does not start a second client.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);

            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);


            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //开始定位
            locationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        // Stopping, destroying and then setting the client to null means the next activate builds
        // a fresh client.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 开始搜索路径规划方案
     */
    public void startRouteSearch(int type, int mode) {
        // Both points are set only in onMapLoaded, so a search requested before then shows a toast
        // and returns.
        if (startPoint == null || endPoint == null) {
            ToastUtils.showShort("起点或者终点没有获取到");
            return;
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Only type 2 builds a query; any other type returns without searching.
        if (type == 2) {
            // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");
            // The search runs asynchronously, and its result arrives in onDriveRouteSearched
            // through the listener registered in initView.
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

}
