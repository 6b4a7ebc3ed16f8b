/*
 * Lets the user pick a pickup point (type 1) or a drop-off point (any other type) on an AMap map,
 * and returns it to the caller with the matching fence id and surcharge text. initView turns the
 * serialized TravelByLineBean's fence strings into polygon point lists and its recommended points
 * into marker options; initListener adds those markers; onMapLoaded draws the fences, frames the
 * camera and places the centre pin. Every finished camera move, list pick or search pick
 * reverse-geocodes a point. onRegeocodeSearched stores the address, and updateGeofenceState
 * enables the confirm button only when that point lies inside a drawn fence. A one-shot device fix
 * supplies the city that keyword search needs.
 */
package com.welvevio.kqcj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BoardPointBean;
import com.welvevio.kqcj.bean.TravelByLineBean;

import app.api.ThemeStyle;
import app.adapter.DownRecAdapter;
import app.adapter.NearbyPointAdapter;
import app.adapter.UpRecAdapter;
import app.binding.LocationSelectBinding;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 位置选择(出发地&目的地)
 */
public class LocationSelectActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener
        , AMap.OnMapLoadedListener
        , LocationSource //定位源接口
        , AMapLocationListener //定位监听
        , Inputtips.InputtipsListener //通过Inputtips确定输入的遍历
        , AMap.InfoWindowAdapter//实现地图 Marker 弹窗接口
        , TextWatcher {
    private LocationSelectBinding binding;
    private TravelByLineBean travelByLineBean;
    /**
     * Read from the intent only in pickup mode. While false, onMapLoaded opens the info window of
     * the first recommended marker, so in drop-off mode that window is always opened when markers
     * exist.
     */
    private boolean isContains;
    /**
     * 1 selects pickup mode and any other value selects drop-off; it defaults to 1 when the intent
     * has no "type" extra.
     */
    private int type;
    /**
     * City that limits input-tip searches. Both the location fix and each reverse-geocode result
     * set it, so the later of the two wins; while it is empty, typing never starts a search.
     */
    private String city;
    private GeocodeSearch geocodeSearch;
    /**
     * Set only by a successful reverse-geocode; the confirm click does nothing while it is empty.
     */
    private String selectAddress;//位置
    private double selectLatitude;//位置纬度
    private double selectLongitude;//位置经度
    /**
     * Point of the most recent reverse-geocode request. The result callback tests this point
     * against the fences, not a point taken from the result itself.
     */
    private LatLng pointLatLng;//位置
    /**
     * Fence id and surcharge text of the fence that last contained the selection. Only the pair
     * for the current mode is ever assigned, so the other pair stays null in the returned intent.
     */
    private String upGeofenceId;
    private String downGeofenceId;
    private String upAddAmount;
    private String downAddAmount;
    /**
     * First recommended marker, kept so that its info window can be hidden while the camera moves
     * and shown again when the move finishes.
     */
    private Marker infoMarker;
    private AMap aMap;
    /**
     * Coordinates passed in by the caller. Absent extras give 0, and onMapLoaded treats any value
     * that is not positive as "none passed".
     */
    private double beginLat;
    private double beginLng;
    private double endLat;
    private double endLng;
    //上车适用
    private UpRecAdapter upAdapter;
    //下车适用
    private DownRecAdapter downAdapter;
    //定位
    private LatLng currentLatLng;
    /**
     * Listener handed over by the map in activate; it is non-null only between activate and
     * deactivate, and onLocationChanged ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    //输入结果适用
    private NearbyPointAdapter searchAdapter;
    /**
     * One vertex list per fence, in the same order as the bean's fence list for the current mode.
     */
    private ArrayList<List<LatLng>> polygonPoints = new ArrayList<>();
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder(); // 用于构建地图的视图边界
    /**
     * Fences actually drawn. Index i matches fence i of the bean's list only while every earlier
     * fence was drawn, and updateGeofenceState relies on that when it reads ids and amounts.
     */
    private ArrayList<Polygon> polygons = new ArrayList<>(); // 用于存储多边形对象
    /**
     * Markers returned by addMarkers, in the same order as markerOptionsList.
     */
    private List<Marker> markers;
    private ArrayList<TravelByLineBean.UpRecBean> upRecList = new ArrayList<>();
    private ArrayList<TravelByLineBean.DownRecBean> downRecList = new ArrayList<>();

    /**
     * One entry per recommended point. These are filled in initView, before the map has loaded.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

    @Override
    public View initViewBinding() {
        // Every other method reaches views through binding, so this must run first.
        binding = LocationSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Immersive status bar with dark icons that keeps the window's current status bar colour.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        binding.titleBar.titleBarView.setLeftIcon(R.drawable.icon_left_back);
        binding.titleBar.titleBarView.setTitleColor(getResources().getColor(R.color.login_color8));
        binding.titleBar.titleBarView.setTitle("位置选择");
        travelByLineBean = (TravelByLineBean) getIntent().getSerializableExtra("TravelByLineBean");
        type = getIntent().getIntExtra("type", 1);

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Configures the map and registers this activity as location source, load listener and
        // info-window adapter, so those callbacks can fire from this point on.
        ensureMap();
        // Start in the unselected state: confirm stays disabled until a reverse-geocoded point is
        // found inside a fence.
        binding.rangeIcon.setSelected(false);
        binding.addressText.setSelected(false);
        binding.confirmButton.setSelected(false);
        binding.confirmButton.setEnabled(false);
        upAdapter = new UpRecAdapter(null);
        downAdapter = new DownRecAdapter(null);
        binding.recRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (type == 1) {//上车
            binding.recRecyclerView.setAdapter(upAdapter);
            binding.searchEdit.setHint("请输入上车位置");
            beginLat = getIntent().getDoubleExtra("beginLat", 0);
            beginLng = getIntent().getDoubleExtra("beginLng", 0);
            isContains = getIntent().getBooleanExtra("isContains", false);
        } else {//下车
            binding.recRecyclerView.setAdapter(downAdapter);
            binding.searchEdit.setHint("请输入下车位置");
            endLat = getIntent().getDoubleExtra("endLat", 0);
            endLng = getIntent().getDoubleExtra("endLng", 0);
        }
        searchAdapter = new NearbyPointAdapter(null, currentLatLng);
        binding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.searchRecyclerView.setAdapter(searchAdapter);
        // This activity is its own TextWatcher, and onTextChanged drives the input-tip searches.
        binding.searchEdit.addTextChangedListener(this);
        // Without a bean, no fences or markers are built, so the fence test never passes and
        // confirm stays disabled.
        if (this.travelByLineBean != null) {
            //获取围栏范围
            if (type == 1) {
                List<TravelByLineBean.UpGeofenceListBean> upGeofenceList = travelByLineBean.getUpGeofenceList();
                for (int i = 0; i < upGeofenceList.size(); i++) {
                    TravelByLineBean.UpGeofenceListBean upGeofenceListBean = upGeofenceList.get(i);
                    // Vertices are "lng,lat" pairs joined by ";". For example
                    // "116.40,39.90;116.41,39.90;116.41,39.91" gives three LatLng with latitudes
                    // 39.90, 39.90 and 39.91, because index 1 is read as latitude and index 0 as
                    // longitude.
                    String[] split = upGeofenceListBean.getF_locations().split(";");
                    // 初始化多边形坐标点列表
                    List<LatLng> polygonPoint = new ArrayList<>();
                    for (String s : split) {
                        String[] location = s.split(",");
                        LogUtils.d("upGeofenceListBean==", location[1] + "====" + location[0]);
                        LatLng latLng = new LatLng(Double.valueOf(location[1]), Double.valueOf(location[0]));
                        polygonPoint.add(latLng);
                    }
                    polygonPoints.add(polygonPoint);
                }
                List<TravelByLineBean.UpRecBean> upRec = travelByLineBean.getUpRec();
                for (int i = 0; i < upRec.size(); i++) {
                    TravelByLineBean.UpRecBean upRecBean = upRec.get(i);
                    // Each recommended point is a single "lng,lat" pair; anchor(0,0) ties the
                    // icon's top-left corner to the point.
                    String[] locations = upRecBean.getF_rec_locations().split(",");
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(Double.valueOf(locations[1]), Double.valueOf(locations[0]))).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_up_rec)).anchor(0, 0);
                    markerOptionsList.add(markerOptions);
                }
                // Kept for the list that appears when the empty search box is touched.
                upRecList.addAll(upRec);
            } else {
                // Same parsing as the pickup branch, applied to the drop-off fences and
                // recommended points.
                List<TravelByLineBean.DownGeofenceListBean> downGeofenceList = travelByLineBean.getDownGeofenceList();
                for (int i = 0; i < downGeofenceList.size(); i++) {
                    TravelByLineBean.DownGeofenceListBean downGeofenceListBean = downGeofenceList.get(i);
                    String[] split = downGeofenceListBean.getF_locations().split(";");
                    // 初始化多边形坐标点列表
                    List<LatLng> polygonPoint = new ArrayList<>();
                    for (String s : split) {
                        String[] location = s.split(",");
                        LogUtils.d("downGeofenceListBean==", location[1] + "====" + location[0]);
                        LatLng latLng = new LatLng(Double.valueOf(location[1]), Double.valueOf(location[0]));
                        polygonPoint.add(latLng);
                    }
                    polygonPoints.add(polygonPoint);
                }
                List<TravelByLineBean.DownRecBean> downRec = travelByLineBean.getDownRec();
                for (int i = 0; i < downRec.size(); i++) {
                    TravelByLineBean.DownRecBean downRecBean = downRec.get(i);
                    String[] locations = downRecBean.getF_rec_locations().split(",");
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(Double.valueOf(locations[1]), Double.valueOf(locations[0]))).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_up_rec)).anchor(0, 0);
                    markerOptionsList.add(markerOptions);
                }
                downRecList.addAll(downRec);
            }
        }
    }

    @Override
    public void initData() {
        // The camera listener ties map movement to selection: moving clears the selection, and
        // stopping reverse-geocodes the new centre.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // While the map moves, the previous selection no longer applies, so the selected
                // styling is cleared and confirm is disabled until the next reverse-geocode lands
                // inside a fence.
                binding.rangeIcon.setSelected(false);
                binding.addressText.setSelected(false);
                binding.confirmButton.setSelected(false);
                binding.confirmButton.setEnabled(false);
                // A static pin image is shown during the move; the animated one is loaded once the
                // move finishes.
                base.common.core.util.ImageLoader.getInstance().load(LocationSelectActivity.this, R.drawable.icon_location_black_2, binding.centerPin);
                if (infoMarker != null)
                    infoMarker.hideInfoWindow();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (infoMarker != null)
                    infoMarker.showInfoWindow();

                if (cameraPosition != null) {

                    LogUtils.d("cameraPosition====", cameraPosition.target.latitude + "=====" + cameraPosition.target.longitude);
                    // Reverse-geocoding the new centre leads to onRegeocodeSearched, which sets
                    // the address and fence state. The request is asynchronous, so storing the
                    // coordinates after this call still happens before the result arrives.
                    regeocodeAt(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
                    selectLatitude = cameraPosition.target.latitude;
                    selectLongitude = cameraPosition.target.longitude;

                    // When Glide delivers a GIF, its loop count is forced to 1 so the pin
                    // animation plays once. Any other drawable is shown unchanged.
                    Glide.with(LocationSelectActivity.this).load(R.drawable.icon_location_black_3).into(new DrawableImageViewTarget(binding.centerPin) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            if (resource instanceof GifDrawable) {
                                GifDrawable drawable = (GifDrawable) resource;
                                drawable.setLoopCount(1);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initListener() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty address means no reverse-geocode has succeeded yet, so nothing is
                // returned.
                if (StringUtils.isEmpty(selectAddress))
                    return;
                Intent intent = new Intent();
                intent.putExtra("selectLatitude", selectLatitude);
                intent.putExtra("selectLongitude", selectLongitude);
                intent.putExtra("selectAddress", selectAddress);
                // Both id and amount pairs are sent whatever the mode; the caller must read the
                // pair that matches the type it passed in.
                intent.putExtra("beginGeofenceId", upGeofenceId);
                intent.putExtra("endGeofenceId", downGeofenceId);
                intent.putExtra("end_add_amount", downAddAmount);
                intent.putExtra("begin_add_amount", upAddAmount);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires onTextChanged, which shows the default panel and
                // hides this button again.
                binding.searchPanel.setVisibility(View.GONE);
                binding.searchEmptyPanel.setVisibility(View.GONE);
                binding.searchEdit.setText("");
                binding.defaultPanel.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(LocationSelectActivity.this);
            }
        });

        binding.searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching an empty search box shows the recommended-point list for the current
                // mode and passes the latest fix to its adapter.
                String keyword = binding.searchEdit.getText().toString().trim();
                if (event.getAction() == MotionEvent.ACTION_DOWN && StringUtils.isEmpty(keyword)) {
                    binding.searchEmptyPanel.setVisibility(View.VISIBLE);
                    binding.searchPanel.setVisibility(View.GONE);
                    binding.defaultPanel.setVisibility(View.GONE);
                    if (type == 1) {
                        upAdapter.setList(upRecList);
                        upAdapter.setUserLocation(currentLatLng);
                    } else {
                        downAdapter.setList(downRecList);
                        downAdapter.setUserLocation(currentLatLng);
                    }
                }
                // Returning false lets the EditText handle the touch as usual, so it still gains
                // focus and cursor.
                return false;
            }
        });
        upAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The point is parsed like in initView, with index 1 as latitude. The camera is
                // animated there and the point is reverse-geocoded directly, so the address
                // updates for the picked point.
                TravelByLineBean.UpRecBean upRecBean = (TravelByLineBean.UpRecBean) adapter.getData().get(position);
                String[] split = upRecBean.getF_rec_locations().split(",");
                selectLatitude = Double.valueOf(split[1]);
                selectLongitude = Double.valueOf(split[0]);
                moveToLocation(new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0])));
                regeocodeAt(new LatLonPoint(Double.valueOf(split[1]), Double.valueOf(split[0])));
                KeyboardUtils.hideSoftInput(LocationSelectActivity.this);
                resetSearchPanel();
            }
        });
        downAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same flow as the pickup list, using the drop-off recommended points.
                TravelByLineBean.DownRecBean downRecBean = (TravelByLineBean.DownRecBean) adapter.getData().get(position);
                String[] split = downRecBean.getF_rec_locations().split(",");
                selectLatitude = Double.valueOf(split[1]);
                selectLongitude = Double.valueOf(split[0]);
                moveToLocation(new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0])));
                regeocodeAt(new LatLonPoint(Double.valueOf(split[1]), Double.valueOf(split[0])));
                KeyboardUtils.hideSoftInput(LocationSelectActivity.this);
                resetSearchPanel();
            }
        });
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Search items already carry numeric coordinates from onGetInputtips, so nothing
                // needs parsing.
                BoardPointBean item = (BoardPointBean) adapter.getData().get(position);
                selectLatitude = item.getLatitude();
                selectLongitude = item.getLongitude();
                moveToLocation(new LatLng(item.getLatitude(), item.getLongitude()));
                regeocodeAt(new LatLonPoint(item.getLatitude(), item.getLongitude()));
                // Clearing the text runs onTextChanged with an empty keyword, which restores the
                // default panel.
                binding.searchEdit.setText("");
                KeyboardUtils.hideSoftInput(LocationSelectActivity.this);
                resetSearchPanel();
            }
        });
        // Adds the recommended markers built in initView. onMapLoaded reads markers.get(0), so
        // when any marker exists this must run before the map finishes loading.
        markers = aMap.addMarkers(markerOptionsList, false);

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // binding is read right after super.onCreate, so it must already be assigned by then. The
        // MapView must receive onCreate with the saved state before it can draw.
        super.onCreate(savedInstanceState);
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
        // Stops and discards the location client on every pause.
        deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed with the activity. The location client is released too if a
        // pause has not already cleared it.
        binding.mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the activity's bundle.
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Puts centerMarker at the stored target when a camera animation ends, whether it finished or
     * was cancelled, so the marker ends on the geographic point in both cases.
     */
    public class MarkerMoveCallback implements AMap.CancelableCallback {
        public LatLng target;

        public void setTarget(LatLng target) {
            this.target = target;
        }

        @Override
        public void onFinish() {
            if (centerMarker != null && target != null) {
                centerMarker.setPosition(target);
            }
        }

        @Override
        public void onCancel() {
            if (centerMarker != null && target != null) {
                centerMarker.setPosition(target);
            }
        }
    }

    /**
     * Optional marker kept at the map centre; moveToLocation and MarkerMoveCallback only touch it
     * when it is non-null.
     */
    public Marker centerMarker;
    public Projection projection;
    public MarkerMoveCallback cameraCallback = new MarkerMoveCallback();// 用于中央图标相对地图移动

    /**
     * Animates the camera to latLng over 1000 ms. When a centre marker exists, it is first placed
     * at the target's current screen pixels, and cameraCallback sets its geographic position when
     * the animation ends.
     */
    private void moveToLocation(LatLng latLng) {
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (centerMarker != null && projection != null) {
            Point screenPoint = aMap.getProjection().toScreenLocation(latLng);
            centerMarker.setPositionByPixels(screenPoint.x, screenPoint.y);
        }
        cameraCallback.setTarget(latLng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, cameraCallback);
    }

    /**
     * Supplies the whole info window for a marker, inflating a new view on every call;
     * getInfoContents returns null.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_location_info_window,
                null);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Only the mode decides the text; the marker argument is not read.
     */
    public void render(Marker marker, View view) {
        TextView title = view.findViewById(R.id.tv_snippet);
        if (type == 1) {
            title.setText("推荐上车点");
        } else {
            title.setText("推荐下车点");
        }
    }

    /**
     * Returns to the default panel, hiding both the search results and the recommended list.
     */
    private void resetSearchPanel() {
        binding.searchPanel.setVisibility(View.GONE);
        binding.searchEmptyPanel.setVisibility(View.GONE);
        binding.defaultPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any code other than success is shown to the user as a raw number.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A result counts only when it has a formatted address. The query asked for extensions
            // "all", so POIs may be present, and the first POI's title is preferred as the shown
            // name.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                city = regeocodeResult.getRegeocodeAddress().getCity();
                LogUtils.d("locationCity==", city);
                if (regeocodeResult.getRegeocodeAddress().getPois() != null && regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                    PoiItem poiItem = regeocodeResult.getRegeocodeAddress().getPois().get(0);
                    String title = poiItem.getTitle();
                    binding.addressText.setText("当前位置: " + title);
                    selectAddress = title;
                } else {
                    String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    binding.addressText.setText("当前位置: " + address);
                    selectAddress = address;
                }

                // The fence check runs after the address is set because a match replaces the
                // prefixed text with the bare selectAddress.
                updateGeofenceState(pointLatLng);
            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showShort(String.valueOf(rCode));
        }
    }

    //输入结果列表
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            // Tips are converted to BoardPointBean so the search adapter works with plain name,
            // coordinates and address.
            List<BoardPointBean> poiItemList = new ArrayList<>();
            if (tipList != null) {
                for (int i = 0, size = tipList.size(); i < size; i++) {
                    Tip tip = tipList.get(i);
                    // 没有坐标的提示项无法定位，跳过
                    if (null != tip && null != tip.getPoint()) {
                        BoardPointBean boardPointBean = new BoardPointBean();
                        boardPointBean.setName(tip.getName());
                        boardPointBean.setLatitude(tip.getPoint().getLatitude());
                        boardPointBean.setLongitude(tip.getPoint().getLongitude());
                        // District and address are joined with no separator.
                        boardPointBean.setAddress(tip.getDistrict() + tip.getAddress());
                        poiItemList.add(boardPointBean);
                    }
                }
                // A null tip list leaves the previous results on screen.
                searchAdapter.setList(poiItemList);
            }
        } else {
            ToastUtils.showShort(String.valueOf(rCode));
        }
    }

    //定位监听
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are used only while the map has this source activated.
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                LogUtils.d("aMapLocation====", aMapLocation.getLatitude() + "====" + aMapLocation.getLongitude() + "==address==" + aMapLocation.getAddress());
                city = aMapLocation.getCity();
                LogUtils.d("AMapLocation===locationCity", city);
                // Stored so that the recommended-point lists opened from the search box get the
                // user's position.
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Forwarding the fix lets the map draw the my-location icon configured in
                // setupMap.
                locationChangedListener.onLocationChanged(aMapLocation);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.d("AmapErr", errText);
            }
        }

    }

    @Override
    public void onMapLoaded() {
        //计算中心位置经纬度并设置缩放和显示区域
        for (int i = 0; i < markerOptionsList.size(); i++) {
            if (!isContains) {
                if (i == 0) {
                    // markers keeps the order of markerOptionsList, so index 0 is the first
                    // recommended point.
                    infoMarker = markers.get(0);
                    infoMarker.showInfoWindow();
                }

            }
            LatLng position = markerOptionsList.get(i).getPosition();
            boundsBuilder.include(position);

        }

        drawPolygons();
        if (type == 1) {
            // Coordinates from the intent win when both are positive. Otherwise the first
            // recommended point is selected and reverse-geocoded; with neither, the selection
            // stays at 0,0.
            if (beginLat > 0 && beginLng > 0) {
                selectLatitude = beginLat;
                selectLongitude = beginLng;
            } else {
                List<TravelByLineBean.UpRecBean> upRec = travelByLineBean != null ? travelByLineBean.getUpRec() : null;
                if (null != upRec && upRec.size() > 0) {
                    String[] split = upRec.get(0).getF_rec_locations().split(",");
                    selectLatitude = Double.valueOf(split[1]);
                    selectLongitude = Double.valueOf(split[0]);
                    regeocodeAt(new LatLonPoint(selectLatitude, selectLongitude));
                }
            }
        } else {
            if (endLat > 0 && endLng > 0) {
                selectLatitude = endLat;
                selectLongitude = endLng;
            } else {
                List<TravelByLineBean.DownRecBean> downRec = travelByLineBean != null ? travelByLineBean.getDownRec() : null;
                if (null != downRec && downRec.size() > 0) {
                    String[] split = downRec.get(0).getF_rec_locations().split(",");
                    selectLatitude = Double.valueOf(split[1]);
                    selectLongitude = Double.valueOf(split[0]);
                    regeocodeAt(new LatLonPoint(selectLatitude, selectLongitude));
                }
            }
        }

        // The fit to bounds with 150 px padding is immediately replaced by a zoom-14 view centred
        // on the selection. 500 ms later, a 500 ms animation zooms in to 17.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder
                .build(), 150));
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new
                CameraPosition(new LatLng(selectLatitude, selectLongitude), 14, 0, 0)));
        LogUtils.d("selectLatitude==", selectLatitude + "====" + selectLongitude);
        binding.mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                aMap.animateCamera(CameraUpdateFactory.zoomTo(17), 500, null);
            }
        }, 500);

        // Positions the pin by margins around the map centre. For example, a 1080×1600 px map with
        // a 90×120 px pin gives a left margin of 540 − 30 = 510 and a bottom margin of 800 − 60 =
        // 740.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.centerPin.getLayoutParams();
        int leftMargin = binding.mapView.getWidth() / 2 - binding.centerPin.getWidth() / 3;
        int bottomMargin = binding.mapView.getHeight() / 2 - binding.centerPin.getHeight() / 2;
        layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
        binding.centerPin.setLayoutParams(layoutParams);
    }

    private void setupMap() {
        // Makes this activity the location source, so the map calls activate when my-location is
        // enabled at the end of this method.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setRotateGesturesEnabled(false); //禁用地图旋转手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);   //禁用倾斜手势
        aMap.getUiSettings().setZoomGesturesEnabled(true);    //双指缩放
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //去掉自定义定位按钮
        aMap.getUiSettings().setGestureScaleByMapCenter(true); //以地图中心缩放
        aMap.setOnMapLoadedListener(this);
        aMap.setInfoWindowAdapter(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Shows the fix without moving the camera, so the centre pin stays on the point being picked.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_my_address));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // Enabling my-location starts the location flow through activate.
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 根据经纬度获取地址
     */
    public void regeocodeAt(LatLonPoint pt) {
        // A null point is ignored and leaves pointLatLng unchanged.
        if (pt != null) {
            RegeocodeQuery query = new RegeocodeQuery(pt, 200, GeocodeSearch.AMAP);  // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            // "all" asks for POIs as well as the base address, and onRegeocodeSearched prefers the
            // first POI title.
            query.setExtensions("all");
            geocodeSearch.getFromLocationAsyn(query);
            // Recorded after the request is sent; the result is compared with whatever this holds
            // when it arrives, so overlapping requests are checked against the newest point.
            pointLatLng = new LatLng(pt.getLatitude(), pt.getLongitude());
        }
    }

    /**
     * 绘制多边形
     */
    private void drawPolygons() {
        // 遍历每个多边形的坐标点集合
        for (int i = 0; i < polygonPoints.size(); i++) {
            List<LatLng> points = polygonPoints.get(i);
            // A fence with fewer than three vertices stops the drawing, skipping that fence and
            // all later ones; the fences drawn before it keep their indexes aligned with the fence
            // list.
            if (null == points || points.size() < 3) {
                Toast.makeText(getApplicationContext(), "围栏参数不全", Toast.LENGTH_SHORT).show();
                break;
            }
            // 创建绘制多边形选项对象
            PolygonOptions polygonOptions = new PolygonOptions();
            for (LatLng point : points) {
                polygonOptions.add(point); // 将每个坐标点添加到多边形中
            }
            // 设置多边形的边界宽度和颜色，填充颜色
            Polygon polygon = aMap.addPolygon(polygonOptions.strokeWidth(4).strokeColor(ThemeStyle.PRIMARY_COLOR)
                    .fillColor(ThemeStyle.SECONDARY_COLOR).strokeWidth(5));
            // 将绘制好的 Polygon 对象添加到 polygons 中
            polygons.add(polygon);
        }
    }

    /**
     * Tests coordinate against each drawn fence in order. The first fence that contains it enables
     * confirm, stores that fence's id and surcharge for the mode, shows the surcharge when it is
     * non-empty, shows the bare address, and ends the loop. Each non-containing fence checked
     * before a match writes the out-of-range state, so with no match that state remains; with no
     * fences, the views keep their previous state.
     */
    private void updateGeofenceState(LatLng coordinate) {
        for (int i = 0; i < polygons.size(); i++) {
            Polygon boundary = polygons.get(i);
            LogUtils.d("polygonArrayList===", polygons.size());
            if (boundary.contains(coordinate)) {
                binding.rangeIcon.setSelected(true);
                binding.addressText.setSelected(true);
                binding.confirmButton.setSelected(true);
                binding.confirmButton.setEnabled(true);
                if (type == 1) {
                    LogUtils.d("在地址围栏内上车围栏", travelByLineBean.getUpGeofenceList().size() + "===" + i);
                    // Reads fence i from the bean's list; this lines up only because polygons were
                    // drawn from the same list in the same order.
                    upAddAmount = travelByLineBean.getUpGeofenceList().get(i).getAddAmountStr();
                    upGeofenceId = travelByLineBean.getUpGeofenceList().get(i).getId();
                    if (!StringUtils.isEmpty(upAddAmount)) {
                        binding.addAmountText.setVisibility(View.VISIBLE);
                        binding.addAmountText.setText(upAddAmount);
                    } else {
                        binding.addAmountText.setVisibility(View.GONE);
                    }
                } else {
                    LogUtils.d("在地址围栏内下车围栏", travelByLineBean.getUpGeofenceList().size() + "===" + i);
                    downAddAmount = travelByLineBean.getDownGeofenceList().get(i).getAddAmountStr();
                    downGeofenceId = travelByLineBean.getDownGeofenceList().get(i).getId();
                    if (!StringUtils.isEmpty(downAddAmount)) {
                        binding.addAmountText.setVisibility(View.VISIBLE);
                        binding.addAmountText.setText(downAddAmount);
                    } else {
                        binding.addAmountText.setVisibility(View.GONE);
                    }
                }

                // Replaces the "当前位置: " text set by onRegeocodeSearched with the bare address.
                binding.addressText.setText(selectAddress);
                break;
            } else {
                binding.rangeIcon.setSelected(false);
                binding.addressText.setSelected(false);
                binding.confirmButton.setSelected(false);
                binding.confirmButton.setEnabled(false);
                binding.addressText.setText("超出接送范围,请在区域内选择");
                binding.addAmountText.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 输入提示监听
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // An empty keyword, or no city known yet, resets the panels and starts no search.
        String keyword = s.toString().trim();
        if (StringUtils.isEmpty(keyword) || StringUtils.isEmpty(city)) {
            binding.searchEmptyPanel.setVisibility(View.GONE);
            binding.searchPanel.setVisibility(View.GONE);
            binding.defaultPanel.setVisibility(View.VISIBLE);
            binding.clearButton.setVisibility(View.GONE);
            return;
        }
        binding.clearButton.setVisibility(View.VISIBLE);
        binding.searchEmptyPanel.setVisibility(View.GONE);
        binding.searchPanel.setVisibility(View.VISIBLE);
        binding.defaultPanel.setVisibility(View.GONE);
        // Every change sends a new city-limited Inputtips request, and its results arrive in
        // onGetInputtips.
        InputtipsQuery inputTipsQuery = new InputtipsQuery(keyword, city);
        inputTipsQuery.setCityLimit(true);  //输入提示框搜索当前城市的信息
        Inputtips inputTips = new Inputtips(this, inputTipsQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 显示高德地图 关键代码
     */
    public void ensureMap() {
        // Only the first call fetches and configures the map; later calls do nothing.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.getUiSettings().setRotateGesturesEnabled(false); //禁用地图旋转手势
            aMap.getUiSettings().setScaleControlsEnabled(false);//禁用比例尺控件
            aMap.getUiSettings().setZoomControlsEnabled(false); //禁用缩放按钮
            setupMap();
        }
    }

    /**
     * 定位代码
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, but a client is created only when none exists.
        locationChangedListener = onLocationChangedListener;//定位响应器
        if (null == locationClient) {//初始化定位客户端
            locationClient = new AMapLocationClient(this);//初始化定位
            locationClientOption = new AMapLocationClientOption();//初始化定位参数
            locationClient.setLocationListener(this);// 实现接口，定位和方向改变
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //高精准
            // A single fix is requested, so city and currentLatLng are set from the device once
            // per client.
            locationClientOption.setOnceLocation(true);
            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore late fixes. The client is stopped,
        // destroyed and dropped, so the next activate builds a new one.
        locationChangedListener = null;
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

}
