/*
 * Runs the ride-hailing map screen: an AMap view follows the user's location, and the camera
 * centre becomes the pickup point once dragging stops and a reverse geocode resolves its name,
 * city and area codes. The user then picks a destination, plus a departure time on the booking
 * tab, and the collected fields go to CallCarActivity. NowOrderPresenter checks for existing
 * orders and answers through the NowOrderView callbacks, which show an order banner, a payment
 * dialog, the destination search or the time picker. Sticky TripEvents on EventBus bring city
 * changes, service status and relocations in, and publish the shortened city code out. Fields such
 * as start and end coordinates, names, POI ids, orderCategory and orderTime are filled in by
 * geocoding, activity results and the picker, then read when the order screen is launched.
 */
package app.order.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.activity.BoardingPonitSearchActivity;
import com.welvevio.kqcj.activity.CallCarActivity;
import com.welvevio.kqcj.activity.CallCarDetailsActivity;
import com.welvevio.kqcj.activity.CallPhoneActivity;
import com.welvevio.kqcj.activity.LinkmanListActivity;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.bean.BoardPointBean;
import com.welvevio.kqcj.bean.CompanyBoardPointBean;
import com.welvevio.kqcj.bean.LocationBean;
import com.welvevio.kqcj.bean.NowOrderBean;
import com.welvevio.kqcj.bean.TravelInfoFillBaoTimeBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import app.api.UserPrefs;
import app.binding.FragmentTaxiMapBinding;
import app.contract.NowOrderContract;
import app.dialog.WaitPaymentDialog;
import app.presenter.NowOrderPresenter;
import app.trip.event.TripEvent;
import common.util.DateLabelUtils;
import base.common.core.util.ImageLoader;
import common.util.LoadingDialogManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.example.zhouwei.library.CustomPopWindow;

/**
 * Acts as its own geocode listener, map-loaded listener, AMap LocationSource and location
 * listener, so every map and location callback lands in this class.
 */
public class TaxiMapFragment extends BaseTravelFragment<NowOrderPresenter>
        implements NowOrderContract.NowOrderView, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLoadedListener, LocationSource, AMapLocationListener {

    /**
     * Created in onCreateView. Every view access goes through it, so nothing that touches the UI
     * may run before onCreateView.
     */
    private FragmentTaxiMapBinding binding;
    /**
     * Stays null until initMap runs. initListener dereferences it directly, so the listeners
     * depend on initMap having run first.
     */
    private AMap aMap;
    public Marker marker;
    public Projection projection;

    private GeocodeSearch geocodeSearch;
    private MyLocationStyle locationStyle;

    /**
     * Handed in by AMap through activate and cleared in deactivate. onLocationChanged forwards
     * fixes only while it is set.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Set from the reverse geocode, with a trailing "市" removed. While it is empty, both location
     * clicks stop at a toast.
     */
    private String city;

    /**
     * Shortened city-level code: the first four characters plus "00", so "440305" becomes
     * "440300". It is sent as "code" to the search screen and as the city name of EVENT_CODE_19.
     */
    private String adCode;


    /**
     * Zeroed while the camera moves. Set again when the move finishes, when a boarding point is
     * chosen, or by EVENT_CODE_9.
     */
    private double startLatitude;
    private double startLongitude;

    private double endLongitude;
    private double endLatitude;
    private String startName;
    private String endName;

    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    /**
     * Created lazily in activate, then stopped, destroyed and nulled in deactivate, so a later
     * activate builds a new client.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;

    /**
     * Full, unshortened area code from the geocode or from the chosen boarding point. It is null
     * after a failed geocode and is passed as "areaCode" to CallCarActivity.
     */
    private String areaCode;
    /**
     * Empty when the geocode result has no POI list or no ad code.
     */
    private String startPoiId;
    private String endPoiId;
    /**
     * Written only by the time picker callback, as "yyyy-MM-dd HH:mm:ss". It stays null until a
     * time is picked and is passed along for both order categories.
     */
    private String orderTime;

    /**
     * 1：实时出行
     * 2：预约出行
     */
    private int orderCategory = 1;

    /**
     * goTime stays empty until a time is picked. While the booking tab is shown, an empty goTime
     * makes the destination click open the picker instead.
     */
    private String goDate;
    private String goTime;
    /**
     * Rebuilt on every showTimePicker call. The custom layout's buttons refer to whichever
     * instance was built last.
     */
    private OptionsPickerView pickerView;

    /**
     * Holds the location from the most recent EVENT_CODE_18 that carried one.
     */
    private LocationBean locationBean;
    /**
     * -1 until EVENT_CODE_20 arrives. 0 makes binding.tvPinInfo show the "not yet open" text, and
     * any other value shows startName.
     */
    private int serviceStatus = -1;
    /**
     * Cleared after the first successful fix, so only that fix moves the camera and publishes the
     * city code.
     */
    private boolean firstLocation = true;
    /**
     * Set by showOrderDetail and sent to CallCarDetailsActivity when the order banner is tapped.
     * It is null if no order detail has arrived.
     */
    private String orderId;
    public static TaxiMapFragment newInstance() {
        return new TaxiMapFragment();
    }

    /**
     * Requires binding, because the map comes from binding.mapView. Registering this class as the
     * LocationSource and enabling my-location lets AMap call activate, which starts the location
     * client.
     */
    private void initMap() {
        // Makes repeated calls harmless, so listeners and the style are set up only once.
        if (aMap != null) {
            return;
        }
        aMap = binding.mapView.getMap();
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setRotateGesturesEnabled(false);//关闭地图旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);/// 禁止手势旋转
        aMap.getUiSettings().setTiltGesturesEnabled(false);///禁止地图倾斜
        aMap.getUiSettings().setZoomGesturesEnabled(true);//手势缩放地图开启
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //隐藏默认的定位按钮
        // Pinch zoom scales around the map centre, so the centre pin keeps pointing at the same
        // spot while zooming.
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        aMap.setLocationSource(this);// 设置定位监听
        locationStyle = new MyLocationStyle();
        // The style is kept in a field because the my-location button reapplies this same LOCATE
        // type.
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_my_address));
        // The stroke and the fill are both fully transparent, so only the custom icon is drawn and
        // no accuracy circle shows.
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * The MapView must receive onResume. The order check is asked for again on every return to the
     * foreground, so the order banner matches the server state.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        // 检查是否有订单
        mPresenter.loadNowOrder();
    }

    /**
     * Same presenter call as onResume and initData.
     */
    private void refreshNowOrder() {
        mPresenter.loadNowOrder();
    }

    /**
     * Only delegates. The fragment reacts when the presenter calls back one of the NowOrderView
     * methods below.
     */
    private void checkOrderBeforeCall() {
        mPresenter.checkOrderBeforeCall();
    }

    private void checkOrderBeforeBooking() {
        mPresenter.checkOrderBeforeBooking();
    }

    /**
     * Real-time tab. Hiding binding.llGoTime is what lets the destination click skip the time
     * picker, because that click checks llGoTime's visibility.
     */
    private void showFirstTab() {
        binding.llTabNow.setSelected(true);
        binding.llTabBook.setSelected(false);
        binding.vTabNowIndicator.setVisibility(View.VISIBLE);
        binding.llGoTime.setVisibility(View.GONE);
        binding.vTabBookIndicator.setVisibility(View.GONE);
        binding.vGoTimeLine.setVisibility(View.GONE);
        binding.tvTabNow.setTextSize(14);
        binding.tvTabBook.setTextSize(14);
    }

    /**
     * Booking tab. Showing binding.llGoTime makes the destination click demand a departure time
     * first.
     */
    private void showSecondTab() {
        binding.llTabNow.setSelected(false);
        binding.llTabBook.setSelected(true);
        binding.vTabNowIndicator.setVisibility(View.GONE);
        binding.llGoTime.setVisibility(View.VISIBLE);
        binding.vTabBookIndicator.setVisibility(View.VISIBLE);
        binding.vGoTimeLine.setVisibility(View.VISIBLE);
        binding.tvTabNow.setTextSize(14);
        binding.tvTabBook.setTextSize(14);
    }

    /**
     * MapView keeps its own state and must be forwarded onSaveInstanceState together with the
     * fragment.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Bottom pop-up of safety actions showing the first emergency contact. The name row falls back
     * to the mobile number and the phone row falls back to the name, so a contact with only one
     * field filled shows it in both rows. A null or empty list leaves both rows as the layout
     * defines them.
     */
    private void showShareDialog(ArrayList<UserEmergencyListBean> emergencyList) {
        final View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_travel_share, null);
        // The pop-up is anchored to its own inflated layout. With Gravity.BOTTOM, zero offsets and
        // the app screen width, it spans the bottom edge, and the background is dimmed to half.
        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(mContext).setView(layout).enableBackgroundDark(true)
                .setBgDarkAlpha(.5f)
                .size(ScreenUtils.getAppScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).create().showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        LinearLayout closeLayout = layout.findViewById(R.id.ll_close);
        LinearLayout lampLayout = layout.findViewById(R.id.ll_lamp);
        LinearLayout shareLayout = layout.findViewById(R.id.ll_travel_share);
        TextView addButton = layout.findViewById(R.id.ll_add);
        TextView tvLinkName = layout.findViewById(R.id.tv_link_name);
        TextView tvLinkPhone = layout.findViewById(R.id.tv_link_phone);
        if (emergencyList != null && emergencyList.size() > 0) {
            if (StringUtils.isEmpty(emergencyList.get(0).getF_name())) {
                tvLinkName.setText(emergencyList.get(0).getF_mobile());
            } else {
                tvLinkName.setText(emergencyList.get(0).getF_name());
            }

        }
        if (emergencyList != null && emergencyList.size() > 0) {
            if (StringUtils.isEmpty(emergencyList.get(0).getF_mobile())) {
                tvLinkPhone.setText(emergencyList.get(0).getF_name());
            } else {
                tvLinkPhone.setText(emergencyList.get(0).getF_mobile());
            }

        }
        // Every action dismisses the pop-up before navigating, so it never stays on screen under
        // the next screen or dialog.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
                startActivity(new Intent(mContext, LinkmanListActivity.class));
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
            }
        });
        lampLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
                startActivity(new Intent(mContext, CallPhoneActivity.class));
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
                // The second sheet opens only after the first is dismissed, so one sheet is
                // visible at a time.
                showShareToOtherDialog();
            }
        });

    }

    /**
     * Confirmation sheet with a darker 0.7 dim. Only tv_ok dismisses it from code.
     */
    private void showShareToOtherDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_travel_share_to_other, null);
        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(mContext).setView(layout).enableBackgroundDark(true).setBgDarkAlpha(.7f)
                .size(ScreenUtils.getAppScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).create().showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        TextView tvOk = layout.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dissmiss();
                }
            }
        });

    }

    /**
     * Picker column data: dayList feeds options1, hourList[day] feeds options2, and
     * minuteList[day][hour] feeds options3. They are fields so the select callback can index them,
     * and showTimePicker clears them first so repeated opens do not stack entries.
     */
    private List<List<String>> hourList = new ArrayList<>();
    private List<List<List<String>>> minuteList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();

    /**
     * Builds a three-day, hour and five-minute picker whose first slot is now plus 30 minutes,
     * rounded up to the next multiple of five. At 09:22, +30 gives 09:52 and rounding adds 3, so
     * the first slot is 09:55. A time already on a multiple still moves 5 minutes, so 09:50
     * becomes 09:55.
     */
    private void showTimePicker() {
        dayList.clear();
        hourList.clear();
        minuteList.clear();
        String f_current_time_hhmm = TimeUtils.date2String(new Date(System.currentTimeMillis() + (1000 * 60 * 30)), "HH:mm");
        LogUtils.d("beginTime=====", "m0=========" + TimeUtils.date2String(new Date(System.currentTimeMillis() + (1000 * 60 * 30)), "yyyy-MM-dd HH:mm"));
        LogUtils.d("beginTime=====", f_current_time_hhmm);

        /**
         * 这里拿到了当前时间的分钟，对 5 取余就能知道还差多少到 5 的倍数，再转化为毫秒
         */

        String[] str = f_current_time_hhmm.split(":");
        LogUtils.d("beginTime=========", str[0]);
        LogUtils.d("beginTime=========", str[1]);
        // Minute of now+30, read back from the "HH:mm" string rather than from a Calendar.
        int f_minute = Integer.parseInt(str[1]);
        // Always 1 to 5, because a remainder of 0 yields 5. A minute of 52 gives 52 % 5 = 2, so 3
        // minutes.
        int roundUpMinutes = 5 - f_minute % 5;
        // roundUpMinutes is between 1 and 5, so the int product fits before it widens to long. At
        // 3 it is 180000 ms.
        long roundUpMillis = roundUpMinutes * 60 * 1000;

        // firstTimeMillis is the earliest bookable instant. Its hour and minute seed the first day's
        // hour and minute columns. Seconds are not stripped, but only "HH:mm" is read from it.
        long firstTimeMillis = System.currentTimeMillis() + (1000 * 60 * 30) + roundUpMillis;

        LogUtils.d("beginTime=========", "m1====" + roundUpMinutes + "====m2===" + roundUpMillis + "===m3===" + firstTimeMillis);
        /**
         * 这里我拿到了当前时间之后的第一个距离5能整除的时间
         */
        String f_current_time_2_hhmm = TimeUtils.date2String(new Date(firstTimeMillis), "yyyy-MM-dd HH:mm");

        LogUtils.d("beginTime=========", "m4====" + f_current_time_2_hhmm);

        //获取日期
        String[] dateTime = f_current_time_2_hhmm.split(" ");
        String day = dateTime[0];
        String hourAndMinute[] = dateTime[1].split(":");
        // The hour and minute of the first slot bound the first day's columns. The minute is
        // always a multiple of five below 60.
        int hour = Integer.valueOf(hourAndMinute[0]);
        int minute = Integer.valueOf(hourAndMinute[1]);

        List<TravelInfoFillBaoTimeBean> travelInfoFillBaoTimeList = new ArrayList<>();

        // Builds exactly three day entries. Index 0 starts at the rounded time; 1 and 2 are full
        // 24-hour days. The labels use the same offset as firstTimeMillis, so if rounding crosses
        // midnight the first entry already belongs to the next calendar day.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                TravelInfoFillBaoTimeBean travelInfoFillBaoTimeBean = new TravelInfoFillBaoTimeBean();
                // The first day's label is built from the same now+30+rounding offset as
                // firstTimeMillis.
                travelInfoFillBaoTimeBean.setDay(DateLabelUtils.getDayLabel0(TimeUtils.date2String(new Date(System.currentTimeMillis() + (1000 * 60 * 30) + roundUpMillis), "yyyy-MM-dd")));
                List<TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean> dataList = new ArrayList<>();
                // Only the hours left in that day: a first hour of 22 gives 22 and 23, and 23
                // gives a single entry.
                for (int j = 0; j < 24 - hour; j++) {
                    TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean travelInfoFillBaoTimeHourBean = new TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean();

                    travelInfoFillBaoTimeHourBean.setHour(String.format("%02d", hour + j));
                    List<String> minuteList = new ArrayList<>();
                    if (j == 0) {
                        // The first hour starts at the rounded minute, so 50 yields 50 and 55.
                        // minute is a multiple of 5 below 60, so this list is never empty.
                        for (int k = minute; k < 59; k += 5) {
                            minuteList.add(String.format("%02d", k));
                        }

                        travelInfoFillBaoTimeHourBean.setSecond(minuteList);
                        dataList.add(travelInfoFillBaoTimeHourBean);
                    } else {
                        // Full hours list minutes 00 to 55 in steps of 5, which is twelve entries,
                        // because k stops below 59.
                        for (int k = 0; k < 59; k += 5) {
                            minuteList.add(String.format("%02d", k));
                        }

                        travelInfoFillBaoTimeHourBean.setSecond(minuteList);
                        dataList.add(travelInfoFillBaoTimeHourBean);
                    }

                }
                travelInfoFillBaoTimeBean.setDateList(dataList);
                travelInfoFillBaoTimeList.add(travelInfoFillBaoTimeBean);
            } else {
                TravelInfoFillBaoTimeBean travelInfoFillBaoTimeBean = new TravelInfoFillBaoTimeBean();
                if (i == 1) {
                    // Labels for the second and third days are built from the same first-day date
                    // string. The label utilities work out the following days from it.
                    travelInfoFillBaoTimeBean.setDay(DateLabelUtils.getDayLabel1(TimeUtils.date2String(new Date(System.currentTimeMillis() + (1000 * 60 * 30) + roundUpMillis), "yyyy-MM-dd")));
                } else if (i == 2) {
                    travelInfoFillBaoTimeBean.setDay(DateLabelUtils.getDayLabel2(TimeUtils.date2String(new Date(System.currentTimeMillis() + (1000 * 60 * 30) + roundUpMillis), "yyyy-MM-dd")));
                }
                List<TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean> dataList = new ArrayList<>();
                // Later days offer all 24 hours, 288 slots per day.
                for (int j = 0; j < 24; j++) {
                    TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean travelInfoFillBaoTimeHourBean = new TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean();
                    travelInfoFillBaoTimeHourBean.setHour(String.format("%02d", j));
                    List<String> minuteList = new ArrayList<>();
                    for (int k = 0; k < 59; k += 5) {
                        minuteList.add(String.format("%02d", k));
                    }
                    travelInfoFillBaoTimeHourBean.setSecond(minuteList);

                    dataList.add(travelInfoFillBaoTimeHourBean);
                }
                travelInfoFillBaoTimeBean.setDateList(dataList);
                travelInfoFillBaoTimeList.add(travelInfoFillBaoTimeBean);
            }

        }

        LogUtils.d("TaxiMapFragmenttravelInfoFillBaoTimeBean====", travelInfoFillBaoTimeList.toString());

        // Flattens the beans into the three parallel column lists. Each minute list is copied into
        // a new ArrayList for the picker.
        for (int i = 0; i < travelInfoFillBaoTimeList.size(); i++) {
            TravelInfoFillBaoTimeBean travelInfoFillBaoTimeBean = travelInfoFillBaoTimeList.get(i);
            //add options1 items
            dayList.add(travelInfoFillBaoTimeBean.getDay());
            List<String> hourItem = new ArrayList<>();
            ArrayList<List<String>> minuteItem = new ArrayList<>();
            //add options2 items
            for (int j = 0; j < travelInfoFillBaoTimeBean.getDateList().size(); j++) {
                TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean travelInfoFillBaoTimeHourBean = travelInfoFillBaoTimeBean.getDateList().get(j);
                hourItem.add(travelInfoFillBaoTimeHourBean.getHour());
                ArrayList<String> second_options3 = new ArrayList<>();
                for (int k = 0; k < travelInfoFillBaoTimeHourBean.getSecond().size(); k++) {
                    second_options3.add(travelInfoFillBaoTimeHourBean.getSecond().get(k));
                }
                minuteItem.add(second_options3);

            }
            minuteList.add(minuteItem);
            hourList.add(hourItem);
        }

        // Fires when the picker returns data. It reads the chosen day, hour and minute back out of
        // the column lists by index, so those lists must still match what setPicker received.
        pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                goDate = dayList.get(options1);
                //小时（字符）
                String goHour = hourList.get(options1).get(options2);

                String goMess = minuteList.get(options1).get(options2).get(options3);

                // The bean's picker text is shown in brackets in binding.tvGoTime between the date
                // and the time.
                String task_text = travelInfoFillBaoTimeList.get(options1).getPickerViewText();
                Date goDatetime = null;
                try {
                    // Each parse catches ParseException, prints the trace and leaves its Date null
                    // for the formatting calls that follow.
                    goDatetime = new SimpleDateFormat("yyyy-MM-dd").parse(goDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date dayDate = null;
                try {
                    // dayDate drives the on-screen text and goTime. orderDate, parsed from the
                    // same string, drives orderTime.
                    dayDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(goDate + " " + goHour + ":" + goMess);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                LogUtils.d("TaxiMapFragmentdayDate===", dayDate);

                Date orderDate = null;
                try {
                    orderDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(goDate + " " + goHour + ":" + goMess);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                LogUtils.d("TaxiMapFragmentdayDate===", orderDate);

                // The parsed pattern has no seconds, so picking 09:55 always gives an orderTime
                // ending in "09:55:00".
                orderTime = TimeUtils.date2String(orderDate, "yyyy-MM-dd HH:mm:ss");

                LogUtils.d("TaxiMapFragmentdayDate===", orderTime);

                binding.tvGoTime.setText(TimeUtils.date2String(dayDate, "MM月dd日") + "(" + task_text + ") " + TimeUtils.date2String(dayDate, "HH:mm"));

                // goDate is rewritten as a normalized "yyyy-MM-dd" string. goTime becomes
                // non-empty, which lets the binding.llEndLocation click skip the picker next time.
                goDate = TimeUtils.date2String(goDatetime, "yyyy-MM-dd");

                goTime = TimeUtils.date2String(dayDate, "HH:mm");
                LogUtils.d("TaxiMapFragmentgoDate=====", TimeUtils.date2String(goDatetime, "yyyy-MM-dd"));
                LogUtils.d("TaxiMapFragmentgoTime=====", TimeUtils.date2String(dayDate, "HH:mm"));
            }
        })
                .setLayoutRes(R.layout.layout_travel_pin_date_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the library's buttons. Close dismisses
                        // without returning data. tv_next calls returnData, which runs the select
                        // callback above, and then dismisses.
                        LinearLayout ll_close = v.findViewById(R.id.ll_close);
                        TextView tv_next = v.findViewById(R.id.tv_next);
                        TextView tv_future_time_hint = v.findViewById(R.id.tv_future_time_hint);
                        tv_future_time_hint.setText("出行时间为预约司机到达出发点的时间");
                        tv_future_time_hint.setTextColor(getResources().getColor(R.color.login_color17));
                        ll_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.dismiss();
                            }
                        });
                        tv_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isRestoreItem(true)
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLabels("", "时", "分")
                .setOutSideCancelable(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int i, int i1, int i2) {

                    }
                })
                .setDecorView(activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The first column gets the bean list itself rather than dayList. Hours and minutes are
        // nested per day and per hour.
        pickerView.setPicker(travelInfoFillBaoTimeList, hourList, minuteList);
        pickerView.show();

    }

    /**
     * Every login gate uses its own request code (403, 404, 405, 106), so onActivityResult can
     * tell which action asked for login.
     */
    @Override
    public void initListener() {
        binding.llStartLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No geocoded city yet, so the search screen would have no city to search in.
                if (StringUtils.isEmpty(city)) {
                    ToastUtils.showShort("没有获取到相关的位置信息，请检查定位是否准确");
                    return;
                }

                // Not logged in: LoginCodeActivity is opened with 403, and a RESULT_OK posts
                // EVENT_CODE_10 from onActivityResult.
                if (StringUtils.isEmpty(UserPrefs.getToken())) {
                    Intent intent = new Intent(mContext, LoginCodeActivity.class);
                    startActivityForResult(intent, 403);
                } else {
                    // Type 1 opens the pickup search around the current start point. The choice
                    // comes back as request 400.
                    Intent intent = new Intent(mContext, BoardingPonitSearchActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("city", city);
                    intent.putExtra("code", adCode);
                    intent.putExtra("lat", startLatitude);
                    intent.putExtra("lng", startLongitude);


                    startActivityForResult(intent, 400);
                }


            }
        });
        binding.llEndLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With binding.llGoTime visible (the second tab) and no time chosen yet, the click
                // opens the time picker first. Only once goTime is set does it go on to the location
                // and login checks.
                if (StringUtils.isEmpty(goTime) && binding.llGoTime.getVisibility() == View.VISIBLE) {
                    showTimePicker();
                } else {
                    // binding.tvStartLocation holds the resolved start name and is cleared during a
                    // camera move or after a failed fix.
                    if (StringUtils.isEmpty(city) || StringUtils.isEmpty(binding.tvStartLocation.getText().toString())) {
                        ToastUtils.showShort("没有获取到相关的位置信息，请检查定位是否打开");
                        return;
                    }
                    if (StringUtils.isEmpty(UserPrefs.getToken())) {
                        Intent intent = new Intent(mContext, LoginCodeActivity.class);
                        startActivityForResult(intent, 404);
                    } else {
                        // When logged in, the destination flow continues only through the
                        // presenter's order check.
                        checkOrderBeforeCall();
                    }


                }


            }
        });
        binding.llTabNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches orderCategory's documented values: 1 is a real-time trip and 2 is a
                // booked trip.
                orderCategory = 1;
                showFirstTab();
            }
        });
        // 2 pairs with showSecondTab, which reveals binding.llGoTime that the
        // binding.llEndLocation click checks.
        binding.llTabBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderCategory = 2;
                showSecondTab();
            }
        });
        // Reopening the time picker also goes through the presenter's booking check, and
        // openTimePicker is the callback that shows the picker.
        binding.tvGoTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtils.isEmpty(UserPrefs.getToken())) {
                    Intent intent = new Intent(mContext, LoginCodeActivity.class);
                    startActivityForResult(intent, 405);
                } else {
                    checkOrderBeforeBooking();
                }

            }
        });

        // While the camera moves, the start state is wiped and both location rows are made
        // unclickable, so no search or order starts from a half-moved point. When the move
        // finishes they are re-enabled and the new centre is geocoded.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                binding.llStartLocation.setClickable(false);
                binding.llEndLocation.setClickable(false);
                binding.tvStartLocation.setText("");
                startLatitude = 0;
                startLongitude = 0;
                startPoint = null;
                // A still pin is shown during the drag. The animated pin is loaded when the move
                // finishes.
                ImageLoader.getInstance().load(mContext,R.drawable.icon_location_black_2,binding.ivCenterPin);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //获取当前拖动停止之后的经纬度
                LogUtils.d("cameraPosition====", cameraPosition.target.latitude + "=====" + cameraPosition.target.longitude);

                binding.llStartLocation.setClickable(true);
                binding.llEndLocation.setClickable(true);
                // The geocode is asynchronous: the coordinates below are stored at once, but the
                // start label and startName arrive later in onRegeocodeSearched.
                searchAddressAt(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
                startLatitude = cameraPosition.target.latitude;
                startLongitude = cameraPosition.target.longitude;
                startPoint = new LatLonPoint(startLatitude, startLongitude);
                Glide.with(mContext).load(R.drawable.icon_location_black_3).into(new DrawableImageViewTarget(binding.ivCenterPin) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // Plays the GIF pin once instead of looping.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                    }
                });

            }
        });


        binding.ivMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reapplies the one-shot LOCATE style to bring the map back to the current
                // location. No new location client is created.
                aMap.setMyLocationStyle(locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));


            }
        });
        // When logged in, the presenter returns the contacts through showEmergencyList, which
        // opens the safety pop-up.
        binding.tvSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(UserPrefs.getToken())) {
                    Intent intent = new Intent(mContext, LoginCodeActivity.class);
                    startActivityForResult(intent, 106);
                } else {
                    mPresenter.loadEmergencyList();
                }
            }
        });
        binding.llNowOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes orderId as it stands, which is null when showOrderDetail has not run.
                Intent intent = new Intent(mContext, CallCarDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        mPresenter.loadNowOrder();
    }

    /**
     * Registering with EventBus delivers any stored sticky TripEvent to onMessageEvent during this
     * call. initMap follows, and the presenter used by onResume, initData and the clicks is
     * created last.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        initMap();
        showFirstTab();
        mPresenter = new NowOrderPresenter();
    }

    /**
     * Two result codes are handled: RESULT_OK, which carries a BoardPointBean, and 409, which
     * carries a CompanyBoardPointBean with the same fields. Request 400 sets the pickup, 401 sets
     * the destination and launches the order screen, and 403 to 405 mark a finished login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 400) {
                // Assumes data is non-null and holds the "boardPointBean" extra whenever the
                // result is OK.
                BoardPointBean boardPointBean = (BoardPointBean) data.getSerializableExtra("boardPointBean");
                startLatitude = boardPointBean.getLatitude();
                startLongitude = boardPointBean.getLongitude();
                startName = boardPointBean.getName();
                binding.tvStartLocation.setText(Html.fromHtml(getResources().getString(R.string.str_order_begin_name, startName)));
                startPoint = new LatLonPoint(startLatitude, startLongitude);
                // Centres the map on the chosen pickup at zoom 14, with no tilt or bearing.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startLatitude, startLongitude), 14, 0, 0)));
                // The area code and POI id from the chosen point replace the ones from the last
                // geocode.
                areaCode = boardPointBean.getAreaCode();
                startPoiId = boardPointBean.getPoiid();
            } else if (requestCode == 401) {
                BoardPointBean boardPointBean = (BoardPointBean) data.getSerializableExtra("boardPointBean");
                endLatitude = boardPointBean.getLatitude();
                endLongitude = boardPointBean.getLongitude();
                endName = boardPointBean.getName();
                binding.tvEndLocation.setText(endName);
                endPoint = new LatLonPoint(endLatitude, endLongitude);
                endPoiId = boardPointBean.getPoiid();
                LogUtils.d("");
                // Hands every collected field to the order screen. orderTime is null for a
                // real-time trip when no time was picked.
                Intent intent = new Intent(mContext, CallCarActivity.class);
                intent.putExtra("startLocation", startName);
                intent.putExtra("endLocation", endName);
                intent.putExtra("startLatitude", startLatitude);
                intent.putExtra("startLongitude", startLongitude);
                intent.putExtra("endLatitude", endLatitude);
                intent.putExtra("endLongitude", endLongitude);
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("originid", startPoiId);
                intent.putExtra("destinationid", endPoiId);
                intent.putExtra("orderCategory", orderCategory);
                intent.putExtra("orderTime", orderTime);

                startActivity(intent);

            } else if (requestCode == 403) {
                // Requests 403, 404 and 405 all post the same EVENT_CODE_10 after login. The user
                // has to tap again to continue.
                TripEvent event = new TripEvent();
                event.setEventType(TripEvent.EVENT_CODE_10);
                EventBus.getDefault().post(event);
            } else if (requestCode == 404) {
                TripEvent event = new TripEvent();
                event.setEventType(TripEvent.EVENT_CODE_10);
                EventBus.getDefault().post(event);
            } else if (requestCode == 405) {
                TripEvent event = new TripEvent();
                event.setEventType(TripEvent.EVENT_CODE_10);
                EventBus.getDefault().post(event);
            }
        }

        // 409 results repeat the 400 and 401 handling with the company bean type.
        if (resultCode == 409) {
            if (requestCode == 400) {
                CompanyBoardPointBean boardPointBean = (CompanyBoardPointBean) data.getSerializableExtra("boardPointBean");
                startLatitude = boardPointBean.getLatitude();
                startLongitude = boardPointBean.getLongitude();
                startName = boardPointBean.getName();
                binding.tvStartLocation.setText(Html.fromHtml(getResources().getString(R.string.str_order_begin_name, startName)));
                startPoint = new LatLonPoint(startLatitude, startLongitude);
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startLatitude, startLongitude), 14, 0, 0)));
                areaCode = boardPointBean.getAreaCode();
                startPoiId = boardPointBean.getPoiid();
            } else if (requestCode == 401) {
                CompanyBoardPointBean boardPointBean = (CompanyBoardPointBean) data.getSerializableExtra("boardPointBean");
                endLatitude = boardPointBean.getLatitude();
                endLongitude = boardPointBean.getLongitude();
                endName = boardPointBean.getName();
                binding.tvEndLocation.setText(endName);
                endPoint = new LatLonPoint(endLatitude, endLongitude);
                endPoiId = boardPointBean.getPoiid();
                LogUtils.d("");
                Intent intent = new Intent(mContext, CallCarActivity.class);
                intent.putExtra("startLocation", startName);
                intent.putExtra("endLocation", endName);
                intent.putExtra("startLatitude", startLatitude);
                intent.putExtra("startLongitude", startLongitude);
                intent.putExtra("endLatitude", endLatitude);
                intent.putExtra("endLongitude", endLongitude);
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("originid", startPoiId);
                intent.putExtra("destinationid", endPoiId);
                intent.putExtra("orderCategory", orderCategory);
                intent.putExtra("orderTime", orderTime);

                startActivity(intent);
            }
        }
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without attaching, and MapView must get onCreate with the saved
        // state before initMap asks for its map.
        binding = FragmentTaxiMapBinding.inflate(inflater, container, false);
        binding.mapView.onCreate(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRightClickListener(View v) {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * Registered in initMap but does nothing.
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * Does nothing. searchAddressAt only issues reverse queries, which arrive in
     * onRegeocodeSearched.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Turns a reverse geocode into the city, the codes and the start label. The city falls back to
     * the district when empty, and a trailing "市" is dropped. An ad code "440305" leaves areaCode
     * as "440305" and sets adCode to "440300". A missing ad code, a missing address or a failed
     * query clears the codes and shows a toast, and leaves the start label as it was.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                if (StringUtils.isEmpty(result.getRegeocodeAddress().getCity())) {
                    city = result.getRegeocodeAddress().getDistrict();
                } else {
                    city = result.getRegeocodeAddress().getCity();
                }
                if (!StringUtils.isEmpty(city) && city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                if (StringUtils.isEmpty(result.getRegeocodeAddress().getAdCode())) {
                    ToastUtils.showShort("对不起，没有搜索到相关数据！");
                    areaCode = null;
                    startPoiId = "";
                    adCode = "";
                } else {

                    adCode = result.getRegeocodeAddress().getAdCode();
                    areaCode = result.getRegeocodeAddress().getAdCode();
                    LogUtils.d("taximapFragment==locationCode==========", "==locationCity==" + city + "=====locationCode==" + adCode + "===areaCode==" + areaCode);
                    // The ad code needs at least four characters here, since substring(0, 4)
                    // throws on anything shorter.
                    adCode = adCode.substring(0, 4) + "00";
                    LogUtils.d("TaxiMapFragment==locationCity==", city);
                    // The first POI's title and id are preferred. Without POIs, the formatted
                    // address is used and the POI id is left empty.
                    if (result.getRegeocodeAddress().getPois() != null && result.getRegeocodeAddress().getPois().size() > 0) {
                        String startLocation = result.getRegeocodeAddress().getPois().get(0).getTitle();
                        binding.tvStartLocation.setText(Html.fromHtml(getResources().getString(R.string.str_order_begin_name, startLocation)));
                        startName = startLocation;
                        startPoiId = result.getRegeocodeAddress().getPois().get(0).getPoiId();
                    } else {
                        String startLocation = result.getRegeocodeAddress().getFormatAddress();
                        binding.tvStartLocation.setText(Html.fromHtml(getResources().getString(R.string.str_order_begin_name, startLocation)));
                        startName = startLocation;
                        startPoiId = "";
                    }
                    // Publishes the shortened code sticky, so subscribers registering later still
                    // receive the latest value.
                    binding.llPinInfo.setVisibility(View.VISIBLE);
                    TripEvent event = new TripEvent();
                    event.setEventType(TripEvent.EVENT_CODE_19);
                    event.setCityName(adCode);
                    EventBus.getDefault().postSticky(event);
                    // Uses the most recent EVENT_CODE_20 status. The event handler also rewrites
                    // the same text, so whichever of the two arrives last decides it.
                    if (serviceStatus == 0) {
                        binding.tvPinInfo.setText("当前城市暂未开通专车服务");
                    } else {
                        binding.tvPinInfo.setText(startName);
                    }

                }


            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
                areaCode = null;
                adCode = null;
                startPoiId = "";


            }
        } else {
            // A failed query clears the codes and shows the raw result code as the toast text.
            areaCode = null;
            adCode = null;
            startPoiId = "";
            ToastUtils.showShort(String.valueOf(rCode));
        }
    }

    /**
     * Searches within 200 metres of the point in AMap coordinates. Extensions "all" asks for the
     * POI list that onRegeocodeSearched reads.
     */
    public void searchAddressAt(LatLonPoint point) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        regeocodeQuery.setExtensions("all");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

    }


    /**
     * Called by AMap once my-location is enabled. The listener is replaced on every call, but the
     * client is built and started only when none exists.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            // 创建经纬度定位
            locationClient = new AMapLocationClient(mContext);
            locationOption = new AMapLocationClientOption();
            // 设置定位回调监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are handled only while activated. A failed fix clears the start label, which
        // blocks the destination click until the next geocode fills it.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // 显示系统定位小蓝点
                locationChangedListener.onLocationChanged(amapLocation);
                LogUtils.d("taximapfragment===========", "====" + amapLocation.getLatitude() + "====" + amapLocation.getLongitude());
                // Only the first successful fix moves the camera (zoom 14) and publishes the city
                // code. Later fixes only update the location marker. An ad code shorter than four
                // characters is published as it is.
                if (firstLocation) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 14f));
                    // Same shortening as the geocode path, so "310115" becomes "310100". A null
                    // code or one shorter than four characters is published unchanged.
                    adCode = amapLocation.getAdCode() != null && amapLocation.getAdCode().length() >= 4 ? amapLocation.getAdCode().substring(0, 4) + "00" : amapLocation.getAdCode();
                    TripEvent event = new TripEvent();
                    event.setEventType(TripEvent.EVENT_CODE_19);
                    event.setCityName(adCode);
                    EventBus.getDefault().postSticky(event);
                    firstLocation = false;
                }


            } else {
                binding.tvStartLocation.setText("");
            }
        }
    }

    /**
     * Nulls the client after destroying it, so a later activate starts a fresh one.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * The MapView is destroyed, location updates are stopped, and the class unregisters from
     * EventBus, pairing the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }
        deactivate();
        if (locationClient != null) {
            locationClient.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread sticky subscriber. EVENT_CODE_11 is ignored. 16 clears binding.tvEndLocation,
     * which otherwise shows endName. 9 recenters at zoom 17 and geocodes the new point. 20 stores
     * the service status. 18 recenters on a fresh location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TripEvent event) {
        int eventType = event.getEventType();
        if (eventType != TripEvent.EVENT_CODE_11) {
            if (eventType == TripEvent.EVENT_CODE_16) {
                binding.tvEndLocation.setText("");
            } else if (eventType == TripEvent.EVENT_CODE_9) {
                //更新地图中心点
                startLatitude = Double.valueOf(event.getCutCity().getLat());
                startLongitude = Double.valueOf(event.getCutCity().getLng());
                LogUtils.d("TaxiMapFragment====", "startLatitude====" + startLatitude + "=====startLongitude==" + startLongitude);

                // The camera move and the geocode are queued on the map view. Moving the camera
                // also triggers the camera listener's finish callback.
                binding.mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startLatitude, startLongitude), 17, 0, 0)));
                        searchAddressAt(new LatLonPoint(startLatitude, startLongitude));
                    }
                });
            } else if (eventType == TripEvent.EVENT_CODE_20) {
                // The index field is used as the service status; the posted Runnable then
                // refreshes the pin text.
                serviceStatus = event.getIndex();


                binding.mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (serviceStatus == 0) {
                            binding.tvPinInfo.setText("当前城市暂未开通专车服务");
                        } else {
                            binding.tvPinInfo.setText(startName);
                        }
                    }
                });
            } else if (eventType == TripEvent.EVENT_CODE_18 && (locationBean = event.getLocation()) != null) {
                //权限重新定位
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationBean.getaMapLocation().getLatitude(), locationBean.getaMapLocation().getLongitude()), 17f));
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // Error handling is left to the base fragment's handleThrowable.
        handleThrowable(e);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(mContext);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showNowOrder(NowOrderBean nowOrderBean) {
        // Opens the existing order's detail screen by id instead of starting a new order.
        Intent intent = new Intent(mContext, CallCarDetailsActivity.class);
        intent.putExtra("orderId", nowOrderBean.getId());
        startActivity(intent);

    }

    @Override
    public void showOrderStatus(NowOrderBean nowOrderBean) {
        Intent intent = new Intent(mContext, CallCarDetailsActivity.class);
        intent.putExtra("orderId", nowOrderBean.getId());
        startActivity(intent);
    }

    /**
     * orderId is kept for the binding.llNowOrder click. The status must be non-null, since
     * switching on a null String throws NullPointerException. "2" to "5" share one layout, "6"
     * uses another and adds the payment dialog, and any other value takes the default branch.
     */
    @Override
    public void showOrderDetail(NowOrderBean nowOrderBean) {
        // orderId is stored before the switch, so the banner click works for every status,
        // including the default branch.
        orderId = nowOrderBean.getId();
        switch (nowOrderBean.getF_order_status()) {
            case "2":
            case "3":
            case "4":
            case "5":
                binding.llNowOrder.setVisibility(View.VISIBLE);
                binding.vNowOrderGap.setVisibility(View.VISIBLE);
                binding.llCallPanel.setVisibility(View.GONE);
                binding.tvNowOrderTitle.setText("您有一笔进行中的订单");
                binding.tvNowOrderGoPay.setVisibility(View.INVISIBLE);
                binding.vNowOrderPayLine.setVisibility(View.GONE);
                binding.tvNowOrderPayHint.setVisibility(View.GONE);
                binding.tvNowOrderStart.setText(nowOrderBean.getF_origin_name());
                binding.tvNowOrderEnd.setText(nowOrderBean.getF_destination_name());

                break;
            case "6":
                binding.llNowOrder.setVisibility(View.VISIBLE);
                binding.vNowOrderGap.setVisibility(View.VISIBLE);
                binding.llCallPanel.setVisibility(View.GONE);
                binding.tvNowOrderTitle.setText("您有一笔待支付的订单");
                binding.tvNowOrderGoPay.setVisibility(View.VISIBLE);
                binding.vNowOrderPayLine.setVisibility(View.VISIBLE);
                binding.tvNowOrderPayHint.setVisibility(View.VISIBLE);
                binding.tvNowOrderStart.setText(nowOrderBean.getF_origin_name());
                binding.tvNowOrderEnd.setText(nowOrderBean.getF_destination_name());
                if ("6".equals(nowOrderBean.getF_order_status())) {
                    //待支付
                    WaitPaymentDialog waitPaymentDialog = WaitPaymentDialog.newInstance(nowOrderBean.getF_origin_name(), nowOrderBean.getF_destination_name(), nowOrderBean.getId());
                    // A new dialog is created on every call, so isAdded is always false here. The
                    // "dialogFragment" tag lookup is what stops a second payment dialog from
                    // stacking when the detail is delivered again.
                    if (!waitPaymentDialog.isAdded() && getChildFragmentManager().findFragmentByTag("dialogFragment") == null) {
                        waitPaymentDialog.show(getChildFragmentManager(), "dialogFragment");
                    }
                }
                break;
            // No active order: the banner is hidden and the call panel comes back.
            default:
                binding.llNowOrder.setVisibility(View.GONE);
                binding.vNowOrderGap.setVisibility(View.GONE);
                binding.llCallPanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens the destination search (type 2, request 401), passing the current city, the shortened
     * adCode and the start coordinates.
     */
    @Override
    public void openDestinationSearch(Throwable e) {
        Intent intent = new Intent(mContext, BoardingPonitSearchActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("city", city);
        intent.putExtra("code", adCode);
        intent.putExtra("lat", startLatitude);
        intent.putExtra("lng", startLongitude);
        // The chosen destination returns as request 401, and onActivityResult then launches
        // CallCarActivity.
        startActivityForResult(intent, 401);

    }

    /**
     * The Throwable is ignored, and the picker opens the same way as from the destination click.
     */
    @Override
    public void openTimePicker(Throwable e) {

        //预约
        showTimePicker();

    }

    @Override
    public void showEmergencyList(ArrayList<UserEmergencyListBean> list) {
        // Opens the safety pop-up, which also handles a null or empty list.
        showShareDialog(list);
    }

    /**
     * Same layout as the default branch of showOrderDetail, but orderId keeps its previous value.
     */
    @Override
    public void hideOrderDetail(Throwable e) {
        binding.llNowOrder.setVisibility(View.GONE);
        binding.vNowOrderGap.setVisibility(View.GONE);
        binding.llCallPanel.setVisibility(View.VISIBLE);
    }
}
