package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvevio.kqcj.activity.CallCarDetailsActivity;
import com.welvevio.kqcj.activity.RideCarQRCodeRefundActivity;
import com.welvevio.kqcj.activity.TracelItineraryActivity;
import com.welvevio.kqcj.activity.TravelPayInfoActivity;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.api.ApiService;
import app.api.RetrofitClient;
import app.order.list.CarpoolOrderFragment;
import app.order.list.IntercityOrderFragment;
import app.order.list.TaxiOrderFragment;

/** J35-J37, J40, J42-J44: trips, messages, announcements, coupons, bank cards and push (phones 1390006xxxx). */
@RunWith(RobolectricTestRunner.class)
public class ListsAndCardsJobsTest {

    // ---- helpers ----

    /** Runs the main looper (and its clock, for SmartRefreshLayout's animations) until cond holds. */
    private static void settle(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static ApiService api() {
        return RetrofitClient.getInstance();
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Logs the phone in and shows MainActivity, as after the splash screen. */
    private static MainActivity main(String phone) {
        AppTestSupport.login(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void drawer(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.navigation_view);
        nav.getHeaderView(0).findViewById(itemId).performClick();
    }

    /** The activity the last click started, built and shown. */
    private static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent next = AppTestSupport.nextStarted();
        assertNotNull("a screen was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return AppTestSupport.<T>launch(next).get();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    private static int count(View root) {
        RecyclerView.Adapter<?> a = list(root).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** Taps row i of a list (laid out first), as the user would. */
    private static void tapRow(View root, int i) {
        RecyclerView rv = list(root);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " shown", h);
        h.itemView.performClick();
    }

    private static String later(int days, String pattern) {
        return LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** An unpaid intercity charter order (line L101), through the app's own ApiService. */
    private static String intercityOrder(String phone) {
        return api().submitOrder(map("lineId", "L101", "ticketType", "2", "carType", "1", "passengerPeople", "1",
                "passengerMobile", phone, "goDate", later(2, "yyyy-MM-dd"), "goTime", "09:00",
                "beginLng", "115.67", "beginLat", "37.73", "beginLocation", "衡水汽车站", "beginGeofenceId", "G1011",
                "endLng", "114.48", "endLat", "38.01", "endLocation", "石家庄站", "endGeofenceId", "G1013"))
                .blockingFirst().getData().getId();
    }

    private static String busOrder() {
        return api().createInsideCityOrder(map("lineId", "B1", "realAmount", "2", "ticketCount", "1"))
                .blockingFirst().getData().getId();
    }

    // ---- J35 trips ----

    @Test
    public void tripsThreeTabsPageRefreshAndOpenByOrderType() throws Exception {
        String phone = "13900060001";
        AppTestSupport.backend();
        AppTestSupport.login(phone);
        String intercity = intercityOrder(phone);
        String lastBus = null;
        for (int i = 0; i < 11; i++) {
            lastBus = busOrder();
        }
        AppTestSupport.backend().markPaid(lastBus);
        String taxi = api().postTaxiOrder(map("areaId", "131100", "origin", "115.6750,37.7350",
                "destination", "115.6946,37.7467", "originName", "衡水汽车站", "destinationName", "衡水火车站",
                "orderCategory", "1")).blockingFirst().getData();

        MainActivity main = main(phone);
        drawer(main, R.id.ll_personal_center_travel);
        TracelItineraryActivity trips = follow(TracelItineraryActivity.class);

        View intercityTab = fragment(trips, IntercityOrderFragment.class).getView();
        View busTab = fragment(trips, CarpoolOrderFragment.class).getView();
        View taxiTab = fragment(trips, TaxiOrderFragment.class).getView();
        settle(() -> count(intercityTab) == 1 && count(busTab) == 10 && count(taxiTab) == 1);

        // paging: page 2 holds the 11th ticket, page 3 is empty and stops the loading
        SmartRefreshLayout busRefresh = busTab.findViewById(R.id.refresh_layout);
        assertTrue(busRefresh.autoLoadMore());
        settle(() -> count(busTab) == 11 && !busRefresh.isLoading());
        assertTrue(busRefresh.autoLoadMore());
        settle(() -> !busRefresh.isLoading());
        assertEquals(11, count(busTab));
        assertFalse("no more pages", busRefresh.autoLoadMore());

        // pull to refresh brings a new ticket to the top
        String newest = busOrder();
        busRefresh.autoRefresh();
        settle(() -> count(busTab) == 10 && !busRefresh.isRefreshing());

        tapRow(intercityTab, 0);
        Intent pay = AppTestSupport.nextStarted();
        assertEquals(TravelPayInfoActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(intercity, pay.getStringExtra("orderId"));

        tapRow(busTab, 1);
        Intent refund = AppTestSupport.nextStarted();
        assertEquals(RideCarQRCodeRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(lastBus, refund.getStringExtra("orderId"));
        tapRow(busTab, 0);
        assertEquals("an unpaid ticket opens nothing", null, AppTestSupport.nextStarted());

        tapRow(taxiTab, 0);
        Intent detail = AppTestSupport.nextStarted();
        assertEquals(CallCarDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(taxi, detail.getStringExtra("orderId"));
    }
}
