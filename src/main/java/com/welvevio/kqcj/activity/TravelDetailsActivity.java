/*
 * Shows the detail screen for one intercity trip order: an AMap map with pickup, car and drop-off
 * markers, and a bottom sheet with the status tip, fares, driver, rating and sharing controls.
 * initView sets up the map and widgets, and initData loads the rating tag dictionary. onResume
 * starts a 10-second poll that reloads the order, and each reply reaches showOrderInfo, which
 * fills the text, fits the camera once per status, places markers through setStatusViews and
 * animates the car. A completed order stops the poll and requests a driving route, whose result
 * redraws the map. Most of the logic reads shared fields: order, orderStatus, the marker fields,
 * routePoints and the once-only camera flags.
 */
package com.welvevio.kqcj.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import app.api.UserPrefs;
import app.adapter.LevelFillAdapter;
import app.adapter.TagAdapter;
import app.contract.DictionaryOrderContract;
import com.app.main.databinding.ActivityTravelDetailsBinding;
import app.dialog.PhoneDialog;
import app.dialog.RefundRuleDialog;
import app.presenter.IntercityOrderInfoPresenter;
import f.n.a.route.DrivingRouteOverlay;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.DictionaryBean;
import com.welvevio.kqcj.bean.LevelFillBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import base.common.core.util.ImageLoader;
import base.util.FormatUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own listener for map, geocode, marker, location-source, drag, route-search,
 * info-window and navigation-page callbacks. Of these, only the drive route result, location
 * fixes, info windows and marker clicks have bodies that do work; the remaining hooks are empty.
 */
public class TravelDetailsActivity extends BaseActivity<IntercityOrderInfoPresenter> implements DictionaryOrderContract.DictionaryOrderView, AMap.OnMapLoadedListener, GeocodeSearch
        .OnGeocodeSearchListener, AMap.OnMarkerClickListener, LocationSource, AMapLocationListener, AMap.OnMarkerDragListener, RouteSearch.OnRouteSearchListener,
        AMap.InfoWindowAdapter, INaviInfoCallback {
    /**
     * Set in initViewBinding; every view is reached through it, so it must exist before initView
     * or initSavedInstanceState touch the map view.
     */
    private ActivityTravelDetailsBinding binding;
    /**
     * Read from the "orderId" intent extra in initView and sent with every order detail load and
     * with the evaluation request.
     */
    private String orderId;
    /**
     * Holds the latest order from showOrderInfo and stays null until the first paid reply arrives.
     * The feedback click checks it for null before reading it, and the refund rule, marker
     * snippets and go time read it directly.
     */
    private OrderIntercityInfoBean order;
    /**
     * The map's location-source callback, stored by activate and cleared in onDestroy;
     * onLocationChanged forwards fixes only while it is set.
     */
    private OnLocationChangedListener mListener;
    //定位和服务类
    private AMapLocationClient mlocationClient;
    /**
     * Built once in activate with high-accuracy mode and a 2000 ms interval, then handed to the
     * location client.
     */
    private AMapLocationClientOption mLocationOption;
    //地图控制类
    private AMap aMap;
    //地图逆地理编码
    private GeocodeSearch geocoderSearch;
    //起点、车辆、终点标识
    private Marker startMarker, carMarker, endMarker;
    //记录当前位置及坐标
    private String currentAddress;
    /**
     * Last successful location fix. It stays null until the first fix, and the status 1 and 2
     * camera fits include it.
     */
    private LatLng currentLatLng;
    /**
     * One shared style object: the locate button changes its type in place and reapplies it, so
     * that type sticks for later uses.
     */
    private MyLocationStyle myLocationStyle;
    /**
     * Used only for the driving search that planRoute issues for a completed trip; results come
     * back to onDriveRouteSearched.
     */
    private RouteSearch routeSearch;
    /**
     * Status code from the latest paid reply: 1 waiting to depart, 2 waiting to board, 3 boarded,
     * 4 in trip, 5 completed, 6 canceled. It starts at 0, so the first onResume always starts
     * polling.
     */
    private int orderStatus;
    private final int defaultValue = 2;
    /**
     * Kept only when a search succeeds with at least one path; the overlay is built from its first
     * path.
     */
    private DriveRouteResult driveRouteResult; //驾车模式查询结果
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Stars picked on the rating bar, truncated to an int. It stays 0 until the user rates, and it
     * drives both the submit check and showOrderEvaluated.
     */
    private int starLevel = 0;
    /**
     * Shows the tags of an existing evaluation, split from the server's "|"-joined text.
     */
    private TagAdapter evaluationTagAdapter;
    /**
     * Selectable feedback tags. The rating listener swaps its list between typeOneItems (1 to 4
     * stars) and typeTwoItems (5 stars).
     */
    private LevelFillAdapter feedbackAdapter;
    /**
     * The live polling subscription. onPause, onDestroy and a completed order dispose it, and
     * onResume replaces it with a new one.
     */
    private Disposable statusPollingSubscription;
    /**
     * Makes the bottom sheet's expand or peek-height setup run only on the first paid reply, so
     * later polls don't resize it.
     */
    private boolean peekHeightSet = false;
    /**
     * Created on the first animation and wraps carMarker, so it can move the marker along
     * routePoints.
     */
    private MovingPointOverlay movingOverlay;
    /**
     * Search-API copies of the order's start and end coordinates; planRoute refuses to search
     * unless both are set.
     */
    private LatLonPoint fromPoint, toPoint;
    /**
     * Grows by one driver position on every reply that carries driver coordinates, repeats
     * included, and is never cleared here. The car animation needs at least three entries.
     */
    private List<LatLng> routePoints = new ArrayList<>();
    /**
     * Index in routePoints where the next animation starts. It begins at 0 and is moved to the
     * last index after each start.
     */
    private int movingIndex;
    /**
     * Map-side pickup and drop-off points, used for markers and camera bounds; status 5 parses
     * both again on every reply.
     */
    private LatLng beginLatLng, endLatLng;
    /**
     * Latest driver position. A reply without driver coordinates leaves the previous value in
     * place.
     */
    private LatLng driverLatLng;
    /**
     * One flag per status (1 to 4). Each is true until that status first fits the camera to its
     * bounds; later replies in the same status only zoom to level 10.
     */
    private boolean fitPickupBounds = true, fitCarBounds = true, fitBoardedBounds = true, fitTripBounds = true;
    /**
     * Filled by showDictionaries with unselected entries whose f_type is "1"; every other f_type
     * goes to typeTwoItems. Both lists only ever grow.
     */
    private ArrayList<LevelFillBean> typeOneItems = new ArrayList<>();
    private ArrayList<LevelFillBean> typeTwoItems = new ArrayList<>();
    /**
     * Share result callback that holds the activity weakly; initMap creates it.
     */
    private UMShareListener shareListener;
    /**
     * Share board with WeChat and QQ entries, built in initMap, opened from the share dialog and
     * closed on configuration changes.
     */
    private ShareAction shareAction;
    /**
     * Trip share link from a paid reply. The share dialog refuses to open the board while it is
     * empty.
     */
    private String shareUrl;

    /**
     * Launches this screen for one order; the "orderId" key must match the one initView reads.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TravelDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * initMap runs first because it pulls the map from binding. The navigation buttons, boarding
     * and drop-off times, car info and rating blocks start hidden, and setStatusViews shows the
     * right ones once a status is known.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        initMap();
        binding.titleLayout.titleBar.setTitle("我的行程");
        binding.titleLayout.titleBar.setLeftIcon(R.drawable.icon_left_back);
        binding.titleLayout.titleBar.setRightIcon(R.drawable.icon_kefu);
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        mPresenter = new IntercityOrderInfoPresenter();
        orderId = getIntent().getStringExtra("orderId");
        binding.content.llNaviStart.setVisibility(View.GONE);
        binding.content.llNaviEnd.setVisibility(View.GONE);
        binding.content.tvBoardingTime.setVisibility(View.GONE);
        binding.content.tvDownTime.setVisibility(View.GONE);
        binding.content.llCarInfo.setVisibility(View.GONE);
        binding.content.llRatingBarInfo.setVisibility(View.GONE);
        // Both adapters start without data; showOrderInfo and the rating listener fill them later.
        evaluationTagAdapter = new TagAdapter(null);
        // Evaluation tags and feedback tags each lay out two per row.
        binding.content.ratingLayout.rvEvaluationTags.setLayoutManager(new GridLayoutManager(this, 2));
        binding.content.ratingLayout.rvEvaluationTags.setAdapter(evaluationTagAdapter);
        feedbackAdapter = new LevelFillAdapter(null);
        binding.content.ratingLayout.rvFeedbackTags.setLayoutManager(new GridLayoutManager(this, 2));
        binding.content.ratingLayout.rvFeedbackTags.setAdapter(feedbackAdapter);
    }

    @Override
    public View initViewBinding() {
        binding = ActivityTravelDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Wires every click, countdown and tag listener. Several handlers read order or the markers,
     * so they only do something useful after a reply has arrived.
     */
    @Override
    public void initListener() {
        // Opens the same phone dialog as the title bar's right icon.
        binding.content.serviceLayout.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PhoneDialog().showPhoneDialog(TravelDetailsActivity.this);
            }
        });
        /** 问题反馈 */
        binding.content.feedbackLayout.llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until an order with a feedback URL is loaded. An allow flag of 1
                // opens the feedback page in WebActivity; any other value shows the server's own
                // reason as a toast.
                if (order != null && !StringUtils.isEmpty(order.getFeedbackUrl())) {
                    if (order.getIsAllowFeedback() == 1) {
                        WebActivity.startActivity(TravelDetailsActivity.this, "问题反馈", order.getFeedbackUrl());
                    } else {
                        ToastUtils.showShort(order.getIsAllowFeedbackStr());
                    }
                }
            }
        });
        /** 确认评价 */
        binding.content.ratingLayout.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the names of the selected feedback tags, each followed by "|"; for
                // example, selected tags A and B give "A|B|".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < feedbackAdapter.getData().size(); i++) {
                    if (feedbackAdapter.getData().get(i).isSelect()) {
                        stringBuffer.append(feedbackAdapter.getData().get(i).getF_name());
                        stringBuffer.append("|");
                    }
                }
                // Below five stars at least one tag is required. A five-star rating may be sent
                // with no tags, and then evaluationContent is empty.
                if (starLevel < 5) {
                    if (StringUtils.isEmpty(stringBuffer.toString())) {
                        ToastUtils.showShort("请您对司机做出评价，以便我们更好的为您服务！");
                        return;
                    }
                }
                // Drops the trailing separator, so "A|B|" becomes "A|B".
                if (!StringUtils.isEmpty(stringBuffer.toString())) {
                    stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
                }
                LogUtils.d("stringBuffer=========", stringBuffer.toString());
                // Evaluation request: orderType is fixed at "1", with the order id, the integer
                // star level and the joined tag names.
                Map<String, String> map = new HashMap<>();
                map.put("orderType", "1");
                map.put("orderId", orderId);
                map.put("starLevel", starLevel + "");
                map.put("evaluationContent", stringBuffer.toString());
                mPresenter.evaluateOrder(map);
            }
        });
        // Starts navigation whose destination Poi is built from startMarker's snippet and
        // position. The button is visible only in statuses 1 and 2, where setStatusViews has
        // created startMarker.
        binding.content.llNaviStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmapNaviParams params = new AmapNaviParams(null, null, new Poi(startMarker.getSnippet(), startMarker.getPosition(), ""), AmapNaviType.DRIVER);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, TravelDetailsActivity.this);
            }
        });
        // Same as above for the drop-off point. The button is visible only in status 4, where
        // setStatusViews has created endMarker.
        binding.content.llNaviEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmapNaviParams params = new AmapNaviParams(null, null, new Poi(endMarker.getSnippet(), endMarker.getPosition(), ""), AmapNaviType.DRIVER);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, TravelDetailsActivity.this);
            }
        });
        // Sharing first loads the emergency contact list; showEmergencyList then opens the share
        // dialog with it.
        binding.content.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadEmergencyList();
            }
        });
        // Reads the loaded order's refund rule, so it relies on a reply having arrived.
        binding.content.tvRefundRule.setOnClickListener(this::showRefundRule);
        /** 定位 */
        binding.content.ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
            }
        });
        // Runs when the departure countdown started in status 1 reaches zero.
        binding.content.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                binding.content.tvStatusTip.setText("乘车时间已到,请联系司机");
            }
        });
        // Rebuilds the tip on each interval callback, with day, hour and minute parts in a
        // highlight colour. A zero part is left out, so 0 days, 2 hours and 5 minutes shows
        // "2小时5分".
        binding.content.countdownView.setOnCountdownIntervalListener(1, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                SpanUtils.with(binding.content.tvStatusTip)
                        .append("距离乘车时间还有")
                        .setForegroundColor(getResources().getColor(R.color.login_color28))
                        .append(cv.getDay() == 0 ? "" : cv.getDay() + "天")
                        .setForegroundColor(getResources().getColor(R.color.login_color7))
                        .append(cv.getHour() == 0 ? "" : cv.getHour() + "小时")
                        .setForegroundColor(getResources().getColor(R.color.login_color7))
                        .append(cv.getMinute() == 0 ? "" : cv.getMinute() + "分")
                        .setForegroundColor(getResources().getColor(R.color.login_color7))
                        .append("，请提前做好乘车准备")
                        .setForegroundColor(getResources().getColor(R.color.login_color28))
                        .create();
            }
        });
        // Toggles the tapped tag's selection in its bean, then recomputes whether any tag is
        // selected to decide the submit button's selected state. Clearing every tag unselects the
        // button but leaves it enabled.
        feedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LevelFillBean levelFillBean = (LevelFillBean) adapter.getItem(position);
                levelFillBean.setSelect(!levelFillBean.isSelect());
                feedbackAdapter.notifyDataSetChanged();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < feedbackAdapter.getData().size(); i++) {
                    if (feedbackAdapter.getData().get(i).isSelect()) {
                        stringBuffer.append(feedbackAdapter.getData().get(i).getF_name());
                        stringBuffer.append("|");
                    }
                }
                if (StringUtils.isEmpty(stringBuffer.toString())) {
                    binding.content.ratingLayout.tvSubmit.setSelected(false);
                } else {
                    binding.content.ratingLayout.tvSubmit.setEnabled(true);
                    binding.content.ratingLayout.tvSubmit.setSelected(true);
                }
            }
        });
    }

    /**
     * Opens a dialog with the loaded order's refund rule; it needs order to be non-null.
     */
    private void showRefundRule(View view) {
        order.getOrderIntercityRefundRule();
        RefundRuleDialog.newInstance(order.getOrderIntercityRefundRule()).show(getSupportFragmentManager(), "dialogFragment");
    }

    /**
     * Only the rating dictionary is loaded here; order details come from the polling that onResume
     * starts.
     */
    @Override
    public void initData() {
        loadDictionaries();
    }

    /**
     * Asks the presenter for the dictionary entries under parentId 19, which become the rating
     * tags in showDictionaries.
     */
    private void loadDictionaries() {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", "19");
        mPresenter.loadDictionaries(map);
    }

    /** 初始化地图 */
    private void initMap() {

        // The map is configured only on the first call. Rotate and tilt gestures are turned off,
        // and the location button and zoom controls are hidden. Making this activity the location
        // source means enabling my-location makes the map call activate.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            aMap.setOnMarkerDragListener(this);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setGestureScaleByMapCenter(true);
            aMap.setInfoWindowAdapter(this);
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            aMap.setOnMapLoadedListener(this);
            aMap.setLocationSource(this);
            // The my-location style uses a custom icon and a fully transparent accuracy circle
            // with zero stroke, so only the icon shows. FOLLOW_NO_CENTER moves the dot without
            // recentring the camera.
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_my_address));
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
            myLocationStyle.strokeWidth(0);
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
        }

        // The share board is rebuilt on every call, outside the first-call guard.
        shareListener = new ShareResultListener(this);
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Board entries labelled copy text or copy link do nothing. Any other
                        // platform gets a web share of shareUrl, whose description carries the
                        // user's phone masked by FormatUtils.hidePhone, with the app icon as
                        // thumbnail.
                        if (snsPlatform.mShowWord.equals("复制文本") ||
                                snsPlatform.mShowWord.equals("复制链接")) {

                        } else {
                            UMWeb web = new UMWeb(shareUrl);
                            web.setTitle("示例出行 - 永远与出行者同行");//标题
                            web.setDescription("来自" + FormatUtils.hidePhone(UserPrefs.getPhone()) + "的行程分享");//描述
                            web.setThumb(new UMImage(TravelDetailsActivity.this, R.mipmap.ic_launcher));
                            // A new ShareAction sends the web card to the chosen platform and
                            // reports to shareListener.
                            new ShareAction(TravelDetailsActivity.this)
                                    .withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(shareListener).share();
                        }
                    }
                });
    }

    /** 每10秒刷新一次订单详情 */
    private void startStatusPolling() {
        // interval(0, 10, SECONDS) loads at once and then every 10 s. Ticks run on the io
        // scheduler and are delivered on the main thread with errors delayed. AutoDispose ends the
        // stream at ON_DESTROY, and the onError consumer only logs, after which the stream ends.
        statusPollingSubscription = Observable.interval(0L, 10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadOrderDetail();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d(BaseActivity.TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * MapView needs its lifecycle forwarded by hand; onCreate here is matched by the onResume,
     * onPause, onSaveInstanceState and onDestroy forwards below.
     */
    @Override
    public void initSavedInstanceState(Bundle savedInstanceState) {
        super.initSavedInstanceState(savedInstanceState);
        binding.mapView.onCreate(savedInstanceState);
    }

    /**
     * Returns null, so markers without a custom window get the map's default info window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Only the pickup and drop-off markers get the custom window. For the car marker or any other
     * marker it returns null, and the map falls back to getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (!marker.equals(startMarker) && !marker.equals(endMarker)) {
            return null;
        }
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        fillInfoWindow(marker, view);
        return view;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Returning false lets the map carry out its default click handling, such as showing the info
     * window; the branches take no extra action.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            if (marker.equals(startMarker)) {
            } else if (marker.equals(endMarker)) {
            }
        }
        return false;
    }

    /**
     * Fills a custom info window: tapping the icon or the text starts navigation to that marker.
     * The badge reads 起 on a green shape for pickup and 终 on a yellow shape for drop-off. The
     * title is shown at 10 sp and the snippet at 12 sp, and a null value becomes empty text.
     */
    public void fillInfoWindow(final Marker marker, View view) {
        ImageView openMap = view.findViewById(R.id.openMap);
        TextView tv_open_map = view.findViewById(R.id.tv_open_map);
        tv_open_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (marker.equals(startMarker)) {
                    AmapNaviParams params = new AmapNaviParams(null, null, new Poi(startMarker.getSnippet(), startMarker.getPosition(), ""),
                            AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, TravelDetailsActivity.this);
                } else if (marker.equals(endMarker)) {
                    AmapNaviParams params = new AmapNaviParams(null, null, new Poi(endMarker.getSnippet(), endMarker.getPosition(), ""),
                            AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, TravelDetailsActivity.this);
                }
            }
        });
        openMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (marker.equals(startMarker)) {
                    AmapNaviParams params = new AmapNaviParams(null, null, new Poi(startMarker.getSnippet(), startMarker.getPosition(), ""),
                            AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, TravelDetailsActivity.this);
                } else if (marker.equals(endMarker)) {
                    AmapNaviParams params = new AmapNaviParams(null, null, new Poi(endMarker.getSnippet(), endMarker.getPosition(), ""),
                            AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, TravelDetailsActivity.this);
                }
            }
        });
        TextView tv_status = view.findViewById(R.id.tv_status);
        if (marker.equals(startMarker)) {
            tv_status.setText("起");
            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_round_green));
        } else if (marker.equals(endMarker)) {
            tv_status.setText("终");
            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_round_yellow));
        }
        String title = marker.getTitle();
        TextView titleText = view.findViewById(R.id.title);
        if (title != null) {
            SpannableString titleSpan = new SpannableString(title);
            titleSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_color2)), 0, titleSpan.length(), 0);
            titleText.setTextSize(10);
            titleText.setText(titleSpan);

        } else {
            titleText.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetText = view.findViewById(R.id.snippet);
        if (snippet != null) {
            SpannableString snippetSpan = new SpannableString(snippet);
            snippetSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_color2)), 0, snippetSpan.length(), 0);
            snippetText.setTextSize(12);
            snippetText.setText(snippetSpan);
        } else {
            snippetText.setText("");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Clearing comes before the result checks, so the map is emptied even when the search
        // fails, but for the two markers put back below. Only the first path is drawn.
        aMap.clear();// 清理地图上的所有覆盖物
        // The clear also takes the pickup and drop-off markers that the finished trip added just
        // before this search.
        startMarker = aMap.addMarker(startMarker.getOptions());
        endMarker = aMap.addMarker(endMarker.getOptions());
        // Reaches drawing only with a success code, a non-null result and a non-empty path list; a
        // null first path returns without drawing.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    this.driveRouteResult = driveRouteResult;
                    final DrivePath drivePath = this.driveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // The overlay draws the first path between the search's start and target
                    // points in a single colour. It is removed before being added, then zoomToSpan
                    // fits the camera to the route, replacing the pickup-to-drop-off fit from
                    // showOrderInfo.
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap
                            , drivePath,
                            this.driveRouteResult.getStartPos(),
                            this.driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisible(false);// 不显示起点终点图标
                    drivingRouteOverlay.setColorfulLine(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    ToastUtils.showShort("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
            }
        } else {
            // The search error code is shown as text (an int alone would be read as a string resource id).
            ToastUtils.showShort(String.valueOf(errorCode));
        }
    }

    /**
     * Navigation page callbacks; the page runs on its own and this screen doesn't act on any of
     * them.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    /**
     * Turns each dictionary entry into an unselected LevelFillBean, copying id, parent id, type,
     * name and weight. An f_type of "1" goes to the 1-to-4-star list and any other type goes to
     * the 5-star list. For example, entries with types "1","2","1" put two items in typeOneItems
     * and one in typeTwoItems. Items are appended, never replaced.
     */
    @Override
    public void showDictionaries(List<DictionaryBean> dictionaryBeans) {
        if (dictionaryBeans != null) {
            if (dictionaryBeans.size() > 0) {
                for (int i = 0; i < dictionaryBeans.size(); i++) {
                    DictionaryBean levelBean = dictionaryBeans.get(i);
                    LevelFillBean levelFillBean = new LevelFillBean();
                    levelFillBean.setId(levelBean.getId());
                    levelFillBean.setF_parent_id(levelBean.getF_parent_id());
                    levelFillBean.setF_type(levelBean.getF_type());
                    levelFillBean.setF_name(levelBean.getF_name());
                    levelFillBean.setF_weight(levelBean.getF_weight());
                    if (levelBean.getF_type().equals("1")) {
                        levelFillBean.setSelect(false);
                        typeOneItems.add(levelFillBean);
                    } else {
                        levelFillBean.setSelect(false);
                        typeTwoItems.add(levelFillBean);
                    }
                }
            }
        }
    }

    /** 处理线路 */
    public void planRoute(int type, int operation) {
        // Both points come from paid replies with start and end coordinates; without them a toast
        // is shown and no search is sent.
        if (fromPoint == null || toPoint == null) {
            ToastUtils.showShort("起点或者终点没有获取到");
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint
                , toPoint);
        // Only type 2 (driving) is handled. The operation is passed as the driving mode, and
        // setStatusViews passes 0.
        if (type == 2) { // 驾车
            // Sends no waypoints and no avoid areas, plus an empty avoid-road name; the result
            // arrives in onDriveRouteSearched.
            RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, operation, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // 发送驾车的请求
            routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
        }
    }

    /**
     * The title bar's right icon opens the same phone dialog as the service row.
     */
    @Override
    public void onRightClickListener(View view) {
        new PhoneDialog().showPhoneDialog(this);
    }

    /**
     * Gives the base activity the id of the title bar view.
     */
    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    /**
     * Shows the locally chosen starLevel as a read-only rating and hides the submit button. Levels
     * 1 to 5 map to labels from very dissatisfied to very satisfied, and any other value leaves
     * the label unchanged. A reload follows so the server's saved evaluation replaces the local
     * state.
     */
    @Override
    public void showOrderEvaluated() {
        binding.content.ratingLayout.tvSubmit.setVisibility(View.GONE);
        binding.content.ratingLayout.tvHotline.setVisibility(View.VISIBLE);
        binding.content.ratingLayout.tvRatingDesc.setVisibility(View.VISIBLE);
        binding.content.ratingLayout.ratingBar.setRating(starLevel);
        binding.content.ratingLayout.tvRatingHint.setVisibility(View.GONE);
        binding.content.ratingLayout.ratingBar.setIsIndicator(true);
        if (starLevel == 1) {
            binding.content.ratingLayout.tvRatingDesc.setText("非常不满意");
        } else if (starLevel == 2) {
            binding.content.ratingLayout.tvRatingDesc.setText("不满意");
        } else if (starLevel == 3) {
            binding.content.ratingLayout.tvRatingDesc.setText("一般");
        } else if (starLevel == 4) {
            binding.content.ratingLayout.tvRatingDesc.setText("满意");
        } else if (starLevel == 5) {
            binding.content.ratingLayout.tvRatingDesc.setText("非常满意");
        }
        loadOrderDetail();

    }

    /**
     * Called by both the polling loop and showOrderEvaluated.
     */
    private void loadOrderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        mPresenter.loadIntercityOrderInfo(map);
    }


    @Override
    public void showOrderInfo(OrderIntercityInfoBean ticketBean) {
        // Stored even when unpaid, so the click handlers can see the newest order.
        order = ticketBean;
        // Only a pay status of 2 fills the sheet; any other value hides the whole bottom sheet.
        if (ticketBean.getF_pay_status() == 2) {
            shareUrl = ticketBean.getShareLineUrl();
            if (!StringUtils.isEmpty(ticketBean.getDriverHeadImg())) {
                ImageLoader.getInstance().loadImage(this, ticketBean.getDriverHeadImg(), binding.content.ivDriverHead);
            }
            orderStatus = ticketBean.getF_order_status();
            if (orderStatus == 5) {
                binding.content.llFinished.setVisibility(View.VISIBLE);
            } else {
                binding.content.llFinished.setVisibility(View.GONE);
            }
            // Driver coordinates are parsed from strings and appended on every reply. Three polls
            // that each carry coordinates give three points, the minimum startMovingAnimation
            // accepts.
            if (!TextUtils.isEmpty(ticketBean.getDriverLat()) && !TextUtils.isEmpty(ticketBean.getDriverLng())) {
                driverLatLng = new LatLng(Double.valueOf(ticketBean.getDriverLat()), Double.valueOf(ticketBean.getDriverLng()));
                routePoints.add(driverLatLng);
            }
            // LatLng versions feed markers and camera bounds, and the LatLonPoint copies below
            // feed route search. Missing coordinates leave the earlier values unchanged.
            if (!StringUtils.isEmpty(ticketBean.getF_begin_lat()) && !StringUtils.isEmpty(ticketBean.getF_begin_lng())) {
                beginLatLng = new LatLng(Double.valueOf(ticketBean.getF_begin_lat()), Double.valueOf(ticketBean.getF_begin_lng()));
            }
            if (!StringUtils.isEmpty(ticketBean.getF_end_lat()) && !StringUtils.isEmpty(ticketBean.getF_end_lng())) {
                endLatLng = new LatLng(Double.valueOf(ticketBean.getF_end_lat()), Double.valueOf(ticketBean.getF_end_lng()));
            }
            if (!StringUtils.isEmpty(ticketBean.getF_begin_lat()) && !StringUtils.isEmpty(ticketBean.getF_begin_lng())) {
                fromPoint = new LatLonPoint(Double.valueOf(ticketBean.getF_begin_lat()), Double.valueOf(ticketBean.getF_begin_lng()));
            }
            if (!StringUtils.isEmpty(ticketBean.getF_end_lat()) && !StringUtils.isEmpty(ticketBean.getF_end_lng())) {
                toPoint = new LatLonPoint(Double.valueOf(ticketBean.getF_end_lat()), Double.valueOf(ticketBean.getF_end_lng()));
            }
            switch (orderStatus) {
                case 1: //1、待出发
                    // Departure date and time are joined and parsed as "yyyy-MM-dd HH:mm". A
                    // departure 90 minutes away starts the countdown with 5,400,000 ms; a past
                    // departure shows the departure-time tip instead.
                    long time1 = TimeUtils.string2Millis(ticketBean.getF_go_date() + " " + ticketBean.getF_go_time(), "yyyy-MM-dd HH:mm");
                    long time2 = System.currentTimeMillis();
                    LogUtils.d("time1===", "time1==" + time1 + ",time2==" + time2);
                    if (time2 < time1) {
                        binding.content.countdownView.start((time1 - time2));
                    } else {
                        binding.content.tvStatusTip.setText("已到发车时间，如司机未与您联系，请拨打客服电话400-000-0000");
                    }
                    // The first reply in this status fits the user's fix and the pickup point with
                    // 150 px padding. Every reply then zooms to level 10 around the current
                    // centre, so only the fit's centre survives.
                    if (fitPickupBounds) {
                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        boundsBuilder.include(currentLatLng);
                        boundsBuilder.include(beginLatLng);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                    }
                    fitPickupBounds = false;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    break;
                case 2://	2、待上车
                    binding.content.countdownView.stop();
                    binding.content.tvStatusTip.setText("司机师傅已经开始接人，请在上车地点耐心等待");
                    // Same pattern with the driver's position added to the bounds.
                    if (fitCarBounds) {
                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        boundsBuilder.include(currentLatLng);
                        boundsBuilder.include(beginLatLng);
                        boundsBuilder.include(driverLatLng);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                    }
                    fitCarBounds = false;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    break;
                case 3://	3、已上车
                    binding.content.countdownView.stop();
                    binding.content.tvStatusTip.setText("您已上车，司机接驾其他乘客后即可开始行程。");
                    // On first entry the pickup marker is removed from the map and the camera fits
                    // around the driver alone. The startMarker field keeps its reference, so
                    // setStatusViews won't create a new one for statuses 1 and 2.
                    if (fitBoardedBounds) {
                        if (startMarker != null) {
                            startMarker.remove();
                        }
                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        boundsBuilder.include(driverLatLng);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                    }
                    fitBoardedBounds = false;
                    // From boarding onward the my-location layer is turned off; onResume then no
                    // longer restarts location fixes.
                    aMap.setMyLocationEnabled(false);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    break;
                case 4://	4、行程中
                    binding.content.countdownView.stop();
                    binding.content.tvStatusTip.setText("正在向目的地行驶中，请系好安全带，示例出行祝您旅途平安！");
                    // Fits the driver and drop-off point on the first in-trip reply only.
                    if (fitTripBounds) {
                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        boundsBuilder.include(driverLatLng);
                        boundsBuilder.include(endLatLng);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                    }
                    fitTripBounds = false;
                    aMap.setMyLocationEnabled(false);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    break;
                case 5://	5、已完成
                    binding.content.countdownView.stop();
                    binding.content.tvStatusTip.setText("行程结束，欢迎再次乘坐示例出行");
                    // Unlike the other cases, this parses the begin and end coordinates without an
                    // emptiness check and fits both on every status 5 reply, with no once-only
                    // flag.
                    beginLatLng = new LatLng(Double.valueOf(ticketBean.getF_begin_lat()), Double.valueOf(ticketBean.getF_begin_lng()));
                    endLatLng = new LatLng(Double.valueOf(ticketBean.getF_end_lat()), Double.valueOf(ticketBean.getF_end_lng()));
                    binding.content.ivLocation.setVisibility(View.GONE);
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boundsBuilder.include(beginLatLng);
                    boundsBuilder.include(endLatLng);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                    aMap.setMyLocationEnabled(false);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    break;
                // A canceled order only updates the tip and hides the locate button; the camera
                // and markers are left as they are.
                case 6://	6、取消
                    binding.content.countdownView.stop();
                    binding.content.tvStatusTip.setText("行程已经取消");
                    binding.content.ivLocation.setVisibility(View.GONE);
                    break;
            }

            // Ticket type 1 shows one car icon plus the passenger count; every other type shows
            // another icon and hides the count.
            if (ticketBean.getF_ticket_type() == 1) {
                binding.content.ivCarType.setBackgroundResource(R.drawable.icon_car_2);
                binding.content.tvPassengerPeople.setVisibility(View.VISIBLE);
            } else {
                binding.content.ivCarType.setBackgroundResource(R.drawable.icon_car_3);
                binding.content.tvPassengerPeople.setVisibility(View.GONE);
            }
            // If the go date can't be parsed, the stack trace is printed and tempDate stays null.
            Date tempDate = null;
            try {
                tempDate = new SimpleDateFormat("yyyy-MM-dd").parse(ticketBean.getF_go_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The yyyy-MM-dd date is shown as MM月dd日, with the raw go time appended directly and
            // no separator.
            binding.content.tvGoTime.setText("发车时间" + "\u3000" + TimeUtils.date2String(tempDate, "MM月dd日") + order.getF_go_time());
            binding.content.tvOrderNumber.setText(ticketBean.getF_order_number());
            binding.content.tvPassengerPeople.setText("出行人数 " + ticketBean.getF_passenger_people() + "人");
            binding.content.tvBeginLocation.setText(ticketBean.getF_begin_location());
            binding.content.tvEndLocation.setText(ticketBean.getF_end_location());
            /* 实际支付金额，如果为0就显示原价 */
            if (ticketBean.getF_real_ticket_amount() > 0) {
                binding.content.tvTicketAmount.setText("¥" + FormatUtils.formatAmount(ticketBean.getF_real_ticket_amount()));
            } else {
                binding.content.tvTicketAmount.setText("¥" + FormatUtils.formatAmount(ticketBean.getF_base_ticket_amount()));
            }

            // The coupon row is filled on every reply but shown only when the coupon amount is
            // above zero.
            binding.content.tvCouponName.setText("优惠(" + ticketBean.getCouponName() + ")");
            binding.content.tvCouponAmount.setText("- ¥" + FormatUtils.formatAmount(ticketBean.getF_coupon_amount()));
            binding.content.tvRealAmount.setText("¥" + FormatUtils.formatAmount(ticketBean.getF_real_amount()));
            binding.content.tvGeofenceAmountStr.setText(ticketBean.getGeofenceAmountStr());
            /**围栏费用*/
            double geofenceAmount = Double.valueOf(ticketBean.getGeofenceAmount());
            if (geofenceAmount >= 0) {
                binding.content.tvGeofenceAmount.setText("+ ¥" + FormatUtils.formatAmount(Math.abs(geofenceAmount)));
            } else {
                binding.content.tvGeofenceAmount.setText("- ¥" + FormatUtils.formatAmount(Math.abs(geofenceAmount)));
            }
            // Boarding and drop-off times are set only when present; setStatusViews decides
            // whether they are visible.
            if (!StringUtils.isEmpty(ticketBean.getBoardingTimeStr())) {
                binding.content.tvBoardingTime.setText(ticketBean.getBoardingTimeStr() + "上车");
            }
            if (!StringUtils.isEmpty(ticketBean.getDownTimeStr())) {
                binding.content.tvDownTime.setText(ticketBean.getDownTimeStr() + "下车");
            }
            if (ticketBean.getF_coupon_amount() > 0) {
                binding.content.llCoupon.setVisibility(View.VISIBLE);
            } else {
                binding.content.llCoupon.setVisibility(View.GONE);
            }
            binding.content.tvCarNo.setText(ticketBean.getCarNo());
            binding.content.tvCarBrand.setText(ticketBean.getCarBrand() + " · " + ticketBean.getCarColor());
            binding.content.tvDriverMobile.setText(ticketBean.getDriverMobile());
            binding.content.tvStarLevelAvg.setText("" + ticketBean.getStarLevelAvg());
            binding.content.tvDriverOrderTotal.setText(ticketBean.getDriverOrderTotal() + "单");
            binding.content.ratingLayout.tvHotline.setText("如有任何投诉或建议，可拨打24小时客服热线 400-000-0000");
            // A positive server star level means the order is already rated: the bar becomes
            // read-only, the level's label is shown and the saved tags are listed. Content "A|B"
            // splits into tags A and B, and empty content hides the tag list.
            if (ticketBean.getStarLevel() > 0) {

                binding.content.ratingLayout.ratingBar.setRating(ticketBean.getStarLevel());
                binding.content.ratingLayout.tvSubmit.setVisibility(View.GONE);
                binding.content.ratingLayout.ratingBar.setIsIndicator(true);
                binding.content.ratingLayout.tvHotline.setVisibility(View.VISIBLE);
                binding.content.ratingLayout.tvRatingHint.setVisibility(View.VISIBLE);
                binding.content.ratingLayout.tvRatingHint.setText("感谢您的评价");
                if (ticketBean.getStarLevel() == 1) {
                    binding.content.ratingLayout.tvRatingDesc.setText("非常不满意");
                } else if (ticketBean.getStarLevel() == 2) {
                    binding.content.ratingLayout.tvRatingDesc.setText("不满意");
                } else if (ticketBean.getStarLevel() == 3) {
                    binding.content.ratingLayout.tvRatingDesc.setText("一般");
                } else if (ticketBean.getStarLevel() == 4) {
                    binding.content.ratingLayout.tvRatingDesc.setText("满意");
                } else if (ticketBean.getStarLevel() == 5) {
                    binding.content.ratingLayout.tvRatingDesc.setText("非常满意");
                }
                binding.content.ratingLayout.rvEvaluationTags.setVisibility(View.VISIBLE);
                binding.content.ratingLayout.rvFeedbackTags.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(ticketBean.getEvaluationContent())) {
                    String[] split = ticketBean.getEvaluationContent().split("\\|");
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        stringList.add(split[i]);
                    }
                    evaluationTagAdapter.setList(stringList);
                } else {
                    binding.content.ratingLayout.rvEvaluationTags.setVisibility(View.GONE);
                }

            } else {
                // Unrated: the bar accepts input, while the label, submit button and tag lists
                // stay hidden until the rating listener shows them.
                binding.content.ratingLayout.tvRatingDesc.setVisibility(View.GONE);
                binding.content.ratingLayout.tvSubmit.setVisibility(View.GONE);
                binding.content.ratingLayout.ratingBar.setIsIndicator(false);
                binding.content.ratingLayout.tvHotline.setVisibility(View.GONE);
                binding.content.ratingLayout.tvRatingHint.setVisibility(View.VISIBLE);
                binding.content.ratingLayout.tvRatingHint.setText("请您对本次服务做出评价");
                binding.content.ratingLayout.rvEvaluationTags.setVisibility(View.GONE);
                binding.content.ratingLayout.rvFeedbackTags.setVisibility(View.GONE);
                binding.content.ratingLayout.tvSubmit.setSelected(false);
            }
            // Re-registered on every reply. The float rating is truncated into starLevel. Ratings
            // 1 to 4 load typeOneItems and select the submit button only if a tag in that list is
            // already selected. Rating 5 loads typeTwoItems and always selects submit. Selections
            // live in the beans, so switching between star ranges keeps earlier picks.
            binding.content.ratingLayout.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    starLevel = (int) rating;
                    binding.content.ratingLayout.rvFeedbackTags.setVisibility(View.VISIBLE);
                    binding.content.ratingLayout.ratingBar.setRating(rating);
                    binding.content.ratingLayout.tvRatingDesc.setVisibility(View.VISIBLE);
                    binding.content.ratingLayout.tvSubmit.setVisibility(View.VISIBLE);
                    if (rating == 1) {
                        binding.content.ratingLayout.tvRatingDesc.setText("非常不满意");
                    } else if (rating == 2) {
                        binding.content.ratingLayout.tvRatingDesc.setText("不满意");
                    } else if (rating == 3) {
                        binding.content.ratingLayout.tvRatingDesc.setText("一般");
                    } else if (rating == 4) {
                        binding.content.ratingLayout.tvRatingDesc.setText("满意");
                    } else if (rating == 5) {
                        binding.content.ratingLayout.tvRatingDesc.setText("非常满意");
                    }
                    if (rating == 1 || rating == 2 || rating == 3 || rating == 4) {
                        feedbackAdapter.setList(typeOneItems);
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < feedbackAdapter.getData().size(); i++) {
                            if (feedbackAdapter.getData().get(i).isSelect()) {
                                stringBuffer.append(feedbackAdapter.getData().get(i).getF_name());
                                stringBuffer.append("|");
                            }
                        }
                        if (StringUtils.isEmpty(stringBuffer.toString())) {
                            binding.content.ratingLayout.tvSubmit.setSelected(false);
                        } else {
                            binding.content.ratingLayout.tvSubmit.setEnabled(true);
                            binding.content.ratingLayout.tvSubmit.setSelected(true);
                        }
                    } else if (rating == 5) {
                        feedbackAdapter.setList(typeTwoItems);
                        binding.content.ratingLayout.tvSubmit.setEnabled(true);
                        binding.content.ratingLayout.tvSubmit.setSelected(true);
                    }
                }
            });
            // Keeps only the first character of the driver's name and appends 师傅.
            if (!StringUtils.isEmpty(ticketBean.getDriverName())) {
                binding.content.tvDriverName.setText(ticketBean.getDriverName().substring(0, 1) + "师傅");
            }
            // Rebound on every reply, so it always dials the mobile number from the latest order.
            binding.content.ivCallDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtils.dial(ticketBean.getDriverMobile());
                }
            });

            // Visibility and markers are updated after the camera moves in the switch above, using
            // the coordinates parsed from this same reply.
            setStatusViews(orderStatus);
            // A completed order stops polling for good; onResume also skips polling once
            // orderStatus is 5.
            if (orderStatus == 5) { //已完成
                if (statusPollingSubscription != null && !statusPollingSubscription.isDisposed()) {
                    statusPollingSubscription.dispose();
                }
            }
            // The car is animated only in statuses 2 to 4, and only after setStatusViews has
            // created carMarker from known driver coordinates.
            if (orderStatus == 2 || orderStatus == 3 || orderStatus == 4) {
                if (carMarker != null) {
                    startMovingAnimation();
                }
            }
            // Runs once. Status 1 expands the sheet fully. Otherwise the peek height is the header
            // image, the status text plus 10 dp, the car info and rating blocks plus 10 dp each
            // when visible, and the car type row. For example, 100 + (50 + 30) + (200 + 30) + 0 +
            // 120 gives 530 px at 3x density with rating hidden.
            if (!peekHeightSet) {
                if (orderStatus == 1) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    // iv01 and the car type row use getHeight, which reflects the last layout
                    // pass, while the two optional blocks use the measured height from measure(0,
                    // 0).
                    binding.content.iv01.measure(0, 0);
                    int iv01Height = binding.content.iv01.getHeight();
                    int tvOrderStatusHeight = binding.content.tvOrderStatus.getHeight() + SizeUtils.dp2px(10);
                    int llCarInfoHeight = 0;
                    if (binding.content.llCarInfo.getVisibility() == View.VISIBLE) {
                        binding.content.llCarInfo.measure(0, 0);
                        llCarInfoHeight = binding.content.llCarInfo.getMeasuredHeight() + SizeUtils.dp2px(10);
                    }
                    int llRatingBarInfoHeight = 0;
                    if (binding.content.llRatingBarInfo.getVisibility() == View.VISIBLE) {
                        binding.content.llRatingBarInfo.measure(0, 0);
                        llRatingBarInfoHeight = binding.content.llRatingBarInfo.getMeasuredHeight() + SizeUtils.dp2px(10);
                    }
                    int llCarTypeHeight = binding.content.llCarType.getHeight();
                    LogUtils.d("iv01Height=========", iv01Height);
                    LogUtils.d("tvOrderStatusHeight=========", tvOrderStatusHeight);
                    LogUtils.d("llCarInfoHeight=========", llCarInfoHeight);
                    LogUtils.d("llRatingBarInfoHeight=========", llRatingBarInfoHeight);
                    LogUtils.d("llCarTypeHeight=========", llCarTypeHeight);
                    bottomSheetBehavior.setPeekHeight(iv01Height + tvOrderStatusHeight + llCarInfoHeight + llRatingBarInfoHeight + llCarTypeHeight);
                }
                peekHeightSet = true;
            }
        } else {
            binding.bottomSheet.setVisibility(View.GONE);
        }
    }


    /**
     * First sets which sheet sections each status shows, then adds the markers that status needs.
     * Unknown statuses change nothing.
     */
    private void setStatusViews(int status) {
        if (status == 1) {
            binding.content.llCarInfo.setVisibility(View.GONE);
            binding.content.llRatingBarInfo.setVisibility(View.GONE);
            binding.content.llNaviStart.setVisibility(View.VISIBLE);
            binding.content.llNaviEnd.setVisibility(View.GONE);
            binding.content.tvBoardingTime.setVisibility(View.GONE);
            binding.content.tvDownTime.setVisibility(View.GONE);
        } else if (status == 2) {
            binding.content.llCarInfo.setVisibility(View.VISIBLE);
            binding.content.llRatingBarInfo.setVisibility(View.GONE);
            binding.content.llNaviStart.setVisibility(View.VISIBLE);
            binding.content.llNaviEnd.setVisibility(View.GONE);
            binding.content.tvBoardingTime.setVisibility(View.GONE);
            binding.content.tvDownTime.setVisibility(View.GONE);
        } else if (status == 3) {
            binding.content.llCarInfo.setVisibility(View.VISIBLE);
            binding.content.llRatingBarInfo.setVisibility(View.GONE);
            binding.content.llNaviStart.setVisibility(View.GONE);
            binding.content.llNaviEnd.setVisibility(View.GONE);
            binding.content.tvBoardingTime.setVisibility(View.VISIBLE);
            binding.content.tvDownTime.setVisibility(View.GONE);
        } else if (status == 4) {
            binding.content.llCarInfo.setVisibility(View.VISIBLE);
            binding.content.llRatingBarInfo.setVisibility(View.GONE);
            binding.content.llNaviStart.setVisibility(View.GONE);
            binding.content.llNaviEnd.setVisibility(View.VISIBLE);
            binding.content.tvBoardingTime.setVisibility(View.VISIBLE);
            binding.content.tvDownTime.setVisibility(View.GONE);
        } else if (status == 5) {
            binding.content.llCarInfo.setVisibility(View.VISIBLE);
            binding.content.llRatingBarInfo.setVisibility(View.VISIBLE);
            binding.content.llNaviStart.setVisibility(View.GONE);
            binding.content.llNaviEnd.setVisibility(View.GONE);
            binding.content.tvBoardingTime.setVisibility(View.VISIBLE);
            binding.content.tvDownTime.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            binding.content.llCarInfo.setVisibility(View.GONE);
            binding.content.llRatingBarInfo.setVisibility(View.GONE);
            binding.content.llNaviStart.setVisibility(View.GONE);
            binding.content.llNaviEnd.setVisibility(View.GONE);
            binding.content.tvBoardingTime.setVisibility(View.GONE);
            binding.content.tvDownTime.setVisibility(View.GONE);
        }
        // Statuses 1 and 2 create the pickup marker once, with its info window open; later replies
        // leave the existing marker as it is.
        if (status == 1) {
            if (startMarker == null) {
                startMarker = aMap.addMarker(new MarkerOptions()
                        .position(beginLatLng)
                        .title("上车点")
                        .snippet(order.getF_begin_location())
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_marker)))
                        .draggable(true));

                startMarker.showInfoWindow();
            }

        } else if (status == 2) {
            // The car marker is created once, at the first known driver position; after that the
            // animation moves it, not this method.
            if (driverLatLng != null) {
                if (carMarker == null) {
                    carMarker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
                            .position(driverLatLng)
                            .draggable(true));
                }
            }
            if (startMarker == null) {
                startMarker = aMap.addMarker(new MarkerOptions()
                        .position(beginLatLng)
                        .title("上车点")
                        .snippet(order.getF_begin_location())
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_marker)))
                        .draggable(true));
                startMarker.showInfoWindow();
            }
        } else if (status == 3) {
            if (driverLatLng != null) {
                if (carMarker == null) {
                    carMarker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
                            .position(driverLatLng)
                            .draggable(true));
                }
            }
        } else if (status == 4) {
            if (driverLatLng != null) {
                if (carMarker == null) {
                    carMarker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
                            .position(driverLatLng)
                            .draggable(true));
                }
            }
            // The drop-off marker is created once, on the first in-trip reply, with its info
            // window open.
            if (endMarker == null) {
                endMarker = aMap.addMarker(new MarkerOptions()
                        .position(endLatLng)
                        .title("下车点")
                        .snippet(order.getF_end_location())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_location))
                        .draggable(true));
                endMarker.showInfoWindow();
            }

        } else if (status == 5) {
            // Every status 5 call adds new pickup and drop-off markers and asks for a driving
            // route in mode 0. onDriveRouteSearched then clears the map and re-adds both from
            // their options. showOrderEvaluated's reload runs this path once more.
            startMarker = aMap.addMarker(new MarkerOptions()
                    .position(beginLatLng)
                    .title("上车点")
                    .snippet(order.getF_begin_location())
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_marker)))
                    .draggable(true));
            endMarker = aMap.addMarker(new MarkerOptions()
                    .position(endLatLng)
                    .draggable(true)
                    .title("下车点")
                    .snippet(order.getF_end_location())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_location)));
            planRoute(2, 0);
        }
    }

    /** 开始移动动画 */
    public void startMovingAnimation() {
        // Needs at least three points, so a trip with only one or two driver fixes shows a static
        // car.
        if (routePoints == null || routePoints.size() <= 2) {
            return;
        }
        // The overlay takes over carMarker on first use and is reused afterwards.
        if (movingOverlay == null) {
            movingOverlay = new MovingPointOverlay(aMap, carMarker);
        }
        List<LatLng> subList = routePoints;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(routePoints.get(movingIndex));
        boundsBuilder.include(routePoints.get(routePoints.size() - 1));
        //计算轨迹上距离当前点最近的点的位置
        LatLng originalPoint = routePoints.get(movingIndex);
        Pair<Integer, LatLng> calShortestDistancePoint = SpatialRelationUtil.calShortestDistancePoint(routePoints, originalPoint);
        Integer first = calShortestDistancePoint.first;
        routePoints.set(first, originalPoint);
        // subList is a view of routePoints, not a copy.
        subList = routePoints.subList(first, routePoints.size());
        movingOverlay.setPoints(subList);//设置平滑移动的轨迹list
        // The whole tail is covered in nine seconds, however many points it holds.
        movingOverlay.setTotalDuration(9);//设置平滑移动的总时间
        movingOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(final double lastStepDistance) {
                //当前小车的位置
                movingOverlay.getPosition();
            }
        });
        movingOverlay.startSmoothMove();
        // The next call starts from the newest point known at this moment.
        movingIndex = routePoints.size() - 1;
    }

    /**
     * Presenter errors go to the base activity's shared handler.
     */
    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }

    /** 激活定位 */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every activation, but the client is built and started only
        // once; later activations only swap the listener.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /** 定位回调 */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            // An error code of LOCATION_SUCCESS marks a successful fix. Only such fixes update
            // currentLatLng, which the waiting and pickup camera fits include.
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                LogUtils.d("aMapLocation====", aMapLocation.getLatitude() + "====" + aMapLocation.getLongitude() + "==address==" + aMapLocation.getAddress());
                currentAddress = aMapLocation.getAddress();
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                // A failed fix is only logged; currentLatLng keeps its last good value.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.d("AmapErr", errText);
            }
        }
    }

    /** 停止小车移动 */
    @Override
    public void deactivate() {
        // Halts the car animation and the location fixes. onResume starts the fixes again while the
        // map still shows my location.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        if (movingOverlay != null) {
            movingOverlay.stopMove();
            movingOverlay.setMoveListener(null);
        }
    }

    /**
     * Location fixes restart only if the client exists and the my-location layer is still on,
     * which is true only before boarding. Polling restarts unless the last paid reply said
     * completed.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        if (mlocationClient != null && aMap.isMyLocationEnabled()) {
            mlocationClient.startLocation();
        }
        if (orderStatus != 5) {
            startStatusPolling();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
        // Pausing stops the car animation and the polling; the next refresh after resume starts
        // them again.
        deactivate();
        if (statusPollingSubscription != null && !statusPollingSubscription.isDisposed()) {
            statusPollingSubscription.dispose();
        }
    }

    /**
     * Saves the map view's state into the same bundle that initSavedInstanceState passes back to
     * it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图状态
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Releases the map view, the location client, the polling, the car overlay and Umeng's share
     * resources. Clearing mListener makes any late fix be ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁地图
        binding.mapView.onDestroy();
        // 释放
        mListener = null;
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (statusPollingSubscription != null && !statusPollingSubscription.isDisposed()) {
            statusPollingSubscription.dispose();
        }
        if (movingOverlay != null) {
            movingOverlay.stopMove();
            movingOverlay.setMoveListener(null);
            movingOverlay.destroy();
        }
        UMShareAPI.get(TravelDetailsActivity.this).release();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Closes the share board when the configuration changes.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        shareAction.close();
    }


    /**
     * Converts each search point to a map point in the same order; an empty input gives an empty
     * list.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> data) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : data) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }

    /**
     * Search points and map points hold the same latitude and longitude; these two helpers copy
     * between the types.
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latlng) {
        return new LatLonPoint(latlng.latitude, latlng.longitude);
    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    /**
     * planRoute issues only driving searches, so these bus, ride and walk callbacks have nothing
     * to handle.
     */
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
     * Further navigation page callbacks that this screen leaves empty.
     */
    @Override
    public void retryStart() {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    /**
     * Markers are created draggable, but the drag callbacks are empty, so a dragged marker's new
     * position is never read back into a field.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    /**
     * Passes activity results on to Umeng so that share results reach shareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(TravelDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, holding the activity through a weak reference, so a pending share callback doesn't
     * keep a destroyed screen alive.
     */
    public static class ShareResultListener implements UMShareListener {
        private WeakReference<TravelDetailsActivity> activityRef;

        private ShareResultListener(TravelDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Takes no action for any platform in any branch.
            if (platform.name().equals("WEIXIN_FAVORITE")) {

            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS ||
                    platform == SHARE_MEDIA.EMAIL ||
                    platform == SHARE_MEDIA.FLICKR ||
                    platform == SHARE_MEDIA.FOURSQUARE ||
                    platform == SHARE_MEDIA.TUMBLR ||
                    platform == SHARE_MEDIA.POCKET ||
                    platform == SHARE_MEDIA.PINTEREST ||

                    platform == SHARE_MEDIA.INSTAGRAM ||
                    platform == SHARE_MEDIA.GOOGLEPLUS ||
                    platform == SHARE_MEDIA.YNOTE ||
                    platform == SHARE_MEDIA.EVERNOTE) {

            } else {

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Platforms outside the listed set get a toast naming the platform and saying the
            // share failed; listed platforms fail silently.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL &&
                    platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE &&
                    platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET &&
                    platform != SHARE_MEDIA.PINTEREST &&

                    platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activityRef.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    /**
     * Returning null for the three custom views leaves the navigation page with its default
     * layout.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    /**
     * Called with the emergency contacts after the share button's request, and opens the share
     * dialog with them.
     */
    @Override
    public void showEmergencyList(ArrayList<UserEmergencyListBean> emergencyListBeans) {
        showShareDialog(emergencyListBeans);
    }

    /**
     * Shows a full-width dialog at the bottom with the first emergency contact and four actions;
     * every action dismisses the dialog first. A null or empty list leaves the name and phone as
     * the layout defines them.
     */
    private void showShareDialog(ArrayList<UserEmergencyListBean> emergencyListBeans) {

        View contentView = getLayoutInflater().inflate(R.layout.layout_travel_share, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        // Window settings are applied after show(). The background is removed and the width is set
        // to the app screen width.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ScreenUtils.getAppScreenWidth(); //宽度设置为全屏

        alertDialog.getWindow().setAttributes(p);     //设置生效
        LinearLayout ll_close = contentView.findViewById(R.id.ll_close);
        LinearLayout ll_lamp = contentView.findViewById(R.id.ll_lamp);
        LinearLayout ll_travel_share = contentView.findViewById(R.id.ll_travel_share);
        TextView tv_add = contentView.findViewById(R.id.ll_add);
        TextView tv_link_name = contentView.findViewById(R.id.tv_link_name);
        TextView tv_link_phone = contentView.findViewById(R.id.tv_link_phone);
        if (emergencyListBeans != null && emergencyListBeans.size() > 0) {
            // Shows the contact's name, or the mobile number when the name is empty; only the
            // first contact in the list is shown.
            if (StringUtils.isEmpty(emergencyListBeans.get(0).getF_name())) {
                tv_link_name.setText(emergencyListBeans.get(0).getF_mobile());
            } else {
                tv_link_name.setText(emergencyListBeans.get(0).getF_name());

            }
        }
        // Both branches show the mobile number.
        if (emergencyListBeans != null && emergencyListBeans.size() > 0) {
            if (StringUtils.isEmpty(emergencyListBeans.get(0).getF_mobile())) {
                tv_link_phone.setText(emergencyListBeans.get(0).getF_mobile());
            } else {
                tv_link_phone.setText(emergencyListBeans.get(0).getF_mobile());

            }
        }
        // The add action opens the contact list screen, and the lamp action below opens
        // CallPhoneActivity.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                startActivity(new Intent(TravelDetailsActivity.this, LinkmanListActivity.class));
            }
        });
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        ll_lamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                startActivity(new Intent(TravelDetailsActivity.this, CallPhoneActivity.class));
            }
        });
        // Opens the share board only when a paid reply has supplied a share URL; otherwise a toast
        // says the link is missing.
        ll_travel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (StringUtils.isEmpty(shareUrl)) {
                    ToastUtils.showShort("分享链接不存在");
                } else {
                    shareAction.open();
                }
            }
        });
    }
}
