/*
 * Drives the taxi flows of MainActivity's third tab end to end under Robolectric by calling AMap
 * callbacks (location fixes, reverse geocoding, input tips, camera moves) directly and then
 * reading each screen's view binding through reflection. Each test signs in with its own phone
 * number. signIn then swaps RxJava's computation scheduler for a TestScheduler, so the order
 * screen's periodic polling only runs when poll moves that clock; tearDown restores it. Order
 * state is changed through AppTestSupport.backend() between polls, which walks an order through
 * its statuses. Screens started by a click are captured with awaitStarted or nextStarted and
 * launched by hand, and their results are handed back with receiveResult, so each result must be
 * fed in the order the app expects.
 */
package com.welvevio.kqcj;

import static com.welvevio.kqcj.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.ride.app.databinding.ActivityMainBinding;
import com.welvevio.kqcj.activity.BoardingPonitSearchActivity;
import com.welvevio.kqcj.activity.CallCarActivity;
import com.welvevio.kqcj.activity.CallCarDetailsActivity;
import com.welvevio.kqcj.activity.MapSelectPoint;
import com.welvevio.kqcj.activity.PayInterCityActivity;
import com.welvevio.kqcj.bean.OrderBean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.RetrofitClient;
import app.binding.CallCarBinding;
import app.binding.CallCarDetailsBinding;
import app.binding.FragmentTaxiMapBinding;
import app.dialog.WaitPaymentDialog;
import app.order.list.TaxiMapFragment;

/** Taxi jobs J25-J28 from MainActivity's third tab, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TaxiJobsTest {
    // Map centre and a destination in 衡水 (131100); the tariff there starts at 8 yuan for 3 km.
    private static final double LAT = 37.7350;
    /**
     * Kept in latitude/longitude order here, while every origin or destination string in this test
     * uses "lng,lat".
     */
    private static final double LNG = 115.6750;
    /**
     * Built by string concatenation of the two doubles, so it reads "115.675,37.735", with the
     * trailing zeros dropped by Double.toString.
     */
    private static final String HS = LNG + "," + LAT;

    /** RxJava's computation clock, on which the order screen polls every 10 s; moved by the test. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Set by openTaxiTab, or directly in the location-check test. pickPoint and the map-pick test
     * deliver search results to this activity, so they only work after it has been assigned.
     */
    private ActivityController<MainActivity> main;

    /**
     * The per-test rule from AppTestSupport wraps every test in this class.
     */
    @Rule
    public final TestRule reset = perTest();

    /**
     * An immediate order from pick-up to waiting for a driver. The two points are about 1.3 km
     * apart in latitude (0.0117°) and about 1.7 km apart in longitude (0.0196° × cos 37.7°),
     * roughly 2.2 km in all, so the fare stays at the 8-yuan base for 3 km.
     */
    @Test
    public void j25_hailTaxiNow_fromTaxiTabToOrderWaitingForDriver() throws Exception {
        signIn("13900040001");
        TaxiMapFragment taxi = openTaxiTab("131102", "衡水市", "衡水汽车站");
        FragmentTaxiMapBinding map = binding(taxi);
        assertTrue(map.tvStartLocation.getText().toString().contains("衡水汽车站"));
        // the start point is chosen by search (the map centre would come from AMap's camera callback)
        map.llStartLocation.performClick();
        Intent startSearch = awaitStarted(BoardingPonitSearchActivity.class);
        // The start search is opened with type 1 and the end search with type 2, so the same
        // search screen serves both entries.
        assertEquals(1, startSearch.getIntExtra("type", 0));
        pickPoint(startSearch, "衡水汽车站", LAT, LNG);

        map.llEndLocation.performClick();
        Intent search = awaitStarted(BoardingPonitSearchActivity.class);
        assertEquals(2, search.getIntExtra("type", 0));
        Intent callCar = pickPoint(search, "衡水火车站", 37.7467, 115.6946);
        // Once both points are set, the tab itself starts the fare screen after the end point
        // comes back, without a further click.
        assertEquals(CallCarActivity.class.getName(), callCar.getComponent().getClassName());

        ActivityController<CallCarActivity> call = launch(callCar);
        CallCarBinding cb = binding(call.get());
        // The fare arrives asynchronously, so the test waits for non-empty text before comparing
        // it.
        AppTestSupport.waitUntil(() -> cb.totalAmountText.getText().length() > 0);
        assertEquals("8.00 元", cb.totalAmountText.getText().toString());
        assertEquals(View.GONE, cb.couponLayout.getVisibility());

        cb.callCarButton.performClick();
        Intent details = awaitStarted(CallCarDetailsActivity.class);
        // Placing the order finishes the fare screen, so going back from the order screen does not
        // return to it.
        assertTrue(call.get().isFinishing());
        CallCarDetailsBinding db = binding(launch(details).get());
        AppTestSupport.waitUntil(() -> db.waitOrderTake.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.taxi_order_details_status_hint_1), db.waitOrderTake.layoutStatus.tvStatusTitle.getText().toString());
        assertEquals("衡水火车站", db.waitOrderTake.layoutRoute.tvEndAddress.getText().toString());
        // The order-time row is hidden for an immediate order; the reservation test expects it to
        // be visible.
        assertEquals(View.GONE, db.waitOrderTake.layoutRoute.llOrderTime.getVisibility());
    }

    /**
     * Picks the destination by dragging the map instead of using search suggestions. The first
     * pick fails and must leave the search screen open; the second must carry the POI id through
     * to the fare screen.
     */
    @Test
    public void destinationPickedOnTheMap_opensCallCarWithThatPoint() throws Exception {
        signIn("13900040009");
        FragmentTaxiMapBinding map = binding(openTaxiTab("131102", "衡水市", "衡水汽车站"));
        map.llEndLocation.performClick();
        Intent searchIntent = awaitStarted(BoardingPonitSearchActivity.class);
        BoardingPonitSearchActivity search = AppTestSupport.<BoardingPonitSearchActivity>launch(searchIntent).get();
        search.findViewById(R.id.tv_map_select).performClick();
        Intent pickIntent = awaitStarted(MapSelectPoint.class);
        MapSelectPoint pick = AppTestSupport.<MapSelectPoint>launch(pickIntent).get();
        // dragged on from the bus station to a spot whose reverse geocoding fails: confirm there picks nothing
        pick.onRegeocodeSearched(regeocode("131102", "衡水市", "衡水汽车站", 37.7350, 115.6750), 1000);
        // The camera-change listener registered on MapSelectPoint's map is looked up and moved to
        // a new spot, as a drag would do.
        BookingJobsTest.registered(MapSelectPoint.getMap(pick), AMap.OnCameraChangeListener.class, 10,
                Collections.newSetFromMap(new IdentityHashMap<>())).onCameraChange(new CameraPosition(new LatLng(37.74, 115.69), 17, 0, 0));
        // Reverse geocoding of the new spot fails with a client IO error code and a null result.
        pick.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
        pick.findViewById(R.id.confirm_view).performClick();
        shadowOf(search).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The confirm click after the failure gave back no usable point, so the search screen
        // stays open.
        assertFalse(search.isFinishing());
        search.findViewById(R.id.tv_map_select).performClick();
        pickIntent = awaitStarted(MapSelectPoint.class);
        pick = AppTestSupport.<MapSelectPoint>launch(pickIntent).get();
        // the map stops on the station: AMap's reverse geocoding lists the places around it, nearest first
        RegeocodeResult places = regeocode("131102", "衡水市", "衡水火车站", 37.7467, 115.6946);
        // The address is rebuilt with three POIs and the station first. The address view must show
        // that first entry, not the bus stop or the school.
        places.getRegeocodeAddress().setPois(Arrays.asList(places.getRegeocodeAddress().getPois().get(0),
                new PoiItem("B0STOP", new LatLonPoint(37.7470, 115.6950), "火车站(公交站)", ""),
                new PoiItem("B0SCHOOL", new LatLonPoint(37.7401, 115.6870), "桃城区育才小学", "")));
        pick.onRegeocodeSearched(places, 1000);
        assertEquals("衡水火车站", text(pick, R.id.address_view));
        pick.findViewById(R.id.confirm_view).performClick();
        shadowOf(search).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // A valid map pick makes the search screen finish with its result, which is then handed on
        // to MainActivity.
        assertTrue(search.isFinishing());
        shadowOf(main.get()).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Intent callCar = awaitStarted(CallCarActivity.class);
        assertEquals("衡水火车站", callCar.getStringExtra("endLocation"));
        assertEquals(37.7467, callCar.getDoubleExtra("endLatitude", 0), 1e-9);
        // The id comes from regeocode, which names its single POI "B0POI" plus the area code,
        // giving "B0POI131102".
        assertEquals("B0POI131102", callCar.getStringExtra("destinationid"));
    }

    /**
     * A reservation: choose a departure time on the booking tab, then order. The chosen time must
     * reach both the order request and the order screen.
     */
    @Test
    public void j26_reserveTaxiForLater_pickTimeThenBookedOrder() throws Exception {
        signIn("13900040002");
        TaxiMapFragment taxi = openTaxiTab("131102", "衡水市", "衡水汽车站");
        FragmentTaxiMapBinding map = binding(taxi);
        // Switching to the booking tab reveals the departure-time row, which the immediate tab
        // does not show.
        map.llTabBook.performClick();
        assertEquals(View.VISIBLE, map.llGoTime.getVisibility());
        // the time row checks for an open order first (none), then offers the picker
        map.tvGoTime.performClick();
        // The time picker is added to MainActivity's window after the open-order check answers, so
        // the test waits for its confirm button to exist.
        AppTestSupport.waitUntil(() -> main.get().findViewById(R.id.tv_next) != null);
        main.get().findViewById(R.id.tv_next).performClick();
        String picked = map.tvGoTime.getText().toString();
        // The shown text has a two-digit month and day, a label in parentheses, and an hh:mm time.
        assertTrue(picked, picked.matches("\\d\\d月\\d\\d日\\(.+\\) \\d\\d:\\d\\d"));

        map.llStartLocation.performClick();
        pickPoint(awaitStarted(BoardingPonitSearchActivity.class), "衡水汽车站", LAT, LNG);
        map.llEndLocation.performClick();
        Intent callCar = pickPoint(awaitStarted(BoardingPonitSearchActivity.class), "衡水火车站", 37.7467, 115.6946);
        // Reservations are sent with order category 2, while fare() and estimate() use 1 for
        // immediate orders.
        assertEquals(2, callCar.getIntExtra("orderCategory", 0));
        String orderTime = callCar.getStringExtra("orderTime");
        // The last five characters of the shown text are the hh:mm time, so a pick ending "08:30"
        // gives an orderTime ending "08:30:00".
        assertTrue(orderTime, orderTime.endsWith(picked.substring(picked.length() - 5) + ":00"));

        ActivityController<CallCarActivity> call = launch(callCar);
        CallCarBinding cb = binding(call.get());
        AppTestSupport.waitUntil(() -> cb.totalAmountText.getText().length() > 0);
        cb.callCarButton.performClick();
        CallCarDetailsBinding db = binding(launch(awaitStarted(CallCarDetailsActivity.class)).get());
        AppTestSupport.waitUntil(() -> db.waitOrderTake.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, db.waitOrderTake.layoutRoute.llOrderTime.getVisibility());
        // The first six characters are the "MM月dd日" date (2+1+2+1). The order screen shows that
        // date, a space and the time, without the label in parentheses.
        assertEquals(picked.substring(0, 6) + " " + picked.substring(picked.length() - 5),
                db.waitOrderTake.layoutRoute.tvOrderTime.getText().toString());
    }

    /**
     * Follows an accepted order as the backend status moves to 3, 4 and 5. Each change only shows
     * after a poll, because the details screen refreshes on the test clock.
     */
    @Test
    public void j27_followOrder_driverAcceptsComesArrivesAndDrives() throws Exception {
        signIn("13900040003");
        String orderId = placeOrder("131102", "115.6946,37.7467");
        // The status is set before the tab opens, so the tab finds an order in progress and shows
        // its banner.
        AppTestSupport.backend().setOrderStatus(orderId, 2);
        FragmentTaxiMapBinding map = binding(openTaxiTab("131102", "衡水市", "衡水汽车站"));
        AppTestSupport.waitUntil(() -> map.llNowOrder.getVisibility() == View.VISIBLE);
        assertEquals("您有一笔进行中的订单", map.tvNowOrderTitle.getText().toString());

        map.llNowOrder.performClick();
        Intent details = awaitStarted(CallCarDetailsActivity.class);
        assertEquals(orderId, details.getStringExtra("orderId"));
        CallCarDetailsActivity d = AppTestSupport.<CallCarDetailsActivity>launch(details).get();
        CallCarDetailsBinding db = binding(d);
        AppTestSupport.waitUntil(() -> db.waitOrderTakeLoading.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("李师傅", db.waitOrderTakeLoading.layoutDriver.tvDriverName.getText().toString());
        assertEquals("冀T6B801", db.waitOrderTakeLoading.layoutDriver.tvCarNo.getText().toString());
        db.waitOrderTakeLoading.layoutDriver.ivCallDriver.performClick();
        // Dialling starts no activity class of the app, so it is taken with nextStarted instead of
        // awaitStarted.
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000002", dial.getData().toString());

        // the driver comes: each 10-second poll puts his position on the car's moving path
        AppTestSupport.backend().setOrderStatus(orderId, 3);
        // Three polls, each of which waits for a fresh order detail before the next one starts.
        for (int i = 0; i < 3; i++) {
            poll(d);
        }
        AppTestSupport.waitUntil(() -> str(R.string.taxi_order_details_status_hint_3)
                .equals(db.waitOrderTakeLoading.layoutStatus.tvStatusTitle.getText().toString()));
        // The screen builds its moving-car overlay while the order is in status 3.
        assertNotNull(ReflectionHelpers.getField(d, "movingOverlay"));

        // Each status change must be followed by a poll; without it the screen would keep its
        // earlier layout.
        AppTestSupport.backend().setOrderStatus(orderId, 4);
        poll(d);
        AppTestSupport.waitUntil(() -> db.waitOrderTakeArrive.getRoot().getVisibility() == View.VISIBLE);
        AppTestSupport.backend().setOrderStatus(orderId, 5);
        poll(d);
        AppTestSupport.waitUntil(() -> db.waitOrderTakeRun.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.taxi_order_details_status_hint_5), db.waitOrderTakeRun.layoutStatus.tvStatusTitle.getText().toString());
    }

    /**
     * Pays a finished ride. The tab's pending-payment dialog opens the order, and the order only
     * moves to the finished layout after the backend marks it paid and the screen polls again.
     */
    @Test
    public void j27_payFinishedRide_fromWaitPaymentDialogThroughPayScreen() throws Exception {
        signIn("13900040004");
        String orderId = placeOrder("131102", "115.6946,37.7467");
        // Walks the order through every status from 2 to 6 in turn instead of setting 6 at once.
        for (int s = 2; s <= 6; s++) {
            AppTestSupport.backend().setOrderStatus(orderId, s);
        }
        TaxiMapFragment taxi = openTaxiTab("131102", "衡水市", "衡水汽车站");
        FragmentTaxiMapBinding map = binding(taxi);
        // The tab shows its pending-payment dialog as a child fragment with the tag
        // "dialogFragment", so the test waits for that tag.
        AppTestSupport.waitUntil(() -> taxi.getChildFragmentManager().findFragmentByTag("dialogFragment") != null);
        assertEquals("您有一笔待支付的订单", map.tvNowOrderTitle.getText().toString());
        WaitPaymentDialog dialog = (WaitPaymentDialog) taxi.getChildFragmentManager().findFragmentByTag("dialogFragment");
        dialog.getView().findViewById(R.id.tv_wait_payment).performClick();
        CallCarDetailsActivity d = AppTestSupport.<CallCarDetailsActivity>launch(awaitStarted(CallCarDetailsActivity.class)).get();
        CallCarDetailsBinding db = binding(d);
        AppTestSupport.waitUntil(() -> db.waitOrderPayWait.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("行程费 8.00 元", db.waitOrderPayWait.layoutCost.tvTripFee.getText().toString());

        db.waitOrderPayWait.layoutCost.tvCostDetail.performClick();
        Intent cost = AppTestSupport.nextStarted();
        assertEquals("费用明细", cost.getStringExtra("title"));
        // The fee-detail web page is addressed by the order id at the end of its URL.
        assertTrue(cost.getStringExtra("url").endsWith(orderId));

        db.waitOrderPayWait.btnPay.performClick();
        Intent pay = awaitStarted(PayInterCityActivity.class);
        // The pay screen is opened with fromType 2 and the order object as a serializable extra.
        assertEquals(2, pay.getIntExtra("fromType", 0));
        assertEquals(orderId, ((OrderBean) pay.getSerializableExtra("OrderBean")).getId());
        launch(pay);
        // the payment processors answer "unpaid": the order still waits for its fare
        poll(d);
        // After one poll with the order still unpaid, the pay-wait layout is still showing.
        assertEquals(View.VISIBLE, db.waitOrderPayWait.getRoot().getVisibility());
        AppTestSupport.backend().markPaid(orderId);
        poll(d);
        AppTestSupport.waitUntil(() -> db.waitOrderPayFinish.getRoot().getVisibility() == View.VISIBLE);
        // Once the order is paid, the finished layout shows together with the rating panel.
        assertEquals(View.VISIBLE, db.ratingbarInfo.getRoot().getVisibility());
    }

    /**
     * Rates a paid order. A score below five stars is refused until a tag is chosen; after a
     * successful submit the panel is read-only and shows the saved score and the one chosen tag.
     */
    @Test
    public void j28_rateDriver_belowFiveStarsNeedsATag() throws Exception {
        signIn("13900040005");
        String orderId = placeOrder("131102", "115.6946,37.7467");
        for (int s = 2; s <= 6; s++) {
            AppTestSupport.backend().setOrderStatus(orderId, s);
        }
        AppTestSupport.backend().markPaid(orderId);
        // the trip list opens the finished order
        Intent intent = new Intent(app(), CallCarDetailsActivity.class).putExtra("orderId", orderId);
        CallCarDetailsBinding db = binding(launch(intent).get());
        AppTestSupport.waitUntil(() -> db.ratingbarInfo.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("请您对本次服务做出评价", db.ratingbarInfo.tvEvaluateTitle.getText().toString());

        RecyclerView tags = db.ratingbarInfo.rvLevel;
        // the tags come from their own request (the dictionary), beside the order's:
        // a star picked before it answers shows none, so the star is picked again
        AppTestSupport.waitUntil(() -> {
            // The rating alternates between 4 and 3, so every pass is a real change and the tag
            // list is asked for again; the loop ends on 3 stars.
            db.ratingbarInfo.ratingBar.setRating(4);
            db.ratingbarInfo.ratingBar.setRating(3);
            return tags.getAdapter().getItemCount() > 0;
        });
        assertEquals("一般", db.ratingbarInfo.tvRatingLabel.getText().toString());
        db.ratingbarInfo.btnSubmit.performClick();
        // Submitting with no tag chosen is refused with a toast.
        awaitToast("请您对司机做出评价，以便我们更好的为您服务！");
        // The RecyclerView has to be laid out before getChildAt can return its item views.
        layout(tags);
        assertEquals(3, tags.getAdapter().getItemCount());
        tags.getChildAt(2).performClick();
        db.ratingbarInfo.btnSubmit.performClick();
        AppTestSupport.waitUntil(() -> "感谢您的评价".equals(db.ratingbarInfo.tvEvaluateTitle.getText().toString()));
        assertEquals(View.GONE, db.ratingbarInfo.btnSubmit.getVisibility());
        assertEquals(3f, db.ratingbarInfo.ratingBar.getRating(), 0f);
        // The submitted panel lists only the single tag that was tapped.
        assertEquals(1, db.ratingbarInfo.rvTag.getAdapter().getItemCount());
    }

    /**
     * Cancels two orders. The first has no driver yet and ends with no fee. The second was
     * accepted 3 minutes earlier, past a 2-minute free window, and ends with a 5-yuan fee to pay.
     */
    @Test
    public void cancelIsFreeWhileWaitingButCostsAfterTheFreeWindow() throws Exception {
        signIn("13900040006");
        // no driver yet: "狠心取消" ends the order without a fee
        String free = placeOrder("131102", "115.6946,37.7467");
        CallCarDetailsBinding db = binding(launch(detailsOf(free)).get());
        AppTestSupport.waitUntil(() -> db.waitOrderTake.getRoot().getVisibility() == View.VISIBLE);
        db.waitOrderTake.layoutCancel.btnCancelOrder.performClick();
        // bt_left is the confirm button in the cancel dialog; after it the free order shows the
        // no-pay cancelled layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
        AppTestSupport.waitUntil(() -> db.waitOrderCancelNoPay.getRoot().getVisibility() == View.VISIBLE);

        // accepted 3 minutes ago (free window 2 minutes): the dialog names the fee, cancelling leaves it to pay
        String late = placeOrder("131102", "115.6946,37.7467");
        AppTestSupport.backend().setOrderStatus(late, 2);
        // Moves this order 3 minutes past its acceptance on the backend, without waiting in real
        // time.
        AppTestSupport.backend().passTime(late, 3);
        CallCarDetailsBinding lb = binding(launch(detailsOf(late)).get());
        AppTestSupport.waitUntil(() -> lb.waitOrderTakeLoading.getRoot().getVisibility() == View.VISIBLE);
        lb.waitOrderTakeLoading.layoutCancel.btnCancelOrder.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog already names the fee amount before the user cancels.
        assertTrue(((TextView) confirm.findViewById(R.id.tv_message)).getText().toString().contains("5"));
        confirm.findViewById(R.id.bt_left).performClick();
        AppTestSupport.waitUntil(() -> lb.waitOrderTakeCancelPayWait.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("取消费 5.0 元", lb.waitOrderTakeCancelPayWait.layoutCancelFee.tvCancelFee.getText().toString());
        assertEquals("您未在取消时间内主动取消订单", lb.waitOrderTakeCancelPayWait.layoutCancelFee.tvCancelReason.getText().toString());
    }

    /**
     * Four fare requests, each on its own fare screen. A long ride gets the coupon, a very short
     * one is refused with a toast, and two areas return the no-car layout, each with its own
     * toast.
     */
    @Test
    public void fareEstimate_couponPriceAndTheCodesTheScreenHandles() throws Exception {
        signIn("13900040007");
        // a long ride: the fare with the new user's best coupon
        CallCarBinding far = estimate("131102", HS, "115.5790,37.5510");
        AppTestSupport.waitUntil(() -> far.totalAmountText.getText().length() > 0);
        assertEquals(View.VISIBLE, far.couponLayout.getVisibility());
        assertEquals("新人立减10元", far.couponNameText.getText().toString());
        // start and end too close (1002): neither the fare nor the no-car layout
        CallCarBinding near = estimate("131102", HS, "115.6751,37.7351");
        awaitToast("起点和终点距离太近");
        assertEquals(View.GONE, near.amountLayout.getVisibility());
        assertEquals(View.GONE, near.noDataLayout.getVisibility());
        // city not open (-4) and no car on duty (-2): the no-car layout
        CallCarBinding closed = estimate("130102", "114.5149,38.0423", "114.5249,38.0523");
        AppTestSupport.waitUntil(() -> closed.noDataLayout.getVisibility() == View.VISIBLE);
        awaitToast("当前城市暂未开通打车服务");
        CallCarBinding noCar = estimate("130502", "114.5044,37.0706", "114.5144,37.0806");
        AppTestSupport.waitUntil(() -> noCar.noDataLayout.getVisibility() == View.VISIBLE);
        awaitToast("附近暂无可用车辆，请稍后再试");
    }

    /**
     * Opens the taxi tab with no location fix or address. Both entries refuse with slightly
     * different toasts. After that come the not-open pin text and the safety popup's share notice,
     * which closes on OK.
     */
    @Test
    public void taxiTab_locationChecksCityNotOpenAndSafetyPopups() throws Exception {
        signIn("13900040008");
        main = openMain();
        ActivityMainBinding mb = ReflectionHelpers.getField(main.get(), "binding");
        // Page 2 of the view pager is the third tab, the taxi map fragment.
        mb.viewPager.setCurrentItem(2);
        TaxiMapFragment taxi = (TaxiMapFragment) main.get().fragments.get(2);
        AppTestSupport.waitUntil(taxi::isResumed);
        FragmentTaxiMapBinding map = binding(taxi);
        // before any address is known both entries refuse
        map.llStartLocation.performClick();
        awaitToast("没有获取到相关的位置信息，请检查定位是否准确");
        map.llEndLocation.performClick();
        awaitToast("没有获取到相关的位置信息，请检查定位是否打开");
        // in 石家庄 taxi service is not open: the pin says so
        deliverAddress(taxi, "130102", "石家庄市", "石家庄站");
        // The pin text changes only after the geocoded area code 130102 has been looked up.
        AppTestSupport.waitUntil(() -> "当前城市暂未开通专车服务".equals(map.tvPinInfo.getText().toString()));
        // 安全: the safety popup (contact, alarm, trip sharing) leads to the share notice
        map.tvSecurity.performClick();
        AppTestSupport.waitUntil(() -> popupView(R.id.ll_travel_share) != null);
        popupView(R.id.ll_travel_share).performClick();
        AppTestSupport.waitUntil(() -> popupView(R.id.tv_ok) != null);
        popupView(R.id.tv_ok).performClick();
        // Tapping OK closes the share notice, so its button can no longer be found.
        assertNull(popupView(R.id.tv_ok));
    }

    // ---- helpers ----

    /** Ends the screens this test opened (they leave EventBus) and gives RxJava its clock back. */
    @After
    public void tearDown() {
        closeScreens();
        // Resetting the RxJava plugins removes the handler that signIn set, so the next test
        // starts with the real computation scheduler.
        RxJavaPlugins.reset();
    }

    private void signIn(String phone) {
        prepare(phone);
        // Every later call for the computation scheduler gets the test clock. This must run before
        // any screen starts polling, which is why every test calls signIn first.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /** Ten seconds pass; waits until the order screen has shown the order detail it then asks for. */
    private void poll(CallCarDetailsActivity d) {
        // The field is compared by reference, so any new response object counts as an answer even
        // if its content is the same.
        Object before = ReflectionHelpers.getField(d, "orderDetail");
        // Ten seconds on the test clock fire one polling tick of the order screen.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        AppTestSupport.waitUntil(() -> ReflectionHelpers.getField(d, "orderDetail") != before);
        // the first move also fires the tick at 0 s: let its answer land too, so no stale one comes later
        AppTestSupport.settle();
    }

    /** Opens MainActivity, delivers the device's location fix, opens the taxi tab and AMap's address of the map centre. */
    private TaxiMapFragment openTaxiTab(String adCode, String city, String poi) {
        // Starts MainActivity with no location; the fix below gives it the map centre and area
        // code.
        main = openMain();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAdCode(adCode);
        fix.setCity(city);
        // An error code of 0 marks the fix as a valid location.
        fix.setErrorCode(0);
        // MainActivity gets the fix first, then the fragment gets the same fix once the tab has
        // resumed.
        main.get().onLocationChanged(fix);
        ActivityMainBinding mb = ReflectionHelpers.getField(main.get(), "binding");
        mb.viewPager.setCurrentItem(2);
        TaxiMapFragment taxi = (TaxiMapFragment) main.get().fragments.get(2);
        // The fragment is only resumed after the pager switch, and it must be resumed before its
        // location and geocode callbacks are called.
        AppTestSupport.waitUntil(taxi::isResumed);
        taxi.onLocationChanged(fix);
        deliverAddress(taxi, adCode, city, poi);
        return taxi;
    }

    /** AMap's reverse geocoding of the map centre answers. */
    private static void deliverAddress(TaxiMapFragment taxi, String adCode, String city, String poi) {
        // Delivers a successful reverse geocode of the map centre, with result code 1000, so the
        // tab knows its start address and area.
        taxi.onRegeocodeSearched(regeocode(adCode, city, poi, LAT, LNG), 1000);
        // Lets the main looper run what the callback posted before the caller reads the views.
        idle();
    }

    /** AMap's address of a point: the city and one POI there. */
    private static RegeocodeResult regeocode(String adCode, String city, String poi, double lat, double lng) {
        // A bare address with one POI at the given point. Its id is "B0POI" plus the area code, so
        // area 131102 gives "B0POI131102".
        RegeocodeAddress address = new RegeocodeAddress();
        address.setCity(city);
        address.setAdCode(adCode);
        address.setFormatAddress(city + poi);
        address.setPois(Collections.singletonList(new PoiItem("B0POI" + adCode, new LatLonPoint(lat, lng), poi, "")));
        // The query is built around the same point with a 200 search radius and the AMap
        // coordinate type.
        return new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP), address);
    }

    /** A taxi order placed through the app's ApiService from the bus station to the given "lng,lat". */
    private static String placeOrder(String areaId, String destination) {
        // Starts from the immediate-order fare parameters from the bus station and adds the names
        // of both places.
        Map<String, String> p = fare(areaId, HS, destination);
        p.put("originName", "衡水汽车站");
        p.put("destinationName", "衡水火车站");
        // Blocks on the first emission of the order request and returns the order id carried in
        // its data field.
        return RetrofitClient.getInstance().postTaxiOrder(p).blockingFirst().getData();
    }

    private static Map<String, String> fare(String areaId, String origin, String destination) {
        // Immediate-order parameters (category 1) with fixed POI ids; map pairs each key with the
        // value that follows it.
        return map("orderCategory", "1", "areaId", areaId, "origin", origin, "destination", destination,
                "originid", "B0START", "destinationid", "B0END", "strategy", "5");
    }

    /** CallCarActivity as the taxi tab opens it, for a start in the area and the given end. */
    private CallCarBinding estimate(String areaId, String origin, String destination) throws Exception {
        // Coordinates are given as "lng,lat": HS splits into {"115.675", "37.735"}, so index 1 is
        // the latitude and index 0 the longitude.
        String[] a = origin.split(",");
        String[] b = destination.split(",");
        Intent intent = new Intent(app(), CallCarActivity.class)
                .putExtra("startLocation", "起点").putExtra("endLocation", "终点")
                .putExtra("startLatitude", Double.parseDouble(a[1])).putExtra("startLongitude", Double.parseDouble(a[0]))
                .putExtra("endLatitude", Double.parseDouble(b[1])).putExtra("endLongitude", Double.parseDouble(b[0]))
                .putExtra("areaCode", areaId).putExtra("originid", "B0START").putExtra("destinationid", "B0END")
                .putExtra("orderCategory", 1);
        return binding(launch(intent).get());
    }

    private static Intent detailsOf(String orderId) {
        return new Intent(app(), CallCarDetailsActivity.class).putExtra("orderId", orderId);
    }

    private static String str(int id) {
        return app().getString(id);
    }

    /**
     * On the search screen the app opened: types the name, AMap answers with one tip, the user taps it; the
     * result goes back to MainActivity (and its taxi tab). Returns the next screen the tab starts.
     */
    private Intent pickPoint(Intent searchIntent, String name, double lat, double lng) throws Exception {
        ActivityController<BoardingPonitSearchActivity> s = launch(searchIntent);
        ((EditText) s.get().findViewById(R.id.input_edittext)).setText(name);
        Tip tip = new Tip();
        tip.setName(name);
        // The tip id is derived from the name's hash code, so the same name always gets the same
        // id.
        tip.setID("B0" + name.hashCode());
        tip.setPostion(new LatLonPoint(lat, lng));
        tip.setAdcode("131102");
        // Delivers AMap's input-tips answer with the single tip, as if the typed text had been
        // searched.
        s.get().onGetInputtips(Collections.singletonList(tip), 1000);
        RecyclerView list = s.get().findViewById(R.id.recycler_view);
        // The list must be laid out so that its first row exists and can be clicked.
        layout(list);
        list.getChildAt(0).performClick();
        assertTrue(s.get().isFinishing());
        // The result goes to MainActivity under the same intent it started, so the taxi tab
        // receives the chosen point.
        shadowOf(main.get()).receiveResult(searchIntent, shadowOf(s.get()).getResultCode(), shadowOf(s.get()).getResultIntent());
        return AppTestSupport.nextStarted();
    }

    private static <B> B binding(Object screen) {
        // Every screen and fragment used here keeps its view binding in a private field named
        // "binding", which is read by reflection.
        return ReflectionHelpers.getField(screen, "binding");
    }
}
