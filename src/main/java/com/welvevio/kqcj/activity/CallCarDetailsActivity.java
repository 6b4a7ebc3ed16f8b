/*
 * Shows one ride order on an AMap map and keeps the screen in step with the order status the
 * server reports. initData loads the rating dictionaries, sets up the map and sharing, starts a
 * 10-second poller and asks for the order detail. Every reply lands in showSpecialOrder, which
 * stores it, moves the markers, the camera, the drawn route and the car animation, then shows the
 * one panel that fits the status code. Two one-second timers feed text to the pickup marker's info
 * window, which fillInfoWindow builds from the stored status. Cancel, pay, emergency-contact and
 * rating actions go through the presenter and come back through the SpecialOrderView callbacks,
 * and onDestroy disposes the poller, the timers, the location client, the dialogs and the moving
 * overlay.
 */
package com.welvevio.kqcj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CancelOrderBean;
import com.welvevio.kqcj.bean.DictionaryBean;
import com.welvevio.kqcj.bean.LevelFillBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.OrderSpecialBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;
import com.welvevio.kqcj.widget.CustomAlertDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.api.UserPrefs;
import app.adapter.LevelFillAdapter;
import app.adapter.TagAdapter;
import app.contract.SpecialOrderContract;
import app.binding.CallCarDetailsBinding;
import app.presenter.OrderPresenter;
import f.n.a.route.DrivingRouteOverlay;
import app.dialog.PhoneDialog;
import common.util.DateLabelUtils;
import base.util.FormatUtils;
import base.common.core.util.ImageLoader;
import common.util.LoadingDialogManager;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Acts as its own presenter view, map-load listener, location source, location listener,
 * route-search listener and info-window adapter. Every map, location and route callback therefore
 * lands on this one instance and works on the shared fields below.
 */
public class CallCarDetailsActivity extends BaseActivity<OrderPresenter> implements SpecialOrderContract.SpecialOrderView,
        AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener, AMap.InfoWindowAdapter {
    /**
     * Shows the saved evaluation, split on '|', as a two-column tag grid; it is filled only by the
     * status 8 branch of showSpecialOrder when a star level already exists.
     */
    private TagAdapter tagAdapter;
    /**
     * Holds whichever option list fits the chosen star count: serviceItems for 1 to 4 stars and
     * otherItems for 5. The names of its selected items, joined with '|', become the evaluation
     * content that is submitted.
     */
    private LevelFillAdapter levelAdapter;
    /**
     * 地图对象
     */
    private AMap aMap;
    /**
     * 定位
     */
    private MyLocationStyle myLocationStyle;
    /**
     * Built lazily in activate and torn down in deactivate; a null value means location is off,
     * which lets activate run its setup only once per activation.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * 更新位置的回调
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private double centerLat;
    private double centerLng;
    private double zoomLevel;
    private double tiltAngle;

    private String address;
    /**
     * Set in initViewBinding; every panel, the rating area and the MapView are reached through
     * this binding.
     */
    private CallCarDetailsBinding binding;
    /**
     * Read from the "orderId" intent extra in initView and sent as the only parameter of the
     * detail, status and cancel requests, and with each evaluation.
     */
    private String orderId;
    /**
     * 起点
     */
    private Marker pickupMarker;
    /**
     * mm:ss text written on each tick of the pickup timer and read by fillInfoWindow for status 1;
     * it stays null until the first tick.
     */
    private String pickupCountdownText;
    /**
     * 车
     */
    private Marker carMarker;
    /**
     * Animates carMarker along routePoints. It is created in startMovingAnimation and torn down in
     * the status 4 and status 6–8 branches and in onDestroy.
     */
    private MovingPointOverlay movingOverlay;
    /**
     * Index in routePoints where the next animation starts; after each run it points at the last
     * point, so the next run begins at the newest driver position.
     */
    private int movingIndex;
    /**
     * 终点
     */
    private Marker destMarker;
    /**
     * 规划线路
     */
    private RouteSearch routeSearch;
    /**
     * Most recently drawn driving route; each status branch removes it before planning a new one,
     * and onDriveRouteSearched replaces the field when the new path arrives.
     */
    private DrivingRouteOverlay drivingOverlay;
    /**
     * Endpoints for planRoute, in latitude, longitude order; each is set just before planRoute is
     * called, because the search is built from these fields.
     */
    private LatLonPoint fromPoint;
    private LatLonPoint toPoint;
    /**
     * The order origin split on commas. Index 0 is read as longitude and index 1 as latitude
     * everywhere below, so a string such as "120.5,30.2" becomes LatLng(30.2, 120.5).
     */
    private String[] originParts;
    /**
     * The destination split the same way as originParts: index 0 is longitude and index 1 is
     * latitude.
     */
    private String[] destParts;
    //是否弹窗
    private boolean cancelDialogShown = true;
    /**
     * 等车时间
     */
    private long pickupCountdown;
    /**
     * 等车时间
     */
    private long waitCountdown;
    /**
     * Each of these one-shot flags lets its status branch in showSpecialOrder move the camera, or
     * draw the final route, only on the first poll that sees that status. Later 10-second polls
     * then leave the camera where the user has panned it.
     */
    private boolean pickupCameraPending = true;
    private boolean boardedCameraPending = true;
    private boolean arriveCameraPending = true;
    private boolean tripCameraPending = true;
    private boolean routeDrawPending = true;
    /**
     * mm:ss text written by the wait timer and read by fillInfoWindow for status 4.
     */
    private String waitCountdownText;
    private String remark;
    /**
     * Copied from each detail and parsed with Integer.valueOf when the confirm dialog opens, so it
     * must hold a whole number at that moment.
     */
    private String minCancelAmount;
    /**
     * Copied from each detail and parsed with Integer.valueOf in showCancelDialog, so it must hold
     * a whole number when that notice opens.
     */
    private String maxCancelAmount;
    /**
     * 取消弹窗
     */
    private AlertDialog cancelConfirmDialog;
    /**
     * Kept in a field so that onDestroy can dismiss the notice if it is still open.
     */
    private AlertDialog cancelNoticeDialog;
    /**
     * A null or disposed subscription tells the status 1 branch that it may start a new countdown;
     * this keeps at most one pickup timer running across repeated polls.
     */
    private Disposable pickupTimer;
    private Disposable waitTimer;
    /**
     * 获取订单状态
     */
    private Disposable statusPoller;
    /**
     * Status from the last detail that was handled. showSpecialOrder updates it only after its map
     * branch, so during that branch it still holds the previous poll's value; the poller and
     * fillInfoWindow both read it.
     */
    private int orderStatus;
    /**
     * 电话
     */
    private String driverPhone;
    /**
     * 订单详情
     */
    private OrderSpecialBean orderDetail;
    //路线类型，2驾车
    private final int routeType = 2;
    /**
     * Share board built in initMap and opened from the trip-share entry of the emergency popup.
     */
    private ShareAction shareAction;
    private UMShareListener shareListener;
    /**
     * Set only by showOrderIntercityInfoBean; while it is empty, the trip-share entry shows a
     * toast instead of opening the board.
     */
    private String shareUrl;
    /**
     * 评价服务
     */
    private ArrayList<LevelFillBean> serviceItems = new ArrayList<>();
    /**
     * 其他服务
     */
    private ArrayList<LevelFillBean> otherItems = new ArrayList<>();
    /**
     * 评分
     */
    private int starLevel = 0;
    /**
     * Driver positions collected once per status 3 or status 5 poll; startMovingAnimation animates
     * only once this list holds more than two points.
     */
    private List<LatLng> routePoints = new ArrayList<>();

    /**
     * Share result listener that holds the activity through a WeakReference, so a share that
     * finishes after the screen closes does not keep the activity reachable. Only onError acts.
     */
    public static class ShareCallback implements UMShareListener {
        private WeakReference<CallCarDetailsActivity> activityRef;

        /**
         * Private, so only the enclosing activity creates it, which it does in initMap.
         */
        private ShareCallback(CallCarDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors from the platforms listed here are silent; any other platform shows a short
            // toast that names the platform, using the activity from the weak reference as
            // context.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {

                Toast.makeText(activityRef.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();


            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }



    /**
     * Adds the car marker only while the field is null, so repeated polls reuse one marker.
     * Callers set its position afterwards.
     */
    private void addCarMarker() {
        if (carMarker == null) {
            carMarker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_special_car)));
        }
    }

    /**
     * Adds the destination marker only once, decoding its icon from a drawable resource; the
     * status 5 branch positions it on every poll.
     */
    private void addDestMarker() {
        if (destMarker == null) {
            destMarker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.icon_distans_marker))));
        }
    }

    /**
     * Adds the pickup marker only once; both countdown timers call showInfoWindow on it, so the
     * status 1 and status 4 branches call this before starting them.
     */
    private void addPickupMarker() {
        if (pickupMarker == null) {
            pickupMarker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_black))));
        }
    }

    /**
     * Sends the cancel request; the presenter answers through showCancelResult, which stops the
     * poller and timers and then refetches the detail.
     */
    private void requestCancelOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        mPresenter.cancelOrder(params);
    }

    /**
     * The isDisposed check makes a repeated call a no-op, so the poller's own tick, the status
     * 8–10 branches, showCancelResult and onDestroy can all stop it.
     */
    private void stopStatusPoller() {
        if (statusPoller != null && !statusPoller.isDisposed()) {
            statusPoller.dispose();
        }
    }

    /**
     * Stops the wait count-up; a later status 4 poll can start a new one because the disposed
     * state is checked there.
     */
    private void stopWaitTimer() {
        if (waitTimer != null && !waitTimer.isDisposed()) {
            waitTimer.dispose();
        }
    }

    /**
     * Stops the pickup count-up; the status 2–4 branches call this on every poll, and a repeated
     * call does nothing.
     */
    private void stopPickupTimer() {
        if (pickupTimer != null && !pickupTimer.isDisposed()) {
            pickupTimer.dispose();
        }
    }

    /**
     * Inflates the title-and-icon layout with no parent, sets its text and background, and turns
     * the whole view into a bitmap marker at the given point. Only the status 6–8 branch uses it,
     * for the labelled start and end markers.
     */
    private MarkerOptions buildPointMarker(LatLng lng, String title, int iconRes) {
        View view = getLayoutInflater().inflate(R.layout.layout_call_car_details_start_end_tomap, null);
        TextView titleView = view.findViewById(R.id.call_car_detais_infowindow_title);
        ImageView iconView = view.findViewById(R.id.iv_icon);
        titleView.setText(title);
        iconView.setBackgroundResource(iconRes);
        return new MarkerOptions()
                .position(lng)
                .icon(BitmapDescriptorFactory.fromView(view));
    }

    /**
     * Asks the presenter for the order detail; the reply arrives in showSpecialOrder.
     */
    private void requestOrderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        mPresenter.getOrderDetail(params);
    }

    /**
     * Sends the same detail request as requestOrderDetail; the status is read from that reply in
     * showSpecialOrder.
     */
    private void requestOrderStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        mPresenter.getOrderDetail(params);
    }

    /**
     * Ticks at once and then every 10 seconds, delivered on the main thread so the handlers can
     * touch views. Each tick refetches the detail until orderStatus reaches 8, 9 or 10, and then
     * the poller disposes itself. The first tick and initData's direct request both send a detail
     * request at start-up.
     */
    private void startStatusPolling() {
        statusPoller = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(tick -> {
                    // orderStatus starts at 0, so the first tick always sends a request.
                    if (orderStatus != 8 && orderStatus != 9 && orderStatus != 10) {
                        requestOrderStatus();
                    } else {
                        stopStatusPoller();
                    }
                }, throwable -> {
                });
    }

    /**
     * 初始化地图设置
     */
    private void initMap() {
        // The null check makes the map setup run only once, while the share board below is built
        // again on every call.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            //地图旋转
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            //地图倾斜
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            //地图缩放
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            //隐藏地图上定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            //手势调节缩放
            aMap.getUiSettings().setGestureScaleByMapCenter(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Info windows come from getInfoWindow in this class, which draws them only for the
            // pickup, destination and car markers.
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMapLoadedListener(this);
            //定位
            aMap.setLocationSource(this);
            // LOCATE mode moves the camera onto the first location fix; showSpecialOrder later
            // switches the style to SHOW.
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_location_my_address));
            // A fully transparent stroke of zero width and a transparent fill hide the accuracy
            // circle, leaving only the custom icon.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.strokeWidth(0);
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            aMap.setMyLocationStyle(myLocationStyle);
            // Enabling the location layer makes AMap call activate on this LocationSource, which
            // starts the location client.
            aMap.setMyLocationEnabled(true);
        }
        // This weak-reference callback is handed to every share started from the board.
        shareListener = new ShareCallback(this);
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Board entries whose label is one of the two copy options are skipped.
                        // Every other platform gets a web card built from shareUrl as it stands at
                        // click time, with the user's phone masked by FormatUtils.hidePhone in the
                        // description.
                        if (!snsPlatform.mShowWord.equals("复制文本") &&
                                !snsPlatform.mShowWord.equals("复制链接")) {
                            UMWeb web = new UMWeb(shareUrl);
                            web.setTitle("示例约车 - 永远与出行者同行");
                            web.setDescription("来自" + FormatUtils.hidePhone(UserPrefs.getPhone()) + "的行程分享");
                            web.setThumb(new  UMImage(CallCarDetailsActivity.this,  R.mipmap.ic_launcher));
                            new ShareAction(CallCarDetailsActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(shareListener).share();
                        }
                    }
                });
    }

    /**
     * Bottom popup that shows the first emergency contact, with entries for adding a contact,
     * opening the emergency call screen and sharing the trip. Each entry dismisses the popup
     * before it acts. Only element 0 of the list is shown, and a null or empty list leaves both
     * text views as the layout has them.
     */
    private void showShareDialog(ArrayList<UserEmergencyListBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_travel_share, null);
        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ScreenUtils.getAppScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {//设置窗体消失监听事件
                    @Override
                    public void onDismiss() {
                    }
                }).create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_close = view.findViewById(R.id.ll_close);
        LinearLayout ll_lamp = view.findViewById(R.id.ll_lamp);
        LinearLayout ll_travel_share = view.findViewById(R.id.ll_travel_share);
        TextView ll_add = view.findViewById(R.id.ll_add);
        TextView tv_link_name = view.findViewById(R.id.tv_link_name);
        TextView tv_link_phone = view.findViewById(R.id.tv_link_phone);
        if (list != null && list.size() > 0) {
            // An empty name falls back to the mobile number, and below an empty mobile falls back
            // to the name, so a contact with only one of the two shows it on both lines.
            if (StringUtils.isEmpty(list.get(0).getF_name())) {
                tv_link_name.setText(list.get(0).getF_mobile());
            } else {
                tv_link_name.setText(list.get(0).getF_name());
            }

        }
        if (list != null && list.size() > 0) {
            if (StringUtils.isEmpty(list.get(0).getF_mobile())) {
                tv_link_phone.setText(list.get(0).getF_name());
            } else {
                tv_link_phone.setText(list.get(0).getF_mobile());
            }
        }
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
                startActivity(new Intent(CallCarDetailsActivity.this, LinkmanListActivity.class));
            }
        });
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
            }
        });
        ll_lamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
                startActivity(new Intent(CallCarDetailsActivity.this, CallPhoneActivity.class));
            }
        });
        ll_travel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
                // shareUrl is set only by showOrderIntercityInfoBean; until that reply arrives,
                // sharing stops at this toast.
                if (StringUtils.isEmpty(shareUrl)) {
                    ToastUtils.showShort("分享链接不存在");
                } else {
                    shareAction.open();
                }
            }
        });
    }

    /**
     * Fetches the dictionary entries under parent id 19; showDictionaries sorts them into the two
     * rating option lists.
     */
    private void loadDictionaries() {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", "19");
        mPresenter.getDictionaries(params);
    }

    /**
     * Takes the marker off the map but keeps the field, so addCarMarker will not add a new one
     * afterwards; only the status 4 branch nulls carMarker.
     */
    private void removeCarMarker(){
        if (carMarker != null && !carMarker.isRemoved()) {
            carMarker.remove();
        }
    }

    private void removeDestMarker(){
        if (destMarker != null && !destMarker.isRemoved()) {
            destMarker.remove();
        }
    }

    /**
     * Covers only the pickup and destination markers; the status 9/10 branch removes the car
     * marker separately.
     */
    private void removeAllMarkers() {
        if (pickupMarker != null && !pickupMarker.isRemoved()) {
            pickupMarker.remove();
        }
        if (destMarker != null && !destMarker.isRemoved()) {
            destMarker.remove();
        }
    }

    /**
     * Takes the pickup marker off the map but keeps the field, so a later addPickupMarker sees a
     * non-null marker and adds nothing.
     */
    private void removePickupMarker(){
        if (pickupMarker != null && !pickupMarker.isRemoved()) {
            pickupMarker.remove();
        }
    }

    /**
     * Picks the text by marker and by the stored status. The pickup marker shows the pickup timer
     * text for 1, the order time for 2 and the wait timer text for 4. The car marker shows
     * distance and minutes for 3, and distance, end time and estimated amount for 5. Other
     * combinations keep the layout's default title.
     */
    private void fillInfoWindow(Marker marker, View view) {
        TextView textView = view.findViewById(R.id.call_car_detais_infowindow_title);
        if (marker.equals(pickupMarker)) {
            if (orderStatus == 1) {
                textView.setText(Html.fromHtml(getResources().
                        getString(R.string.taxi_order_details_wait_status_3,pickupCountdownText)) );
            } else if (orderStatus == 4) {
                textView.setText( Html.fromHtml(getResources().
                        getString(R.string.taxi_order_details_wait_status_4,waitCountdownText)));
            } else if (orderStatus == 2) {
                // This parse includes seconds, unlike the minute-only pattern in showSpecialOrder.
                // A parse failure only prints the stack trace and leaves date null.
                Date date = null;
                try {
                    SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                     date = simpleDateFormat.parse(orderDetail.getOrderInfo().getOrderTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The label is the DateLabelUtils day text in parentheses, followed by the order
                // time as HH:mm.
                textView.setText(Html.fromHtml(getResources().
                        getString(R.string.taxi_order_details_wait_status_8,"("+DateLabelUtils.getDayText(orderDetail.getOrderInfo().getOrderTime())+")"+TimeUtils.date2String(date,"HH:mm"))) ); }
        }
        // Car text uses the kilometre, minute, end-time and amount fields from the detail as the
        // server sent them, without any reformatting.
        if (marker.equals(carMarker)) {
            if (orderStatus == 3) { textView.setText(Html.fromHtml(getResources().
                    getString(R.string.taxi_order_details_wait_status_1,orderDetail.getKilometre(),orderDetail.getMinutes()))); }
            else if (orderStatus == 5) {
                textView.setText(Html.fromHtml(getResources().
                        getString(R.string.taxi_order_details_wait_status_7,
                                orderDetail.getKilometre(),orderDetail.getEndTime(),orderDetail.getEstimateAmount()))); }
        }
    }

    /**
     * Notice dialog that reuses the two-button layout with the right button hidden, so only the
     * left button, relabelled, closes it. The message inserts maxCancelAmount parsed as an
     * integer.
     */
    private void showCancelDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_custom_alerat, null);
        cancelNoticeDialog = new AlertDialog.Builder(this, R.style.dialog)
                .setView(view)
                .setCancelable(false)
                .create();
        Window window = cancelNoticeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Padding on the decor view together with MATCH_PARENT width gives a full-width dialog
        // with 20 px side insets and 150 px top and bottom insets.
        window.getDecorView().setPadding(20, 150, 20, 150);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // This call overrides the builder's setCancelable(false), so a back press also closes the
        // dialog.
        cancelNoticeDialog.setCancelable(true);
        cancelNoticeDialog.show();
        TextView title = view.findViewById(R.id.tv_title);
        TextView message = view.findViewById(R.id.tv_message);
        Button btnCancel = view.findViewById(R.id.bt_left);
        Button btnConfirm = view.findViewById(R.id.bt_right);
        btnConfirm.setVisibility(View.GONE);
        title.setText("订单取消");
        message.setText(Html.fromHtml(getResources().
                getString(R.string.taxi_order_details_wait_status_5,Integer.valueOf(maxCancelAmount))));
        btnCancel.setText("好的");
        btnConfirm.setOnClickListener(v -> {
            if (cancelNoticeDialog != null) {
                cancelNoticeDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(v -> {
            if (cancelNoticeDialog != null) {
                cancelNoticeDialog.dismiss();
            }
        });
    }

    /**
     * After this, exactly one of the eleven status panels is visible. visibleLayout must be one of
     * their roots. The next order detail comes from the 10-second poller.
     */
    private void showStatusLayout(LinearLayout visibleLayout) {
        binding.waitOrderTake.getRoot().setVisibility(View.GONE);
        binding.waitOrderTakeLoading.getRoot().setVisibility(View.GONE);
        binding.waitOrderTakeArrive.getRoot().setVisibility(View.GONE);
        binding.waitOrderTakeRun.getRoot().setVisibility(View.GONE);
        binding.waitOrderPayWait.getRoot().setVisibility(View.GONE);
        binding.waitOrderPaySuccess.getRoot().setVisibility(View.GONE);
        binding.waitOrderPayFinish.getRoot().setVisibility(View.GONE);
        binding.waitOrderTakeCancel.getRoot().setVisibility(View.GONE);
        binding.waitOrderTakeCancelPayWait.getRoot().setVisibility(View.GONE);
        binding.waitOrderTakeCancelSuccess.getRoot().setVisibility(View.GONE);
        binding.waitOrderCancelNoPay.getRoot().setVisibility(View.GONE);
        visibleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Counts up from the gap between the server's now time and the given start time, adds one
     * second per tick and shows the result as mm:ss in the pickup marker's info window. Both
     * strings are read by TimeUtils.string2Millis with its default pattern.
     */
    private void startWaitCountdown(String currentTime, String createTime) {
        //计算时间差
        long currentMillis = TimeUtils.string2Millis(currentTime);
        long createMillis = TimeUtils.string2Millis(createTime);
        // Example: a now time 150 seconds after the start gives 150000 ms; the first tick adds
        // 1000 ms, so the minute is 151000 % 3600000 / 60000 = 2, the second is 31, and the text
        // reads 02:31.
        waitCountdown = currentMillis - createMillis;
        LogUtils.d("waitDriverTakeOrder===","currentTime=="+ currentMillis
                + "====createTime=="+createMillis + "===timestamp==" + waitCountdown);

        //启动定时器
        waitTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(tick -> {
                    //更新显示
                    waitCountdown += TimeConstants.SEC;
                    // Day and hour go only into the log. The displayed text keeps minutes and
                    // seconds, so the minutes wrap after an hour: 3601000 ms shows as 00:01.
                    String day = String.format("%02d", waitCountdown / TimeConstants.DAY);
                    String hour = String.format("%02d", (waitCountdown % TimeConstants.DAY) / TimeConstants.HOUR);
                    String minute = String.format("%02d", (waitCountdown % TimeConstants.HOUR) / TimeConstants.MIN);
                    String second = String.format("%02d", (waitCountdown % TimeConstants.MIN) / TimeConstants.SEC);
                    waitCountdownText = minute + ":" + second;
                    LogUtils.d("hour333333===", "day====" + day + "===hour===="+ hour+ "===minute=="+minute+"===second=="+ second
                            +"===formatTime==" + waitCountdownText);
                    // showInfoWindow makes AMap call getInfoWindow again, which reads the text
                    // just set. The status 4 branch adds pickupMarker before it starts this timer.
                    pickupMarker.showInfoWindow();
                }, throwable -> {
                });
    }

    /**
     * Same count-up as startWaitCountdown, measured from the order's create time; the status 1
     * branch starts it, and it stops once a status 2–4 poll calls stopPickupTimer.
     */
    private void startPickupCountdown(String currentTime, String createTime) {
        //计算时间差
        long currentMillis = TimeUtils.string2Millis(currentTime);
        long createMillis = TimeUtils.string2Millis(createTime);
        // A gap of 65000 ms becomes 66000 ms on the first tick and shows as 01:06.
        pickupCountdown = currentMillis - createMillis;
        LogUtils.d("waitDriverTakeOrder===","currentTime=="+ currentMillis + "====createTime=="+createMillis
                + "===timestamp==" + pickupCountdown);

        //启动定时器
        pickupTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(tick -> {
                    //更新显示
                    pickupCountdown += TimeConstants.SEC;
                    String day = String.format("%02d",pickupCountdown / TimeConstants.DAY);
                    String hour = String.format("%02d", (pickupCountdown % TimeConstants.DAY) / TimeConstants.HOUR);
                    String minute = String.format("%02d", (pickupCountdown % TimeConstants.HOUR) / TimeConstants.MIN);
                    String second = String.format("%02d", (pickupCountdown % TimeConstants.MIN) / TimeConstants.SEC);
                    pickupCountdownText = minute + ":" + second;
                    LogUtils.d("hour333333===", "day====" + day + "===hour===="+ hour+ "===minute=="+minute+"===second=="+ second
                            +"===formatTime==" + pickupCountdownText);
                    // Each tick depends on pickupMarker existing; the status 1 branch adds and
                    // positions it before starting this timer.
                    pickupMarker.showInfoWindow();
                }, throwable -> {
                });
    }

    /**
     * Wires every click and rating handler once. Most handlers read orderDetail, driverPhone or
     * the cancel amounts at tap time, so they use whatever the latest poll stored.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        // Any star change shows the option grid, the label and the submit button. For 1 to 4 stars
        // the grid shows serviceItems and the button is marked selected only once an option is
        // picked; for 5 stars it shows otherItems and the button is selected at once.
        binding.ratingbarInfo.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast cuts off fractions, so a rating of 3.5 would be stored as 3; the labels
                // below match whole values only.
                starLevel = (int) rating;
                binding.ratingbarInfo.rvLevel.setVisibility(View.VISIBLE);
                binding.ratingbarInfo.ratingBar.setRating(rating);
                binding.ratingbarInfo.tvRatingLabel.setVisibility(View.VISIBLE);
                binding.ratingbarInfo.btnSubmit.setVisibility(View.VISIBLE);
                if (rating == 1) {
                    binding.ratingbarInfo.tvRatingLabel.setText("非常不满意");
                } else if (rating == 2) {
                    binding.ratingbarInfo.tvRatingLabel.setText("不满意");
                } else if (rating == 3) {
                    binding.ratingbarInfo.tvRatingLabel.setText("一般");
                } else if (rating == 4) {
                    binding.ratingbarInfo.tvRatingLabel.setText("满意");
                } else if (rating == 5) {
                    binding.ratingbarInfo.tvRatingLabel.setText("非常满意");
                }
                // The service list is checked for selections straight after loading, so picks made
                // before switching star counts still count.
                if (rating == 1.0 || rating == 2.0 || rating == 3.0 || rating == 4.0) {
                    //评价
                    levelAdapter.setList(serviceItems);
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < levelAdapter.getData().size(); i++) {
                        if (levelAdapter.getData().get(i).isSelect()) {
                            stringBuffer.append(levelAdapter.getData().get(i).getF_name());
                            stringBuffer.append("|");
                        }
                    }
                    if (StringUtils.isEmpty(stringBuffer.toString())) {
                        // With nothing picked the button is only marked unselected, not disabled,
                        // so the submit handler checks the selection again.
                        binding.ratingbarInfo.btnSubmit.setSelected(false);
                    } else {
                        binding.ratingbarInfo.btnSubmit.setEnabled(true);
                        binding.ratingbarInfo.btnSubmit.setSelected(true);
                    }
                } else if (rating == 5.0) {
                    //好评
                    levelAdapter.setList(otherItems);
                    binding.ratingbarInfo.btnSubmit.setEnabled(true);
                    binding.ratingbarInfo.btnSubmit.setSelected(true);
                }
            }
        });
        // Joins the selected option names with '|' and drops the trailing bar. Under 5 stars at
        // least one option is required, or a toast is shown; at 5 stars empty content is allowed.
        // Example: picking A and B builds "A|B|", which is sent as "A|B".
        binding.ratingbarInfo.btnSubmit.setOnClickListener(v -> {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < levelAdapter.getData().size(); i++) {
                if (levelAdapter.getData().get(i).isSelect()) {
                    stringBuffer.append(levelAdapter.getData().get(i).getF_name());
                    stringBuffer.append("|");
                }
            }
            if (starLevel < 5) {
                if (StringUtils.isEmpty(stringBuffer.toString())) {
                    ToastUtils.showShort("请您对司机做出评价，以便我们更好的为您服务！");
                } else {
                    if (!StringUtils.isEmpty(stringBuffer.toString())) {
                        stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
                    }
                    LogUtils.d("stringBuffer=========", stringBuffer.toString());
                    Map<String, String> params = new HashMap<>();
                    // Every evaluation carries orderType 4 together with the order id, the star
                    // count and the joined names; the presenter answers through
                    // showEvaluationSubmitted.
                    params.put("orderType", "4");
                    params.put("orderId", orderId);
                    params.put("starLevel", starLevel + "");
                    params.put("evaluationContent", stringBuffer.toString());
                    mPresenter.evaluateOrder(params);
                }
            } else {
                if (!StringUtils.isEmpty(stringBuffer.toString())) {
                    stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
                }
                LogUtils.d("stringBuffer=========", stringBuffer.toString());
                Map<String, String> params = new HashMap<>();
                params.put("orderType", "4");
                params.put("orderId", orderId);
                params.put("starLevel", starLevel + "");
                params.put("evaluationContent", stringBuffer.toString());
                mPresenter.evaluateOrder(params);
            }
        });

        // Toggles the tapped option, redraws the grid and repeats the rating listener's test that
        // decides whether the submit button is marked selected.
        levelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter holds LevelFillBean items, so the cast always matches, and the
                // toggle changes the shared bean in serviceItems or otherItems.
                LevelFillBean levelFillBean = (LevelFillBean) adapter.getItem(position);
                levelFillBean.setSelect(!levelFillBean.isSelect());
                levelAdapter.notifyDataSetChanged();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < levelAdapter.getData().size(); i++) {
                    if (levelAdapter.getData().get(i).isSelect()) {
                        stringBuffer.append(levelAdapter.getData().get(i).getF_name());
                        stringBuffer.append("|");
                    }
                }
                if (StringUtils.isEmpty(stringBuffer.toString())) {
                    binding.ratingbarInfo.btnSubmit.setSelected(false);
                } else {
                    binding.ratingbarInfo.btnSubmit.setEnabled(true);
                    binding.ratingbarInfo.btnSubmit.setSelected(true);
                }
            }
        });
        // The cancel-rule and cost-detail links read their URLs from orderDetail at tap time, so a
        // detail must have arrived first.
        binding.waitOrderTakeCancel.layoutRule.tvCancelRule.setOnClickListener(v -> WebActivity.startActivity(this, "取消规则", orderDetail.getCancelRuleUrl()));
        binding.waitOrderTakeCancelPayWait.layoutRule.tvCancelRule.setOnClickListener(v -> WebActivity.startActivity(this, "取消规则", orderDetail.getCancelRuleUrl()));
        binding.waitOrderTakeCancelSuccess.layoutRule.tvCancelRule.setOnClickListener(v -> WebActivity.startActivity(this, "取消规则", orderDetail.getCancelRuleUrl()));
        binding.waitOrderCancelNoPay.layoutRule.tvCancelRule.setOnClickListener(v -> WebActivity.startActivity(this, "取消规则", orderDetail.getCancelRuleUrl()));
        binding.waitOrderPayWait.layoutCost.tvCostDetail.setOnClickListener(v -> WebActivity.startActivity(this, "费用明细", orderDetail.getCostDetailUrl()));
        binding.waitOrderPayFinish.layoutCost.tvCostDetail.setOnClickListener(v -> WebActivity.startActivity(this, "费用明细", orderDetail.getCostDetailUrl()));
        binding.llBack.setOnClickListener(v -> finish());
        // Re-applying the LOCATE style makes the map move the camera onto the current position
        // again.
        binding.ivLocationButton.setOnClickListener(v -> aMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)));
        binding.waitOrderTakeArrive.layoutSafety.llEmergency.setOnClickListener(v -> startActivity(new Intent(CallCarDetailsActivity.this, CallPhoneActivity.class)));
        binding.waitOrderTakeRun.layoutSafety.llEmergency.setOnClickListener(v -> startActivity(new Intent(CallCarDetailsActivity.this, CallPhoneActivity.class)));
        binding.waitOrderPayWait.layoutSafety.llEmergency.setOnClickListener(v -> startActivity(new Intent(CallCarDetailsActivity.this, CallPhoneActivity.class)));
        binding.waitOrderTakeCancelSuccess.layoutService.llService.setOnClickListener(v -> new PhoneDialog().showPhoneDialog(CallCarDetailsActivity.this));
        binding.waitOrderTakeArrive.layoutSafety.llCustomerService.setOnClickListener(v -> new PhoneDialog().showPhoneDialog(CallCarDetailsActivity.this));
        binding.waitOrderTakeRun.layoutSafety.llCustomerService.setOnClickListener(v -> new PhoneDialog().showPhoneDialog(CallCarDetailsActivity.this));
        binding.waitOrderPayWait.layoutSafety.llCustomerService.setOnClickListener(v -> new PhoneDialog().showPhoneDialog(CallCarDetailsActivity.this));
        binding.waitOrderPayFinish.layoutService.llService.setOnClickListener(v -> new PhoneDialog().showPhoneDialog(CallCarDetailsActivity.this));
        binding.waitOrderTakeCancelPayWait.layoutService.llService.setOnClickListener(v -> new PhoneDialog().showPhoneDialog(CallCarDetailsActivity.this));
        binding.waitOrderTakeCancel.layoutService.llService.setOnClickListener(v -> new PhoneDialog().showPhoneDialog(CallCarDetailsActivity.this));
        binding.waitOrderCancelNoPay.layoutService.llService.setOnClickListener(v -> new PhoneDialog().showPhoneDialog(CallCarDetailsActivity.this));

        // driverPhone comes from the last detail that carried driver info; PhoneUtils.dial opens
        // the dialer with that number.
        binding.waitOrderTakeLoading.layoutDriver.ivCallDriver.setOnClickListener(v -> PhoneUtils.dial(driverPhone));
        binding.waitOrderTakeArrive.layoutDriver.ivCallDriver.setOnClickListener(v -> PhoneUtils.dial(driverPhone));
        binding.waitOrderTakeRun.layoutDriver.ivCallDriver.setOnClickListener(v -> PhoneUtils.dial(driverPhone));
        binding.waitOrderPayWait.layoutDriver.ivCallDriver.setOnClickListener(v -> PhoneUtils.dial(driverPhone));
        binding.waitOrderPayFinish.layoutDriver.ivCallDriver.setOnClickListener(v -> PhoneUtils.dial(driverPhone));

        // Does nothing until a detail with a feedback URL exists. After that, isAllowFeedback 1
        // opens the form in WebActivity and any other value shows the server's reason text.
        binding.waitOrderTakeCancelSuccess.layoutFeedback.tvFeedback.setOnClickListener(v -> {
            if (orderDetail != null && !StringUtils.isEmpty(orderDetail.getFeedbackUrl())) {
                if (orderDetail.getIsAllowFeedback() == 1) {
                    WebActivity.startActivity(this, "问题反馈", orderDetail.getFeedbackUrl());
                } else {
                    ToastUtils.showShort(orderDetail.getIsAllowFeedbackStr());
                }
            }
        });
        binding.waitOrderPayFinish.layoutFeedback.tvFeedback.setOnClickListener(v -> {
            if (orderDetail != null && !StringUtils.isEmpty(orderDetail.getFeedbackUrl())) {
                if (orderDetail.getIsAllowFeedback() == 1) {
                    WebActivity.startActivity(this, "问题反馈", orderDetail.getFeedbackUrl());
                } else {
                    ToastUtils.showShort(orderDetail.getIsAllowFeedbackStr());
                }
            }
        });
        binding.waitOrderTakeLoading.layoutCancel.btnCancelOrder.setOnClickListener(v -> {
            requestCancelOrder();
        });
        // throttleFirst ignores taps within 500 ms of the first one, so a double tap opens only
        // one dialog. Only the first button cancels; the other two callbacks do nothing.
        RxView.clicks(binding.waitOrderTake.layoutCancel.btnCancelOrder)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        new CustomAlertDialog.Builder(CallCarDetailsActivity.this)
                                .setTitle("订单取消")
                                .setMessage("平台正在努力为您派单中，您确定不再等 待了么？")
                                .setButtons(new String[]{"狠心取消", "再等等"}, new CustomAlertDialog.OnButtonClickListener() {
                                    @Override
                                    public void onFirstClick() {
                                        requestCancelOrder();
                                    }

                                    @Override
                                    public void onThirdClick() {

                                    }

                                    @Override
                                    public void onSecondClick() {

                                    }
                                }).create().show();
                    }
                });

        // Confirmation for the loading-panel cancel button, with minCancelAmount inserted into the
        // message. The left button closes the dialog and cancels, while the right one only closes
        // it.
        RxView.clicks(binding.waitOrderTakeLoading.layoutCancel.btnCancelOrder)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        View view = LayoutInflater.from(CallCarDetailsActivity.this).inflate(R.layout.layout_dialog_custom_alerat, null);
                        cancelConfirmDialog = new AlertDialog.Builder(CallCarDetailsActivity.this, R.style.dialog)
                                .setView(view)
                                .setCancelable(false)
                                .create();
                        Window window = cancelConfirmDialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.getDecorView().setPadding(20, 150, 20, 150);
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        cancelConfirmDialog.setCancelable(true);
                        cancelConfirmDialog.show();
                        TextView title = view.findViewById(R.id.tv_title);
                        TextView message = view.findViewById(R.id.tv_message);
                        Button btnCancel = view.findViewById(R.id.bt_left);
                        Button btnConfirm = view.findViewById(R.id.bt_right);
                        // The right button is made visible here because showCancelDialog hides it
                        // on the same shared layout.
                        btnConfirm.setVisibility(View.VISIBLE);
                        title.setText("订单取消");
                        message.setText(Html.fromHtml(getResources().
                                getString(R.string.taxi_order_details_wait_status_6,Integer.valueOf(minCancelAmount))));
                        btnCancel.setText("狠心取消");
                        btnConfirm.setText("再等等");
                        btnConfirm.setOnClickListener(v -> {
                            if (cancelConfirmDialog != null) {
                                cancelConfirmDialog.dismiss();
                            }
                        });
                        // The dialog is dismissed before the request, so the cancel result arrives
                        // with no dialog on screen.
                        btnCancel.setOnClickListener(v -> {
                            if (cancelConfirmDialog != null) {
                                cancelConfirmDialog.dismiss();
                            }
                            requestCancelOrder();
                        });
                    }
                });
        //去付款
        RxView.clicks(binding.waitOrderTakeCancelPayWait.btnPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Copies id, payment id, amount and order number from the stored detail
                        // into a fresh OrderBean and opens the payment screen with the fixed
                        // argument 2.
                        OrderBean orderBean = new OrderBean();
                        orderBean.setId(orderDetail.getOrderInfo().getId());
                        orderBean.setPaymentId(orderDetail.getOrderInfo().getPaymentId());
                        orderBean.setRealAmount(orderDetail.getOrderInfo().getRealAmount());
                        orderBean.setOrderNumber(orderDetail.getOrderInfo().getOrderNumber());
                        PayInterCityActivity.startWithOrder(CallCarDetailsActivity.this, orderBean, 2);
                    }
                });

        //去付款
        RxView.clicks(binding.waitOrderPayWait.btnPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    // Same payment hand-off as the cancel-fee panel, for the pay-wait panel's
                    // button.
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        OrderBean orderBean = new OrderBean();
                        orderBean.setId(orderDetail.getOrderInfo().getId());
                        orderBean.setPaymentId(orderDetail.getOrderInfo().getPaymentId());
                        orderBean.setRealAmount(orderDetail.getOrderInfo().getRealAmount());
                        orderBean.setOrderNumber(orderDetail.getOrderInfo().getOrderNumber());
                        PayInterCityActivity.startWithOrder(CallCarDetailsActivity.this, orderBean, 2);
                    }
                });
        // Without a stored token the login screen opens with request code 106; with one, the
        // emergency list is fetched and arrives in showEmergencyList.
        binding.llSecurity.setOnClickListener(v -> {
            if (StringUtils.isEmpty(UserPrefs.getToken())) {
                Intent intent = new Intent(this, LoginCodeActivity.class);
                startActivityForResult(intent, 106);
            } else {
                mPresenter.getEmergencyList();
            }

        });
    }

    /**
     * initMap must run before any detail arrives, because showSpecialOrder uses aMap and
     * myLocationStyle. The poller's immediate tick and the direct request both ask for the detail.
     */
    @Override
    public void initData() {
        loadDictionaries();
        initMap();
        startStatusPolling();
        requestOrderDetail();
    }

    /**
     * Handles every detail reply. It stores the detail and cancel amounts, fills the route, fee
     * and cancel text, updates the map for the new status, then records the status and shows the
     * matching panel and rating area. A null reply changes nothing, and a reply without orderInfo
     * updates only the stored fields.
     */
    @Override
    public void showSpecialOrder(OrderSpecialBean orderDetailBean) {
        if (orderDetailBean != null) {
            orderDetail = orderDetailBean;
            maxCancelAmount = orderDetailBean.getMaxCancelAmount();
            minCancelAmount = orderDetailBean.getMinCancelAmount();
            if (orderDetailBean.getDriverInfo() != null) {
                driverPhone = orderDetailBean.getDriverInfo().getDriverMobile();
            }
            if (orderDetailBean.getOrderInfo() != null) {
                // Order category 1 hides the order-time row on the five panels that have one; any
                // other category shows the row with the time reformatted as MM月dd日 HH:mm.
                if (orderDetailBean.getOrderInfo().getOrderCategory() == 1) {
                    binding.waitOrderTake.layoutRoute.llOrderTime.setVisibility(View.GONE);
                    binding.waitOrderTakeCancel.layoutRoute.llOrderTime.setVisibility(View.GONE);
                    binding.waitOrderTakeCancelPayWait.layoutRoute.llOrderTime.setVisibility(View.GONE);
                    binding.waitOrderTakeCancelSuccess.layoutRoute.llOrderTime.setVisibility(View.GONE);
                    binding.waitOrderCancelNoPay.layoutRoute.llOrderTime.setVisibility(View.GONE);
                } else {
                    binding.waitOrderTake.layoutRoute.llOrderTime.setVisibility(View.VISIBLE);
                    binding.waitOrderTakeCancel.layoutRoute.llOrderTime.setVisibility(View.VISIBLE);
                    binding.waitOrderTakeCancelPayWait.layoutRoute.llOrderTime.setVisibility(View.VISIBLE);
                    binding.waitOrderTakeCancelSuccess.layoutRoute.llOrderTime.setVisibility(View.VISIBLE);
                    binding.waitOrderCancelNoPay.layoutRoute.llOrderTime.setVisibility(View.VISIBLE);
                    //订单日期
                    Date date = null;
                    try {
                        // The minute pattern also accepts a string that carries seconds, because
                        // parsing stops at the end of the pattern. A failure only prints the stack
                        // trace and leaves date null.
                        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        date = simpleDateFormat.parse(orderDetailBean.getOrderInfo().getOrderTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    binding.waitOrderTake.layoutRoute.tvOrderTime.setText( TimeUtils.date2String(date,"MM月dd日 HH:mm"));
                    binding.waitOrderTakeCancel.layoutRoute.tvOrderTime.setText(TimeUtils.date2String(date,"MM月dd日 HH:mm"));
                    binding.waitOrderTakeCancelPayWait.layoutRoute.tvOrderTime.setText(TimeUtils.date2String(date,"MM月dd日 HH:mm"));
                    binding.waitOrderTakeCancelSuccess.layoutRoute.tvOrderTime.setText(TimeUtils.date2String(date,"MM月dd日 HH:mm"));
                    binding.waitOrderCancelNoPay.layoutRoute.tvOrderTime.setText(TimeUtils.date2String(date,"MM月dd日 HH:mm"));
                }
                //起终点
                binding.waitOrderTake.layoutRoute.tvStartAddress.setText(orderDetailBean.getOrderInfo().getOriginName());
                binding.waitOrderTake.layoutRoute.tvEndAddress.setText(orderDetailBean.getOrderInfo().getDestinationName());
                binding.waitOrderTakeCancel.layoutRoute.tvStartAddress.setText(orderDetailBean.getOrderInfo().getOriginName());
                binding.waitOrderTakeCancel.layoutRoute.tvEndAddress.setText(orderDetailBean.getOrderInfo().getDestinationName());
                binding.waitOrderTakeCancelPayWait.layoutRoute.tvStartAddress.setText(orderDetailBean.getOrderInfo().getOriginName());
                binding.waitOrderTakeCancelPayWait.layoutRoute.tvEndAddress.setText(orderDetailBean.getOrderInfo().getDestinationName());
                binding.waitOrderTakeCancelSuccess.layoutRoute.tvStartAddress.setText(orderDetailBean.getOrderInfo().getOriginName());
                binding.waitOrderTakeCancelSuccess.layoutRoute.tvEndAddress.setText(orderDetailBean.getOrderInfo().getDestinationName());
                binding.waitOrderCancelNoPay.layoutRoute.tvStartAddress.setText(orderDetailBean.getOrderInfo().getOriginName());
                binding.waitOrderCancelNoPay.layoutRoute.tvEndAddress.setText(orderDetailBean.getOrderInfo().getDestinationName());
                binding.waitOrderTakeCancelPayWait.layoutCancelFee.tvCancelFee.setText("取消费 " + orderDetailBean.getOrderInfo().getRealAmount() + " 元");
                // The cancel type picks the reason text on the cancel-fee panel. Type 2 also opens
                // the notice dialog, at most once per screen via cancelDialogShown, and only when
                // the stored status from the previous poll is 7.
                if (orderDetailBean.getCacenlType() == 1) {
                    binding.waitOrderTakeCancelPayWait.layoutCancelFee.tvCancelReason.setText("您未在取消时间内主动取消订单");
                } else if(orderDetailBean.getCacenlType() == 2){
                    binding.waitOrderTakeCancelPayWait.layoutCancelFee.tvCancelReason.setText("您未在指定时间内上车，司机已取消订单");
                    if (cancelDialogShown && orderStatus == 7) {
                        showCancelDialog();
                        cancelDialogShown = false;
                    }
                } else if(orderDetailBean.getCacenlType() == 3){
                    binding.waitOrderTakeCancelPayWait.layoutCancelFee.tvCancelReason.setText("超过10分钟，没有司机接单，系统主动取消订单");
                }
                //支付费用
                SpanUtils.with(binding.waitOrderPayWait.layoutCost.tvTripFee)
                        .append("行程费 ")
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .setFontSize(14, true)
                        .append(FormatUtils.formatAmount(orderDetailBean.getOrderInfo().getRealAmount()))
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .setFontSize(24, true)
                        .append(" 元")
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .setFontSize(14, true)
                        .create();
                // In the coupon line only the amount takes the second colour; both amounts pass
                // through FormatUtils.formatAmount.
                SpanUtils.with(binding.waitOrderPayWait.layoutCost.tvCoupon)
                        .append("(已优惠")
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .append(FormatUtils.formatAmount(orderDetailBean.getOrderInfo().getCouponAmount()))
                        .setForegroundColor(getResources().getColor(R.color.login_color7))
                        .append("元)")
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .create();
                // Both spans are built again for the pay-finish panel, so whichever of the two
                // panels is shown carries the figures.
                SpanUtils.with(binding.waitOrderPayFinish.layoutCost.tvTripFee)
                        .append("行程费 ")
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .setFontSize(14, true)
                        .append(FormatUtils.formatAmount(orderDetailBean.getOrderInfo().getRealAmount()))
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .setFontSize(24, true)
                        .append(" 元")
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .setFontSize(14, true)
                        .create();
                SpanUtils.with(binding.waitOrderPayFinish.layoutCost.tvCoupon)
                        .append("(已优惠")
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .append(FormatUtils.formatAmount(orderDetailBean.getOrderInfo().getCouponAmount()))
                        .setForegroundColor(getResources().getColor(R.color.login_color7))
                        .append("元)")
                        .setForegroundColor(getResources().getColor(R.color.login_color2))
                        .create();
                if (orderDetailBean.getOrderInfo().getOrderStatus() != 5
                        && orderDetailBean.getOrderInfo().getOrderStatus() != 6
                        && orderDetailBean.getOrderInfo().getOrderStatus() != 7
                        && orderDetailBean.getOrderInfo().getOrderStatus() != 8
                        && orderDetailBean.getOrderInfo().getOrderStatus() != 9
                        && orderDetailBean.getOrderInfo().getOrderStatus() != 10
                        ) {
                    // SHOW mode draws the user's position without moving the camera, so the
                    // per-status camera moves below are not pulled away by location fixes.
                    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW).showMyLocation(true);
                    aMap.setMyLocationStyle(myLocationStyle);
                } else {
                    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW).showMyLocation(true);
                    aMap.setMyLocationStyle(myLocationStyle);
                }
                //显示起终点
                if (!StringUtils.isEmpty(orderDetailBean.getOrderInfo().getOrigin())
                        && !StringUtils.isEmpty(orderDetailBean.getOrderInfo().getDestination())) {
                    // Map updates need both ends. Each string is "longitude,latitude", and the
                    // branches below index these arrays directly.
                    originParts = orderDetailBean.getOrderInfo().getOrigin().split(",");
                    destParts = orderDetailBean.getOrderInfo().getDestination().split(",");
                    // Runs only while no pickup timer is alive, so the marker, the camera move and
                    // the countdown are set up once even though polls repeat every 10 seconds.
                    if (orderDetailBean.getOrderInfo().getOrderStatus() == 1) {
                        if (pickupTimer == null || pickupTimer.isDisposed()) {
                            addPickupMarker();
                            pickupMarker.setPosition(new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])));
                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])),
                                    14f,
                                    0f,
                                    0f)));
                            startPickupCountdown(orderDetailBean.getNowTime(),orderDetailBean.getOrderInfo().getCreateTime());
                        }
                    } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 2) {
                        // Stops the pickup count-up. The camera move and marker placement run once
                        // via pickupCameraPending, while the info window is redrawn on every poll
                        // to show the order time.
                        stopPickupTimer();
                        if (pickupCameraPending) {
                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])),
                                    14f,
                                    0f,
                                    0f)));
                            pickupCameraPending = false;
                            addPickupMarker();
                            pickupMarker.setPosition(new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])));
                        }
                        pickupMarker.showInfoWindow();
                    } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 3) {
                        // On every poll the old route is cleared, a new one is planned from the
                        // driver's reported position to the pickup point, and that position is
                        // appended to routePoints for the car animation.
                        stopPickupTimer();
                        if (pickupMarker != null) {
                            pickupMarker.hideInfoWindow();
                        }
                        if (boardedCameraPending) {
                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])),
                                    14f,
                                    0f,
                                    0f)));
                            boardedCameraPending = false;
                            addPickupMarker();
                            pickupMarker.setPosition(new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])));
                        }
                        if (drivingOverlay != null) {
                            drivingOverlay.removeFromMap();
                        }
                        // LatLonPoint takes latitude then longitude, so the driver's location is
                        // read in that order.
                        fromPoint = new LatLonPoint(orderDetailBean.getDriverInfo().getAmapLocation().getLatitude(), orderDetailBean.getDriverInfo().getAmapLocation().getLongitude());
                        toPoint = new LatLonPoint(Double.valueOf(originParts[1]), Double.valueOf(originParts[0]));
                        planRoute(routeType, RouteSearch.DRIVING_SINGLE_DEFAULT);
                        routePoints.add(new LatLng(orderDetailBean.getDriverInfo().getAmapLocation().getLatitude(), orderDetailBean.getDriverInfo().getAmapLocation().getLongitude()));
                        // Animates only once routePoints holds more than two positions, that is
                        // from the third status 3 or 5 poll onward.
                        startMovingAnimation();
                    } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 4) {
                        // Clears the route and the car animation and nulls carMarker, so
                        // addCarMarker creates a static car at the driver's position. The wait
                        // count-up starts once, from the arrival time.
                        if (drivingOverlay != null) {
                            drivingOverlay.removeFromMap();
                        }
                        stopPickupTimer();
                        if (movingOverlay != null) {
                            movingOverlay.stopMove();
                            movingOverlay.removeMarker();
                            movingOverlay.setMoveListener(null);
                            movingOverlay.destroy();
                            // removeMarker has already taken the animated marker off the map;
                            // nulling the field is what lets addCarMarker create a new one.
                            carMarker = null;
                            movingOverlay = null;
                        }
                        addPickupMarker();
                        addCarMarker();
                        carMarker.setPosition(new LatLng(orderDetailBean.getDriverInfo().getAmapLocation().getLatitude(), orderDetailBean.getDriverInfo().getAmapLocation().getLongitude()));
                        if (arriveCameraPending) {
                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])),
                                    14f,
                                    0f,
                                    0f)));
                            arriveCameraPending = false;
                        }
                        pickupMarker.setPosition(new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])));
                        // The check keeps one wait timer across polls; showCancelResult and the
                        // status 5 branch stop it.
                        if (waitTimer == null || waitTimer.isDisposed()) {
                            startWaitCountdown(orderDetailBean.getNowTime(), orderDetailBean.getOrderInfo().getArriveTime());
                        }
                    } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 5) {
                        // Drops the pickup marker and the wait timer, centres the camera on the
                        // driver once, replans the route from the driver to the destination on
                        // each poll, and places the destination marker.
                        removePickupMarker();
                        stopWaitTimer();
                        if (tripCameraPending) {
                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    new LatLng(orderDetailBean.getDriverInfo().getAmapLocation().getLatitude(), orderDetailBean.getDriverInfo().getAmapLocation().getLongitude()),
                                    14f,
                                    0f,
                                    0f)));
                            tripCameraPending = false;
                        }
                        if (drivingOverlay != null) {
                            drivingOverlay.removeFromMap();
                        }
                        fromPoint = new LatLonPoint(orderDetailBean.getDriverInfo().getAmapLocation().getLatitude(), orderDetailBean.getDriverInfo().getAmapLocation().getLongitude());
                        // Unlike status 3, the route target here is the destination taken from
                        // destParts.
                        toPoint = new LatLonPoint(Double.valueOf(destParts[1]), Double.valueOf(destParts[0]));
                        planRoute(routeType, RouteSearch.DRIVING_SINGLE_DEFAULT);
                        routePoints.add(new LatLng(orderDetailBean.getDriverInfo().getAmapLocation().getLatitude(), orderDetailBean.getDriverInfo().getAmapLocation().getLongitude()));
                        startMovingAnimation();
                        addDestMarker();
                        destMarker.setPosition(new LatLng(Double.valueOf(destParts[1]), Double.valueOf(destParts[0])));
                    } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 6
                            || orderDetailBean.getOrderInfo().getOrderStatus() == 7
                            || orderDetailBean.getOrderInfo().getOrderStatus() == 8
                            ) {
                        // Stops the car animation and removes the three tracked markers before the
                        // final route is drawn.
                        if (movingOverlay != null) {
                            movingOverlay.stopMove();
                            movingOverlay.removeMarker();
                            movingOverlay.setMoveListener(null);
                            movingOverlay.destroy();
                            movingOverlay = null;
                        }
                        removePickupMarker();
                        removeDestMarker();
                        removeCarMarker();

                        // routeDrawPending turns false only after a route is planned, and that
                        // needs the driver's location; until then each poll adds the two labelled
                        // markers again.
                        if (routeDrawPending) {
                            if (drivingOverlay != null) {
                                drivingOverlay.removeFromMap();
                            }
                            //生成线路
                            if (orderDetailBean.getDriverInfo() != null && orderDetailBean.getDriverInfo().getAmapLocation() != null) {
                                // This route joins the order's own origin and destination; the
                                // driver's location is only checked, not used as an endpoint.
                                fromPoint = new LatLonPoint(Double.valueOf(originParts[1]), Double.valueOf(originParts[0]));
                                toPoint = new LatLonPoint(Double.valueOf(destParts[1]), Double.valueOf(destParts[0]));
                                planRoute(routeType, RouteSearch.DRIVING_SINGLE_DEFAULT);
                                routeDrawPending = false;
                            }
                            // These labelled markers are not kept in fields, so the remove helpers
                            // never take them off the map.
                            MarkerOptions startMarkerOptions = buildPointMarker(new LatLng(Double.valueOf(originParts[1]), Double.valueOf(originParts[0])), orderDetailBean.getOrderInfo().getOriginName(), R.drawable.icon_location_black);
                            MarkerOptions endMarkerOptions = buildPointMarker(new LatLng(Double.valueOf(destParts[1]), Double.valueOf(destParts[0])), orderDetailBean.getOrderInfo().getDestinationName(), R.drawable.icon_location_black);
                            aMap.addMarker(startMarkerOptions);
                            aMap.addMarker(endMarkerOptions);
                        }
                    } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 9
                            || orderDetailBean.getOrderInfo().getOrderStatus() == 10) {
                        // Statuses 9 and 10 clear the route and every tracked marker.
                        if (drivingOverlay != null) {
                            drivingOverlay.removeFromMap();
                        }
                        removeAllMarkers();
                        removeCarMarker();
                    }
                }

                // Stored only now, after the map branch, so the cancel-type check above still sees
                // the previous poll's status.
                orderStatus = orderDetailBean.getOrderInfo().getOrderStatus();
                // Each status picks its panel. Statuses 2 and 3 share the loading panel with
                // different title strings, and the driver card is refilled on every poll.
                if (orderDetailBean.getOrderInfo().getOrderStatus() == 1) {
                    showStatusLayout(binding.waitOrderTake.getRoot());
                    binding.waitOrderTake.layoutStatus.tvStatusTitle.setText(getResources().getString(R.string.taxi_order_details_status_hint_1));
                    binding.waitOrderTake.layoutStatus.tvStatusInfo.setText(getResources().getString(R.string.taxi_order_details_status_info_hint_1));
                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 2) {
                    showStatusLayout(binding.waitOrderTakeLoading.getRoot());
                    binding.waitOrderTakeLoading.layoutStatus.tvStatusTitle.setText(getResources().getString(R.string.taxi_order_details_status_hint_2));
                    binding.waitOrderTakeLoading.layoutStatus.tvStatusInfo.setText(getResources().getString(R.string.taxi_order_details_status_info_hint_2));
                    //填充数据
                    ImageLoader.getInstance().loadImage(this, orderDetailBean.getDriverInfo().getDriverHeadImg(), binding.waitOrderTakeLoading.layoutDriver.ivDriverHead);
                    binding.waitOrderTakeLoading.layoutDriver.tvCarNo.setText(orderDetailBean.getDriverInfo().getCarNo());
                    binding.waitOrderTakeLoading.layoutDriver.tvCarInfo.setText(orderDetailBean.getDriverInfo().getCarBrand() + "·" + orderDetailBean.getDriverInfo().getCarModel() + "·" + orderDetailBean.getDriverInfo().getCarColor());
                    binding.waitOrderTakeLoading.layoutDriver.tvDriverPhone.setText(FormatUtils.hidePhone(orderDetailBean.getDriverInfo().getDriverMobile()));
                    //评价
                    float driverStarLevelAvg = Float.parseFloat(orderDetailBean.getDriverStarLevelAvg());
                    binding.waitOrderTakeLoading.layoutDriver.tvDriverScore.setText(orderDetailBean.getDriverStarLevelAvg() + "分");
                    if (!StringUtils.isEmpty(orderDetailBean.getDriverInfo().getDriverName())) {
                        // Only the first character of the driver name is shown, followed by 师傅; an
                        // empty name leaves whatever text was there before.
                        binding.waitOrderTakeLoading.layoutDriver.tvDriverName.setText(orderDetailBean.getDriverInfo().getDriverName().substring(0, 1) + "师傅");
                    }
                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 3) {
                    showStatusLayout(binding.waitOrderTakeLoading.getRoot());
                    binding.waitOrderTakeLoading.layoutStatus.tvStatusTitle.setText(getResources().getString(R.string.taxi_order_details_status_hint_3));
                    binding.waitOrderTakeLoading.layoutStatus.tvStatusInfo.setText(getResources().getString(R.string.taxi_order_details_status_info_hint_3));
                    //填充数据
                    ImageLoader.getInstance().loadImage(this, orderDetailBean.getDriverInfo().getDriverHeadImg(), binding.waitOrderTakeLoading.layoutDriver.ivDriverHead);
                    binding.waitOrderTakeLoading.layoutDriver.tvCarNo.setText(orderDetailBean.getDriverInfo().getCarNo());
                    binding.waitOrderTakeLoading.layoutDriver.tvCarInfo.setText(orderDetailBean.getDriverInfo().getCarBrand() + "·" + orderDetailBean.getDriverInfo().getCarModel() + "·" + orderDetailBean.getDriverInfo().getCarColor());
                    binding.waitOrderTakeLoading.layoutDriver.tvDriverPhone.setText(FormatUtils.hidePhone(orderDetailBean.getDriverInfo().getDriverMobile()));
                    if (!StringUtils.isEmpty(orderDetailBean.getDriverInfo().getDriverName())) {
                        binding.waitOrderTakeLoading.layoutDriver.tvDriverName.setText(orderDetailBean.getDriverInfo().getDriverName().substring(0, 1) + "师傅");
                    }
                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 4) {
                    showStatusLayout(binding.waitOrderTakeArrive.getRoot());
                    binding.waitOrderTakeArrive.layoutStatus.tvStatusTitle.setText(getResources().getString(R.string.taxi_order_details_status_hint_4));
                    binding.waitOrderTakeArrive.layoutStatus.tvStatusInfo.setText(getResources().getString(R.string.taxi_order_details_status_info_hint_4));
                    //司机信息
                    ImageLoader.getInstance().loadImage(this, orderDetailBean.getDriverInfo().getDriverHeadImg(), binding.waitOrderTakeArrive.layoutDriver.ivDriverHead);
                    binding.waitOrderTakeArrive.layoutDriver.tvCarNo.setText(orderDetailBean.getDriverInfo().getCarNo());
                    binding.waitOrderTakeArrive.layoutDriver.tvCarInfo.setText(orderDetailBean.getDriverInfo().getCarBrand() + "·" + orderDetailBean.getDriverInfo().getCarModel() + "·" + orderDetailBean.getDriverInfo().getCarColor());
                    binding.waitOrderTakeArrive.layoutDriver.tvDriverPhone.setText(FormatUtils.hidePhone(orderDetailBean.getDriverInfo().getDriverMobile()));
                    if (!StringUtils.isEmpty(orderDetailBean.getDriverInfo().getDriverName())) {
                        binding.waitOrderTakeArrive.layoutDriver.tvDriverName.setText(orderDetailBean.getDriverInfo().getDriverName().substring(0, 1) + "师傅");
                    }
                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 5) {
                    showStatusLayout(binding.waitOrderTakeRun.getRoot());
                    binding.waitOrderTakeRun.layoutStatus.tvStatusTitle.setText(getResources().getString(R.string.taxi_order_details_status_hint_5));
                    binding.waitOrderTakeRun.layoutStatus.tvStatusInfo.setText(Html.fromHtml(getResources().getString(R.string.taxi_order_details_status_info_hint_5, orderDetailBean.getEndTime())));
                    //司机信息
                    ImageLoader.getInstance().loadImage(this, orderDetailBean.getDriverInfo().getDriverHeadImg(), binding.waitOrderTakeRun.layoutDriver.ivDriverHead);
                    binding.waitOrderTakeRun.layoutDriver.tvCarNo.setText(orderDetailBean.getDriverInfo().getCarNo());
                    binding.waitOrderTakeRun.layoutDriver.tvCarInfo.setText(orderDetailBean.getDriverInfo().getCarBrand() + "·" + orderDetailBean.getDriverInfo().getCarModel() + "·" + orderDetailBean.getDriverInfo().getCarColor());
                    binding.waitOrderTakeRun.layoutDriver.tvDriverPhone.setText(FormatUtils.hidePhone(orderDetailBean.getDriverInfo().getDriverMobile()));
                    if (!StringUtils.isEmpty(orderDetailBean.getDriverInfo().getDriverName())) {
                        binding.waitOrderTakeRun.layoutDriver.tvDriverName.setText(orderDetailBean.getDriverInfo().getDriverName().substring(0, 1) + "师傅");
                    }
                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 6) {
                    showStatusLayout(binding.waitOrderPayWait.getRoot());
                    ImageLoader.getInstance().loadImage(this, orderDetailBean.getDriverInfo().getDriverHeadImg(), binding.waitOrderPayWait.layoutDriver.ivDriverHead);
                    binding.waitOrderPayWait.layoutDriver.tvCarNo.setText(orderDetailBean.getDriverInfo().getCarNo());
                    binding.waitOrderPayWait.layoutDriver.tvCarInfo.setText( orderDetailBean.getDriverInfo().getCarBrand() + "·" + orderDetailBean.getDriverInfo().getCarModel() + "·" + orderDetailBean.getDriverInfo().getCarColor());
                    binding.waitOrderPayWait.layoutDriver.tvDriverPhone.setText(FormatUtils.hidePhone(orderDetailBean.getDriverInfo().getDriverMobile()));
                    if (!StringUtils.isEmpty(orderDetailBean.getDriverInfo().getDriverName())) {
                        binding.waitOrderPayWait.layoutDriver.tvDriverName.setText(orderDetailBean.getDriverInfo().getDriverName().substring(0, 1) + "师傅");
                    }
                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 7) {
                    showStatusLayout(binding.waitOrderTakeCancelPayWait.getRoot());
                    binding.waitOrderTakeCancelPayWait.layoutStatus.tvStatusTitle.setText(getResources().getString(R.string.taxi_order_details_status_hint_7));
                    binding.waitOrderTakeCancelPayWait.layoutStatus.tvStatusInfo.setText(getResources().getString(R.string.taxi_order_details_status_info_hint_7));
                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 8) {
                    // Statuses 8, 9 and 10 stop the poller here as well as in its own tick, so no
                    // further detail requests follow.
                    stopStatusPoller();
                    showStatusLayout(binding.waitOrderPayFinish.getRoot());
                    ImageLoader.getInstance().loadImage(this, orderDetailBean.getDriverInfo().getDriverHeadImg(), binding.waitOrderPayFinish.layoutDriver.ivDriverHead);
                    binding.waitOrderPayFinish.layoutDriver.tvCarNo.setText(orderDetailBean.getDriverInfo().getCarNo());
                    binding.waitOrderPayFinish.layoutDriver.tvCarInfo.setText( orderDetailBean.getDriverInfo().getCarBrand() + "·" + orderDetailBean.getDriverInfo().getCarModel() + "·" + orderDetailBean.getDriverInfo().getCarColor());
                    binding.waitOrderPayFinish.layoutDriver.tvDriverPhone.setText(FormatUtils.hidePhone(orderDetailBean.getDriverInfo().getDriverMobile()));
                    binding.waitOrderPayFinish.layoutDriver.ivCallDriver.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(orderDetailBean.getDriverInfo().getDriverName())) {
                        binding.waitOrderPayFinish.layoutDriver.tvDriverName.setText(orderDetailBean.getDriverInfo().getDriverName().substring(0, 1) + "师傅");
                    }

                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 9) {
                    stopStatusPoller();
                    showStatusLayout(binding.waitOrderTakeCancelSuccess.getRoot());
                    binding.waitOrderTakeCancelSuccess.layoutStatus.tvStatusTitle.setText(getResources().getString(R.string.taxi_order_details_status_hint_6));
                    binding.waitOrderTakeCancelSuccess.layoutStatus.tvStatusInfo.setText(getResources().getString(R.string.taxi_order_details_status_info_hint_6));
                } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 10) {
                    stopStatusPoller();
                    showStatusLayout(binding.waitOrderCancelNoPay.getRoot());
                    binding.waitOrderCancelNoPay.layoutStatus.tvStatusTitle.setText(getResources().getString(R.string.taxi_order_details_status_hint_6));
                    binding.waitOrderCancelNoPay.layoutStatus.tvStatusInfo.setText(getResources().getString(R.string.taxi_order_details_status_info_hint_6));
                }

                binding.ratingbarInfo.tvHotline.setText("如有任何投诉或建议，可拨打24小时客服热线 400-000-0000");

                // The rating area appears only for status 8. A saved star level shows read-only
                // with its label and saved tags; a level of zero leaves the bar editable and hides
                // everything but the prompt until stars are chosen.
                if (orderDetailBean.getOrderInfo().getOrderStatus() == 8) {
                    binding.ratingbarInfo.getRoot().setVisibility(View.VISIBLE);
                    //星级
                    if (orderDetailBean.getStarLevel() > 0) {
                        binding.ratingbarInfo.ratingBar.setRating(orderDetailBean.getStarLevel());
                        binding.ratingbarInfo.btnSubmit.setVisibility(View.GONE);
                        binding.ratingbarInfo.ratingBar.setIsIndicator(true);
                        binding.ratingbarInfo.tvHotline.setVisibility(View.VISIBLE);
                        binding.ratingbarInfo.tvEvaluateTitle.setVisibility(View.VISIBLE);
                        binding.ratingbarInfo.tvEvaluateTitle.setText("感谢您的评价");

                        if (orderDetailBean.getStarLevel() == 1) {
                            binding.ratingbarInfo.tvRatingLabel.setText("非常不满意");
                        } else if (orderDetailBean.getStarLevel() == 2) {
                            binding.ratingbarInfo.tvRatingLabel.setText("不满意");
                        } else if (orderDetailBean.getStarLevel() == 3) {
                            binding.ratingbarInfo.tvRatingLabel.setText("一般");
                        } else if (orderDetailBean.getStarLevel() == 4) {
                            binding.ratingbarInfo.tvRatingLabel.setText("满意");
                        } else if (orderDetailBean.getStarLevel() == 5) {
                            binding.ratingbarInfo.tvRatingLabel.setText("非常满意");
                        }
                        binding.ratingbarInfo.rvTag.setVisibility(View.VISIBLE);
                        binding.ratingbarInfo.rvLevel.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(orderDetailBean.getEvaluationContent())) {
                            // Splits on '|', the separator the submit handler joins with; for
                            // example "A|B" shows the tags A and B.
                            String[] split = orderDetailBean.getEvaluationContent().split("\\|");
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                list.add(split[i]);
                            }
                            tagAdapter.setList(list);
                        } else {
                            binding.ratingbarInfo.rvTag.setVisibility(View.GONE);
                        }
                    } else {
                        // The label and submit button stay hidden until the rating listener shows
                        // them on the first star change.
                        binding.ratingbarInfo.tvRatingLabel.setVisibility(View.GONE);
                        binding.ratingbarInfo.btnSubmit.setVisibility(View.GONE);
                        binding.ratingbarInfo.ratingBar.setIsIndicator(false);
                        binding.ratingbarInfo.tvHotline.setVisibility(View.GONE);
                        binding.ratingbarInfo.tvEvaluateTitle.setVisibility(View.VISIBLE);
                        binding.ratingbarInfo.tvEvaluateTitle.setText("请您对本次服务做出评价");
                        binding.ratingbarInfo.rvTag.setVisibility(View.GONE);
                        binding.ratingbarInfo.rvLevel.setVisibility(View.GONE);
                        binding.ratingbarInfo.btnSubmit.setSelected(false);
                    }
                } else {
                    binding.ratingbarInfo.getRoot().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sorts dictionary entries by f_type: "1" goes to serviceItems, which are offered for 1 to 4
     * stars, and any other type goes to otherItems for 5 stars. All start unselected. Each reply
     * appends, so a second reply would add duplicate options.
     */
    @Override
    public void showDictionaries(List<DictionaryBean> bean) {
        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                DictionaryBean dictionaryBean = bean.get(i);
                LevelFillBean levelFillBean = new LevelFillBean();
                levelFillBean.setId(dictionaryBean.getId());
                levelFillBean.setF_parent_id(dictionaryBean.getF_parent_id());
                levelFillBean.setF_type(dictionaryBean.getF_type());
                levelFillBean.setF_name(dictionaryBean.getF_name());
                levelFillBean.setF_weight(dictionaryBean.getF_weight());
                // The type is compared with equals on the bean's value, so an entry with a null
                // type throws here.
                if (dictionaryBean.getF_type().equals("1")) {
                    levelFillBean.setSelect(false);
                    serviceItems.add(levelFillBean);
                } else {
                    levelFillBean.setSelect(false);
                    otherItems.add(levelFillBean);
                }
            }
        }
    }

    /**
     * Stores the share link that the trip-share entry of the emergency popup needs.
     */
    @Override
    public void showOrderIntercityInfoBean(OrderIntercityInfoBean bean) {
        shareUrl = bean.getShareLineUrl();
    }

    /**
     * Stops the poller and both timers, then asks for the detail once so the cancelled state is
     * drawn; the poller is not restarted here.
     */
    @Override
    public void showCancelResult(CancelOrderBean result) {
        stopStatusPoller();
        stopWaitTimer();
        stopPickupTimer();
        //重新获取订单状态
        requestOrderStatus();
    }

    /**
     * Locks the bar at the submitted starLevel and shows its label, then refetches the detail so
     * the status 8 branch redraws the saved tags.
     */
    @Override
    public void showEvaluationSubmitted() {
        binding.ratingbarInfo.btnSubmit.setVisibility(View.GONE);
        binding.ratingbarInfo.tvHotline.setVisibility(View.VISIBLE);
        binding.ratingbarInfo.tvRatingLabel.setVisibility(View.VISIBLE);
        binding.ratingbarInfo.ratingBar.setRating(starLevel);
        binding.ratingbarInfo.tvEvaluateTitle.setVisibility(View.GONE);
        // Indicator mode makes the bar read-only, so no further rating change fires the listener.
        binding.ratingbarInfo.ratingBar.setIsIndicator(true);
        if (starLevel == 1) {
            binding.ratingbarInfo.tvRatingLabel.setText("非常不满意");
        } else if (starLevel == 2) {
            binding.ratingbarInfo.tvRatingLabel.setText("不满意");
        } else if (starLevel == 3) {
            binding.ratingbarInfo.tvRatingLabel.setText("一般");
        } else if (starLevel == 4) {
            binding.ratingbarInfo.tvRatingLabel.setText("满意");
        } else if (starLevel == 5) {
            binding.ratingbarInfo.tvRatingLabel.setText("非常满意");
        }
        requestOrderStatus();
    }

    /**
     * 激活定位
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this when the location layer is enabled. The listener is kept for
        // onLocationChanged, and the client is built and started only while none exists.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 取消定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so a later activate builds a new one;
        // onDestroy also calls this.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void showOrderIntercityInfoError(Throwable throwable) {
        Log.e(BaseActivity.TAG, "showOrderIntercityInfoBeanError: ===");
    }


    @Override
    public void showEmergencyList(ArrayList<UserEmergencyListBean> list) {
        // Reply to the security button's request; opens the popup that shows the first emergency
        // contact.
        showShareDialog(list);
    }

    @Override
    public void dismissLoading() {
        // Hides both the base-class loading UI and the shared dialog that showLoading opened.
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * 定位
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive while no listener is registered, as after deactivate, are dropped
        // without a toast.
        if (locationListener != null && aMapLocation != null) {
            // Only a successful fix is passed to the map's location layer; any other code shows a
            // toast.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                LogUtils.d("aMapLocation========", aMapLocation.getAddress());
            } else {
                ToastUtils.showShort("定位失败");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView's lifecycle calls must be forwarded for the map to resume drawing.
        binding.mapView.onResume();
    }

    /**
     * Starts an asynchronous driving search from fromPoint to toPoint; the result arrives in
     * onDriveRouteSearched. Only transitType 2 is searched, and a missing point shows a toast and
     * searches nothing.
     */
    public void planRoute(int transitType, int drivingModel) {
        if (fromPoint == null || toPoint == null) {
            ToastUtils.showShort("起点或者终点没有获取到");
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
        if (transitType == 2) {
            // No waypoints or avoid areas are passed; drivingModel picks the strategy, and every
            // caller here passes DRIVING_SINGLE_DEFAULT.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingModel, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
        return;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Draws only the first returned path, keeps it in drivingOverlay so the next status branch
        // can remove it, and shows an empty result or error code as a toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Built from the search's own start and end positions with no throughpoints;
                    // node icons and coloured traffic segments are switched off.
                    drivingOverlay = new DrivingRouteOverlay(this, aMap, drivePath, result.getStartPos(), result.getTargetPos(), null);
                    drivingOverlay.setNodeIconVisible(false);
                    drivingOverlay.setColorfulLine(false);
                    drivingOverlay.removeFromMap();
                    drivingOverlay.addToMap();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.showShort("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
            }
        } else {
            // Non-success codes are shown as the bare number.
            ToastUtils.showShort(String.valueOf(errorCode));
        }
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public View initViewBinding() {
        // Every view and the MapView used in this class are reached through this binding.
        binding = CallCarDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //创建地图
        binding.mapView.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        //构造RouteSearch对象
        routeSearch = new RouteSearch(this);
        // Driving results from this search come back to onDriveRouteSearched on this activity.
        routeSearch.setRouteSearchListener(this);
        // initData and the click handlers call mPresenter, so it is created here.
        mPresenter = new OrderPresenter();
        // This extra is the only source of orderId; without it, every request sends a null id.
        orderId = getIntent().getStringExtra("orderId");
        tagAdapter = new TagAdapter(null);
        // The tag grid and the option grid both use two columns.
        binding.ratingbarInfo.rvTag.setLayoutManager(new GridLayoutManager(this, 2));

        binding.ratingbarInfo.rvTag.setAdapter(tagAdapter);
        levelAdapter = new LevelFillAdapter(null);
        binding.ratingbarInfo.rvLevel.setLayoutManager(new GridLayoutManager(this, 2));
        binding.ratingbarInfo.rvLevel.setAdapter(levelAdapter);
    }

    @Override
    public void retryStart() {

    }

    @Override
    public void onRightClickListener(View view) {

    }

    /**
     * Releases the map, the location client, the poller, both timers, the dialogs and the
     * animation overlay, so the 10-second and one-second ticks end with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView must receive onDestroy to free its resources.
        binding.mapView.onDestroy();
        deactivate();
        //清理资源
        stopStatusPoller();
        stopWaitTimer();
        stopPickupTimer();
        if (cancelConfirmDialog != null) {
            cancelConfirmDialog.dismiss();
        }
        if (movingOverlay != null) {
            movingOverlay.setMoveListener(null);
            movingOverlay.destroy();
        }
        if (cancelNoticeDialog != null) {
            cancelNoticeDialog.dismiss();
        }
    }

    /**
     * Moves the car from the last animated point to the newest one. The start point is snapped to
     * its closest vertex with SpatialRelationUtil, that vertex is replaced, the remaining points
     * are animated over 8 seconds, and movingIndex then moves to the last index. Example: with
     * three points and movingIndex 0, the closest vertex to point 0 is index 0, so all three
     * points animate and movingIndex becomes 2.
     */
    public void startMovingAnimation() {
        if (routePoints != null && routePoints.size() > 2) {
            List<LatLng> els = routePoints;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(els.get(movingIndex));
            builder.include(els.get(els.size() - 1));

            // The overlay is created once around carMarker and reused by later runs.
            if (movingOverlay == null) {
                addCarMarker();
                movingOverlay = new MovingPointOverlay(aMap, carMarker);
            }
            //点
            LatLng latLng = els.get(movingIndex);
            //计算点到线路的最短距离点，这个是核心
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(els, latLng);
            //替换点的集合
            els.set(pair.first, latLng);
            //从该点开始的坐标集合
            List<LatLng> ele = els.subList(pair.first, els.size());
            //设置移动的点集合
            movingOverlay.setPoints(ele);
            //设置移动的总时间
            movingOverlay.setTotalDuration(8);
            // The car's info window text comes from fillInfoWindow, which covers statuses 3 and 5.
            carMarker.showInfoWindow();
            movingOverlay.startSmoothMove();
            // The next call starts from this last point, which is the driver position the previous
            // poll appended.
            movingIndex = routePoints.size() - 1;
        }
    }

    /**
     * A custom window is drawn only for the three tracked markers. Any other marker, such as the
     * labelled ones from the status 6–8 branch, gets null here, and getInfoContents also returns
     * null.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (marker.equals(pickupMarker) || marker.equals(destMarker) || marker.equals(carMarker)) {
            View infoWindow = getLayoutInflater().inflate(R.layout.layout_call_car_details_info_window, null);
            fillInfoWindow(marker, infoWindow);
            return infoWindow;
        }
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Errors from any presenter request go to the base class's handleThrowable.
     */
    @Override
    public void showError(Throwable throwable) {
        handleThrowable(throwable);
    }

    /**
     * Opens the shared loading dialog in addition to the base-class loading UI; dismissLoading
     * closes both.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(this);
    }

}
