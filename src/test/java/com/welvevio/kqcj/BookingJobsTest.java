/*
 * Robolectric tests that drive the passenger app's intercity booking flows from the home tab to
 * the payment screen. They cover the location fix, point pickers, shifts, seats, charters,
 * coupons, common routes, saved addresses, the driver QR code and the home banners and pop-ups.
 * Static helpers seed the backend through RetrofitClient's API and call AMap callbacks directly on
 * the activities that implement them. They also find the map's camera listener by walking the AMap
 * object's fields reflectively. Tap and scroll helpers fire the click and value-change listeners
 * and then idle the looper, so each step's UI work has run before the next assertion reads the
 * screen.
 */
package com.welvevio.kqcj;

import static com.welvevio.kqcj.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.welvevio.kqcj.activity.AddCommonAddressActivity;
import com.welvevio.kqcj.activity.CodeQRLineActivity;
import com.welvevio.kqcj.activity.CommonAddressActivity;
import com.welvevio.kqcj.activity.DataSettingsActivity;
import com.welvevio.kqcj.activity.LocationSelectActivity;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.activity.PayInterCityActivity;
import com.welvevio.kqcj.activity.ReceiveCouponTravelLineActivity;
import com.welvevio.kqcj.activity.ScanQrcodeActivity;
import com.welvevio.kqcj.activity.SelectPonitActivity;
import com.welvevio.kqcj.activity.TravelInfoFillActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api.RetrofitClient;
import app.dialog.AnnouncementDialog;
import app.order.list.HomeFragment;

/** Intercity booking from the home tab (J11, J12, J13, J14, J20, J38) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    /**
     * The rule from AppTestSupport.perTest() wraps every test in this class. Each test that logs
     * in uses a phone number no other test here uses, so orders, coupons and saved routes from one
     * test cannot show up in another.
     */
    @Rule
    public final TestRule reset = perTest();

    // ---- app, backend, host (location fix, AMap answers, map camera) ----

    static void login(String phone) {
        // Runs for every test, including the logged-out one, so the camera permission is in place
        // before any screen opens; the scan screen reached through scanDriverCode comes after
        // this.
        prepare(null, Manifest.permission.CAMERA);
        // utilcode must first read the package info on the main thread
        com.blankj.utilcode.util.AppUtils.getAppVersionName();
        // A null phone leaves the app logged out, which loggedOutBeginPointAndBannerAskForLogin
        // relies on to reach the login screen from the begin point and the banner.
        if (phone != null) {
            AppTestSupport.login(phone);
        }
    }

    /**
     * Returns the MainActivity that AppTestSupport.openMain has started. The openMain(String)
     * helper below runs login first, so the session is set before the activity exists.
     */
    static MainActivity main() {
        return AppTestSupport.openMain().get();
    }

    static MainActivity openMain(String phone) {
        login(phone);
        return main();
    }

    /** The location fix, delivered to MainActivity's AMapLocationListener. */
    static void fix(MainActivity main, String adCode, double lat, double lng) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setAdCode(adCode);
        // The city name is chosen from the adCode prefix: 130102 starts with 13 and gives 石家庄市,
        // while 110105 does not and gives 北京市.
        loc.setCity(adCode.startsWith("13") ? "石家庄市" : "北京市");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        // Every fix reports this same POI name, and j11CarpoolBookedFromHomeOpensPayment expects
        // it as the booking screen's begin location.
        loc.setPoiName("石家庄站东广场");
        // The listener method is called directly rather than through a location client, so the fix
        // is handled on the calling thread before this returns.
        main.onLocationChanged(loc);
    }

    /** Located in Shijiazhuang, where line L102 starts. */
    static HomeFragment homeIn(MainActivity main) throws Exception {
        // Coordinates 38.04, 114.51 with adCode 130102, which fix() turns into the 石家庄市 city name.
        fix(main, "130102", 38.04, 114.51);
        // Index 0 of main.fragments is taken as the home tab; the cast fails with
        // ClassCastException if another fragment sits there.
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        // tv_begin gets its text only after the home tab has handled the fix. Waiting for
        // non-empty text is therefore how callers know the location has been taken in before they
        // tap anything.
        waitUntil(() -> text(home.getView(), R.id.tv_begin).length() > 0);
        settle();
        return home;
    }

    /** AMap's reverse geocode answer with one nearby POI. */
    static RegeocodeResult regeocode(String poi, double lat, double lng) {
        RegeocodeAddress a = new RegeocodeAddress();
        a.setFormatAddress(poi);
        // The POI id is "P" plus the latitude, so 38.0105 gives P38.0105; different latitudes give
        // different ids.
        PoiItem item = new PoiItem("P" + lat, new LatLonPoint(lat, lng), poi, "地址" + poi);
        // Every POI is given adCode 130104 whatever coordinates are passed. In
        // j11CommonRoutePopupThenPointsChosenOnMap, the in-fence and out-of-fence points get the
        // same code.
        item.setAdCode("130104");
        // The single item is wrapped in an ArrayList so the list handed to the app can be changed
        // by it.
        a.setPois(new ArrayList<>(Collections.singletonList(item)));
        // The result carries no query, only the address with its format text and one POI.
        return new RegeocodeResult(null, a);
    }

    /** The map camera came to rest here: told to the listener the screen registered. */
    static void cameraTo(LocationSelectActivity a, double lat, double lng) throws Exception {
        // The map object is held in a private field, so it is read by reflection. Renaming aMap in
        // LocationSelectActivity makes getDeclaredField throw NoSuchFieldException.
        Field f = LocationSelectActivity.class.getDeclaredField("aMap");
        f.setAccessible(true);
        // The walk is capped at depth 10. An identity set records each object visited, so cycles
        // in the map's object graph end instead of recursing forever.
        AMap.OnCameraChangeListener l = registered(f.get(a), AMap.OnCameraChangeListener.class, 10,
                Collections.newSetFromMap(new IdentityHashMap<>()));
        assertNotNull("camera listener", l);
        // Calls onCameraChangeFinish on the app's own listener, as if the user had stopped moving
        // the map at this point with zoom 17 and no tilt or bearing.
        l.onCameraChangeFinish(new CameraPosition(new LatLng(lat, lng), 17, 0, 0));
    }

    /** The app's listener of this type inside the map object. */
    static <T> T registered(Object o, Class<T> type, int depth, Set<Object> seen) throws Exception {
        // Stops on null, on exhausted depth, on strings and on any object already seen. Set.add
        // returns false for a repeat, so one call both tests and records the visit.
        if (o == null || depth < 0 || o instanceof String || !seen.add(o)) {
            return null;
        }
        // Only a listener whose class name starts with com.welvevio is returned, so AMap's own
        // objects that implement the same interface are passed over and searched into instead.
        if (type.isInstance(o) && o.getClass().getName().startsWith("com.welvevio")) {
            return type.cast(o);
        }
        List<Object> next = new ArrayList<>();
        // Containers are opened up: map values, array elements or collection members are queued as
        // children. Map keys are not searched.
        if (o instanceof Map || o instanceof Collection || o instanceof Object[]) {
            next.addAll(o instanceof Map ? ((Map<?, ?>) o).values() : o instanceof Object[] ? Arrays.asList((Object[]) o) : (Collection<?>) o);
        }
        // Fields are read only while the class name matches com.amap. or com.autonavi., walking up
        // the superclass chain. The loop stops at the first class outside those packages, so
        // fields of app or JDK classes are not read.
        for (Class<?> c = o.getClass(); c != null && c.getName().matches("com\\.(amap|autonavi)\\..*"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Primitive fields cannot hold a listener and static fields are shared rather than
                // owned by this object, so both are skipped. setAccessible is needed because most
                // of these fields are private.
                if (!f.getType().isPrimitive() && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    next.add(f.get(o));
                }
            }
        }
        // The walk is depth-first: the first match found, taking children in queue order, is
        // returned and the remaining children are not visited.
        for (Object n : next) {
            T t = registered(n, type, depth - 1, seen);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** A common route on L102, saved through the app's ApiService. */
    static void saveRoute(String beginLocation) {
        // Calls calculateAmount and waits with blockingFirst, so the backend holds the route
        // before the caller opens the home tab. Only beginLocation differs between calls. That is
        // how j11TwoCommonRoutesArePickedInSelectAddressDialog gets two distinct routes, 石家庄站 and
        // 石家庄北站, on the same line L102.
        RetrofitClient.getInstance().calculateAmount(map("lineId", "L102", "beginCityId", "130100",
                "beginName", "石家庄市区", "endCityId", "131100", "endName", "衡水市区", "beginLocation", beginLocation,
                "beginLat", "38.01", "beginLng", "114.487", "endLocation", "衡水汽车站", "endLat", "37.735",
                "endLng", "115.675", "beginGeofenceId", "G1021", "endGeofenceId", "G1022")).blockingFirst();
    }

    /** A charter on L102 tomorrow through the app's ApiService; paid (a past trip) or not. */
    static void charterTomorrow(String phone, boolean paid) {
        // Tomorrow is the current time plus 86,400,000 ms, that is 24 hours, formatted as
        // yyyy-MM-dd in the default time zone.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86_400_000L));
        // The paid order leaves at 10:00 and the unpaid one at 11:00, and the order id is taken
        // from the submit answer so the paid case can be marked by id.
        String id = RetrofitClient.getInstance().submitOrder(map("lineId", "L102", "ticketType", "2", "carType", "1",
                "goDate", tomorrow, "goTime", paid ? "10:00" : "11:00", "passengerPeople", "1", "passengerMobile", phone,
                "beginLocation", "石家庄站", "beginLng", "114.487", "beginLat", "38.01", "endLocation", "衡水汽车站",
                "endLng", "115.675", "endLat", "37.735", "beginGeofenceId", "G1021", "endGeofenceId", "G1022"))
                .blockingFirst().getData().getId();
        // Payment is recorded on the backend directly rather than through the pay screens. An
        // unpaid order stays pending, and bookingRefusedWithoutTimeContactConsentOrWhileUnpaid
        // relies on that pending order to make the server refuse the next submit.
        if (paid) {
            AppTestSupport.backend().markPaid(id);
        }
    }

    // ---- looper, screens, taps ----

    static View root(Activity a) {
        // The whole window is searched, so views of dialogs or pickers attached to the activity's
        // decor view are found together with the form.
        return layout(a.getWindow().getDecorView());
    }

    static List<View> showing(View root, String text) {
        // Matches the exact text and only views that are shown, so hidden copies of the same label
        // elsewhere in the tree are ignored.
        return views(layout(root), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
    }

    static boolean shows(View root, String text) {
        return !showing(root, text).isEmpty();
    }

    /** Taps the view showing this text (or its parent that takes taps). */
    static void tap(View root, String text) {
        List<View> found = showing(root, text);
        assertFalse("nothing shows " + text, found.isEmpty());
        // The last match is taken because later views in the tree sit on top, such as a picker or
        // dialog drawn over the form that shows the same text.
        View v = found.get(found.size() - 1);
        // Climbs to the nearest ancestor that has a click listener, since list rows often show
        // their text in a child TextView while the row takes the tap. If none has one, the topmost
        // View ancestor is tapped.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void tap(View v) {
        // A disabled view fails the test instead of being clicked, because performClick would
        // still run the click listener of a disabled view.
        assertTrue("cannot be tapped", v.isEnabled());
        v.performClick();
        // The looper is idled after every tap so work the click posted has run before the next
        // assertion or tap.
        idle();
    }

    /** The last view with this id (pickers go on top). */
    static View last(View root, int id) {
        // Returns null when no view has the id; waitUntil callers use that as the "not shown yet"
        // state.
        List<View> found = views(root, v -> v.getId() == id);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** A picker wheel turned: its listener hears the change. */
    static void scroll(View wheel, int value) throws Exception {
        NumberPicker w = (NumberPicker) wheel;
        // The old value is read before setValue so the listener is told the real change, from old
        // to value.
        int old = w.getValue();
        // NumberPicker.setValue does not notify the value-change listener, so the listener is
        // called by hand below, as a real scroll would.
        w.setValue(value);
        // The listener is kept in a private field of NumberPicker and is read by reflection. A
        // picker without a listener yields null here and a NullPointerException on the call below.
        Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) f.get(w)).onValueChange(w, old, value);
        idle();
    }

    static View waitDialog(int id) {
        // Returns the laid-out decor view of the dialog that contains this id, so callers can
        // search and tap inside the dialog rather than the activity.
        return layout(awaitDialog(id).getWindow().getDecorView());
    }

    static View popup() {
        // Waits until the app has shown a popup window, then returns its content view for text
        // taps such as the common-route prompt.
        waitUntil(() -> AppTestSupport.popup() != null);
        return AppTestSupport.popup().getContentView();
    }

    static String nextScreen() {
        // Returns the class name of the next started activity; callers compare it with
        // Class.getName() of the expected screen.
        return AppTestSupport.nextStarted().getComponent().getClassName();
    }

    /** The finished child's result back to its starter. */
    static void returnTo(Activity host, Activity child) throws Exception {
        // The child must already be finishing; a child that has not finished has set no result to
        // hand back.
        assertTrue(child.isFinishing());
        // Takes the host's next start-for-result, so each returnTo consumes one pending start.
        // Calls must follow the order in which the children were started from that host.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        // Hands the child's result code and result intent to the host for the original request, as
        // the framework would on the child's finish.
        shadowOf(host).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Home tab -> point pickers -> booking screen (shift picker open). */
    static TravelInfoFillActivity bookFromHome(String phone) throws Exception {
        MainActivity main = openMain(phone);
        HomeFragment home = homeIn(main);
        // The begin picker is opened and answered before the end picker. Each picker returns to
        // MainActivity, and the booking screen starts only after the end point has come back.
        tap(home.getView().findViewById(R.id.tv_begin));
        SelectPonitActivity begin = follow(SelectPonitActivity.class);
        tap(root(begin), "石家庄市区");
        returnTo(main, begin);
        tap(home.getView().findViewById(R.id.tv_end));
        SelectPonitActivity end = follow(SelectPonitActivity.class);
        tap(root(end), "衡水市区");
        returnTo(main, end);
        // tv_depName appears once the booking screen has opened its shift picker, so the wait
        // below ends with the picker ready for a shift to be chosen.
        TravelInfoFillActivity fill = follow(TravelInfoFillActivity.class);
        waitUntil(() -> last(root(fill), R.id.tv_depName) != null);
        return fill;
    }

    /** The first shift, then the passenger dialog. */
    static void firstShiftAndSeats(View fill, int extraSeats) throws Exception {
        // tv_next on the open shift picker takes the first shift and opens the passenger dialog,
        // which holds ll_plus.
        tap(last(fill, R.id.tv_next));
        View d = waitDialog(R.id.ll_plus);
        // Each ll_plus tap adds one seat to the starting passenger: with extraSeats 1 the count
        // becomes 2, shown as 2人 in j11CarpoolBookedFromHomeOpensPayment.
        for (int i = 0; i < extraSeats; i++) {
            tap(d.findViewById(R.id.ll_plus));
        }
        tap(d.findViewById(R.id.tv_next));
        // tv_price shows only after the dialog has handed shift and passengers back to the form,
        // so its visibility marks the end of this step.
        waitUntil(() -> fill.findViewById(R.id.tv_price).isShown());
    }

    // ---- jobs ----

    /** J11: begin and end from the home pickers, a shift, two seats; the new-user coupon is applied; submit opens payment. */
    @Test
    public void j11CarpoolBookedFromHomeOpensPayment() throws Exception {
        TravelInfoFillActivity fill = bookFromHome("13900020001");
        View v = root(fill);
        assertEquals("石家庄站东广场", text(v, R.id.tv_begin_location));
        // One extra seat gives two passengers; the three assertions below check the people count,
        // the carpool price and the coupon deduction applied automatically.
        firstShiftAndSeats(v, 1);
        assertEquals("2人", text(v, R.id.tv_people_count));
        assertEquals("拼车费用 90.00 元", text(v, R.id.tv_price));
        assertEquals("券抵10.00元", text(v, R.id.tv_coupon_deduction));
        tap(v.findViewById(R.id.tv_submit));
        // The form finishes itself on submit, so the wait is on isFinishing before the started
        // payment screen is checked.
        waitUntil(fill::isFinishing);
        assertEquals(PayInterCityActivity.class.getName(), nextScreen());
    }

    /** J11: a recent trip books the same route again, as a charter with a seven-seat car and a remark. */
    @Test
    public void j11RecentTripBooksCharterWithSevenSeatsAndRemark() throws Exception {
        login("13900020006");
        // A paid charter for tomorrow is created before the home tab opens, so the home tab lists
        // it under recent trips with 衡水市区 as its end.
        charterTomorrow("13900020006", true);
        HomeFragment home = homeIn(main());
        // A dialog with iv_close shows over the home tab for this user and is closed first so the
        // recent-trip list can be tapped.
        tap(waitDialog(R.id.iv_close).findViewById(R.id.iv_close));
        View trips = home.getView().findViewById(R.id.rv_recent_trip);
        waitUntil(() -> shows(trips, "衡水市区"));
        tap(trips, "衡水市区");
        TravelInfoFillActivity fill = follow(TravelInfoFillActivity.class);
        View v = root(fill);
        waitUntil(() -> last(v, R.id.tv_depName) != null);
        // ll_close shuts the shift picker that opens with the form, so the charter tab behind it
        // can be tapped.
        tap(last(v, R.id.ll_close));
        tap(v.findViewById(R.id.ll_charter_tab));
        List<View> wheels = views(v, w -> w instanceof NumberPicker && w.isShown());
        // The wheels are counted from the end of the shown list, where the charter picker's day
        // and hour wheels sit: size-3 is the day and size-2 the hour.
        scroll(wheels.get(wheels.size() - 3), 1); // tomorrow
        scroll(wheels.get(wheels.size() - 2), 10); // at 10
        tap(last(v, R.id.tv_next));
        assertTrue(text(v, R.id.tv_go_time).endsWith(" 10:00出发"));
        // The car dialog offers the car sizes; ll_car_7 chooses the seven-seat car, which the form
        // then shows as 七座 with a 440.00 charter fee.
        View car = waitDialog(R.id.ll_car_7);
        tap(car.findViewById(R.id.ll_car_7));
        tap(car.findViewById(R.id.tv_next));
        waitUntil(() -> v.findViewById(R.id.tv_price).isShown());
        assertEquals("七座", text(v, R.id.tv_car_type));
        assertEquals("包车费用 440.00 元", text(v, R.id.tv_price));
        tap(v.findViewById(R.id.ll_remark));
        View remark = waitDialog(R.id.tv_add_remark);
        // The remark tags fill in after the dialog opens, so the wait comes before 携带宠物 is tapped
        // and added.
        waitUntil(() -> shows(remark, "携带宠物"));
        tap(remark, "携带宠物");
        tap(remark.findViewById(R.id.tv_add_remark));
        assertEquals("携带宠物", text(v, R.id.tv_remark));
        tap(v.findViewById(R.id.tv_submit));
        waitUntil(fill::isFinishing);
        assertEquals(PayInterCityActivity.class.getName(), nextScreen());
    }

    /** J11: the common-route pop-up books the one saved route; pick-up and drop-off are chosen on the map, outside every fence refused. */
    @Test
    public void j11CommonRoutePopupThenPointsChosenOnMap() throws Exception {
        login("13900020004");
        // With exactly one saved route, the home pop-up goes straight to the booking form; with
        // two, j11TwoCommonRoutesArePickedInSelectAddressDialog shows a selection sheet opens
        // instead.
        saveRoute("石家庄站");
        homeIn(main());
        tap(popup(), "使用常用路线，快速下单");
        TravelInfoFillActivity fill = follow(TravelInfoFillActivity.class);
        // the trip form starts from the route's pick-up point
        assertEquals(114.487, fill.getIntent().getDoubleExtra("currentlng", 0), 1e-9);
        View v = root(fill);
        tap(v.findViewById(R.id.ll_begin_location));
        LocationSelectActivity pick = follow(LocationSelectActivity.class);
        // onMapLoaded is called by hand because no map renders under Robolectric; the screen's
        // map-ready work runs from here.
        pick.onMapLoaded();
        View p = root(pick);
        p.findViewById(R.id.search_edit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tap(p, "石家庄站");
        // The reverse geocode answer comes with code 1000, AMap's success code, naming the pick-up
        // point 石家庄站北广场 that the form shows after returnTo.
        pick.onRegeocodeSearched(regeocode("石家庄站北广场", 38.0105, 114.4872), 1000);
        tap(p.findViewById(R.id.confirm_button));
        returnTo(fill, pick);
        assertEquals("石家庄站北广场", text(v, R.id.tv_begin_location));
        tap(v.findViewById(R.id.ll_end_location));
        LocationSelectActivity drop = follow(LocationSelectActivity.class);
        drop.onMapLoaded();
        View d = root(drop);
        // Camera at 38.5, 115.0 lies outside the line's drop-off area. The screen answers with the
        // out-of-range text in address_text and a disabled confirm button.
        cameraTo(drop, 38.5, 115.0);
        drop.onRegeocodeSearched(regeocode("保定某地", 38.5, 115.0), 1000);
        assertEquals("超出接送范围,请在区域内选择", text(d, R.id.address_text));
        assertFalse(d.findViewById(R.id.confirm_button).isEnabled());
        // Moving the camera to 37.64, 115.60, inside the area, makes confirm usable again once the
        // geocode answer for that point arrives.
        cameraTo(drop, 37.64, 115.60);
        drop.onRegeocodeSearched(regeocode("衡水湖景区东门", 37.64, 115.60), 1000);
        tap(d.findViewById(R.id.confirm_button));
        returnTo(fill, drop);
        assertEquals("衡水湖景区东门", text(v, R.id.tv_end_location));
        // This drop-off point carries an end-point adjustment shown as 优惠5元 next to the end
        // location.
        assertEquals("优惠5元", text(v, R.id.tv_end_add_amount));
    }

    /** J11: with two common routes the pop-up opens SelectAddressDialog, whose confirm books that route. */
    @Test
    public void j11TwoCommonRoutesArePickedInSelectAddressDialog() throws Exception {
        login("13900020007");
        saveRoute("石家庄站");
        saveRoute("石家庄北站");
        homeIn(main());
        tap(popup(), "使用常用路线，快速下单");
        // With two saved routes the pop-up opens a sheet holding recycler_address instead of the
        // booking form.
        View sheet = waitDialog(R.id.recycler_address);
        waitUntil(() -> shows(sheet, "石家庄北站"));
        // The wait for 石家庄北站 makes sure the list is filled before child 1, the second row, is
        // read.
        View row = ((RecyclerView) sheet.findViewById(R.id.recycler_address)).getChildAt(1);
        tap(row.findViewById(R.id.tv_address_confirm));
        TravelInfoFillActivity fill = follow(TravelInfoFillActivity.class);
        // the trip form starts from the route's pick-up point
        assertEquals("114.487", fill.getIntent().getStringExtra("currentlng"));
        View v = root(fill);
        assertEquals("石家庄市区 — 衡水市区", text(v, R.id.tv_line_name));
        // A route booked from the saved list is already a common route, so the row offering to add
        // it stays hidden.
        assertFalse(v.findViewById(R.id.ll_add_common).isShown());
    }

    /** The driver's code (line L102, driver D1) scanned from the title bar of the home tab. */
    static CodeQRLineActivity scanDriverCode(String phone) throws Exception {
        MainActivity main = openMain(phone);
        homeIn(main);
        // scan_view sits in MainActivity's title bar, outside the home fragment's view, so it is
        // found from the activity root.
        tap(root(main).findViewById(R.id.scan_view));
        ScanQrcodeActivity scan = follow(ScanQrcodeActivity.class);
        ((ZXingView) scan.findViewById(R.id.zxing_view)).deliverScan("kqcj://driver?type=1&lineId=L102&driverId=D1");
        // The scan result opens CodeQRLineActivity, whose direction dialog the callers wait for
        // next.
        return follow(CodeQRLineActivity.class);
    }

    /** A direction of the code's dialog chosen: the booking screen with the driver's shift picker. */
    static TravelInfoFillActivity chooseDirection(View dialog, int row) throws Exception {
        // The direction row must be tapped before tv_ok; tv_ok with no row chosen only shows a
        // toast, as j12DriverQrCodeBooksOnTheDriversLastShiftOfTheDay checks.
        tap(dialog.findViewById(row));
        tap(dialog.findViewById(R.id.tv_ok));
        TravelInfoFillActivity fill = follow(TravelInfoFillActivity.class);
        waitUntil(() -> last(root(fill), R.id.tv_depName) != null);
        return fill;
    }

    /** J12: a driver's QR code, scanned from the title bar, books on that driver's last shift of the day offered. */
    @Test
    public void j12DriverQrCodeBooksOnTheDriversLastShiftOfTheDay() throws Exception {
        CodeQRLineActivity line = scanDriverCode("13900020008");
        View d = waitDialog(R.id.ll_line_1);
        assertEquals("石家庄市区", text(d, R.id.tv_beginName_1));
        // Confirming with no direction chosen is refused with a toast and leaves the dialog open
        // for chooseDirection.
        tap(d.findViewById(R.id.tv_ok));
        awaitToast("请先选择路线");
        TravelInfoFillActivity fill = chooseDirection(d, R.id.ll_line_1);
        View v = root(fill);
        // CodeQRLineActivity finishes once a chosen direction has started the booking form.
        assertTrue(line.isFinishing());
        assertEquals("石家庄站", ((TextView) last(v, R.id.tv_depName)).getText().toString());
        List<View> wheels = views(v, w -> w instanceof NumberPicker && w.isShown());
        // The last shown wheel holds the departure times; scrolling to getMaxValue picks the
        // latest one, which shows as 16:30 after the shift is confirmed.
        NumberPicker times = (NumberPicker) wheels.get(wheels.size() - 1);
        scroll(times, times.getMaxValue());
        firstShiftAndSeats(v, 0);
        assertTrue(text(v, R.id.tv_go_time).endsWith(" 16:30出发"));
        tap(v.findViewById(R.id.tv_submit));
        waitUntil(fill::isFinishing);
        assertEquals(PayInterCityActivity.class.getName(), nextScreen());
    }

    /** J12: the same code booked the other way (the line running back) is offered that line's coupons, not the scanned line's. */
    @Test
    public void j12DriverQrCodeBooksTheOtherWayWithACouponThatLineTakes() throws Exception {
        // The returned CodeQRLineActivity is not needed here; only its direction dialog is used.
        scanDriverCode("13900020020");
        // Coupon package P1 is collected before the form opens, so its coupons are on the account
        // when the form looks them up for the returning line.
        RetrofitClient.getInstance().collectCoupons(map("packageId", "P1")).blockingFirst();
        TravelInfoFillActivity fill = chooseDirection(waitDialog(R.id.ll_line_2), R.id.ll_line_2);
        View v = root(fill);
        firstShiftAndSeats(v, 0);
        // For one seat on the line running back the price reads 50.00, with a 10.00 deduction from
        // a coupon that line accepts.
        assertEquals("拼车费用 50.00 元", text(v, R.id.tv_price));
        assertEquals("券抵10.00元", text(v, R.id.tv_coupon_deduction));
        tap(v.findViewById(R.id.tv_submit));
        waitUntil(fill::isFinishing);
        assertEquals(PayInterCityActivity.class.getName(), nextScreen());
    }

    /** J13: the route being booked is saved as a common route and removed again. */
    @Test
    public void j13SaveAndRemoveCommonRoute() throws Exception {
        View v = root(bookFromHome("13900020002"));
        // tv_add_common saves the route being booked; ll_common_added then takes the place of
        // ll_add_common.
        tap(v.findViewById(R.id.tv_add_common));
        waitUntil(() -> v.findViewById(R.id.ll_common_added).isShown());
        awaitToast("保存成功");
        assertFalse(v.findViewById(R.id.ll_add_common).isShown());
        Map<String, String> page = map("page", "1", "pageSize", "20");
        // The server's list is read back directly, showing the save reached the backend and not
        // only the screen.
        assertEquals(1, RetrofitClient.getInstance().getCommonAddress(page).blockingFirst().getData().getList().size());
        tap(v.findViewById(R.id.tv_remove_common));
        waitUntil(() -> v.findViewById(R.id.ll_add_common).isShown());
        // After removal the server returns a null list rather than an empty one, so assertNull is
        // what holds here.
        assertNull(RetrofitClient.getInstance().getCommonAddress(page).blockingFirst().getData().getList());
    }

    /** J14: settings -> common addresses: a saved route is listed and deleted; the home address is picked nearby and saved. */
    @Test
    public void j14CommonRoutesAndHomeAddressFromSettings() throws Exception {
        login("13900020009");
        saveRoute("石家庄站");
        MainActivity main = main();
        homeIn(main);
        // The settings entry is taken from the whole window with last(), picking the newest view
        // with this id.
        tap(last(root(main), R.id.ll_personal_center_set));
        tap(root(follow(DataSettingsActivity.class)).findViewById(R.id.layout_common_address));
        CommonAddressActivity common = follow(CommonAddressActivity.class);
        View c = root(common);
        waitUntil(() -> shows(c, "石家庄站"));
        tap(last(c, R.id.tv_delete_address));
        // Deletion is checked through the adapter emptying; the backend list itself is not read
        // here.
        waitUntil(() -> ((RecyclerView) c.findViewById(R.id.recycler_address)).getAdapter().getItemCount() == 0);
        tap(c.findViewById(R.id.layout_home));
        AddCommonAddressActivity add = follow(AddCommonAddressActivity.class);
        // The home address screen gets a reverse geocode answer with one nearby POI, and tapping
        // that POI saves it as home.
        add.onRegeocodeSearched(regeocode("石家庄万达广场", 38.03, 114.52), 1000);
        tap(root(add), "石家庄万达广场");
        waitUntil(add::isFinishing);
        // The address screen finishes with a result that CommonAddressActivity receives, and that
        // screen then finishes as well.
        returnTo(common, add);
        waitUntil(common::isFinishing);
        assertEquals("石家庄万达广场", RetrofitClient.getInstance().getUserAddressList().blockingFirst().getData()
                .getHomeMap().getF_address_brief());
    }

    /** J14: a company address found by input tips goes into the location history, which the next visit lists. */
    @Test
    public void j14CompanyAddressFromTipsIsListedFromHistoryNextTime() throws Exception {
        MainActivity main = openMain("13900020011");
        homeIn(main);
        tap(last(root(main), R.id.ll_personal_center_set));
        DataSettingsActivity settings = follow(DataSettingsActivity.class);
        // Two visits: the first finds 中储广场 through input tips and saves it; the second must list
        // it from history, with no tips delivered.
        for (int visit = 0; visit < 2; visit++) {
            tap(root(settings).findViewById(R.id.layout_common_address));
            CommonAddressActivity common = follow(CommonAddressActivity.class);
            tap(root(common).findViewById(R.id.layout_company));
            AddCommonAddressActivity add = follow(AddCommonAddressActivity.class);
            View a = root(add);
            if (visit == 0) {
                settle();
                // Before any input, history holds nothing for this user, so the place is not yet
                // listed.
                assertFalse(shows(a, "中储广场"));
                ((EditText) a.findViewById(R.id.input_edittext)).setText("中储");
                Tip tip = new Tip();
                tip.setName("中储广场");
                tip.setPostion(new LatLonPoint(38.04, 114.50));
                tip.setDistrict("桥西区");
                tip.setAddress("中山西路");
                tip.setID("B013");
                tip.setAdcode("130104");
                // onGetInputtips is the AMap input-tips callback, called by hand with one tip and
                // the success code 1000 after text is set in the search box.
                add.onGetInputtips(new ArrayList<>(Collections.singletonList(tip)), 1000);
            }
            waitUntil(() -> shows(a, "中储广场"));
            tap(a, "中储广场");
            waitUntil(add::isFinishing);
            returnTo(common, add);
            waitUntil(common::isFinishing);
        }
        assertEquals("中储广场", RetrofitClient.getInstance().getUserAddressList().blockingFirst().getData()
                .getCompanyMap().getF_address_brief());
    }

    /** J20: the coupons for the booking; picking another than the automatic one changes the price. */
    @Test
    public void j20CouponChosenForBookingChangesPrice() throws Exception {
        TravelInfoFillActivity fill = bookFromHome("13900020003");
        RetrofitClient.getInstance().collectCoupons(map("packageId", "P1")).blockingFirst();
        View v = root(fill);
        firstShiftAndSeats(v, 0);
        // With P1 collected the automatic coupon gives 35.00 for one seat. The 新人立减10元 coupon
        // later gives 40.00, so the fare before coupons is 50.00. The automatic choice therefore
        // takes 15.00, the amount of 石衡专线立减15元.
        assertEquals("拼车费用 35.00 元", text(v, R.id.tv_price));
        tap(v.findViewById(R.id.ll_coupon));
        ReceiveCouponTravelLineActivity coupons = follow(ReceiveCouponTravelLineActivity.class);
        View list = root(coupons);
        waitUntil(() -> shows(list, "新人立减10元"));
        assertTrue(shows(list, "石衡专线立减15元"));
        tap(list, "新人立减10元");
        returnTo(fill, coupons);
        // Choosing the 10-yuan coupon raises the price from 35.00 to 40.00 once the coupon
        // screen's result is back.
        waitUntil(() -> text(v, R.id.tv_price).contains("40.00"));
        assertEquals("券抵10.00元", text(v, R.id.tv_coupon_deduction));
    }

    /** J38: banners, the pop-up banner, the notice pop-up, the marquee and the new-coupon pop-up; a banner opens its page. */
    @Test
    public void j38HomeBannersNoticesAndNewCouponPopup() throws Exception {
        MainActivity main = openMain("13900020005");
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        // The new-coupon dialog shows when the home tab opens, and its recycler lists two coupons
        // for this user.
        View coupons = waitDialog(R.id.rc_coupon);
        assertEquals(2, ((RecyclerView) coupons.findViewById(R.id.rc_coupon)).getAdapter().getItemCount());
        assertNotNull(waitDialog(R.id.iv_close));
        // The notice is an AnnouncementDialog fragment found under the home fragment; the same
        // title also appears on the home tab's marquee below.
        Fragment notice = fragment(home, AnnouncementDialog.class);
        assertEquals("城际拼车服务上线", text(notice.getView(), R.id.tv_notice_title));
        View v = home.getView();
        waitUntil(() -> shows(v, "城际拼车服务上线"));
        assertTrue(v.findViewById(R.id.iv_banner).isShown());
        // Pop-ups are closed one by one: the coupon dialog through tv_ok, then the banner pop-up
        // through iv_close.
        tap(coupons.findViewById(R.id.tv_ok));
        tap(dialogWith(R.id.iv_close).findViewById(R.id.iv_close));
        waitUntil(() -> v.findViewById(R.id.tv_empty).isShown());
        // The first clickable view inside the laid-out banner is a banner page; its click starts a
        // screen whose url extra is checked.
        tap(views(layout(v.findViewById(R.id.banner)), View::hasOnClickListeners).get(0));
        assertEquals("https://www.example.com/activity/intercity", AppTestSupport.nextStarted().getStringExtra("url"));
    }

    // ---- rules, branches and error paths ----

    /** Without a location fix the begin point is refused; a city without lines shows the "not open" panel. */
    @Test
    public void homeRefusesBeginWithoutLocationAndShowsNotOpenForCityWithoutLines() throws Exception {
        MainActivity main = openMain("13900020012");
        // No fix is delivered here, so the home tab has no location when tv_begin is tapped.
        View v = ((HomeFragment) main.fragments.get(0)).getView();
        settle();
        tap(v.findViewById(R.id.tv_begin));
        awaitToast("定位失败,请检查相关定位权限或者网络连接");
        // adCode 110105 lies in a city with no lines, so the not-open panel shows and the point
        // selector ll_select is hidden.
        fix(main, "110105", 39.92, 116.44);
        waitUntil(() -> v.findViewById(R.id.layout_not_open).isShown());
        assertFalse(v.findViewById(R.id.ll_select).isShown());
    }

    /** Logged out, the begin point and a banner with a link ask for login first. */
    @Test
    public void loggedOutBeginPointAndBannerAskForLogin() throws Exception {
        // homeIn still supplies a fix, so the login request below comes from being logged out and
        // not from a missing location.
        HomeFragment home = homeIn(openMain(null));
        tap(home.getView().findViewById(R.id.tv_begin));
        assertEquals(LoginCodeActivity.class.getName(), nextScreen());
        // nextScreen has consumed the first started activity, so the banner's login start is the
        // next one read.
        tap(views(layout(home.getView().findViewById(R.id.banner)), View::hasOnClickListeners).get(0));
        assertEquals(LoginCodeActivity.class.getName(), nextScreen());
    }

    /** Submit is refused without a time, a valid contact or consent, and by the server while an unpaid order is pending. */
    @Test
    public void bookingRefusedWithoutTimeContactConsentOrWhileUnpaid() throws Exception {
        TravelInfoFillActivity fill = bookFromHome("13900020013");
        View v = root(fill);
        // The shift picker is closed without a choice, so the first submit has no departure time.
        tap(last(v, R.id.ll_close));
        tap(v.findViewById(R.id.tv_submit));
        awaitToast("请选择出发时间");
        // tv_go_time reopens the shift picker; its tv_next takes the first shift and opens the
        // passenger dialog.
        tap(v.findViewById(R.id.tv_go_time));
        tap(last(v, R.id.tv_next));
        View d = waitDialog(R.id.ll_plus);
        EditText phone = d.findViewById(R.id.et_phone);
        phone.setText("");
        tap(d.findViewById(R.id.tv_next));
        awaitToast("请填写手机号码");
        // 12345 is too short for a mobile number and draws the format toast.
        phone.setText("12345");
        tap(d.findViewById(R.id.tv_next));
        awaitToast("请填写正确的手机号码");
        // Five plus taps from the starting count run into the 6-person cap; the toast and the
        // count of 6 show the cap holds.
        for (int i = 0; i < 5; i++) {
            tap(d.findViewById(R.id.ll_plus));
        }
        awaitToast("抱歉，该班次最多乘坐6人");
        assertEquals("6", text(d, R.id.tv_persion_count));
        phone.setText("13900020099");
        tap(d.findViewById(R.id.tv_next));
        waitUntil(() -> v.findViewById(R.id.tv_price).isShown());
        // Unchecking the agreement disables submit; the second tap checks it again before the
        // final submit.
        tap(v.findViewById(R.id.cb_agreement));
        assertFalse(v.findViewById(R.id.tv_submit).isEnabled());
        tap(v.findViewById(R.id.cb_agreement));
        // An unpaid charter for the same phone is created now, so the server refuses the new order
        // at submit.
        charterTomorrow("13900020013", false);
        Thread.sleep(1100); // the submit button takes one tap a second
        tap(v.findViewById(R.id.tv_submit));
        awaitToast("您有一笔待支付的城际订单，请先支付或取消");
        // The refused form stays open, leaving the booking for the user to change or retry.
        assertFalse(fill.isFinishing());
    }
}
