/*
 * Lets the user pick a point by dragging the map under a fixed centre marker, then hands the
 * chosen place back to the caller. The location client started in activate feeds fixes to the
 * map's blue dot. On the first good fix only, it moves the camera there and posts a sticky trip
 * event with a city-level area code. Each finished camera move starts an asynchronous reverse
 * geocode, and its callback fills boardPoint, the address and city labels, and posts that event
 * again. Sticky trip events from the bus can also move the camera or change the pickup label. The
 * confirm button returns boardPoint as the activity result and closes the screen.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BoardPointBean;
import com.welvevio.kqcj.bean.LocationBean;
import com.welvevio.kqcj.citypicker.model.City;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import base.common.core.util.ImageLoader;
import com.ride.app.citypicker.CityPicker;
import com.ride.app.citypicker.CityPickerListener;
import app.client.core.databinding.MapSelectPointBinding;
import app.trip.event.TripEvent;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

/**
 * Acts as its own map location source, location listener and geocode listener, so the map,
 * location and search callbacks all land on this one instance and share its fields.
 */
public class MapSelectPoint extends BaseActivity implements AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private MapSelectPointBinding binding;

    /**
     * Created once in initMap. searchAddress sends queries through it, and the results arrive in
     * onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    private AMap map;
    // 定位蓝点样式
    private MyLocationStyle locationStyle;
    /**
     * Current map centre. It is 0.0 while the camera is moving and is set again when a move ends
     * or when a city-change event arrives.
     */
    private double startLatitude;
    private double startLongitude;
    private LatLonPoint centerPoint;
    /**
     * Title of the first POI from the last successful reverse geocode, or its formatted address
     * when there are no POIs.
     */
    private String address;
    /**
     * Stays -1 until a pickup-type event copies the event index into it. It is read when choosing
     * the pickup label and deciding whether to show the address.
     */
    private int pickupMode = -1;
    /**
     * Callback handed over by the map in activate and cleared in deactivate. Location fixes are
     * dropped while it is null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Set only by a location event and used to move the camera.
     */
    private LocationBean selectedLocation;
    private BoardPointBean boardPoint;

    private double targetLatitude;
    private double targetLongitude;
    private String locationCity;
    /**
     * City-level area code: the first four characters plus "00", so 123456 becomes 123400. It is
     * "" when a geocode returns no code and null when the search fails.
     */
    private String adCode;
    /**
     * Uncut area code from the last reverse geocode that had one.
     */
    private String fullAdCode;
    /**
     * The client and its options are built lazily in activate and released in deactivate, which
     * nulls the client so a later activate builds a fresh one.
     */
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient;
    private String pendingTitle;
    private LatLonPoint pendingPoint;
    /**
     * Disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    //第一次定位
    private boolean firstLocate = true;

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    /**
     * Needs map to be set by initMap first, because it attaches the camera listener to map
     * straight away.
     */
    @Override
    public void initListener() {
        // While the camera moves, the centre is reset to 0.0/0.0 and null, and boardPoint to null,
        // so readers of startLatitude, centerPoint or boardPoint never see a stale point mid-drag.
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                startLatitude = 0.0;
                startLongitude = 0.0;
                centerPoint = null;
                boardPoint = null;
                // Shows the plain marker image while dragging. The finish handler replaces it with
                // the animated one.
                ImageLoader.getInstance().load(MapSelectPoint.this, R.drawable.icon_location_black_2, binding.markerView);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                LogUtils.d("cameraPosition====", cameraPosition.target.latitude + "" + "====="
                        + cameraPosition.target.longitude);
                // searchAddress only queues an asynchronous query, so the centre fields below are
                // set before its result reaches onRegeocodeSearched.
                searchAddress(new LatLonPoint(cameraPosition.target.latitude,
                        cameraPosition.target.longitude));
                startLatitude = cameraPosition.target.latitude;
                startLongitude = cameraPosition.target.longitude;
                centerPoint = new LatLonPoint(startLatitude, startLongitude);
                //设置变换后的图标
                Glide.with(MapSelectPoint.this)
                        .load(R.drawable.icon_location_black_3)
                        .into(new DrawableImageViewTarget(binding.markerView) {
                                  @Override
                                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                      super.onResourceReady(resource, transition);
                                      // Plays the marker animation only once instead of looping.
                                      if (resource instanceof GifDrawable) {
                                          ((GifDrawable) resource).setLoopCount(1);
                                      }
                                  }
                              }
                        );
            }
        });


        binding.cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // boardPoint comes from the reverse geocode of the current camera position. It is
                // null until that search yields a POI with coordinates.
                intent.putExtra("boardPointBean", boardPoint);
                // RESULT_OK is set whether boardPoint is null or not, so the caller gets a null
                // extra if confirm is pressed mid-drag or before a geocode with usable POIs.
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        // Re-applies the shared style object in LOCATION_TYPE_LOCATE mode, which asks the map to
        // locate again and move to the fix.
        binding.locateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//地图定位当前位置
                map.setMyLocationStyle(locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
            }
        });

    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The MapView has to receive onCreate before initMap calls getMap on it, so this comes
        // first.
        binding.mapView.onCreate(savedInstanceState);
        binding.titleBar.toolbar.setTitle("地图选点");
        binding.titleBar.toolbar.setLeftIcon(R.drawable.icon_left_back);
        binding.titleBar.toolbar.setTitleColor(getResources().getColor(R.color.login_color8));
        initMap();
    }

    @Override
    public View initViewBinding() {
        binding = MapSelectPointBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    private void initMap() {
        // Guarded so that a repeated call does not create a second geocoder or rebuild the
        // location style.
        if (map == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);

            map = binding.mapView.getMap();
            map.setOnMapLoadedListener(this);

            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setTiltGesturesEnabled(false);
            map.getUiSettings().setZoomGesturesEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setGestureScaleByMapCenter(true);

            // 自定义系统定位蓝点
            map.setLocationSource(this);
            // With this activity set as location source, the map calls activate and deactivate
            // itself. The style below keeps only the custom icon, because the accuracy circle gets
            // a transparent fill and a zero-width, transparent border.
            locationStyle = new MyLocationStyle();
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            // 自定义定位蓝点图标
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(
                    R.drawable.icon_location_my_address));
            // 自定义精度范围的圆形边框颜色==#00000000透明色
            locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            //自定义精度范围的圆形边框宽度==0像素
            locationStyle.strokeWidth(0);
            // 设置圆形的填充颜色==#00000000透明色
            locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            // Applying the style and then enabling the location layer on the next lines is what
            // leads the map to call activate and start the location client.
            map.setMyLocationStyle(locationStyle);
            // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            map.setMyLocationEnabled(true);
        }

    }


    private void showCityPicker() {
        // Opens the city picker with no preset located city. Picking a city shows its short name
        // and reverse geocodes its coordinates, which updates the labels and boardPoint but does
        // not move the camera.
        final CityPicker cityPicker = CityPicker.from(this)
                .setLocatable(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setOnPickListener(new CityPickerListener() {
                    @Override
                    public void onCityPicked(int position, City.OtherCityListBean data) {
//                城市选择
                        binding.cityView.setText(data.getShortname());
                        // Double.valueOf throws NumberFormatException if the city's lat or lng
                        // text is not numeric.
                        searchAddress(new LatLonPoint(Double.valueOf(data.getLat()), Double.valueOf(data.getLng())));
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocationRequested() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 2000);
                    }
                });

        cityPicker.show();
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map calls this once the location layer is enabled. The listener is stored for
        // forwarding fixes, and a client is built only if none exists, so a second call only swaps
        // the listener.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 开始定位
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any fix that still arrives.
        // The client is then stopped, destroyed and nulled so that activate can start over.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // deactivate checks the client for null, so calling it here is harmless even if the map
        // has already deactivated. Location stops before the MapView is destroyed.
        deactivate();
        binding.mapView.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }


    /**
     * 当前位置定位监听，显示地图定位信息
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored unless the map's listener is attached. A failed fix only clears the
        // address label.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LogUtils.d("taximapfragment===========", "====" + amapLocation.getLatitude() +
                        "====" + amapLocation.getLongitude());
                // Only the first good fix moves the camera, at zoom 14, and publishes the area
                // code. Later fixes just move the blue dot.
                if (firstLocate) {
                    //第一次定位要移动镜头到当前位置
                    //设置缩放级别
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(),
                            amapLocation.getLongitude()), 14));
                    // A null code, or one shorter than four characters, is kept as it is.
                    // Otherwise 123456 becomes 123400.
                    adCode = amapLocation.getAdCode() != null && amapLocation.getAdCode().length() >= 4 ? amapLocation.getAdCode().substring(0, 4) + "00" : amapLocation.getAdCode();
                    TripEvent event = new TripEvent();
                    event.setEventType(TripEvent.EVENT_CODE_19);
                    event.setCityName(adCode);//截取地区码前四位+"00"
                    // Posted sticky, so subscribers that register later still receive the latest
                    // code.
                    EventBus.getDefault().postSticky(event);
                    firstLocate = false;
                }
            } else {
                binding.addressView.setText("");
            }
        }
    }


    /**
     * Sticky subscription on the main thread: the last event posted is delivered when registering,
     * as well as every new one. EVENT_CODE_14 is ignored, 16 clears the address, 9 centres on a
     * chosen city, 20 sets the pickup mode and 18 moves to a given location. Other types do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TripEvent event) {
        int eventType = event.getEventType();
        if (eventType == TripEvent.EVENT_CODE_14) {
            // 该事件不处理
        } else if (eventType == TripEvent.EVENT_CODE_16) {
            binding.addressView.setText("");
        } else if (eventType == TripEvent.EVENT_CODE_9) {
            // The city's lat and lng arrive as text, and parsing throws NumberFormatException if
            // either is not numeric.
            startLatitude = Double.valueOf(event.getCutCity().getLat());
            startLongitude = Double.valueOf(event.getCutCity().getLng());
            LogUtils.d("TaxiMapFragment====", "startLatitude====" + startLatitude + "=====startLongitude==" + startLongitude);
            //地图选中城市
            binding.mapView.post(new Runnable() {
                @Override
                public void run() {
                    // Zoom 17 with zero bearing and zero tilt, followed by a reverse geocode of
                    // the same point.
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startLatitude,
                            startLongitude), 17, 0, 0)));
                    searchAddress(new LatLonPoint(startLatitude, startLongitude));
                }
            });
        } else if (eventType == TripEvent.EVENT_CODE_20) {
//接 送类型
            pickupMode = event.getIndex();
            binding.mapView.post(new Runnable() {
                @Override
                public void run() {
                    // pickupMode is read inside the runnable, so the label reflects the value
                    // current when it runs.
                    if (pickupMode == 0) {
                        binding.pickupView.setText("在这里下车");
                    } else {
                        binding.pickupView.setText("在这里下车");
                    }
                }
            });
        } else if (eventType == TripEvent.EVENT_CODE_18) {
            // A null location leaves the camera where it is. A non-null one must carry a non-null
            // aMapLocation, because its coordinates are read directly.
            selectedLocation = event.getLocation();
            if (selectedLocation != null) {
                //移动镜头到该位置
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectedLocation.getaMapLocation().
                        getLatitude(), selectedLocation.getaMapLocation().
                        getLongitude()), 17));
            }


        }

    }


    @Override
    public void initData() {

    }

    /**
     * These static accessors let code outside the activity read or write its private fields, with
     * the instance passed as the first argument.
     */
    public static double getStartLongitude(MapSelectPoint screen) {
        return screen.startLongitude;
    }

    public static double getStartLatitude(MapSelectPoint screen) {
        return screen.startLatitude;
    }

    /**
     * The setters return the value they just assigned.
     */
    public static double setStartLongitude(MapSelectPoint screen, double value) {
        return screen.startLongitude = value;
    }

    public static LatLonPoint setCenterPoint(MapSelectPoint screen, LatLonPoint value) {
        return screen.centerPoint = value;
    }

    public static MapSelectPointBinding getBinding(MapSelectPoint screen) {
        return screen.binding;
    }

    public static BoardPointBean getBoardPoint(MapSelectPoint screen) {
        return screen.boardPoint;
    }

    public static MyLocationStyle getLocationStyle(MapSelectPoint screen) {
        return screen.locationStyle;
    }

    public static double setStartLatitude(MapSelectPoint screen, double value) {
        return screen.startLatitude = value;
    }

    public static AMap getMap(MapSelectPoint screen) {
        return screen.map;
    }

    public static int getPickupMode(MapSelectPoint screen) {
        return screen.pickupMode;
    }

    /**
     * Any code other than CODE_AMAP_SUCCESS sets adCode to null and shows a toast.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //获取经纬度对应的位置信息
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code with a null result, null address or null formatted address is handled
            // like a failure: toast and null adCode.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Collects the POIs that have coordinates, in result order.
                List<BoardPointBean> meetingPointList = new ArrayList<>();
                if (result.getRegeocodeAddress().getPois() != null && result.getRegeocodeAddress().getPois().size() > 0) {
                    for (int i = 0; i < result.getRegeocodeAddress().getPois().size(); i++) {

                        PoiItem poiItem = result.getRegeocodeAddress().getPois().get(i);
                        if (poiItem.getLatLonPoint() != null) {
                            // Every POI with coordinates is listed; after the loop boardPoint is the
                            // first of them, the place the label shows. POIs without a point are
                            // skipped. With no usable POI, boardPoint stays null.
                            boardPoint = new BoardPointBean();
                            boardPoint.setName(poiItem.getTitle());
                            boardPoint.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            boardPoint.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            boardPoint.setAddress(poiItem.getSnippet());
                            boardPoint.setAreaCode(poiItem.getAdCode());
                            boardPoint.setPoiid(poiItem.getPoiId());
                            meetingPointList.add(boardPoint);
                        }

                    }
                    if (!meetingPointList.isEmpty()) boardPoint = meetingPointList.get(0);

                } else {
                    result.getRegeocodeAddress().getFormatAddress();


                }
                // The city falls back to the district when the city is empty. A trailing 市 is then
                // dropped, so a three-character name ending in 市 becomes two characters.
                locationCity = result.getRegeocodeAddress().getCity();
                if (StringUtils.isEmpty(locationCity)) {
                    locationCity = result.getRegeocodeAddress().getDistrict();
                } else {
                    locationCity = result.getRegeocodeAddress().getCity();
                }
                //如果这个字符串以"市"结尾，则把"市"去掉
                if (!StringUtils.isEmpty(locationCity) && locationCity.endsWith("市")) {
                    locationCity = locationCity.substring(0, locationCity.length() - 1);
                }

                // An empty area code ends processing with a toast and adCode set to "" rather than
                // null. Address and labels stay unchanged, but the boardPoint set above is kept.
                if (StringUtils.isEmpty(result.getRegeocodeAddress().getAdCode())) {
                    ToastUtils.showShort("对不起，没有搜索到相关数据！");
                    adCode = "";

                } else {
                    adCode = result.getRegeocodeAddress().getAdCode();
                    fullAdCode = adCode;
                    LogUtils.d("taximapFragment==locationCode==========", "==locationCity==" + locationCity +
                            "=====locationCode==" + adCode + "===areaCode==");
                    // fullAdCode keeps the original, while adCode is cut for the city-level event,
                    // so 123456 becomes 123400.
                    adCode = adCode.substring(0, 4) + "00";
                    LogUtils.d("TaxiMapFragment==locationCity==", locationCity);
                    if (result.getRegeocodeAddress().getPois() != null && result.getRegeocodeAddress().getPois().size() > 0) {
                        // address uses the first POI's title even when that POI had no
                        // coordinates, so it can differ from boardPoint's name.
                        address = result.getRegeocodeAddress().getPois().get(0).getTitle();
                    } else {
                        address = result.getRegeocodeAddress().getFormatAddress();
                    }
                    // Re-posts the city-level code after every successful geocode, replacing the
                    // sticky event left by the first location fix.
                    TripEvent event = new TripEvent();
                    event.setEventType(TripEvent.EVENT_CODE_19);
                    event.setCityName(adCode);//截取地区码前四位+"00"
                    EventBus.getDefault().postSticky(event);
                    // The address label is refreshed only when pickupMode is not 0. The city label
                    // is refreshed in both cases.
                    if (pickupMode == 0) {
                        binding.pickupView.setText("在这里下车");
                    } else {
                        binding.pickupView.setText("在这里下车");
                        binding.addressView.setText(address);
                    }
                    binding.cityView.setText(locationCity);

                }
            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
                adCode = null;
            }

        } else {
            adCode = null;
            // The toast shows the raw numeric result code.
            ToastUtils.showShort(String.valueOf(rCode));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    //逆地理编码
    public void searchAddress(LatLonPoint latLonPoint) {
        // Searches within 200 metres of the point in AMap coordinates. The "all" extension also
        // returns POIs, which onRegeocodeSearched turns into boardPoint. The result arrives
        // asynchronously.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示经纬度点，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        query.setExtensions("all");
        geocodeSearch.getFromLocationAsyn(query);

    }
}
