/*
 * Lets the user choose a home or company address from a list filled by AMap services: points of
 * interest found by reverse geocoding the passed-in coordinates, saved history rows, or input tips
 * for typed text. initView reads the intent extras and builds the adapter, geocoder and presenter.
 * initData then chooses the starting list by type, and onTextChanged swaps in tips restricted to
 * cityName. Each search callback rebuilds the adapter list as BoardPointBean rows. Tapping a row
 * first stores it in location history and then returns it to the caller. The back key and the
 * right title button post a TripEvent instead.
 */
package com.welvevio.kqcj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BoardPointBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import com.welvevio.kqcj.citypicker.model.City;
import com.welvevio.kqcj.dao.LocationHistoryDatabase;

import app.adapter.NearbyPointAdapter;
import app.binding.AddCommonAddressBinding;
import app.contract.CityPickContract;
import app.location.LocationHistoryBean;
import com.ride.app.citypicker.CityPicker;
import com.ride.app.citypicker.CityPickerListener;
import app.presenter.CityPresenter;
import app.trip.event.TripEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.gyf.immersionbar.ImmersionBar;

public class AddCommonAddressActivity extends BaseActivity<CityPresenter> implements CityPickContract.CityPickView, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener, TextWatcher {
    /**
     * Read from the "lat" and "lng" extras, defaulting to 0. They centre the reverse geocode and
     * are passed to the adapter as its reference point.
     */
    private double latitude, longitude;
    /**
     * Taken from the "type" extra, defaulting to 1. Type 1 starts with nearby points and the home
     * hint, and any other value starts with history and the company hint. Only type 2 reloads
     * history when the input is cleared. The value is also copied into every row built from tips
     * or POIs.
     */
    private int type;
    private String cityName;
    private String cityCode;
    /**
     * Holds the last POI result accepted by onPoiSearched, which requires its query to equal
     * poiQuery.
     */
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private PoiSearch poiSearch;
    private GeocodeSearch geocodeSearch;
    private List<City.OtherCityListBean> cityList = new ArrayList<>();
    private List<City.OtherCityListBean> otherCityList = new ArrayList<>();
    /**
     * Holds the latest history query subscription so that onDestroy can dispose it.
     */
    private Disposable disposable;
    private NearbyPointAdapter adapter;
    private LocationHistoryDatabase database;
    /**
     * Rows last read from the history table. Each loadLocationHistory result replaces it.
     */
    private List<LocationHistoryBean> historyList;
    private AddCommonAddressBinding binding;

    @Override
    public View initViewBinding() {
        // binding stays null until this runs, and every other method that touches views relies on
        // it.
        binding = AddCommonAddressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initData() {
        // The city request is sent with an empty parameter map.
        mPresenter.loadCities(new HashMap<>());

        // Type 1 starts with points near the given coordinates. Other types show stored history,
        // which itself falls back to the same reverse geocode when it is empty.
        if (type == 1) {
            reverseGeocode(new LatLonPoint(latitude, longitude));
            binding.inputEditText.setHint("请输入家庭地址");
        } else {
            binding.inputEditText.setHint("请输入公司地址");
            loadLocationHistory();
        }
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void initListener() {
        binding.tvCityName.setOnClickListener(v -> {
            showCityPicker();
        });
        binding.tvCancel.setOnClickListener(v -> {
            finish();
        });
        binding.ivLeftBack.setOnClickListener(v -> {
            finish();
        });
        // Dereferences adapter, so this relies on initView having already created it.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BoardPointBean item = (BoardPointBean) adapter.getItem(position);
            LocationHistoryBean bean = new LocationHistoryBean();
            bean.title = item.getName();
            bean.type = item.getType();
            bean.latitude = item.getLatitude();
            bean.longitude = item.getLongitude();
            bean.snippet = item.getAddress();
            // The current time is stored so the history row records when it was last chosen.
            bean.updateTime = System.currentTimeMillis();
            bean.areaCode = item.getAreaCode();
            bean.poiId = item.getPoiid();
            // The insert runs on an IO thread, and the result is set and the screen finished only
            // after it completes. Because the subscription is added to disposables, destroying the
            // activity first means no result is delivered.
            disposables.add(LocationHistoryDatabase.getInstance(this).getLocationHistoryDao().insert(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                                Intent intent = new Intent();
                                intent.putExtra("boardPointBean", item);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                    ));
        });
    }

    @Override
    public void initView(Bundle bundle) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        cityName = getIntent().getStringExtra("city");
        cityCode = getIntent().getStringExtra("code");
        // A missing "type" extra counts as 1, the home address case.
        type = getIntent().getIntExtra("type", 1);
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lng", 0);
        // The adapter starts with no data and later receives whole lists through setList.
        adapter = new NearbyPointAdapter(null, app.util.CoordinateUtils.toLatLng(new LatLonPoint(latitude, longitude)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The activity is its own TextWatcher, so every edit reaches onTextChanged.
        binding.inputEditText.addTextChangedListener(this);
        binding.tvCityName.setText(cityName);
        // geocodeSearch must exist before initData or loadLocationHistory call reverseGeocode, and
        // results come back to onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // mPresenter is assigned here, so initData's loadCities call depends on this having run.
        mPresenter = new CityPresenter();
    }

    /**
     * The static accessors below read or write private fields of a given instance. setHistoryList
     * returns the list it assigned.
     */
    public static NearbyPointAdapter getAdapter(AddCommonAddressActivity activity) {
        return activity.adapter;
    }

    public static List getHistoryList(AddCommonAddressActivity activity) {
        return activity.historyList;
    }

    public static List setHistoryList(AddCommonAddressActivity activity, List historyList) {
        return activity.historyList = historyList;
    }

    public static double getLatitude(AddCommonAddressActivity activity) {
        return activity.latitude;
    }

    public static double getLongitude(AddCommonAddressActivity activity) {
        return activity.longitude;
    }

    public static void onCityClick(AddCommonAddressActivity activity) {
        activity.showCityPicker();
    }

    public static String getCityName(AddCommonAddressActivity activity) {
        return activity.cityName;
    }

    public static CompositeDisposable getDisposables(AddCommonAddressActivity activity) {
        return activity.disposables;
    }

    /**
     * Created with the activity, so inserts can be added to it at any time. onDestroy disposes it,
     * cancelling pending inserts.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Opens the city picker with animation off and no located city preset.
     */
    private void showCityPicker() {
        CityPicker.from(this)
                .enableAnimation(false)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null).setOnPickListener(new CityPickerListener() {
                    @Override
                    public void onCityPicked(int position, City.OtherCityListBean data) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocationRequested() {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!StringUtils.isEmpty(cityName)) {
                                }
                            }
                        }, 2000);
                    }
                })
                .show();
    }

    /**
     * Reads history rows of type 2 on an IO thread and delivers them on the main thread. Each row
     * maps to one BoardPointBean, keeping type, poiId and areaCode, so three rows become three
     * list items in the same order. A null or empty result triggers a reverse geocode of the
     * starting coordinates instead.
     */
    private void loadLocationHistory() {
        disposable = LocationHistoryDatabase.getInstance(this).getLocationHistoryDao().queryByType(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationHistoryBeans -> {
                    historyList = locationHistoryBeans;
                    if (historyList != null && historyList.size() > 0) {
                        List<BoardPointBean> boardPointBeans = new ArrayList<>();
                        for (int i = 0; i < historyList.size(); i++) {
                            LocationHistoryBean locationHistoryBean = historyList.get(i);
                            BoardPointBean bean = new BoardPointBean();
                            bean.setType(locationHistoryBean.type);
                            bean.setName(locationHistoryBean.title);
                            bean.setLatitude(locationHistoryBean.latitude);
                            bean.setLongitude(locationHistoryBean.longitude);
                            bean.setAddress(locationHistoryBean.snippet);
                            bean.setPoiid(locationHistoryBean.poiId);
                            bean.setAreaCode(locationHistoryBean.areaCode);

                            boardPointBeans.add(bean);
                        }
                        adapter.setList(boardPointBeans);
                    } else {
                        reverseGeocode(new LatLonPoint(latitude, longitude));

                    }
                }, throwable -> {

                });
    }

    @Override
    public void onDestroy() {
        // The null checks let this run even if a query or subscription was never started.
        super.onDestroy();
        if (database != null) {
            database.close();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * The presenter's results arrive through these view callbacks, which take no action on this
     * screen.
     */
    @Override
    public void showTravelByLine(TravelByLineBean bean) {
    }

    @Override
    public void showCity(City city) {

    }

    @Override
    public void showCommonAddress(CommonAddressSelectBean commonAddressSelectBean) {
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void retryStart() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed first, so input of only spaces is treated as empty.
        String newText = s.toString().trim();
        if (StringUtils.isEmpty(newText)) {
            // Clearing the input brings back the history list for type 2. For type 1 the list
            // keeps its last contents.
            if (type == 2) {
                loadLocationHistory();
            }
        } else {
            // Each change sends a new asynchronous tip request bound to cityName.
            // setCityLimit(true) restricts tips to that city, and whichever response arrives
            // replaces the list in onGetInputtips.
            InputtipsQuery inputquery = new InputtipsQuery(newText, cityName);
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * On success, each tip with coordinates becomes one row. Tips without a point are skipped,
     * since a row needs latitude and longitude. A null tipList leaves the current list in place,
     * and any other result code is shown as a toast.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<BoardPointBean> pointList = new ArrayList<>();
            if (tipList != null) {
                for (int i = 0, l = tipList.size(); i < l; i++) {
                    Tip tip = tipList.get(i);
                    if (tip != null && tip.getPoint() != null) {
                        BoardPointBean pointBean = new BoardPointBean();
                        pointBean.setType(type);
                        pointBean.setName(tip.getName());
                        pointBean.setLatitude(tip.getPoint().getLatitude());
                        pointBean.setLongitude(tip.getPoint().getLongitude());
                        // The address is the district followed directly by the street address, so
                        // district D and address S give DS.
                        pointBean.setAddress(tip.getDistrict() + tip.getAddress());
                        pointBean.setAreaCode(tip.getAdcode());
                        pointBean.setPoiid(tip.getPoiID());
                        pointList.add(pointBean);
                    }
                }
                adapter.setList(pointList);
            }
        } else {
            ToastUtils.showShort(String.valueOf(rCode));
        }
    }

    Disposable searchDisposable;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and
        // closeWithEvent decides how the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithEvent();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The event is posted before finish. No result is set, so the caller receives RESULT_CANCELED.
     */
    private void closeWithEvent() {
        TripEvent event = new TripEvent();
        event.setEventType(TripEvent.EVENT_CODE_16);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * A result whose query differs from poiQuery is dropped silently. A matching result with no
     * POIs still calls setList with an empty list, which clears the rows.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<BoardPointBean> pointList = new ArrayList<>();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0, p = poiItems.size(); i < p; i++) {
                            PoiItem poiItem = poiItems.get(i);
                            if (poiItem != null) {
                                BoardPointBean pointBean = new BoardPointBean();
                                pointBean.setType(type);
                                pointBean.setName(poiItem.getTitle());
                                pointBean.setLatitude(poiItem.getLatLonPoint().getLatitude());
                                pointBean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                                pointBean.setAddress(poiItem.getSnippet());
                                pointBean.setAreaCode(poiItem.getAdCode());
                                pointBean.setPoiid(poiItem.getPoiId());
                                pointList.add(pointBean);
                            }
                        }
                    }
                    adapter.setList(pointList);
                }
            } else {
                ToastUtils.showShort("没有获取相关数据");
            }
        } else {
            ToastUtils.showShort(String.valueOf(rCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * A result counts only when it has a formatted address. POIs without coordinates are skipped.
     * When there are no POIs at all, the adapter list is left unchanged.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                List<BoardPointBean> pointList = new ArrayList<>();
                if ((result.getRegeocodeAddress().getPois() != null) && (result.getRegeocodeAddress().getPois().size() > 0)) {
                    for (int j = 0; j < result.getRegeocodeAddress().getPois().size(); j++) {
                        PoiItem poiItem1 = result.getRegeocodeAddress().getPois().get(j);
                        if (poiItem1.getLatLonPoint() != null) {
                            BoardPointBean pointBean1 = new BoardPointBean();
                            pointBean1.setType(type);
                            pointBean1.setName(poiItem1.getTitle());
                            pointBean1.setLatitude(poiItem1.getLatLonPoint().getLatitude());
                            pointBean1.setLongitude(poiItem1.getLatLonPoint().getLongitude());
                            pointBean1.setAddress(poiItem1.getSnippet());
                            pointBean1.setAreaCode(poiItem1.getAdCode());
                            pointBean1.setPoiid(poiItem1.getPoiId());
                            pointList.add(pointBean1);
                        }
                    }
                    adapter.setList(pointList);
                } else {
                    String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                }
            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showShort(String.valueOf(rCode));
        }
    }

    /**
     * Behaves like the back key: posts the event and finishes.
     */
    @Override
    public void onRightClickListener(View v) {
        closeWithEvent();
    }

    public void reverseGeocode(LatLonPoint point) {
        // A null point sends no request, so the list stays as it is.
        if (point != null) {
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            // The "all" extension asks for the full result, including the POI list that
            // onRegeocodeSearched turns into rows.
            query.setExtensions("all");
            geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }
}
