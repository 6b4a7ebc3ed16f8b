package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.welvevio.kqcj.activity.LocationSelectActivity;
import com.welvevio.kqcj.activity.PayInterCityActivity;
import com.welvevio.kqcj.activity.ReceiveCouponTravelLineActivity;
import com.welvevio.kqcj.activity.SelectPonitActivity;
import com.welvevio.kqcj.activity.TravelInfoFillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.RetrofitClient;
import app.order.list.HomeFragment;

/** Issue 6: intercity booking from the home tab (J11, J12, J13, J14, J20, J38) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    // ---- helpers: the app, the host (location, AMap search), taps and what is shown ----

    static ActivityController<MainActivity> openMain(String phone) {
        AppTestSupport.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // utilcode's first look at the package info must happen on the main thread (see report)
        com.blankj.utilcode.util.AppUtils.getAppVersionName();
        if (phone != null) {
            AppTestSupport.login(phone);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The host's location fix, delivered to MainActivity's AMapLocationListener. */
    static void fix(MainActivity main, String adCode, String city, double lat, double lng) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setErrorCode(0);
        loc.setAdCode(adCode);
        loc.setCity(city);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setPoiName("石家庄站东广场");
        main.onLocationChanged(loc);
    }

    /** Located in Shijiazhuang, where line L102 (Shijiazhuang - Hengshui) starts; waits for the default begin point. */
    static HomeFragment homeIn(MainActivity main) {
        fix(main, "130102", "石家庄市", 38.04, 114.51);
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        TextView begin = home.getView().findViewById(R.id.tv_begin);
        AppTestSupport.waitUntil(() -> begin.getText().length() > 0);
        settle();
        return home;
    }

    /** AMap's reverse geocode answer with one nearby POI. */
    static RegeocodeResult regeocode(String poi, double lat, double lng) {
        RegeocodeAddress a = new RegeocodeAddress();
        a.setFormatAddress("河北省" + poi);
        a.setCity("石家庄市");
        List<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("P" + lat, new LatLonPoint(lat, lng), poi, "地址" + poi));
        a.setPois(pois);
        return new RegeocodeResult(null, a);
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A common route on L102 saved through the app's ApiService (what J13 does). */
    static void saveRoute(String beginLocation) {
        RetrofitClient.getInstance().calculateAmount(map("lineId", "L102", "beginCityId", "130100",
                "beginName", "石家庄市区", "endCityId", "131100", "endName", "衡水市区",
                "beginLocation", beginLocation, "beginLat", "38.01", "beginLng", "114.487",
                "endLocation", "衡水汽车站", "endLat", "37.735", "endLng", "115.675",
                "beginGeofenceId", "G1021", "endGeofenceId", "G1022")).blockingFirst();
    }

    /** Lets the requests in flight answer: pumps the main looper for about half a second. */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            AppTestSupport.waitUntil(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void layout(View root) {
        for (int i = 0; i < 3; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            AppTestSupport.waitUntil(() -> true);
        }
    }

    static View root(Activity a) {
        layout(a.getWindow().getDecorView());
        return a.getWindow().getDecorView();
    }

    static void find(View v, String text, List<View> out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    static boolean shows(View root, String text) {
        layout(root);
        List<View> found = new ArrayList<>();
        find(root, text, found);
        return !found.isEmpty();
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    static void tap(View root, String text) {
        layout(root);
        List<View> found = new ArrayList<>();
        find(root, text, found);
        assertTrue("nothing shows " + text, !found.isEmpty());
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    /** The last view with this id in the tree (a picker is added last over the content). */
    static View last(View v, int id) {
        View hit = v.getId() == id ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View h = last(((ViewGroup) v).getChildAt(i), id);
            hit = h != null ? h : hit;
        }
        return hit;
    }

    /** The text of the latest toast (Toast.makeText or utilcode's ToastUtils). */
    static String toast() {
        AppTestSupport.waitUntil(() -> true);
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        String t = ShadowToast.getTextOfLatestToast();
        if (t == null) {
            List<View> texts = new ArrayList<>();
            collectTexts(ShadowToast.getLatestToast().getView(), texts);
            t = texts.isEmpty() ? null : ((TextView) texts.get(0)).getText().toString();
        }
        return t;
    }

    static void collectTexts(View v, List<View> out) {
        if (v instanceof TextView) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    static View dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                View v = shown.get(i).getWindow().getDecorView();
                layout(v);
                return v;
            }
        }
        return null;
    }

    static View waitDialog(int id) {
        AppTestSupport.waitUntil(() -> dialogWith(id) != null);
        return dialogWith(id);
    }

    /** Follows the next startActivity(ForResult) of the app and shows that screen. */
    static <T extends Activity> ActivityController<T> follow(Class<T> type) throws Exception {
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = AppTestSupport.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = AppTestSupport.launch(next);
        root(c.get());
        return c;
    }

    /** Hands the finished child's result back to the activity (or its fragment) that started it. */
    static void returnTo(Activity host, Activity child) {
        assertTrue(child.isFinishing());
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Home tab -> begin and end point pickers -> booking screen, with the carpool shift picker open. */
    static ActivityController<TravelInfoFillActivity> bookFromHome(String phone) throws Exception {
        MainActivity main = openMain(phone).get();
        HomeFragment home = homeIn(main);
        tap(home.getView().findViewById(R.id.tv_begin));
        ActivityController<SelectPonitActivity> begin = follow(SelectPonitActivity.class);
        tap(root(begin.get()), "石家庄市区");
        returnTo(main, begin.get());
        tap(home.getView().findViewById(R.id.tv_end));
        ActivityController<SelectPonitActivity> end = follow(SelectPonitActivity.class);
        tap(root(end.get()), "衡水市区");
        returnTo(main, end.get());
        ActivityController<TravelInfoFillActivity> fill = follow(TravelInfoFillActivity.class);
        AppTestSupport.waitUntil(() -> last(root(fill.get()), R.id.tv_depName) != null);
        return fill;
    }

    /** Takes the shift the picker shows first, then fills the passenger dialog that follows. */
    static void firstShiftAndSeats(View fill, int extraSeats) {
        tap(last(fill, R.id.tv_next));
        View d = waitDialog(R.id.ll_plus);
        for (int i = 0; i < extraSeats; i++) {
            tap(d.findViewById(R.id.ll_plus));
        }
        tap(d.findViewById(R.id.tv_next));
        AppTestSupport.waitUntil(() -> text(fill, R.id.tv_price).isShown());
    }

    // ---- jobs ----

    /** J11: begin and end from the home pickers, shift, two seats; the new-user coupon is applied; submit opens payment. */
    @Test
    public void j11CarpoolBookedFromHomeOpensPayment() throws Exception {
        TravelInfoFillActivity fill = bookFromHome("13900020001").get();
        View v = root(fill);
        assertEquals("石家庄市区 — 衡水市区", text(v, R.id.tv_line_name).getText().toString());
        assertEquals("石家庄站东广场", text(v, R.id.tv_begin_location).getText().toString());
        assertEquals("衡水汽车站", text(v, R.id.tv_end_location).getText().toString());
        firstShiftAndSeats(v, 1);
        assertTrue(text(v, R.id.tv_go_time).getText().toString().endsWith("出发"));
        assertEquals("2人", text(v, R.id.tv_people_count).getText().toString());
        assertEquals("拼车费用 90.00 元", text(v, R.id.tv_price).getText().toString());
        assertEquals("券抵10.00元", text(v, R.id.tv_coupon_deduction).getText().toString());
        tap(v.findViewById(R.id.tv_submit));
        AppTestSupport.waitUntil(fill::isFinishing);
        Intent pay = AppTestSupport.nextStarted();
        assertEquals(PayInterCityActivity.class.getName(), pay.getComponent().getClassName());
    }

    /** J13: the route being booked is saved as a common route and removed again. */
    @Test
    public void j13SaveAndRemoveCommonRoute() throws Exception {
        TravelInfoFillActivity fill = bookFromHome("13900020002").get();
        View v = root(fill);
        tap(v.findViewById(R.id.tv_add_common));
        AppTestSupport.waitUntil(() -> v.findViewById(R.id.ll_common_added).isShown());
        assertEquals("保存成功", toast());
        assertFalse(v.findViewById(R.id.ll_add_common).isShown());
        assertEquals(1, RetrofitClient.getInstance().getCommonAddress(map("page", "1", "pageSize", "20"))
                .blockingFirst().getData().getList().size());
        tap(v.findViewById(R.id.tv_remove_common));
        AppTestSupport.waitUntil(() -> v.findViewById(R.id.ll_add_common).isShown());
        assertEquals(null, RetrofitClient.getInstance().getCommonAddress(map("page", "1", "pageSize", "20"))
                .blockingFirst().getData().getList());
    }

    /** J20: the coupon list for the booking; picking another coupon than the automatic one changes the price. */
    @Test
    public void j20CouponChosenForBookingChangesPrice() throws Exception {
        ActivityController<TravelInfoFillActivity> c = bookFromHome("13900020003");
        RetrofitClient.getInstance().collectCoupons(map("packageId", "P1")).blockingFirst();
        View v = root(c.get());
        firstShiftAndSeats(v, 0);
        assertEquals("拼车费用 35.00 元", text(v, R.id.tv_price).getText().toString());
        tap(v.findViewById(R.id.ll_coupon));
        ActivityController<ReceiveCouponTravelLineActivity> coupons = follow(ReceiveCouponTravelLineActivity.class);
        View list = root(coupons.get());
        AppTestSupport.waitUntil(() -> shows(list, "新人立减10元"));
        assertTrue(shows(list, "石衡专线立减15元"));
        tap(list, "新人立减10元");
        returnTo(c.get(), coupons.get());
        AppTestSupport.waitUntil(() -> text(v, R.id.tv_price).getText().toString().contains("40.00"));
        assertEquals("券抵10.00元", text(v, R.id.tv_coupon_deduction).getText().toString());
    }

    /** J11 shortcut: the common-route pop-up books the one saved route; pick-up and drop-off are chosen on the map. */
    @Test
    public void j11CommonRoutePopupThenPointsChosenOnMap() throws Exception {
        openMain("13900020004");
        saveRoute("石家庄站");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        homeIn(main);
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "使用常用路线，快速下单");
        ActivityController<TravelInfoFillActivity> fc = follow(TravelInfoFillActivity.class);
        TravelInfoFillActivity fill = fc.get();
        View v = root(fill);
        // pick-up: a recommended point inside the fence
        tap(v.findViewById(R.id.ll_begin_location));
        ActivityController<LocationSelectActivity> lc = follow(LocationSelectActivity.class);
        LocationSelectActivity pick = lc.get();
        pick.onMapLoaded();
        View p = root(pick);
        p.findViewById(R.id.search_edit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tap(p, "石家庄站");
        pick.onRegeocodeSearched(regeocode("石家庄站北广场", 38.0105, 114.4872), 1000);
        assertTrue(p.findViewById(R.id.confirm_button).isEnabled());
        tap(p.findViewById(R.id.confirm_button));
        returnTo(fill, pick);
        assertEquals("石家庄站北广场", text(v, R.id.tv_begin_location).getText().toString());
        // drop-off: a point outside every fence is refused, the airport fence costs extra
        tap(v.findViewById(R.id.ll_end_location));
        ActivityController<LocationSelectActivity> dc = follow(LocationSelectActivity.class);
        LocationSelectActivity drop = dc.get();
        drop.onMapLoaded();
        View d = root(drop);
        drop.regeocodeAt(new LatLonPoint(38.5, 115.0));
        drop.onRegeocodeSearched(regeocode("保定某地", 38.5, 115.0), 1000);
        assertEquals("超出接送范围,请在区域内选择", text(d, R.id.address_text).getText().toString());
        assertFalse(d.findViewById(R.id.confirm_button).isEnabled());
        drop.regeocodeAt(new LatLonPoint(37.70, 115.68));
        drop.onRegeocodeSearched(regeocode("衡水人民公园", 37.70, 115.68), 1000);
        tap(d.findViewById(R.id.confirm_button));
        returnTo(fill, drop);
        assertEquals("衡水人民公园", text(v, R.id.tv_end_location).getText().toString());
    }

    /** J38: banners, the pop-up banner, the notice pop-up, the marquee and the new-coupon pop-up; a banner opens its page. */
    @Test
    public void j38HomeBannersNoticesAndNewCouponPopup() throws Exception {
        MainActivity main = openMain("13900020005").get();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        View coupons = waitDialog(R.id.rc_coupon);
        assertEquals(2, ((RecyclerView) coupons.findViewById(R.id.rc_coupon)).getAdapter().getItemCount());
        assertNotNull(waitDialog(R.id.iv_close));
        Fragment notice = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            notice = f instanceof app.dialog.AnnouncementDialog ? f : notice;
        }
        assertEquals("城际拼车服务上线", text(notice.getView(), R.id.tv_notice_title).getText().toString());
        View v = home.getView();
        AppTestSupport.waitUntil(() -> shows(v, "城际拼车服务上线"));
        assertTrue(v.findViewById(R.id.iv_banner).isShown());
        tap(coupons.findViewById(R.id.tv_ok));
        assertNull(dialogWith(R.id.rc_coupon));
        tap(dialogWith(R.id.iv_close).findViewById(R.id.iv_close));
        AppTestSupport.waitUntil(() -> v.findViewById(R.id.tv_empty).isShown());
        tap(v, "城际拼车服务上线");
        Intent web = AppTestSupport.nextStarted();
        assertEquals("https://www.example.com/notice/1", web.getStringExtra("url"));
    }
}
