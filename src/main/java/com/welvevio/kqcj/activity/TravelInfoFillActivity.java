/*
 * Collects the details of an intercity ride booking for one line (carpool or charter, departure
 * time, party size or car type, contact phone, pick-up and drop-off points, coupon and remark),
 * then prices the ride and submits the order. initView reads the line and both trip ends from the
 * launching Intent. initData derives default pick-up and drop-off points from the line's geofences
 * and recommended points, then asks the presenter for shift data. Presenter replies come back
 * through the BookingView callbacks: a confirmed time, party or place triggers a coupon query, the
 * coupon reply runs updateSubmitState, and once every input is present that leads to a price
 * request and showOrderAmount. Form state lives in fields shared by the dialogs, pickers and
 * callbacks, with ticketType choosing whether goDate/goTime or charterGoDate/charterGoTime are
 * read, and a successful submit opens the payment screen and closes this one.
 */
package com.welvevio.kqcj.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CalculationOrderAmountBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.ListTravelDateByDriverBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import com.welvevio.kqcj.bean.TravelDateBean;
import com.welvevio.kqcj.bean.TravelInfoFillBaoTimeBean;
import com.welvevio.kqcj.bean.TravelInfoFillDistanceBean;
import com.welvevio.kqcj.bean.TravelRemarkBean;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import app.api.UserPrefs;
import app.binding.ActivityTravelInfoFillBinding;
import app.contract.BookingContract;
import app.dialog.CustomPopup;
import app.dialog.RemarkSelectDialog;
import app.presenter.OrderPresenter2;

import base.util.FormatUtils;
import common.util.DateLabelUtils;
import common.util.LoadingDialogManager;

import autodispose2.AutoDispose;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Implements BookingView, so the show and dismiss methods below are where OrderPresenter2 delivers
 * its replies; the generic parameter types mPresenter as that presenter.
 */
public class TravelInfoFillActivity extends BaseActivity<OrderPresenter2> implements BookingContract.BookingView {
    private ActivityTravelInfoFillBinding binding;
    /**
     * Line data from the Intent extra "travelByLineBean". initData reads its geofences and
     * recommended points, and showCarTypeDialog reads its car type and prices, so both expect it
     * to be non-null.
     */
    private TravelByLineBean travelLine;
    private String beginName;
    private String beginCityId;
    private String endName;
    private String endCityId;
    private String lineId;
    private EditText passengerPhoneEdit;
    private EditText communicationNameEdit;
    private double beginLng;
    private double beginLat;
    private double endLng;
    private double endLat;
    private CustomPopup carPopup;
    private String beginLocation;
    private String endLocation;
    private String beginGeofenceId;
    private String endGeofenceId;
    /**
     * Recommended pick-up points with their straight-line distance from the current position.
     * initData fills this list and sorts it ascending, so index 0 is the nearest point.
     */
    private List<TravelInfoFillDistanceBean> distanceBeans = new ArrayList<>();

    /**
     * Compared with "1" everywhere it is read, so any other value takes the charter branches. Only
     * the two tab listeners in initListener change it.
     */
    private String ticketType = "1"; // 1-拼车 2-包车
    /**
     * Carpool date and time in yyyy-MM-dd and HH:mm form. The shift pickers set them, and they are
     * reset to empty when no shift is available; charter trips read charterGoDate and
     * charterGoTime instead.
     */
    private String goDate;
    private String goTime;
    /**
     * Id of the chosen shift. For carpool, the coupon button in initListener does nothing until
     * this is set, and submitOrder sends it as linePlanShiftId.
     */
    private String shiftId;

    /**
     * Read from the Intent in initView, with 0 as the default. 1 uses queryTravelDate and
     * showShiftPicker, 2 uses queryDriverTravelDates and showDriverShiftPicker, and any other
     * value loads no shift data.
     */
    private int fromType;// 1-拼车  2- 司机端扫码拼车
    private String driverId;
    private OrderBean orderBean;
    private String toPayTime;

    /**
     * Upper bound of the passenger stepper. It starts at 6, and only the driver-shift picker
     * replaces it, with the chosen shift's remaining seats.
     */
    private int maxSeats = 6; // 最大拼座数量

    /**
     * Built on the first showShiftPicker call and then only shown again; driverShiftPicker is
     * cached the same way in showDriverShiftPicker.
     */
    private OptionsPickerView shiftPicker; // 班次选择器
    private OptionsPickerView driverShiftPicker;
    /**
     * Unlike the two shift pickers, rebuilt on every buildTimeOptions call so that its hour and
     * minute wheels start from the current time.
     */
    private OptionsPickerView dayTimePicker; // 天-时-分 时间选择器

    /**
     * Header views of the custom picker layout. Each picker's customLayout callback reassigns them
     * and the scroll listeners update them, so they belong to whichever picker was built last.
     */
    private TextView depNameView;
    private TextView holidayNoticeView;
    private TextView seatsMaxHintView;
    private TextView carBrandView;
    /**
     * Hidden map polygons, one per parsed pick-up geofence up to the first incomplete one.
     * createPolygons builds them, and they serve only as point-in-polygon tests.
     */
    private ArrayList<Polygon> polygonArrayList = new ArrayList<>();

    private TravelDateBean travelDate;
    /**
     * Per-day shift groups from showTravelDate. The first list feeds the picker's day column, and
     * the copy is read back for the chosen day's date; both receive the same elements on every
     * reply.
     */
    private List<TravelDateBean.AllPlanShiftListBean> allPlanShiftDates = new ArrayList<>();
    private List<TravelDateBean.AllPlanShiftListBean> allPlanShiftDatesCopy = new ArrayList<>();
    /**
     * Plan times per day, index-aligned with allPlanShiftDates, so hourDom.get(i) is the picker's
     * second column for day i.
     */
    private List<List<String>> hourDom = new ArrayList<>();
    private String beginPoiName;
    private String address;

    private ListTravelDateByDriverBean driverDate;
    /**
     * Driver-scan shift data. showDriverTravelDates adds only the first shift to each of these
     * lists, which gives the picker a single day entry.
     */
    private List<ListTravelDateByDriverBean.PlanShiftListBean> driverPlanShift = new ArrayList<>();
    private List<ListTravelDateByDriverBean.PlanShiftListBean> driverPlanShiftCopy = new ArrayList<>();
    /**
     * Single list of every driver shift's plan time; see showDriverTravelDates.
     */
    private List<List<String>> hourDriverDom = new ArrayList<>();
    /**
     * Device position from the Intent extras currentlat and currentlng, 0 when absent. initData
     * uses it to choose the default pick-up point.
     */
    private double currentLat;
    private double currentLng;

    /**
     * True once updateSubmitState found every input for the current ticket type. It is set to
     * false each time that method opens a chooser instead.
     */
    private boolean dataRight;
    private double startPrice;
    private double endPrice;
    /**
     * Stays 0 until a car is confirmed in showCarTypeDialog; 1 means five seats and 2 means seven.
     * A value of 0 stops the charter path in updateSubmitState.
     */
    private int carType = 0;
    private String toPayId;
    private String couponId;
    private double couponAmount;
    private String orderCode; // 扫码传递回来的 订单码
    private String passengerName;
    /**
     * Contact phone sent with the order. initView seeds it from UserPrefs, and it is replaced when
     * either dialog's next button accepts a number that passes RegexUtils.isMobileSimple.
     */
    private String PassengerPhone;
    /**
     * Surcharge texts shown next to the two points. They come from the matching geofence's
     * getAddAmountStr or from the location picker's result, and an empty or null value hides the
     * label.
     */
    private String beginAddAmount; // 上车点加收
    private String endAddAmount; // 下车点加收

    /**
     * Filled in initData from each up-geofence's f_locations, in the same order as
     * getUpGeofenceList.
     */
    private ArrayList<List<LatLng>> polygonList = new ArrayList<>();// 使用时的多边形点集合

    /**
     * Carpool party size. The stepper in showPassengerCountDialog keeps it between 1 and maxSeats.
     */
    private int passenger = 1; // 拼车乘车的人数

    /**
     * Three-level data for the charter day/hour/minute picker, cleared and refilled by
     * buildTimeOptions. options2Items holds the hours of each day, and options3Items holds the
     * minutes of each hour of each day.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();

    /**
     * Makes the safety-rules title inside tvAgreement clickable. A tap opens the rules page in
     * WebActivity, and updateDrawState keeps the link coloured and not underlined.
     */
    private ClickableSpan clickableSpa = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            WebActivity.startActivity(TravelInfoFillActivity.this, "乘客安全须知",
                    "https://newops.transit.example/customService/ride-rules");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.color_0F467A));
            ds.setUnderlineText(false);
        }
    };
    /**
     * Id returned by showCommonAddress after a save, which deleteCommonAddress sends back. It
     * stays null until a save succeeds.
     */
    private String parents_commonAddressId;
    /**
     * Remark text picked in RemarkSelectDialog. submitOrder adds it only when it is non-empty.
     */
    private String demand;

    /**
     * Asks the presenter to delete the saved route. The reply arrives in showCommonAddressDeleted,
     * which shows the add row again.
     */
    private void deleteCommonAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("id", parents_commonAddressId);
        mPresenter.deleteCommonAddress(map);
    }

    /**
     * Tests only the first hidden polygon, which corresponds to the first up-geofence. A hit also
     * sets beginGeofenceId to that geofence's id, and a miss sets it to the empty string. With no
     * polygons, false is returned and the id is left as it was.
     */
    private boolean rightOrWrongGeofenic(LatLng pt0) {
        boolean tag = false;

        if (polygonArrayList.size() > 0) {
            Polygon polygon = polygonArrayList.get(0);  // 选择起点 - 使用这个多边形集合
            LogUtils.d("polygonArrayList===", polygonArrayList.size());
            tag = polygon.contains(pt0);
            beginGeofenceId = tag ? travelLine.getUpGeofenceList().get(0).getId() : "";
        } else {
            tag = false;
        }

        return tag;
    }

    /**
     * Shows the hint popup below the given view and builds a new CustomPopup on every call.
     * showPassengerCountDialog calls it only while carPopup is still null, but the tvPhone and
     * llPassenger listeners call it on every tap.
     */
    private void showCarPopup(View view) {
        carPopup = new CustomPopup.Builder(TravelInfoFillActivity.this)
                .setLayoutId(R.layout.baby_car_popup)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();

        carPopup.setOutsideTouchable(true);
        carPopup.setOnClickListener(R.id.iv_cancel, v -> dismissCarPopup(v));

        carPopup.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
    }

    private void dismissCarPopup(View v) {
        carPopup.dismiss();
    }

    /**
     * Loads the shifts offered by the scanned driver; the reply goes to showDriverTravelDates.
     * Unlike queryTravelDate it does not require endCityId or endName. orderCode and driverId are
     * sent only when the Intent supplied them.
     */
    private void queryDriverTravelDates() {
        if (StringUtils.isEmpty(lineId) || StringUtils.isEmpty(beginCityId) || StringUtils.isEmpty(beginName)) {
            ToastUtils.showShort("参数有误！");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("lineId", lineId);
        params.put("beginCityId", beginCityId);
        params.put("beginName", beginName); // 开始的名称
        params.put("endCityId", endCityId);
        params.put("endName", endName); // 结束的名称

        if (orderCode != null) {
            params.put("orderCode", orderCode); // 就是司机扫码的 订单 code
        }
        if (driverId != null) {
            params.put("driverId", driverId); // 扫码 的司机的 id
        }
        mPresenter.loadDriverTravelDates(params);
    }

    /**
     * Checks, in a fixed order, which input is still missing for the current ticket type and opens
     * the chooser for the first gap. Time comes first, then contact details with party size for
     * carpool or car type for charter. Each early return leaves the calculate button showing and
     * the price panel hidden. Example: a carpool with a shift chosen but a blank tvPeopleCount
     * opens showPassengerCountDialog and returns. When nothing is missing, validateOrderForm runs
     * the full check and the price request.
     */
    private void updateSubmitState() {
        if (ticketType.equals("1")) {
            if (StringUtils.isEmpty(goDate) || StringUtils.isEmpty(goTime)) { // 时间
                if (fromType == 1) {
                    showShiftPicker();
                } else if (fromType == 2) {
                    showDriverShiftPicker();
                }
                binding.tvCalculate.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                dataRight = false;
                return; // 停留在时间选择器面板
            }

            // Party size is judged by the tvPeopleCount label, which only the dialog's next button
            // fills, not by passenger, which always holds at least 1.
            if (StringUtils.isEmpty(binding.tvPhone.getText().toString().trim()) || StringUtils.isEmpty(binding.tvPeopleCount.getText().toString().trim())) { // 选择联系方式+乘车人数
                showPassengerCountDialog();
                binding.tvCalculate.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                dataRight = false;
                return;
            }
        } else {
            // Charter has no server shift list, so a missing time opens the locally built
            // day/hour/minute picker.
            if (StringUtils.isEmpty(charterGoDate) || StringUtils.isEmpty(charterGoTime)) { // 时间
                buildTimeOptions();
                binding.tvCalculate.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                dataRight = false;
                return; // 停留在时间选择器面板
            }

            // A carType of 0 means no car has been confirmed in the car dialog yet.
            if (StringUtils.isEmpty(binding.tvPhone.getText().toString().trim()) || carType == 0) {
                showCarTypeDialog();
                binding.tvCalculate.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                dataRight = false;
                return; // 停留在车型选择界面
            }
        }

        // This point is also reached through showUserCoupon, so confirming an input that affects
        // coupons can end in a fresh price request.
        dataRight = true;
        binding.tvCalculate.setVisibility(View.VISIBLE);
        binding.llPrice.setVisibility(View.GONE);

        validateOrderForm();
    }

    /**
     * Builds the order request from the form fields. The charter branch returns without submitting
     * when its date or time is missing. The location and geofence keys are put even when null.
     * Coupon, shift, driver, order code, passenger name and demand are added only when set.
     */
    private void submitOrder() {
        Map map = new HashMap<>();
        map.put("lineId", lineId);
        map.put("ticketType", ticketType);
        // Sent for both ticket types; for carpool it stays 0 unless the car dialog was confirmed
        // earlier.
        map.put("carType", carType + ""); // 车型carType
        if (ticketType.equals("1")) {  // 如果是拼车的话，ticketType -- 1
            if (goDate != null) {
                map.put("goDate", goDate);
            }
            map.put("goTime", goTime);
        } else { // 如果是包车  ticketType -- 2 添加出发日期和时间
            if (StringUtils.isEmpty(charterGoDate) || StringUtils.isEmpty(charterGoTime)) {
                return;
            }
            if (charterGoDate != null) {
                map.put("goDate", charterGoDate);
            }
            map.put("goTime", charterGoTime);
        }
        // Sent for charter too, where passenger keeps its last carpool value, which is 1 by
        // default.
        map.put("passengerPeople", passenger + "");
        map.put("passengerMobile", PassengerPhone);
        map.put("beginName", beginName);
        map.put("beginLocation", beginLocation);
        map.put("beginLng", beginLng + "");
        map.put("beginLat", beginLat + "");
        map.put("endName", endName);
        map.put("endLocation", endLocation);
        map.put("endLng", endLng + "");
        map.put("endLat", endLat + "");
        map.put("beginGeofenceId", beginGeofenceId);
        map.put("endGeofenceId", endGeofenceId);
        if (!StringUtils.isEmpty(couponId)) {
            map.put("couponId", couponId);
        }
        if (!StringUtils.isEmpty(shiftId)) { // 班次id
            map.put("linePlanShiftId", shiftId);
        }

        map.put("isNew", "1");

        if (!StringUtils.isEmpty(driverId)) {
            map.put("driverId", driverId);
        }
        if (orderCode != null) {
            map.put("orderCode", orderCode);
        }

        // The empty check and the null check together skip both a cleared name and one that was
        // never entered.
        if (!"".equals(passengerName)) {
            if (passengerName != null) {
                map.put("passengerName", passengerName);
            }
        }

        if (!"".equals(demand)) {
            if (demand != null) {
                map.put("demand", demand);
            }
        }

        mPresenter.submitOrder(map);
    }

    /**
     * Sends the price query with the current trip parameters. Its reply goes to showOrderAmount.
     */
    private void postCalculationOrderAmount() {
        // couponId is put even when it is empty or null, whereas submitOrder leaves it out in that
        // case.
        Map params = new HashMap<>();
        params.put("lineId", lineId);
        params.put("ticketType", ticketType);
        params.put("carType", carType + "");
        params.put("passengerPeople", passenger + "");
        params.put("beginGeofenceId", beginGeofenceId);
        params.put("endGeofenceId", endGeofenceId);
        params.put("couponId", couponId);
        // Only the carpool goDate is added here; the price request carries no charter date or
        // time.
        if (goDate != null) {
            params.put("goDate", goDate);
        }
        // isBack comes from the last showTravelDate reply, so it is absent for driver-scan trips
        // and before shift data has loaded.
        if (travelDate != null) {
            if (!"".equals(String.valueOf(travelDate.getIsBack()))) {
                params.put("isBack", String.valueOf(travelDate.getIsBack()));
            }
            Log.e(TAG, "postCalculationOrderAmount: mTravelDateBean.getIsBack() " + travelDate.getIsBack());
        }
        Log.e(TAG, "postCalculationOrderAmount: mTravelDateBean.getIsBack() " + goDate);

        mPresenter.calculateOrderAmount(params);
    }

    /**
     * Loads the line's shifts for normal carpool booking, and the reply goes to showTravelDate.
     * All five identifiers must be non-empty; otherwise a toast is shown and nothing is sent.
     */
    private void queryTravelDate() {
        if (StringUtils.isEmpty(lineId) || StringUtils.isEmpty(beginCityId) || StringUtils.isEmpty(beginName) || StringUtils.isEmpty(endCityId) || StringUtils.isEmpty(endName)) {
            ToastUtils.showShort("参数有误！");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("lineId", lineId);
        params.put("beginCityId", beginCityId);
        params.put("beginName", beginName); // 开始的名称
        params.put("endCityId", endCityId);
        params.put("endName", endName); // 结束的名称
        mPresenter.loadTravelDate(params);
    }

    /**
     * Re-queries the coupons usable for the trip after any input that affects them (time, party
     * size, car type, pick-up or drop-off point). The branch follows the selected ticket type.
     */
    private void queryTravelCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("lineId", lineId);
        params.put("ticketType", ticketType);

        // Carpool filters coupons by party size and, once a shift has been picked, by shift.
        if (ticketType.equals("1")) { // 普通拼车
            params.put("people", passenger + "");

            if (!StringUtils.isEmpty(shiftId)) {
                params.put("shiftId", shiftId);
            }
        } else { // 包车
            params.put("carType", carType + "");
            // A charter coupon query needs a time. Without one the method returns before calling
            // the presenter, so no coupon reply and no price refresh follow.
            if (StringUtils.isEmpty(charterGoTime)) { // 时间
                return;
            }
            params.put("planTime", charterGoTime);
        }

        if (!StringUtils.isEmpty(beginGeofenceId)) {
            params.put("beginGeofenceId", beginGeofenceId); // 上车点ID
        }
        if (!StringUtils.isEmpty(endGeofenceId)) {
            params.put("endGeofenceId", endGeofenceId); // 下车点ID
        }

        mPresenter.loadTravelCoupons(params);
    }

    /**
     * Saves the current route as a common address: both points with their coordinates and
     * geofences, the line, and both city ids. On success showCommonAddress keeps the returned id
     * and swaps the add row for the added row.
     */
    private void saveCommonAddress() {
        Map params = new HashMap<>();
        params.put("beginName", beginName);
        params.put("beginLocation", beginLocation);
        params.put("beginLng", beginLng + "");
        params.put("beginLat", beginLat + "");
        params.put("endName", endName);
        params.put("endLocation", endLocation);
        params.put("endLng", endLng + "");
        params.put("endLat", endLat + "");
        params.put("beginGeofenceId", beginGeofenceId);
        params.put("endGeofenceId", endGeofenceId);
        params.put("lineId", lineId);
        params.put("beginCityId", beginCityId);
        params.put("endCityId", endCityId);

        mPresenter.saveCommonAddress(params);
    }

    /**
     * Runs the final checks in order: the line, the date and time for the current ticket type, the
     * phone and its format, the names and locations of both ends, then both geofence ids. The
     * first failure shows a toast and stops. Only a fully valid form disables tvCalculate and
     * requests the price. The submit listener in initListener repeats the same checks before
     * submitOrder.
     */
    private void validateOrderForm() { // 校验要输入的数据 是否符合条件
        if (StringUtils.isEmpty(lineId)) {
            ToastUtils.showShort("请选择具体的线路");
            return;
        }

        if (ticketType.equals("1")) {
            if (StringUtils.isEmpty(goDate)) {
                ToastUtils.showShort("请选择出发时间");
                return;
            }

            if (StringUtils.isEmpty(goTime)) {
                ToastUtils.showShort("请选择出发时间");
                return;
            }
        } else {
            if (StringUtils.isEmpty(charterGoDate)) {
                ToastUtils.showShort("请选择出发时间");
                return;
            }

            if (StringUtils.isEmpty(charterGoTime)) {
                ToastUtils.showShort("请选择出发时间");
                return;
            }
        }


        // 详细校验
        if (StringUtils.isEmpty(PassengerPhone)) {
            ToastUtils.showShort("请填写联系方式");
            return;
        }
        // The same isMobileSimple test guards the next buttons of both the carpool and the charter
        // dialogs.
        if (!RegexUtils.isMobileSimple(PassengerPhone)) {
            ToastUtils.showShort("请填写正确的联系方式");
            return;
        }

        if (StringUtils.isEmpty(beginName)) {
            ToastUtils.showShort("请选择起始地");
            return;
        }
        if (StringUtils.isEmpty(beginLocation)) {
            ToastUtils.showShort("请选择上车点位置");
            return;
        }
        if (StringUtils.isEmpty(endName)) {
            ToastUtils.showShort("请选择目的地");
            return;
        }
        if (StringUtils.isEmpty(endLocation)) {
            ToastUtils.showShort("请选择下车点位置");
            return;
        }

        // The pick-up id is empty when the current position missed the first polygon and no
        // recommended point existed; either id is null when the location picker returned none.
        if (StringUtils.isEmpty(beginGeofenceId)) {
            ToastUtils.showShort("上车点围栏ID不存在");
            return;
        }
        if (StringUtils.isEmpty(endGeofenceId)) {
            ToastUtils.showShort("下车点围栏ID不存在");
            return;
        }

        // The calculate button stays disabled until a response handler re-enables it
        // (showOrderAmount, showOrderResult, showOrderAmountFailed or showOrderSubmitFailed), so a
        // second tap cannot start a second price request.
        binding.tvCalculate.setEnabled(false);
        postCalculationOrderAmount();
    }

    /**
     * Opens the system picker for a phone contact. The chosen entry comes back to onActivityResult
     * under request code 0x30.
     */
    private void openContactPicker() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //设置内容类型
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

        startActivityForResult(intent, 0x30);
    }

    /**
     * Creates one hidden polygon per parsed geofence on an AMap taken from a MapView that is never
     * added to the layout. A geofence with fewer than three points shows a toast and ends the
     * loop, so the polygons after it are not created and polygonArrayList can end up shorter than
     * polygonList.
     */
    private void createPolygons() {  // 创建所有的 多边形 然后选择 起始点的时候使用
        AMap aMap = new MapView(this).getMap();
        for (int i = 0; i < polygonList.size(); i++) {
            List<LatLng> latLngs = polygonList.get(i); // 指定的 要画 一个围栏
            PolygonOptions polygonOptions;
            if (latLngs != null && latLngs.size() >= 3) {
                polygonOptions = new PolygonOptions();
                for (LatLng latLng : latLngs) {
                    polygonOptions.add(latLng);
                }
                // Invisible, because these shapes exist only for Polygon.contains tests in
                // rightOrWrongGeofenic.
                polygonOptions.visible(false);
                Polygon polygon = aMap.addPolygon(polygonOptions);

                polygonArrayList.add(polygon);
            } else {
                Toast.makeText(getApplicationContext(), "围栏参数不全", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Charter dialog for car type and contact phone. travelLine.getCarType() decides the options:
     * 0 shows five and seven seats with five preselected, 1 shows only five, 2 shows only seven,
     * and 3 or any other value shows an empty panel. A carType confirmed earlier then overrides
     * the preselection. Tapping an option sets carType at once. Next checks the phone, copies it
     * to tvPhone and, when a car is selected, shows its label and queries coupons.
     */
    private void showCarTypeDialog() {
        final View view1 = getLayoutInflater().inflate(R.layout.layout_travel_car_dialog, null);
        final AlertDialog dialog1 = new AlertDialog.Builder(this)
                .setView(view1)
                .create();
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();

        Window window = dialog1.getWindow();
        // Clearing the window background lets the inflated layout draw its own edges, and bottom
        // gravity pins the dialog to the lower edge of the screen.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);

        LinearLayout closell = view1.findViewById(R.id.ll_close);
        LinearLayout carll5 = view1.findViewById(R.id.ll_car_5);
        LinearLayout carll7 = view1.findViewById(R.id.ll_car_7);
        TextView carll5t = view1.findViewById(R.id.tv_car_5);
        TextView carll7t = view1.findViewById(R.id.tv_car_7);
        View carll = view1.findViewById(R.id.ll_car_line);
        EditText phone = view1.findViewById(R.id.et_phone);
        TextView next = view1.findViewById(R.id.tv_next);
        phone.setText(PassengerPhone);

        final LinearLayout ll_car_none = view1.findViewById(R.id.ll_open_empty);
        final LinearLayout ll_car_type = view1.findViewById(R.id.ll_open_content);

        final int carTypeTravelDome = travelLine.getCarType();
        if (carTypeTravelDome == 0) { // 0 全部，显示两个
            carll5.setVisibility(View.VISIBLE);
            carll.setVisibility(View.VISIBLE);
            carll7.setVisibility(View.VISIBLE);

            carll5.setSelected(true);
            carll7.setSelected(false);

            ll_car_none.setVisibility(View.GONE);
            ll_car_type.setVisibility(View.VISIBLE);
        } else if (carTypeTravelDome == 1) { // 只有5座
            carll5.setVisibility(View.VISIBLE);
            carll.setVisibility(View.VISIBLE);
            carll7.setVisibility(View.GONE);

            carll5.setSelected(true);
            carll7.setSelected(false);

            ll_car_none.setVisibility(View.GONE);
            ll_car_type.setVisibility(View.VISIBLE);
        } else if (carTypeTravelDome == 2) { // 只有7座
            carll5.setVisibility(View.GONE);
            carll.setVisibility(View.GONE);
            carll7.setVisibility(View.VISIBLE);

            carll5.setSelected(false);
            carll7.setSelected(true);

            ll_car_none.setVisibility(View.GONE);
            ll_car_type.setVisibility(View.VISIBLE);
        } else if (carTypeTravelDome == 3) { // 其他
            ll_car_none.setVisibility(View.VISIBLE);
            ll_car_type.setVisibility(View.GONE);
        } else {
            ll_car_none.setVisibility(View.VISIBLE);
            ll_car_type.setVisibility(View.GONE);
        }

        // carType -- 【1-5座】 【2-7座】
        if (carType == 1) {
            carll5.setSelected(true);
            carll7.setSelected(false);
        } else if (carType == 2) {
            carll5.setSelected(false);
            carll7.setSelected(true);
        }

        if (this.travelLine.getLineInfo().getRealFivePrice() > 0) {
            carll5t.setText("五座");
        } else {
            carll5t.setText("五座");
        }
        if (this.travelLine.getLineInfo().getRealSevenPrice() > 0) {
            carll7t.setText("七座");
        } else {
            carll7t.setText("七座");
        }

        closell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        carll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = 1;
                carll5.setSelected(true);
                carll7.setSelected(false);
            }
        });
        carll7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = 2;
                carll5.setSelected(false);
                carll7.setSelected(true);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(phone.getText().toString().trim())) {
                    ToastUtils.showShort("请填写手机号码");
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }
                PassengerPhone = phone.getText().toString().trim();
                binding.tvPhone.setText(PassengerPhone);
                // For lines with car type 3 no option is shown, so "next" only saves the phone and
                // closes; no coupon query is sent.
                if (carTypeTravelDome != 3) {
                    if (!carll5.isSelected() && !carll7.isSelected()) {
                        ToastUtils.showShort("请您选择车型");
                    } else {
                        if (carll5.isSelected()) {
                            binding.tvCarType.setText("五座");
                            carType = 1;
                        }
                        if (carll7.isSelected()) {
                            binding.tvCarType.setText("七座");
                            carType = 2;
                        }
                        // The coupon query runs only after a car type is confirmed, with carType
                        // 1 for five seats and 2 for seven.
                        queryTravelCoupons();
                    }
                }
                dialog1.dismiss();
                LogUtils.d("车型选择===", "当前存在的车型carType===" + carTypeTravelDome + "=====选择的车型carTypeTravel====" + carType);
            }
        });
    }

    /**
     * Carpool shift picker with two levels: the day from allPlanShiftDates, then the plan time
     * within that day from hourDom. With no shift data but a loaded travelDate it shows the
     * server's no-shift message instead; while travelDate is still null it does nothing.
     */
    private void showShiftPicker() {
        if (allPlanShiftDates.size() > 0 && hourDom.size() > 0) {
            if (shiftPicker != null) {
                shiftPicker.show();
            } else {
                shiftPicker = new OptionsPickerBuilder(TravelInfoFillActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 picks the day and options2 the shift within it, and shiftId
                        // comes from the same two indexes into travelDate. Example: options1 = 1
                        // and options2 = 0 select the second day's first plan time.
                        goDate = allPlanShiftDatesCopy.get(options1).getRealDate();
                        goTime = hourDom.get(options1).get(options2);

                        shiftId = travelDate.getAllPlanShiftList().get(options1).getPlanShiftList().get(options2).getShiftId();

                        // Both strings are parsed only to reformat the label as month/day plus
                        // hour:minute. A parse failure leaves that Date null and only prints the
                        // stack trace.
                        Date date1 = null;
                        Date date2 = null;
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = format.parse(goDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            date2 = format.parse(goTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        binding.tvGoTime.setText(TimeUtils.date2String(date1, "MM月dd日") + " " + TimeUtils.date2String(date2, "HH:mm") + "出发");

                        LogUtils.d("拼车时间选择参数===", "goDate==" + goDate + ",planTime==" + goTime);
                    }
                }).setLayoutRes(R.layout.layout_travel_pin_date_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout llclose = v.findViewById(R.id.ll_close);
                        TextView next = v.findViewById(R.id.tv_next);
                        depNameView = v.findViewById(R.id.tv_depName);
                        carBrandView = v.findViewById(R.id.tv_car_brand);

                        // The header starts on the first day's first shift, which matches
                        // setSelectOptions(0, 0) below.
                        depNameView.setText(travelDate.getAllPlanShiftList().get(0).getPlanShiftList().get(0).getDepName());
                        carBrandView.setText(travelDate.getAllPlanShiftList().get(0).getPlanShiftList().get(0).getCarBrandAndModel());

                        holidayNoticeView = v.findViewById(R.id.tv_isHoliday_notice); // 是否为节假日通知
                        seatsMaxHintView = v.findViewById(R.id.tv_seatsMax_hint);

                        // A day flagged as a holiday shows its holiday message and hides the seat
                        // hint.
                        if (!(travelDate.getAllPlanShiftList().get(0).getIsHoliday() == 0)) {
                            holidayNoticeView.setText(travelDate.getAllPlanShiftList().get(0).getHolidayMessage());
                            holidayNoticeView.setVisibility(View.VISIBLE);
                            seatsMaxHintView.setVisibility(View.GONE);
                        } else {
                            holidayNoticeView.setVisibility(View.GONE);
                        }

                        llclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shiftPicker.dismiss();
                            }
                        });

                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // positions, so goDate, goTime and shiftId are set before
                                // queryTravelCoupons reads them.
                                shiftPicker.returnData();
                                shiftPicker.dismiss();
                                queryTravelCoupons();
                            }
                        });
                    }
                }).isRestoreItem(true)
                        .isDialog(false)
                        .setSelectOptions(0, 0)
                        .setItemVisibleCount(5)
                        .setOutSideCancelable(false)
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                // Scrolling only refreshes the header. The selection fields change
                                // only when next calls returnData.
                                depNameView.setText(travelDate.getAllPlanShiftList().get(options1).getPlanShiftList().get(options2).getDepName());
                                carBrandView.setText(travelDate.getAllPlanShiftList().get(options1).getPlanShiftList().get(options2).getCarBrandAndModel());

                                LogUtils.d("拼车时间选择参数===", "goDate==" + goDate + ",planTime==" + goTime + "=====depName====" + travelDate.getAllPlanShiftList().get(options1).getPlanShiftList().get(options2).getDepName());

                                // 是否为节假日通知
                                if (!(travelDate.getAllPlanShiftList().get(options1).getIsHoliday() == 0)) {
                                    holidayNoticeView.setText(travelDate.getAllPlanShiftList().get(options1).getHolidayMessage());
                                    holidayNoticeView.setVisibility(View.VISIBLE);
                                    seatsMaxHintView.setVisibility(View.GONE);
                                } else {
                                    holidayNoticeView.setVisibility(View.GONE);
                                }
                            }
                        })
                        .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                // The two levels are handed over once, when the picker is first built.
                shiftPicker.setPicker(allPlanShiftDates, hourDom);
                shiftPicker.show();
            }
        } else if (travelDate != null) {
            showEmptyShiftDialog(travelDate.getNotShiftMsg());
        }
    }

    /**
     * Picker for trips that started from a driver's code (fromType 2). Its first column holds a
     * single entry, the first shift's day. Its second column holds every shift's plan time from
     * hourDriverDom, so options2 indexes driverDate.getPlanShiftList() directly. Without shift
     * data it shows driverDate's no-shift message.
     */
    private void showDriverShiftPicker() {
        if (driverPlanShift.size() > 0 && hourDriverDom.size() > 0) {
            if (driverShiftPicker != null) {
                driverShiftPicker.show();
            } else {
                driverShiftPicker = new OptionsPickerBuilder(TravelInfoFillActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        goDate = driverPlanShiftCopy.get(options1).getRealDate();
                        goTime = hourDriverDom.get(options1).get(options2);

                        shiftId = driverDate.getPlanShiftList().get(options2).getShiftId();
                        // From here on, the stepper in showPassengerCountDialog is capped at this
                        // shift's remaining seats.
                        maxSeats = driverDate.getPlanShiftList().get(options2).getSeatsReal(); // 当前班次剩余座位数量
                        LogUtils.d("扫码拼车选择出行时间弹框========options2", "options2==" + options2 + "==" +
                                "ShiftId==" + shiftId + "====seatsReal==" + maxSeats);

                        Date date1 = null;
                        Date date2 = null;
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = format.parse(goDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            date2 = format.parse(goTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        binding.tvGoTime.setText(TimeUtils.date2String(date1, "MM月dd日") + " " + TimeUtils.date2String(date2, "HH:mm") + "出发");

                        LogUtils.d("拼车时间选择参数===", "goDate==" + goDate + ",planTime==" + goTime + "==ShiftId==" + shiftId);
                    }
                }).setLayoutRes(R.layout.layout_travel_pin_date_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout llclose = v.findViewById(R.id.ll_close);
                        TextView next = v.findViewById(R.id.tv_next);
                        seatsMaxHintView = v.findViewById(R.id.tv_seatsMax_hint);
                        depNameView = v.findViewById(R.id.tv_depName);
                        carBrandView = v.findViewById(R.id.tv_car_brand);

                        depNameView.setText(driverDate.getPlanShiftList().get(0).getDepName());
                        carBrandView.setText(driverDate.getPlanShiftList().get(0).getCarBrandAndModel());

                        // A full shift, with 0 or fewer seats, shows the warning but stays
                        // selectable. The check on next then refuses it, because any party of 1 or
                        // more exceeds 0 seats.
                        if (driverDate.getPlanShiftList().get(0).getSeatsReal() <= 0) {
                            seatsMaxHintView.setText("该班次人员已满，请选择其他班次");
                            seatsMaxHintView.setVisibility(View.VISIBLE);
                        } else {
                            seatsMaxHintView.setText("");
                            seatsMaxHintView.setVisibility(View.GONE);
                        }

                        llclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                driverShiftPicker.dismiss();
                            }
                        });

                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When fromType is 2 and the party is larger than the chosen
                                // shift's remaining seats, the choice is wiped (date, time, shift
                                // id and label) and the picker stays open, so no coupon query is
                                // sent.
                                driverShiftPicker.returnData();

                                // 扫码拼车时，所选人数不能超过班次剩余座位
                                if (fromType == 2 && passenger > maxSeats) {
                                    ToastUtils.showShort("该班次剩余座位不足，请选择其他班次");
                                    goDate = "";
                                    goTime = "";
                                    shiftId = "";
                                    binding.tvGoTime.setText("");
                                    return;
                                }
                                driverShiftPicker.dismiss();
                                queryTravelCoupons();
                            }
                        });
                    }
                }).isRestoreItem(true)
                        .isDialog(false)
                        .setSelectOptions(0, 0)
                        .setItemVisibleCount(5)
                        .setOutSideCancelable(false)
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                // options2 is used on its own because the first column has a
                                // single entry.
                                depNameView.setText(driverDate.getPlanShiftList().get(options2).getDepName());
                                carBrandView.setText(driverDate.getPlanShiftList().get(options2).getCarBrandAndModel());

                                if (driverDate.getPlanShiftList().get(options2).getSeatsReal() <= 0) {
                                    seatsMaxHintView.setText("该班次人员已满，请选择其他班次");
                                } else {
                                    seatsMaxHintView.setText("");
                                }
                                LogUtils.d("拼车时间选择参数===", "goDate==" + goDate + ",planTime==" + goTime + "=====depName====" + driverDate.getPlanShiftList().get(0).getDepName());
                            }
                        })
                        .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                driverShiftPicker.setPicker(driverPlanShift, hourDriverDom);
                driverShiftPicker.show();
            }
        } else {
            showEmptyShiftDialog(driverDate.getNotShiftMsg());
        }
    }

    /**
     * Bottom dialog showing the server's reason for there being no shifts. Its close and next
     * buttons both just dismiss it.
     */
    private void showEmptyShiftDialog(String notShiftMsg) {
        final View view1 = getLayoutInflater().inflate(R.layout.layout_travel_pin_date_dialog_empty, null);
        final AlertDialog dialog1 = new AlertDialog.Builder(this)
                .setView(view1)
                .create();
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();

        Window window = dialog1.getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);

        LinearLayout closell = view1.findViewById(R.id.ll_close);
        TextView next = view1.findViewById(R.id.tv_next);
        TextView emptyHintView = view1.findViewById(R.id.tv_empty_hint);

        emptyHintView.setText(notShiftMsg);
        closell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
    }

    /**
     * Carpool dialog for party size, contact phone and, when booking for someone else, that
     * person's name. Next validates the phone, writes the phone and party size to the form, stores
     * the name, queries coupons and shows the hint popup the first time. passengerPhoneEdit and
     * communicationNameEdit are fields because onActivityResult fills them from the picked
     * contact.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void showPassengerCountDialog() { // 拼车对话框面板
        final View view = getLayoutInflater().inflate(R.layout.layout_travel_rider_count, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);

        LinearLayout closell = view.findViewById(R.id.ll_close);
        LinearLayout subll = view.findViewById(R.id.ll_minus);
        LinearLayout addll = view.findViewById(R.id.ll_plus);
        TextView next = view.findViewById(R.id.tv_next);
        final TextView count = view.findViewById(R.id.tv_persion_count);
        passengerPhoneEdit = view.findViewById(R.id.et_phone);
        final TextView mineCar = view.findViewById(R.id.tv_mine_car);
        final TextView partnerCar = view.findViewById(R.id.tv_other_car);
        final ImageView communicateIconImage = view.findViewById(R.id.iv_communication);
        communicationNameEdit = view.findViewById(R.id.tv_communication_name);
        final LinearLayout communicateLayout = view.findViewById(R.id.ll_travel_name);

        count.setText(passenger + "");
        passengerPhoneEdit.setText(PassengerPhone);

        // The dialog always opens on the self option, so the name row and the contact icon start
        // hidden.
        mineCar.setSelected(true);
        partnerCar.setSelected(false);
        if (!mineCar.isSelected()) {
            communicateLayout.setVisibility(View.VISIBLE);
            communicateIconImage.setVisibility(View.VISIBLE);
        } else {
            communicateLayout.setVisibility(View.GONE);
            communicateIconImage.setVisibility(View.GONE);
        }
        mineCar.setBackground(getResources().getDrawable(R.drawable.shape_address_confirm));

        closell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(passengerPhoneEdit.getText().toString().trim())) {
                    Toast.makeText(TravelInfoFillActivity.this, "请填写手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!RegexUtils.isMobileSimple(passengerPhoneEdit.getText().toString().trim())) {
                    Toast.makeText(TravelInfoFillActivity.this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                PassengerPhone = passengerPhoneEdit.getText().toString().trim();

                binding.tvPhone.setText(PassengerPhone);
                binding.tvPeopleCount.setText(passenger + "人");
                dialog.dismiss();

                // The name is read whichever option is selected.
                passengerName = communicationNameEdit.getText().toString();
                queryTravelCoupons();
                if (carPopup == null) {
                    showCarPopup(binding.tvPeopleCount); // 第一次进来的时候会显示一下文字提示给用户
                }
            }
        });

        // Sets the initial button states from the current count. Example: with passenger at 1 and
        // maxSeats at 6, minus is disabled and plus is enabled.
        if (passenger > 1) {
            subll.setEnabled(true);
            subll.setSelected(true);
        } else {
            subll.setEnabled(false);
            subll.setSelected(false);
        }
        if (passenger < maxSeats) {
            addll.setEnabled(true);
            addll.setSelected(true);
        } else {
            addll.setEnabled(false);
            addll.setSelected(false);
        }
        subll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passenger > 1) {
                    passenger--;
                    count.setText(passenger + "");
                    if (passenger == 1) {
                        subll.setEnabled(false);
                        subll.setSelected(false);
                    }
                } else {
                    passenger = 1;
                    count.setText(passenger + "");
                    subll.setEnabled(false);
                    subll.setSelected(false);
                }
                addll.setEnabled(true);
                addll.setSelected(true);
            }
        });

        addll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with maxSeats at 6 and passenger at 5, a tap makes it 6 and shows the
                // limit toast. A further tap reaches the else branch, which keeps 6 and repeats
                // the toast. At the limit, plus stays enabled but is shown unselected.
                if (passenger < maxSeats) {
                    subll.setEnabled(true);
                    subll.setSelected(true);
                    passenger++;
                    if (passenger >= maxSeats) {
                        addll.setEnabled(true);
                        addll.setSelected(false);
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                                .show("抱歉，该班次最多乘坐" + maxSeats + "人");
                    } else {
                        addll.setEnabled(true);
                        addll.setSelected(true);
                    }
                    count.setText(passenger + "");
                } else {
                    addll.setEnabled(true);
                    addll.setSelected(false);
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .show("抱歉，该班次最多乘坐" + maxSeats + "人");
                }
            }
        });

        mineCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mineCar.setSelected(true);
                partnerCar.setSelected(false);
                mineCar.setBackground(getResources().getDrawable(R.drawable.shape_address_confirm));
                partnerCar.setBackgroundColor(getResources().getColor(R.color.picture_color_transparent));
                communicateLayout.setVisibility(View.GONE);
                communicateIconImage.setVisibility(View.GONE);
            }
        });
        partnerCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mineCar.setSelected(false);
                partnerCar.setSelected(true);
                partnerCar.setBackground(getResources().getDrawable(R.drawable.shape_address_confirm));
                mineCar.setBackgroundColor(getResources().getColor(R.color.picture_color_transparent));
                communicateLayout.setVisibility(View.VISIBLE);
                communicateIconImage.setVisibility(View.VISIBLE);
            }
        });

        // 点击图标跳转到通讯录
        communicateIconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContactPermission();
            }
        });
    }

    /**
     * Charter date (yyyy-MM-dd) and time (HH:mm). The day/hour/minute picker or the time picker
     * sets them, and they stay null until chosen.
     */
    private String charterGoDate;
    private String charterGoTime;

    /**
     * Wheel picker over month, day, hour and minute, as set by the setType flags. selectedDate
     * becomes now plus 30 minutes, truncated to the minute through the formatted string, and
     * startDate becomes today's date from DateLabelUtils; both go to setRangDate. A chosen time
     * that is already past clears the charter date, time and label; any other time is stored and
     * shown.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance(); // 当前系统时间
        // Example: at 09:50 this gives 10:20 on the same date, and at 23:45 it moves to the next
        // day at 00:15.
        String c2Data1 = TimeUtils.date2String(new Date(System.currentTimeMillis() + 1000 * 60 * 30), "yyyy-MM-dd HH:mm");
        String[] currentDate1 = c2Data1.trim().split(" ");
        String[] currentDate2 = currentDate1[0].split("-");
        String[] currentDate3 = currentDate1[1].split(":");
        selectedDate.set(Integer.valueOf(currentDate2[0]), Integer.valueOf(currentDate2[1]) - 1, Integer.valueOf(currentDate2[2]));
        String c22Data2 = TimeUtils.date2String(selectedDate.getTime(), "yyyy-MM-dd");
        String[] currentDate11 = c22Data2.split("-");
        //设置初始日期的 时和分
        selectedDate.set(Integer.valueOf(currentDate11[0]), Integer.valueOf(currentDate11[1]) - 1, Integer.valueOf(currentDate11[2]), Integer.valueOf(currentDate3[0]), Integer.valueOf(currentDate3[1]));

        Calendar startDate = Calendar.getInstance();
        String c2Data2 = DateLabelUtils.getCurrentDate();
        String[] currentDate8 = c2Data2.trim().split("-");
        startDate.set(Integer.valueOf(currentDate8[0]), Integer.valueOf(currentDate8[1]) - 1, Integer.valueOf(currentDate8[2]));
        String c57Data = TimeUtils.date2String(startDate.getTime(), "yyyy-MM-dd");
        String[] currentDate10 = c57Data.split("-");
        //设置截至日期
        startDate.set(Integer.valueOf(currentDate10[0]), Integer.valueOf(currentDate10[1]) - 1, Integer.valueOf(currentDate10[2]));

        if (timePicker != null) {
            timePicker.show();
        } else {
            timePicker = new TimePickerBuilder(TravelInfoFillActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    LogUtils.d("initTimePicker==", TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss"));
                    // The choice is compared with the current time, not with the 30-minute
                    // earliest slot.
                    if (System.currentTimeMillis() > TimeUtils.date2Millis(date)) {
                        ToastUtils.showShort("选择的时间不对");
                        charterGoDate = null;
                        charterGoTime = null;
                        binding.tvCalculate.setVisibility(View.VISIBLE);
                        binding.llPrice.setVisibility(View.GONE);
                        binding.tvGoTime.setText("");
                    } else {
                        binding.tvGoTime.setText(TimeUtils.date2String(date, "MM月dd日 HH:mm") + "出发");
                        charterGoDate = TimeUtils.date2String(date, "yyyy-MM-dd");
                        charterGoTime = TimeUtils.date2String(date, "HH:mm");
                        LogUtils.d("goDate=====", TimeUtils.date2String(date, "yyyy-MM-dd"));
                        LogUtils.d("goTime=====", TimeUtils.date2String(date, "HH:mm"));
                    }
                }
            }).setLayoutRes(R.layout.layout_travel_bao_date_dialog, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    LinearLayout llclose = v.findViewById(R.id.ll_close);
                    TextView next = v.findViewById(R.id.tv_next);

                    llclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timePicker.dismiss();
                        }
                    });

                    next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timePicker.returnData();
                            timePicker.dismiss();
                            queryTravelCoupons();
                        }
                    });
                }
            }).setType(new boolean[]{false, true, true, true, true, false})
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0F)
                    .setRangDate(selectedDate, startDate)
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .setOutSideCancelable(false)
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            timePicker.show();
        }
    }

    /**
     * Builds the charter departure choices locally: five days, their hours, and five-minute steps.
     * They start at the earliest allowed time, which is now plus 30 minutes pushed up to a
     * multiple of five. Day 0 lists only the hours from that time on, while days 1 to 4 list all
     * 24 hours with minutes 00 to 55. A fresh dayTimePicker is then shown, and its next button
     * stores the choice and queries coupons.
     */
    private void buildTimeOptions() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear(); // 数据清零

        String beginTime = TimeUtils.date2String(new Date(System.currentTimeMillis() + 1000 * 60 * 30), "HH:mm");
        LogUtils.d("beginTime=====", "m0=========" + TimeUtils.date2String(new Date(System.currentTimeMillis() + 1000 * 60 * 30), "yyyy-MM-dd HH:mm"));
        LogUtils.d("beginTime=====", beginTime);
        String[] strings = beginTime.split(":");
        LogUtils.d("beginTime=========", strings[0]);
        LogUtils.d("beginTime=========", strings[1]);

        // 将最早出发时间向后取整到 5 分钟
        int m1 = (5 - (Integer.parseInt(strings[1])) % 5);
        // Example: if now plus 30 minutes is 10:42, then 42 % 5 = 2 and m1 = 3, giving 10:45. When
        // the minute is already a multiple of five, m1 is 5, so 10:40 also becomes 10:45.
        long m2 = m1 * 1000 * 60;
        long m3 = System.currentTimeMillis() + (1000 * 60 * 30) + m2;
        LogUtils.d("beginTime=========", "m1====" + m1 + "====m2===" + m2 + "===m3===" + m3);

        String m4 = TimeUtils.date2String(new Date(m3), "yyyy-MM-dd HH:mm");
        LogUtils.d("beginTime=========", "m4====" + m4);
        String[] m4ssss = m4.split(" ");
        String m4ss1 = m4ssss[0]; // yyyy-mm-dd
        String m4ss2 = m4ssss[1]; // hhmm
        String[] m4ss33 = m4ss2.split(":");
        String m4ss3 = m4ss33[0]; // hhh
        String m4ss4 = m4ss33[1]; // mm
        // m44 and m45 are the hour and minute of the rounded earliest time; they bound day 0's
        // hour and minute wheels.
        int m44 = Integer.valueOf(m4ss3);
        int m45 = Integer.valueOf(m4ss4);

        List<TravelInfoFillBaoTimeBean> travelInfoFillBaoTimeBeanList = new ArrayList<>();
        // Every day label comes from a DateLabelUtils getDayLabel call on the rounded earliest
        // date, so near midnight day 0 is already the next calendar day.
        for (int j = 0; j < 5; j++) {
            if (j == 0) { // 今天
                TravelInfoFillBaoTimeBean travelInfoFillBaoTimeBean = new TravelInfoFillBaoTimeBean();
                travelInfoFillBaoTimeBean.setDay(DateLabelUtils.getDayLabel0(TimeUtils.date2String(new Date(System.currentTimeMillis() + 1000 * 60 * 30 + m2), "yyyy-MM-dd")));

                List<TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean> travelInfoFillBaoTimeHourBeanList = new ArrayList<>();
                // Day 0 gets 24 - m44 hours. Example: an earliest time of 21:45 gives hours 21, 22
                // and 23; hour 21 offers 45, 50 and 55, and the others offer 00 to 55.
                for (int k = 0; k < (24 - m44); k++) {
                    TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean travelInfoFillBaoTimeHourBean = new TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean();
                    travelInfoFillBaoTimeHourBean.setHour(String.format("%02d", (m44 + k)));

                    List<String> travelInfoFillBaoTimeSecondBeanList = new ArrayList<>();
                    if (k == 0) { // 第一个小时从取整后的分钟开始
                        // With a step of 5 and h < 59 the last value is 55, so a full hour has 12
                        // entries.
                        for (int h = m45; h < 59; h = h + 5) {
                            travelInfoFillBaoTimeSecondBeanList.add(String.format("%02d", h)); // 05分钟步长
                        }
                        travelInfoFillBaoTimeHourBean.setSecond(travelInfoFillBaoTimeSecondBeanList);
                    } else {
                        for (int h = 0; h < 59; h = h + 5) {
                            travelInfoFillBaoTimeSecondBeanList.add(String.format("%02d", h)); // 05分钟步长
                        }
                        travelInfoFillBaoTimeHourBean.setSecond(travelInfoFillBaoTimeSecondBeanList);
                    }

                    travelInfoFillBaoTimeHourBeanList.add(travelInfoFillBaoTimeHourBean);
                }
                travelInfoFillBaoTimeBean.setDateList(travelInfoFillBaoTimeHourBeanList);
                travelInfoFillBaoTimeBeanList.add(travelInfoFillBaoTimeBean);
            } else { // 之后的日子
                TravelInfoFillBaoTimeBean travelInfoFillBaoTimeBean = new TravelInfoFillBaoTimeBean();
                if (j == 1) {
                    travelInfoFillBaoTimeBean.setDay(DateLabelUtils.getDayLabel1(TimeUtils.date2String(new Date(System.currentTimeMillis() + 1000 * 60 * 30 + m2), "yyyy-MM-dd")));
                } else if (j == 2) {
                    travelInfoFillBaoTimeBean.setDay(DateLabelUtils.getDayLabel2(TimeUtils.date2String(new Date(System.currentTimeMillis() + 1000 * 60 * 30 + m2), "yyyy-MM-dd")));
                } else if (j == 3) {
                    travelInfoFillBaoTimeBean.setDay(DateLabelUtils.getDayLabel3(TimeUtils.date2String(new Date(System.currentTimeMillis() + 1000 * 60 * 30 + m2), "yyyy-MM-dd")));
                } else if (j == 4) {
                    travelInfoFillBaoTimeBean.setDay(DateLabelUtils.getDayLabel4(TimeUtils.date2String(new Date(System.currentTimeMillis() + 1000 * 60 * 30 + m2), "yyyy-MM-dd")));
                }

                List<TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean> travelInfoFillBaoTimeHourBeanList = new ArrayList<>();
                for (int k = 0; k < 24; k++) {
                    TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean travelInfoFillBaoTimeHourBean = new TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean();
                    travelInfoFillBaoTimeHourBean.setHour(String.format("%02d", k));

                    List<String> travelInfoFillBaoTimeSecondBeanList = new ArrayList<>();

                    for (int h = 0; h < 59; h = h + 5) {
                        travelInfoFillBaoTimeSecondBeanList.add(String.format("%02d", h)); // 05分钟步长
                    }
                    travelInfoFillBaoTimeHourBean.setSecond(travelInfoFillBaoTimeSecondBeanList);

                    travelInfoFillBaoTimeHourBeanList.add(travelInfoFillBaoTimeHourBean);
                }
                travelInfoFillBaoTimeBean.setDateList(travelInfoFillBaoTimeHourBeanList);
                travelInfoFillBaoTimeBeanList.add(travelInfoFillBaoTimeBean);
            }
        }

        LogUtils.d("travelInfoFillBaoTimeBean====", travelInfoFillBaoTimeBeanList.toString());

        // Flattens the beans into the picker's parallel lists, so index l of options1Items,
        // options2Items and options3Items all describe the same day.
        for (int l = 0; l < travelInfoFillBaoTimeBeanList.size(); l++) {
            TravelInfoFillBaoTimeBean travelInfoFillBaoTimeBean = travelInfoFillBaoTimeBeanList.get(l);
            options1Items.add(travelInfoFillBaoTimeBean.getDay());
            List<String> hourItems = new ArrayList<>();
            ArrayList<List<String>> minuteItems = new ArrayList<>();
            for (int m = 0; m < travelInfoFillBaoTimeBean.getDateList().size(); m++) {
                TravelInfoFillBaoTimeBean.TravelInfoFillBaoTimeHourBean hour = travelInfoFillBaoTimeBean.getDateList().get(m);
                hourItems.add(hour.getHour()); // 二级列表
                ArrayList<String> secondDom = new ArrayList<>();
                for (int o = 0; o < hour.getSecond().size(); o++) {
                    secondDom.add(hour.getSecond().get(o)); // 三级
                }
                minuteItems.add(secondDom);
            }

            options3Items.add(minuteItems); // 三级联动
            options2Items.add(hourItems); // 二级联动
        }

        dayTimePicker = new OptionsPickerBuilder(TravelInfoFillActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // charterGoDate briefly holds the day label, which is parsed as yyyy-MM-dd. The
                // hour and minute strings are then joined to it to build the full departure time,
                // and both fields are rewritten from the parsed dates.
                charterGoDate = options1Items.get(options1);
                String hour = options2Items.get(options1).get(options2);
                String minute = options3Items.get(options1).get(options2).get(options3);

                Date date1 = null;
                Date date2 = null;
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    date1 = format.parse(charterGoDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    date2 = format.parse(charterGoDate + " " + hour + ":" + minute);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                LogUtils.d("dayDate===", date2);

                binding.tvGoTime.setText(TimeUtils.date2String(date2, "MM月dd日 HH:mm") + "出发");
                charterGoDate = TimeUtils.date2String(date1, "yyyy-MM-dd");
                charterGoTime = TimeUtils.date2String(date2, "HH:mm");
                LogUtils.d("goDate=====", TimeUtils.date2String(date1, "yyyy-MM-dd"));
                LogUtils.d("goTime=====", TimeUtils.date2String(date2, "HH:mm"));
            }
        }).setLayoutRes(R.layout.layout_travel_pin_date_dialog, new CustomListener() {
            @Override
            public void customLayout(View v) {
                LinearLayout llclose = v.findViewById(R.id.ll_close);
                TextView next = v.findViewById(R.id.tv_next);
                // This is the same layout the shift pickers use, so these lines repoint the shared
                // header fields at this picker's views.
                depNameView = v.findViewById(R.id.tv_depName);
                carBrandView = v.findViewById(R.id.tv_car_brand);
                llclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dayTimePicker.dismiss();
                    }
                });

                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dayTimePicker.returnData();
                        dayTimePicker.dismiss();
                        queryTravelCoupons();
                    }
                });
            }
        }).isRestoreItem(true)
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLabels("", "时", "分")
                .setOutSideCancelable(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The first level is the bean list itself, while the second and third levels are the
        // string lists built above.
        dayTimePicker.setPicker(travelInfoFillBaoTimeBeanList, options2Items, options3Items);
        dayTimePicker.show();
    }

    /**
     * From Android 6.0 (API 23), contact access needs READ_CONTACTS at runtime; on older versions
     * the picker opens at once. The request uses code 410, which onRequestPermissionsResult
     * answers.
     */
    public void requestContactPermission() {  //申请获取通讯录的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否有通讯录权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 410);
            } else {
                //用户已经同意该权限
                openContactPicker();
            }
        } else {
            openContactPicker();
        }
    }

    /**
     * Reply to saveCommonAddress. It keeps the returned id for a later delete and shows the added
     * row.
     */
    @Override
    public void showCommonAddress(CommonAddressSelectBean commonAddressSelectBean) {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        binding.llCommonAdded.setVisibility(View.VISIBLE);
        binding.llAddCommon.setVisibility(View.GONE);
        parents_commonAddressId = commonAddressSelectBean.getId();
    }

    @Override
    public void showCommonAddressSaveFailed() {
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * After a failed price request, re-enables and shows the calculate button that
     * validateOrderForm had disabled.
     */
    @Override
    public void showOrderAmountFailed() {
        binding.tvCalculate.setEnabled(true);
        binding.tvCalculate.setVisibility(View.VISIBLE);
        binding.llPrice.setVisibility(View.GONE);
    }

    /**
     * Reply to queryDriverTravelDates. Only the first shift goes into driverPlanShift and its
     * copy, while every shift's plan time goes into a single inner list of hourDriverDom; then the
     * picker opens. These lists are appended to and not cleared here. With no shifts, the carpool
     * date, time and shift are cleared and the no-shift dialog is shown.
     */
    @Override
    public void showDriverTravelDates(ListTravelDateByDriverBean listTravelDateByDriverBean) {  // 扫码拼车的时候进入这个界面获取
        driverDate = listTravelDateByDriverBean;
        if (driverDate != null && driverDate.getPlanShiftList() != null && driverDate.getPlanShiftList().size() > 0) {
            driverPlanShift.add(driverDate.getPlanShiftList().get(0));
            driverPlanShiftCopy.add(driverDate.getPlanShiftList().get(0));
            List<String> hourDomBrother = new ArrayList<>();
            for (int j = 0; j < driverDate.getPlanShiftList().size(); j++) {
                hourDomBrother.add(driverDate.getPlanShiftList().get(j).getPlanTime()); // 二级列表
            }
            hourDriverDom.add(hourDomBrother);

            showDriverShiftPicker();
        } else {
            goDate = "";
            goTime = "";
            shiftId = "";
            binding.tvGoTime.setText("");
            showEmptyShiftDialog(driverDate.getNotShiftMsg());
        }
        LogUtils.d("班次参数===", "goDate==" + goDate + ",planTime==" + goTime);
    }

    /**
     * Hides both the base class's loading state and the shared dialog that showLoading opened.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismissLoadingDialog();
    }

    /**
     * The caller always receives RESULT_OK however this screen closes.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Reply to queryTravelDate. Each day's group is appended to allPlanShiftDates and its copy,
     * and that day's plan times become one inner list of hourDom, keeping the two aligned by day;
     * then the shift picker opens. With no days, the carpool selection is cleared, and the
     * no-shift message is shown when the bean itself is non-null.
     */
    @Override
    public void showTravelDate(TravelDateBean travelDate1) {
        travelDate = travelDate1; // 车次数据显示
        if (travelDate != null && (travelDate.getAllPlanShiftList() != null) && travelDate.getAllPlanShiftList().size() > 0) {
            for (int i = 0; i < travelDate.getAllPlanShiftList().size(); i++) {
                TravelDateBean.AllPlanShiftListBean allPlanShiftListBean = travelDate.getAllPlanShiftList().get(i);
                allPlanShiftDates.add(allPlanShiftListBean);
                allPlanShiftDatesCopy.add(allPlanShiftListBean);
                List<String> hourDomBrother = new ArrayList<>();
                for (int j = 0; j < allPlanShiftListBean.getPlanShiftList().size(); j++) {
                    hourDomBrother.add(allPlanShiftListBean.getPlanShiftList().get(j).getPlanTime()); // 二级列表
                }
                hourDom.add(hourDomBrother);
            }
            showShiftPicker();
        } else {
            goDate = "";
            goTime = "";
            shiftId = "";
            binding.tvGoTime.setText("");
            if (travelDate != null) {
                showEmptyShiftDialog(travelDate.getNotShiftMsg());
            }
        }
        LogUtils.d("班次参数===", "goDate==" + goDate + ",planTime==" + goTime);
    }

    /**
     * Needs travelLine, the current coordinates and the line ids that initView reads from the
     * Intent. It turns the up-geofences into hidden polygons, picks a default pick-up point and
     * the first recommended drop-off point, shows both surcharges, and then requests shift data
     * according to fromType.
     */
    @Override
    public void initData() {
        List<TravelByLineBean.UpRecBean> upRec = travelLine.getUpRec();
        List<TravelByLineBean.UpGeofenceListBean> upGeofenceList = travelLine.getUpGeofenceList();
        {// 加载围栏数据
            for (int i = 0; i < upGeofenceList.size(); i++) {
                TravelByLineBean.UpGeofenceListBean upGeofenceListBean = upGeofenceList.get(i);
                // f_locations is a ';'-separated list of "lng,lat" pairs, and LatLng takes
                // latitude first, so each pair is swapped. Example: "120.1,30.2" becomes
                // LatLng(30.2, 120.1).
                String[] split = upGeofenceListBean.getF_locations().split(";");
                List<LatLng> latLngList = new ArrayList<>();
                for (String s : split) {
                    String[] split1 = s.split(",");
                    latLngList.add(new LatLng(Double.valueOf(split1[1]), Double.valueOf(split1[0])));
                }
                polygonList.add(latLngList);
            }
            createPolygons();
        }
        {// 当前位置在上车围栏内时直接作为上车点，否则取距离最近的推荐上车点
            // On a hit in the first polygon, the device position and PoiName become the pick-up
            // point, and rightOrWrongGeofenic has already set beginGeofenceId.
            inGeofence = rightOrWrongGeofenic(new LatLng(currentLat, currentLng));
            if (inGeofence) {
                beginLat = currentLat;
                beginLng = currentLng;
                beginLocation = beginPoiName;
            } else {
                if (upRec != null && upRec.size() > 0) {
                    for (int i = 0; i < upRec.size(); i++) {
                        TravelByLineBean.UpRecBean upRecBean = upRec.get(i);
                        String[] split = upRecBean.getF_rec_locations().split(",");
                        double recLat = Double.valueOf(split[1]);
                        double recLng = Double.valueOf(split[0]);
                        TravelInfoFillDistanceBean travelInfoFillDistanceBean = new TravelInfoFillDistanceBean();
                        travelInfoFillDistanceBean.setLat(recLat);
                        travelInfoFillDistanceBean.setLng(recLng);
                        travelInfoFillDistanceBean.setF_rec_name(upRecBean.getF_rec_name());
                        travelInfoFillDistanceBean.setF_geofence_id(upRecBean.getF_geofence_id());
                        // calculateLineDistance gives a straight-line distance in metres, and
                        // wrapping it in BigDecimal lets DistanceComparator use compareTo.
                        // Example: points 300 m and 120 m away sort as 120 then 300, so the 120 m
                        // point is chosen.
                        travelInfoFillDistanceBean.setDistance(new BigDecimal(AMapUtils.calculateLineDistance(new LatLng(currentLat, currentLng), new LatLng(recLat, recLng))));
                        distanceBeans.add(travelInfoFillDistanceBean);
                    }
                }

                if (distanceBeans.size() > 0) {
                    Collections.sort(distanceBeans, new DistanceComparator());
                    beginLat = distanceBeans.get(0).getLat();
                    beginLng = distanceBeans.get(0).getLng();
                    beginLocation = distanceBeans.get(0).getF_rec_name();
                    beginGeofenceId = distanceBeans.get(0).getF_geofence_id();
                }
            }

            // The surcharge comes from the up-geofence whose id equals beginGeofenceId. With no
            // match, beginAddAmount keeps its previous value, which is null on the first run.
            if (upGeofenceList != null && upGeofenceList.size() > 0) {
                for (int i = 0; i < upGeofenceList.size(); i++) {
                    TravelByLineBean.UpGeofenceListBean upGeofenceListBean = upGeofenceList.get(i);
                    if (beginGeofenceId != null && beginGeofenceId.equals(upGeofenceListBean.getId())) {
                        beginAddAmount = upGeofenceListBean.getAddAmountStr();
                        break;
                    }
                }
            } else {
                beginAddAmount = "";
            }
            {
                if (!StringUtils.isEmpty(beginAddAmount)) {
                    binding.tvBeginAddAmount.setVisibility(View.VISIBLE);
                    binding.tvBeginAddAmount.setText(beginAddAmount);
                } else {
                    binding.tvBeginAddAmount.setVisibility(View.GONE);
                }

                binding.tvBeginLocation.setText(beginLocation);
            }
            LogUtils.d("选择上车位置之后的信息===", "beginLat==" + beginLat + ",beginLng==" + beginLng + ",beginLocation==" + beginLocation + ",beginGeofenceId==" + beginGeofenceId + ",begin_add_amount==" + beginAddAmount);
        }


        List<TravelByLineBean.DownRecBean> downRec = travelLine.getDownRec();
        if (downRec != null && downRec.size() > 0) {
            // Only the first recommended drop-off point becomes the default; its f_rec_locations
            // is a single "lng,lat" pair.
            TravelByLineBean.DownRecBean downRecBean = downRec.get(0);
            String[] split = downRecBean.getF_rec_locations().split(",");
            endLat = Double.valueOf(split[1]);
            endLng = Double.valueOf(split[0]);
            endLocation = downRecBean.getF_rec_name();
            endGeofenceId = downRecBean.getF_geofence_id();
        }

        List<TravelByLineBean.DownGeofenceListBean> downGeofenceList = travelLine.getDownGeofenceList();
        if (downGeofenceList != null && downGeofenceList.size() > 0) {
            for (int i = 0; i < downGeofenceList.size(); i++) {
                TravelByLineBean.DownGeofenceListBean downGeofenceListBean = downGeofenceList.get(i);
                if (endGeofenceId != null && endGeofenceId.equals(downGeofenceListBean.getId())) {
                    endAddAmount = downGeofenceListBean.getAddAmountStr();
                    break;
                }
            }
        } else {
            endAddAmount = "";
        }

        {
            if (!StringUtils.isEmpty(endAddAmount)) {
                binding.tvEndAddAmount.setVisibility(View.VISIBLE);
                binding.tvEndAddAmount.setText(endAddAmount);
            } else {
                binding.tvEndAddAmount.setVisibility(View.GONE);
            }

            binding.tvEndLocation.setText(endLocation);
        }
        LogUtils.d("选择下车位置之后的信息===", "endLat==" + endLat + ",endLng==" + endLng + ",endLocation==" + endLocation + ",endGeofenceId==" + endGeofenceId + ",end_add_amount==" + endAddAmount);

        // fromType chooses where shift data comes from, and values other than 1 and 2 request
        // none.
        if (fromType == 1) {
            queryTravelDate();
        } else if (fromType == 2) {
            queryDriverTravelDates();
        }

        // When the Intent carries an address, the save-route row is made INVISIBLE, which keeps
        // its space in the layout.
        if (address != null) {
            binding.llAddCommon.setVisibility(View.INVISIBLE);
        } else {
            binding.llAddCommon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wires the form's controls. The two tabs switch ticketType and the visible section, re-enable
     * tvCalculate, and run updateSubmitState, which may open a chooser straight away. The location
     * and coupon rows start pickers whose results return through onActivityResult under codes 101,
     * 102 and 103.
     */
    @Override
    public void initListener() {
        binding.llPinTab.setOnClickListener(new View.OnClickListener() { // 拼车
            @Override
            public void onClick(View v) {
                ticketType = "1";
                binding.llPinTab.setSelected(true);
                binding.tvPinTab.setSelected(true);
                binding.vPinIndicator.setVisibility(View.VISIBLE);
                binding.llPinInfo.setVisibility(View.VISIBLE);
                binding.llCharterTab.setSelected(false);
                binding.tvCharterTab.setSelected(false);
                binding.vCharterIndicator.setVisibility(View.GONE);
                binding.llCharterInfo.setVisibility(View.GONE);

                binding.llPassenger.setVisibility(View.VISIBLE);
                binding.llCarType.setVisibility(View.GONE);

                if (StringUtils.isEmpty(goDate) || StringUtils.isEmpty(goTime)) {
                    binding.tvGoTime.setText("");
                } else {
                    // Shown here as the raw date and time, whereas the pickers format the label as
                    // month/day.
                    binding.tvGoTime.setText(goDate + " " + goTime);
                }

                binding.tvCalculate.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                binding.tvCalculate.setEnabled(true);
                updateSubmitState();
            }
        });
        binding.llCharterTab.setOnClickListener(new View.OnClickListener() {  // 包车
            @Override
            public void onClick(View v) {
                ticketType = "2";
                binding.llPinTab.setSelected(false);
                binding.tvPinTab.setSelected(false);
                binding.vPinIndicator.setVisibility(View.GONE);
                binding.llPinInfo.setVisibility(View.GONE);
                binding.llCharterTab.setSelected(true);
                binding.tvCharterTab.setSelected(true);
                binding.vCharterIndicator.setVisibility(View.VISIBLE);
                binding.llCharterInfo.setVisibility(View.VISIBLE);
                binding.llPassenger.setVisibility(View.GONE);
                binding.llCarType.setVisibility(View.VISIBLE);

                if (StringUtils.isEmpty(charterGoDate) || StringUtils.isEmpty(charterGoTime)) {
                    binding.tvGoTime.setText("");
                } else {
                    binding.tvGoTime.setText(charterGoDate + " " + charterGoTime);
                }

                binding.tvCalculate.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);

                binding.tvCalculate.setEnabled(true);
                updateSubmitState();
            }
        });
        // 出发时间选择
        binding.tvGoTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticketType.equals("1")) {
                    if (fromType == 1) {
                        // An empty shift list means no data has arrived yet or the last reply was
                        // empty, so the data is requested again, and the reply opens the picker.
                        if (allPlanShiftDates.size() > 0) {
                            showShiftPicker();
                        } else {
                            queryTravelDate();
                        }
                    } else if (fromType == 2) {
                        if (driverPlanShift.size() > 0) {
                            showDriverShiftPicker();
                        } else {
                            queryDriverTravelDates();
                        }
                    }
                } else {
                    // Charter times are rebuilt on every tap, so the earliest slot follows the
                    // clock.
                    buildTimeOptions();
                }
            }
        });
        binding.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticketType.equals("1")) {
                    showPassengerCountDialog();
                    // Carpool opens both the passenger dialog and the hint popup.
                    showCarPopup(binding.tvPeopleCount);
                } else {
                    showCarTypeDialog();
                }
            }
        });
        binding.llPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarPopup(binding.tvPeopleCount);
                if (ticketType.equals("1")) {
                    showPassengerCountDialog();
                } else {
                    showCarTypeDialog();
                }
            }
        });
        binding.llCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarTypeDialog();
            }
        });
        binding.llBeginLocation.setOnClickListener(new View.OnClickListener() { // 上车点位置选择
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelInfoFillActivity.this, LocationSelectActivity.class);
                intent.putExtra("TravelByLineBean", travelLine);
                intent.putExtra("type", 1);
                intent.putExtra("beginLat", beginLat);
                intent.putExtra("beginLng", beginLng);
                // isContains tells the location picker whether the current position was inside the
                // first up-geofence when initData ran.
                intent.putExtra("isContains", inGeofence);
                startActivityForResult(intent, 101);
            }
        });
        binding.llEndLocation.setOnClickListener(new View.OnClickListener() { // 下车点位置选择
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelInfoFillActivity.this, LocationSelectActivity.class);
                intent.putExtra("TravelByLineBean", travelLine);
                intent.putExtra("type", 2);
                intent.putExtra("endLat", endLat);
                intent.putExtra("endLng", endLng);

                startActivityForResult(intent, 102);
            }
        });
        // updateSubmitState opens whichever chooser is still needed and sets dataRight to match.
        binding.tvCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSubmitState();
                if (dataRight) {
                    validateOrderForm();
                }
            }
        });
        // throttleFirst drops further taps within one second of the first, and AutoDispose ends
        // the subscription with the activity's lifecycle.
        RxView.clicks(binding.tvSubmit).throttleFirst(1L, TimeUnit.SECONDS).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Same checks and messages as validateOrderForm, but ending in submitOrder instead
                // of a price request, so a change to one list belongs in the other too.
                if (StringUtils.isEmpty(lineId)) {
                    ToastUtils.showShort("请选择具体的线路");
                    return;
                }

                if (ticketType.equals("1")) {
                    if (StringUtils.isEmpty(goDate)) {
                        ToastUtils.showShort("请选择出发时间");
                        return;
                    }

                    if (StringUtils.isEmpty(goTime)) {
                        ToastUtils.showShort("请选择出发时间");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(charterGoDate)) {
                        ToastUtils.showShort("请选择出发时间");
                        return;
                    }

                    if (StringUtils.isEmpty(charterGoTime)) {
                        ToastUtils.showShort("请选择出发时间");
                        return;
                    }
                }


                // 详细校验
                if (StringUtils.isEmpty(PassengerPhone)) {
                    ToastUtils.showShort("请填写联系方式");
                    return;
                }
                if (!RegexUtils.isMobileSimple(PassengerPhone)) {
                    ToastUtils.showShort("请填写正确的联系方式");
                    return;
                }

                if (StringUtils.isEmpty(beginName)) {
                    ToastUtils.showShort("请选择起始地");
                    return;
                }
                if (StringUtils.isEmpty(beginLocation)) {
                    ToastUtils.showShort("请选择上车点位置");
                    return;
                }
                if (StringUtils.isEmpty(endName)) {
                    ToastUtils.showShort("请选择目的地");
                    return;
                }
                if (StringUtils.isEmpty(endLocation)) {
                    ToastUtils.showShort("请选择下车点位置");
                    return;
                }

                if (StringUtils.isEmpty(beginGeofenceId)) {
                    ToastUtils.showShort("上车点围栏ID不存在");
                    return;
                }
                if (StringUtils.isEmpty(endGeofenceId)) {
                    ToastUtils.showShort("下车点围栏ID不存在");
                    return;
                }

                submitOrder(); // 提交订单
            }
        });

        binding.llCoupon.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // For carpool the button does nothing until a shift has been chosen, while for
                // charter it tells the user to pick a time first.
                if (ticketType.equals("1")) { // 拼车
                    if (StringUtils.isEmpty(shiftId)) {
                        return;
                    }
                } else { // 包车
                    if (StringUtils.isEmpty(charterGoTime)) {
                        ToastUtils.showShort("请先选择出行时间");
                        return;
                    }
                }
                Intent intent = new Intent(TravelInfoFillActivity.this, ReceiveCouponTravelLineActivity.class);
                intent.putExtra("lineId", lineId);
                intent.putExtra("shiftId", shiftId);
                intent.putExtra("ticketType", ticketType);
                // planTime follows the ticket type: the shift's plan time for carpool and the
                // charter time otherwise.
                if (ticketType.equals("1")) {
                    intent.putExtra("planTime", goTime);
                } else {
                    intent.putExtra("planTime", charterGoTime);
                }

                intent.putExtra("people", passenger + "");
                intent.putExtra("carType", carType + "");
                intent.putExtra("beginGeofenceId", beginGeofenceId);
                intent.putExtra("endGeofenceId", endGeofenceId);
                // The chosen coupon comes back under code 103.
                startActivityForResult(intent, 103);
            }
        });

        binding.llRemark.setOnClickListener(new View.OnClickListener() {
            // Shows the chosen remark and keeps it in demand for submitOrder.
            private void applyRemark(String remark) {
                binding.tvRemark.setText(remark);
                demand = remark;
            }

            @Override
            public void onClick(View v) {
                RemarkSelectDialog dialog = new RemarkSelectDialog();
                dialog.show(getSupportFragmentManager(), "remarkFragment");
                dialog.setCallback(remark -> applyRemark(remark));
            }
        });

        binding.tvAddCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCommonAddress();
            }
        });

        binding.tvRemoveCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCommonAddress();
            }
        });
    }

    private TimePickerView timePicker;

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View v) {
    }

    @Override
    public void retryStart() {
    }

    /**
     * binding is created here and every view access in this class goes through it, so it must
     * exist before any of them runs.
     */
    @Override
    public View initViewBinding() {
        binding = ActivityTravelInfoFillBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Same recovery as showOrderAmountFailed, for a failed order submit.
     */
    @Override
    public void showOrderSubmitFailed() {
        binding.tvCalculate.setEnabled(true);
        binding.tvCalculate.setVisibility(View.VISIBLE);
        binding.llPrice.setVisibility(View.GONE);
    }

    /**
     * Reply to deleteCommonAddress, which shows the add row again.
     */
    @Override
    public void showCommonAddressDeleted() {
        binding.llAddCommon.setVisibility(View.VISIBLE);
        binding.llCommonAdded.setVisibility(View.GONE);
    }

    /**
     * Result of the first-polygon test in initData, passed to the pick-up picker as isContains.
     */
    private boolean inGeofence;

    /**
     * Handles four request codes. 0x30 is the contact picker and is processed whenever data is
     * present, whatever the resultCode. 101 and 102 are the pick-up and drop-off pickers, which
     * replace the coordinates, address, geofence id and surcharge and then query coupons again.
     * 103 is the coupon list, which stores the coupon and reruns updateSubmitState.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (0x30 == requestCode && data != null) {  // 从通讯录选择联系人后回填姓名和号码
            Uri contentUri = data.getData();
            ContentResolver resolver = getContentResolver();
            Cursor cursor = null;
            if (contentUri != null) {
                cursor = resolver.query(contentUri, new String[] {
                                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DATA1},
                        null, null, null);
            }
            String name = null;
            String num = null;
            // When the query yields several rows, the name and number from the last row are kept.
            while (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
            }
            cursor.close();
            // 去除空格
            if (num != null) {
                // Dashes become spaces and then every space is removed. Example: "12-34 56"
                // becomes "123456".
                num = num.replaceAll("-", " ").replaceAll(" ", "");
            }
            communicationNameEdit.setText(name);
            passengerName = name;
            passengerPhoneEdit.setText(num);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) { // 上车位置
                // 0.00 is used when the picker returns no coordinate.
                beginLat = data.getDoubleExtra("selectLatitude", 0.00);
                beginLng = data.getDoubleExtra("selectLongitude", 0.00);
                beginLocation = data.getStringExtra("selectAddress");
                beginGeofenceId = data.getStringExtra("beginGeofenceId");
                beginAddAmount = data.getStringExtra("begin_add_amount");
                LogUtils.d("选择上车位置之后返回的信息===", "beginLat==" + beginLat + ",beginLng==" + beginLng + ",beginLocation==" + beginLocation + ",beginGeofenceId==" + beginGeofenceId + ",begin_add_amount==" + beginAddAmount);
                {
                    if (!StringUtils.isEmpty(beginAddAmount)) {
                        binding.tvBeginAddAmount.setVisibility(View.VISIBLE);
                        binding.tvBeginAddAmount.setText(beginAddAmount);
                    } else {
                        binding.tvBeginAddAmount.setVisibility(View.GONE);
                    }

                    binding.tvBeginLocation.setText(beginLocation);
                }

                // A new pick-up point can change the surcharge and the usable coupons, so the
                // coupons are queried again.
                queryTravelCoupons();
            } else if (requestCode == 102) { // 下车位置
                endLat = data.getDoubleExtra("selectLatitude", 0.00);
                endLng = data.getDoubleExtra("selectLongitude", 0.00);
                endLocation = data.getStringExtra("selectAddress");
                endGeofenceId = data.getStringExtra("endGeofenceId");
                endAddAmount = data.getStringExtra("end_add_amount");
                LogUtils.d("选择下车位置之后返回的信息===", "endLat==" + endLat + ",endLng==" + endLng + ",endLocation==" + endLocation + ",endGeofenceId==" + endGeofenceId + ",end_add_amount==" + endAddAmount);

                {
                    if (!StringUtils.isEmpty(endAddAmount)) {
                        binding.tvEndAddAmount.setVisibility(View.VISIBLE);
                        binding.tvEndAddAmount.setText(endAddAmount);
                    } else {
                        binding.tvEndAddAmount.setVisibility(View.GONE);
                    }

                    binding.tvEndLocation.setText(endLocation);
                }
                queryTravelCoupons();
            } else if (requestCode == 103) { // 优惠券选择
                couponId = data.getStringExtra("couponId");
                String couponName = data.getStringExtra("coupon_name");
                binding.llCouponSelected.setVisibility(View.VISIBLE);
                binding.llCouponNone.setVisibility(View.GONE);
                binding.tvCouponName.setText(couponName);

                binding.tvCouponDeduction.setVisibility(View.VISIBLE);
                LogUtils.d("优惠券 选择之后的数据 ====", "couponId=====" + couponId + "========coupon_name" + couponName);
                binding.tvCalculate.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                // With a coupon now set, a complete form goes straight to a new price request.
                updateSubmitState();
            }
        }
    }

    /**
     * Reads the launch parameters from the Intent: the line bean, fromType, driverId, orderCode,
     * the names and city ids of both ends, lineId, the current position, PoiName and address. It
     * also seeds the phone from UserPrefs, creates the presenter, and sets up the agreement text
     * and checkbox, with the form opening on the carpool tab.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(binding.statusBarView)
                .init();

        binding.titleLayout.titleBar.setTitle("出行信息");
        binding.titleLayout.titleBar.setLeftIcon(R.drawable.icon_white_left_back);
        binding.titleLayout.titleBar.setTitleColor(getResources().getColor(R.color.white));
        binding.titleLayout.titleBar.setBackgroundColor(getResources().getColor(R.color.cp_color_grid_item_bg1));

        binding.llPinTab.setSelected(true);
        binding.tvPinTab.setSelected(true);
        binding.vPinIndicator.setVisibility(View.VISIBLE);
        binding.llPinInfo.setVisibility(View.VISIBLE);
        binding.llCharterTab.setSelected(false);
        binding.tvCharterTab.setSelected(false);
        binding.vCharterIndicator.setVisibility(View.GONE);
        binding.llCharterInfo.setVisibility(View.GONE);

        travelLine = (TravelByLineBean) getIntent().getSerializableExtra("travelByLineBean");
        fromType = getIntent().getIntExtra("fromType", 0);
        driverId = getIntent().getStringExtra("driverId");
        orderCode = getIntent().getStringExtra("orderCode");
        beginName = getIntent().getStringExtra("beginName");
        beginCityId = getIntent().getStringExtra("beginCityId");
        endName = getIntent().getStringExtra("endName");
        endCityId = getIntent().getStringExtra("endCityId");
        lineId = getIntent().getStringExtra("lineId");
        currentLat = getIntent().getDoubleExtra("currentlat", 0.000);
        currentLng = getIntent().getDoubleExtra("currentlng", 0.000);
        beginPoiName = getIntent().getStringExtra("PoiName");
        address = getIntent().getStringExtra("address");
        LogUtils.d("TravelInfoFillActivity=======", "beginName==" + beginName + "==beginCityId==" + beginCityId + "===endName==" + endName + "==endCityId==" + endCityId + "===lineId==" + lineId);

        binding.tvLineName.setText(beginName + " — " + endName);
        PassengerPhone = UserPrefs.getPhone();
        // Every query method calls mPresenter, so none of them may run before this assignment.
        mPresenter = new OrderPresenter2();

        SpanUtils.with(binding.tvAgreement)
                .append("我已阅并同意")
                .setForegroundColor(getResources().getColor(R.color.login_color1))
                .append("《乘客安全须知》")
                .setForegroundColor(getResources().getColor(R.color.color_0F467A))
                .setClickSpan(clickableSpa)
                .create();

        // The agreement starts accepted. Unchecking it deselects and disables tvSubmit until it is
        // checked again.
        binding.cbAgreement.setChecked(true);
        binding.tvSubmit.setSelected(true);
        binding.cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.cbAgreement.setChecked(isChecked);
                binding.tvSubmit.setSelected(isChecked);
                binding.tvSubmit.setEnabled(isChecked);
            }
        });

        binding.llAddCommon.setVisibility(View.VISIBLE);
        binding.llCommonAdded.setVisibility(View.GONE);
    }

    /**
     * Back also reports RESULT_OK with an empty Intent, the same as finish.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Code 410 is the contacts request from requestContactPermission. A grant opens the picker,
     * and a denial tells the user to type the contact instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 410) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //同意权限申请
                openContactPicker();
            } else { //拒绝权限申请
                Toast.makeText(this, "您已拒绝访问通讯录，请手动输入", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reply to queryTravelCoupons. The first usable coupon is applied automatically; when there is
     * none, couponId and couponAmount are cleared. The coupon rows are reset to the "none" state,
     * which showOrderAmount later sets from the price. updateSubmitState then repeats the
     * completeness check and, if it passes, the price request.
     */
    @Override
    public void showUserCoupon(UserCouponByTravelBean userCouponByTravelBean) {
        if (userCouponByTravelBean != null && userCouponByTravelBean.getList() != null && userCouponByTravelBean.getList().size() > 0) {
            UserCouponByTravelBean.ListBean listBean = userCouponByTravelBean.getList().get(0);
            couponId = listBean.getId();
            binding.tvCouponName.setText(listBean.getF_coupon_name());
        } else {
            couponId = "";
            couponAmount = 0;
        }
        binding.llCouponNone.setVisibility(View.VISIBLE);
        binding.llCouponSelected.setVisibility(View.GONE);

        updateSubmitState();
    }

    /**
     * Reply to a submitted order. It keeps the order's id and number, opens PayInterCityActivity
     * with the order and the value 1, and closes this screen, which reports RESULT_OK through
     * finish.
     */
    @Override
    public void showOrderResult(OrderBean orderResult) {  // 提交成功以后进入支付界面
        orderBean = orderResult;
        binding.tvCalculate.setEnabled(true);
        orderNumber = orderResult.getOrderNumber();
        orderId = orderResult.getId();
        PayInterCityActivity.startWithOrder(this, orderResult, 1);
        finish();
    }

    private String orderId;
    private String orderNumber;

    @Override
    public void showError(Throwable throwable) {
        handleThrowable(throwable);
    }

    /**
     * Pairs with dismissLoading: the shared LoadingDialogManager dialog is shown alongside the
     * base class's loading state.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(this);
    }

    /**
     * Reply to the price request. It hides tvCalculate, shows the price panel and re-enables the
     * button. The header shows the real amount in a larger font, the geofence line takes a '-' or
     * '+' sign from its value, and the coupon rows follow whether the coupon amount is above 0.
     */
    @Override
    public void showOrderAmount(CalculationOrderAmountBean calculationOrderAmountBean) {
        binding.tvCalculate.setVisibility(View.GONE);
        binding.llPrice.setVisibility(View.VISIBLE);
        binding.tvCalculate.setEnabled(true);

        binding.tvGeofenceDesc.setText(calculationOrderAmountBean.getGeofenceAmountStr());
        SpanUtils.with(binding.tvPrice)
                .append(ticketType.equals("1") ? "拼车费用 " : "包车费用 ").setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(16, true)
                .append(FormatUtils.formatAmount(calculationOrderAmountBean.getRealAmount())).setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(30, true)
                .append(" 元").setForegroundColor(getResources().getColor(R.color.login_color2)).setFontSize(16, true)
                .create();

        binding.tvOriginalPrice.setText("原价¥" + FormatUtils.formatAmount(calculationOrderAmountBean.getBaseTicketAmount()));
        // Example: a real ticket amount of 0 hides the original-price row and clears its
        // strike-through, while any positive amount shows the row struck through.
        if (calculationOrderAmountBean.getRealTicketAmount() <= 0) {
            binding.llOriginalPrice.setVisibility(View.GONE);
            binding.tvOriginalPrice.setStrikethrough(0, binding.tvOriginalPrice.getText().toString().length(), 0xFFE64243, false);
        } else {
            binding.llOriginalPrice.setVisibility(View.VISIBLE);
            binding.tvOriginalPrice.setStrikethrough(0, binding.tvOriginalPrice.getText().toString().length(), 0xFFE64243, true);
        }

        if (calculationOrderAmountBean.getCouponAmount() > 0) { // 显示优惠券的
            binding.llCouponSelected.setVisibility(View.VISIBLE);
            binding.llCouponNone.setVisibility(View.GONE);
            binding.tvCouponName.setVisibility(View.VISIBLE);
            binding.tvCouponDeduction.setText("券抵" + FormatUtils.formatAmount(calculationOrderAmountBean.getCouponAmount()) + "元");
        } else { // 显示没有优惠券的
            binding.llCouponSelected.setVisibility(View.GONE);
            binding.llCouponNone.setVisibility(View.VISIBLE);
        }

        binding.tvTicketAmount.setText("¥" + FormatUtils.formatAmount(calculationOrderAmountBean.getRealTicketAmount()));
        if (calculationOrderAmountBean.getGeofenceAmount() < 0) {
            // Example: a geofence amount of -5 is shown as "- ¥" followed by 5 as formatted by
            // FormatUtils.
            binding.tvGeofenceAmount.setText("- ¥" + FormatUtils.formatAmount(Math.abs(calculationOrderAmountBean.getGeofenceAmount()))); // 显示的是负数
        } else {
            binding.tvGeofenceAmount.setText("+ ¥" + FormatUtils.formatAmount(calculationOrderAmountBean.getGeofenceAmount()));
        }
        binding.tvCouponAmount.setText("- ¥" + FormatUtils.formatAmount(calculationOrderAmountBean.getCouponAmount()));
        binding.tvCouponDeduction.setVisibility(View.VISIBLE);
        binding.tvCouponDeduction.setText("券抵" + FormatUtils.formatAmount(calculationOrderAmountBean.getCouponAmount()) + "元");
    }

    @Override
    public void showTravelRemarks(List<TravelRemarkBean> list) {

    }

    @Override
    public void showTravelCouponsFailed() {

    }

    /**
     * Orders distance beans by ascending distance for Collections.sort in initData; each bean's
     * getDistance must be non-null for compareTo.
     */
    public class DistanceComparator implements Comparator<TravelInfoFillDistanceBean> {
        private DistanceComparator() {
        }

        @Override
        public int compare(TravelInfoFillDistanceBean o1, TravelInfoFillDistanceBean o2) {
            return o1.getDistance().compareTo(o2.getDistance());
        }
    }
}
