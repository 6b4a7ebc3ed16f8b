/*
 * Robolectric tests for what follows a booking: paying through WeChat, Alipay, UnionPay or a bound
 * card, and showing, paying or cancelling an unpaid order. They also follow a paid trip through
 * its statuses, rate the driver, share the trip and dial the alarm number. book() creates the
 * order straight through RetrofitClient. The backend is moved by hand with markPaid and
 * setOrderStatus before a screen is launched with the extras the app itself passes. Answers that
 * come from other apps or AMap are delivered by calling the screens' callbacks directly.
 */
package com.welvevio.kqcj;

import static com.welvevio.kqcj.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationQualityReport;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvevio.kqcj.activity.CallPhoneActivity;
import com.welvevio.kqcj.activity.LinkmanListActivity;
import com.welvevio.kqcj.activity.PayInterCityActivity;
import com.welvevio.kqcj.activity.PaymentSuccessActivity;
import com.welvevio.kqcj.activity.TravelDetailsActivity;
import com.welvevio.kqcj.activity.TravelPayInfoActivity;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import io.reactivex.rxjava3.disposables.Disposable;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.api.RetrofitClient;
import app.dialog.RefundRuleDialog;

/** Paying an intercity booking and following the trip (jobs J15-J19, J21, J22). */
@RunWith(RobolectricTestRunner.class)
public class IntercityTripJobsTest {
    /**
     * The rule from perTest() wraps each test; every test books with its own phone number, so
     * orders of one test never show in another.
     */
    @Rule
    public final TestRule reset = perTest();

    /** Logs in and books tomorrow's 07:30 seat on L101 with the fields TravelInfoFillActivity.submitOrder sends. */
    private static OrderBean book(String phone) {
        AppTestSupport.login(phone);
        // Tomorrow as the current time plus 24 hours in milliseconds, so the 07:30 shift lies in
        // the future whatever time the test runs.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86_400_000L);
        // linePlanShiftId is S101A- followed by the date digits without dashes, in the form
        // S101A-yyyyMMdd, matching the day sent as goDate.
        return RetrofitClient.getInstance().submitOrder(map("lineId", "L101", "ticketType", "1", "carType", "0",
                "goDate", day, "goTime", "07:30", "passengerPeople", "1", "passengerMobile", phone,
                "beginName", "衡水市区", "beginLocation", "衡水汽车站", "beginLng", "115.6750", "beginLat", "37.7350",
                "endName", "石家庄市区", "endLocation", "石家庄站", "endLng", "114.4870", "endLat", "38.0100",
                "beginGeofenceId", "G1011", "endGeofenceId", "G1013", "linePlanShiftId", "S101A-" + day.replace("-", ""),
                "isNew", "1")).blockingFirst().getData();
    }

    /** Opens the pay screen with the extras TravelInfoFillActivity.showOrderResult's startWithOrder puts, once its methods and amount show. */
    private static ActivityController<PayInterCityActivity> openPay(OrderBean order) throws Exception {
        Intent intent = new Intent(app(), PayInterCityActivity.class).putExtra("OrderBean", order).putExtra("fromType", 1);
        ActivityController<PayInterCityActivity> pay = launch(intent);
        // Waits until the Alipay row is visible and pay_button shows a ¥ amount, meaning the
        // payment methods and the order amount have both loaded.
        AppTestSupport.waitUntil(() -> view(pay.get(), R.id.ali_pay).getVisibility() == View.VISIBLE
                && text(pay.get(), R.id.pay_button).contains("¥"));
        return pay;
    }

    private static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps a view, past the 1-s click throttle of the view before. */
    private static void tap(Activity a, int id) throws InterruptedException {
        // The sleep is real time, not looper time, so each call adds 1.1 s to the test; the first
        // tap on a freshly opened screen does not need it.
        Thread.sleep(1100);
        a.findViewById(id).performClick();
    }

    /** A paid order at the given trip status (the driver's side), on its trip screen as PaymentSuccessActivity opens it. */
    private static ActivityController<TravelDetailsActivity> paidTrip(String phone, int status) throws Exception {
        OrderBean order = book(phone);
        // Payment is recorded on the backend first; statuses above 1 are then set on top, while
        // status 1 leaves the order as markPaid left it.
        AppTestSupport.backend().markPaid(order.getId());
        if (status > 1) {
            AppTestSupport.backend().setOrderStatus(order.getId(), status);
        }
        Intent intent = new Intent(app(), TravelDetailsActivity.class).putExtra("orderId", order.getId());
        ActivityController<TravelDetailsActivity> trip = launch(intent);
        // The screen counts as ready once it shows the order number that the backend gave the
        // booking.
        AppTestSupport.waitUntil(() -> text(trip.get(), R.id.tv_order_number).equals(order.getOrderNumber()));
        return trip;
    }

    @Test
    public void j15_wechatPayAnsweredUnpaidGoesBackToTheUnpaidOrder() throws Exception {
        OrderBean order = book("13900030001");
        install("com.tencent.mm");
        ActivityController<PayInterCityActivity> pay = openPay(order);
        // WeChat Pay is the method selected when the screen opens.
        assertTrue(view(pay.get(), R.id.wechat_pay).isSelected());
        view(pay.get(), R.id.pay_button).performClick();
        // Waits for KQApp.payType to read 1 and the loading state to end before WeChat's answer is
        // delivered to WXPayEntryActivity.
        AppTestSupport.waitUntil(() -> KQApp.payType == 1 && !pay.get().isLoading());
        // WeChat answers "cancelled" to the app's WXPayEntryActivity
        WXPayEntryActivity wx = AppTestSupport.<WXPayEntryActivity>launch(
                new Intent(app(), WXPayEntryActivity.class)).get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user-cancel answer sends the user to TravelPayInfoActivity for the same order and
        // finishes the pay screen.
        wx.onResp(resp);
        Intent back = awaitStarted(TravelPayInfoActivity.class);
        assertEquals(order.getId(), back.getStringExtra("orderId"));
        assertTrue(pay.get().isFinishing());
    }

    @Test
    public void j15_paidOrderFoundOnReturnOpensSuccessThenTheTrip() throws Exception {
        OrderBean order = book("13900030002");
        install("com.tencent.mm");
        ActivityController<PayInterCityActivity> pay = openPay(order);
        view(pay.get(), R.id.pay_button).performClick();
        AppTestSupport.waitUntil(() -> !pay.get().isLoading());
        // back from WeChat, billing still unpaid: the page stays
        pay.pause().stop().restart().start().resume();
        AppTestSupport.waitUntil(() -> !pay.get().isLoading());
        assertFalse(pay.get().isFinishing());
        AppTestSupport.backend().markPaid(order.getId());
        // After markPaid the second return finds the order paid, starts PaymentSuccessActivity and
        // finishes the pay screen.
        pay.pause().stop().restart().start().resume();
        Intent success = awaitStarted(PaymentSuccessActivity.class);
        assertTrue(pay.get().isFinishing());
        // The success screen is launched from the exact intent the pay screen started, so its
        // extras are the ones the app passes.
        PaymentSuccessActivity done = AppTestSupport.<PaymentSuccessActivity>launch(success).get();
        // ¥50.00 is the fare of the single L101 seat that book() orders.
        assertEquals("¥50.00", text(done, R.id.amount_text));
        assertEquals("订单编号: " + order.getOrderNumber(), text(done, R.id.order_number_text));
        view(done, R.id.confirm_button).performClick();
        assertEquals(order.getId(), awaitStarted(TravelDetailsActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void j16_alipayUnpaidGoesBackToTheUnpaidOrder() throws Exception {
        OrderBean order = book("13900030003");
        // Only Alipay is installed here, so the Alipay branch goes past its install check.
        install("com.eg.android.AlipayGphone");
        ActivityController<PayInterCityActivity> pay = openPay(order);
        // Selecting ali_pay is the first tap since openPay and needs no wait; pay_button is the
        // second and goes through tap() to clear the throttle.
        view(pay.get(), R.id.ali_pay).performClick();
        tap(pay.get(), R.id.pay_button);
        Intent back = awaitStarted(TravelPayInfoActivity.class);
        assertEquals(order.getId(), back.getStringExtra("orderId"));
        assertTrue(pay.get().isFinishing());
    }

    @Test
    public void j16_unionPayAndBoundCardLeaveTheOrderUnpaid() throws Exception {
        String phone = "13900030004";
        OrderBean order = book(phone);
        // A card is bound before the screen opens, so bank_card_list holds exactly one row.
        bindCard(phone);
        ActivityController<PayInterCityActivity> pay = openPay(order);
        RecyclerView cards = pay.get().findViewById(R.id.bank_card_list);
        assertEquals(1, cards.getAdapter().getItemCount());
        // UnionPay: the payment control comes back "cancel"; the page stays for another try
        view(pay.get(), R.id.union_pay).performClick();
        tap(pay.get(), R.id.pay_button);
        AppTestSupport.waitUntil(() -> !pay.get().isLoading());
        // The extra idle lets the UnionPay answer reach the screen before the page is checked to
        // still be open.
        idle();
        assertFalse(pay.get().isFinishing());
        // bound card: the bank has not confirmed (code 600), its message is shown
        layout(cards);
        cards.getChildAt(0).performClick();
        // Choosing the card clears the UnionPay selection, so the next pay goes through the card.
        assertFalse(view(pay.get(), R.id.union_pay).isSelected());
        tap(pay.get(), R.id.pay_button);
        // The bank-card payment comes back with code 600, and its message is shown as a toast
        // while the order stays unpaid.
        awaitToast("银行卡支付请求已提交，等待银行确认，订单尚未支付");
        assertFalse(pay.get().isFinishing());
    }

    /** Binds a card with the calls CarAddActivity makes (requestSign, then the texted code). */
    private static void bindCard(String phone) {
        Map<String, String> card = map("accountNo", "6222021234567890123", "accountName", "测试",
                "idCard", "110101199001011234", "accountMobile", phone);
        // requestSign returns the transaction number that the second call must send back.
        String tranNo = RetrofitClient.getInstance().requestSign(card).blockingFirst().getData().getSignMsgMerTranNo();
        card.put("signMsgMerTranNo", tranNo);
        // The code the backend texted to this phone is read back from it, standing in for the user
        // typing it.
        card.put("signMsgText", AppTestSupport.backend().lastSmsCode(phone));
        // The second call, unbindBankCard, sends the transaction number and code; code 1 in its
        // answer is asserted.
        assertEquals(1, RetrofitClient.getInstance().unbindBankCard(card).blockingFirst().getCode());
    }

    @Test
    public void j17_unpaidOrderShownAndPaidOn() throws Exception {
        OrderBean order = book("13900030005");
        Intent intent = new Intent(app(), TravelPayInfoActivity.class).putExtra("orderId", order.getId());
        ActivityController<TravelPayInfoActivity> info = launch(intent);
        // tv_route shows the begin and end city names joined by a hyphen once the order has
        // loaded.
        AppTestSupport.waitUntil(() -> text(info.get(), R.id.tv_route).equals("衡水市区-石家庄市区"));
        // An unpaid order shows the payment countdown.
        assertEquals(View.VISIBLE, view(info.get(), R.id.layout_pay_countdown).getVisibility());
        assertEquals("衡水汽车站", text(info.get(), R.id.tv_begin_location));
        view(info.get(), R.id.tv_pay).performClick();
        Intent payIntent = awaitStarted(PayInterCityActivity.class);
        // Paying from the unpaid-order screen finishes that screen and starts the pay screen.
        assertTrue(info.get().isFinishing());
        ActivityController<PayInterCityActivity> pay = launch(payIntent);
        // The pay screen opened this way shows the same 50.00 amount.
        AppTestSupport.waitUntil(() -> text(pay.get(), R.id.pay_button).contains("50.00"));
    }

    @Test
    public void j17_cancelTheUnpaidOrder() throws Exception {
        OrderBean order = book("13900030006");
        Intent intent = new Intent(app(), TravelPayInfoActivity.class).putExtra("orderId", order.getId());
        ActivityController<TravelPayInfoActivity> info = launch(intent);
        AppTestSupport.waitUntil(() -> !text(info.get(), R.id.tv_route).isEmpty());
        view(info.get(), R.id.tv_cancel_order).performClick();
        // The confirmation is the latest dialog shown; bt_right is its confirm button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) confirm.findViewById(R.id.bt_right)).getText().toString());
        confirm.findViewById(R.id.bt_right).performClick();
        AppTestSupport.waitUntil(() -> info.get().isFinishing());
        // the cancelled order is gone from my trips
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("pageSize", "10");
        page.put("isNew", "1");
        // isNew 1 matches what book() sent; a total of 0 shows the cancelled order no longer
        // appears in the list.
        assertEquals(0, RetrofitClient.getInstance().getOrderIntercity(page).blockingFirst().getData().getTotal());
    }

    @Test
    public void j17_payWindowRunningOutClosesTheOrder() throws Exception {
        OrderBean order = book("13900030012");
        Intent intent = new Intent(app(), TravelPayInfoActivity.class).putExtra("orderId", order.getId());
        ActivityController<TravelPayInfoActivity> info = launch(intent);
        AppTestSupport.waitUntil(() -> !text(info.get(), R.id.tv_route).isEmpty());
        // the 15-minute payment window runs out on the open screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertEquals("支付超时，订单已关闭", ((TextView) timeout.findViewById(R.id.tv_title)).getText().toString());
        // bt_left dismisses the timeout dialog and closes the screen.
        timeout.findViewById(R.id.bt_left).performClick();
        assertTrue(info.get().isFinishing());
    }

    @Test
    public void j18_followTheTripWithDriverNavigationAndRefundRules() throws Exception {
        ActivityController<TravelDetailsActivity> trip = paidTrip("13900030007", 1);
        TravelDetailsActivity a = trip.get();
        // At status 1, paid but not picked up, the navigation row shows and the car info is
        // hidden.
        assertEquals(View.VISIBLE, view(a, R.id.ll_navi_start).getVisibility());
        assertEquals(View.GONE, view(a, R.id.ll_car_info).getVisibility());
        // navigation to the boarding point: the navi stand-in reports it cannot start; the screen stays
        view(a, R.id.ll_navi_start).performClick();
        idle();
        assertFalse(a.isFinishing());
        // refund rules
        view(a, R.id.tv_refund_rule).performClick();
        idle();
        // The refund rules fragment is found by its tag, dialogFragment.
        RefundRuleDialog rules = (RefundRuleDialog) a.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertEquals("发车前2小时以上取消，退还100%票款；发车前0.5至2小时取消，退还80%票款；发车前0.5小时内取消，退还50%票款；发车后不可退款。",
                ((TextView) rules.getView().findViewById(R.id.tv_refund_content)).getText().toString());
        rules.dismiss();
        // the driver starts picking up: the next refresh (on return to the screen) shows him
        String orderId = a.getIntent().getStringExtra("orderId");
        AppTestSupport.backend().setOrderStatus(orderId, 2);
        // The polling subscription is read by reflection before the pause, so it can be checked
        // for disposal after pausing.
        Disposable polling = ReflectionHelpers.getField(a, "statusPollingSubscription");
        // Pause then resume refreshes the order; at status 2 the driver's name and plate appear.
        trip.pause().resume();
        assertTrue("the polling from before the pause has stopped", polling.isDisposed());
        AppTestSupport.waitUntil(() -> view(a, R.id.ll_car_info).getVisibility() == View.VISIBLE);
        assertEquals("王师傅", text(a, R.id.tv_driver_name));
        assertEquals("冀T12345", text(a, R.id.tv_car_no));
        assertEquals("司机师傅已经开始接人，请在上车地点耐心等待", text(a, R.id.tv_status_tip));
        // arrived: the driven route is searched and drawn (the AMap route answer is delivered as the search service would)
        AppTestSupport.backend().setOrderStatus(orderId, 5);
        // The second refresh picks up status 5, which shows the finished panel and its closing
        // message.
        trip.pause().resume();
        AppTestSupport.waitUntil(() -> view(a, R.id.ll_finished).getVisibility() == View.VISIBLE);
        assertEquals("行程结束，欢迎再次乘坐示例出行", text(a, R.id.tv_status_tip));
        DriveStep step = new DriveStep();
        step.setPolyline(Arrays.asList(new LatLonPoint(37.7350, 115.6750), new LatLonPoint(38.0100, 114.4870)));
        DrivePath path = new DrivePath();
        path.setSteps(Collections.singletonList(step));
        DriveRouteResult route = new DriveRouteResult();
        route.setPaths(Collections.singletonList(path));
        route.setStartPos(new LatLonPoint(37.7350, 115.6750));
        route.setTargetPos(new LatLonPoint(38.0100, 114.4870));
        // The route answer has one path with one two-point step from the order's begin point to
        // its end point; the screen must draw it and stay open.
        a.onDriveRouteSearched(route, AMapException.CODE_AMAP_SUCCESS);
        assertFalse(a.isFinishing());
    }

    @Test
    public void j19_rateTheDriverNeedsATagBelowFiveStars() throws Exception {
        // Status 5, a finished trip, shows the rating block.
        ActivityController<TravelDetailsActivity> trip = paidTrip("13900030008", 5);
        TravelDetailsActivity a = trip.get();
        assertEquals(View.VISIBLE, view(a, R.id.ll_rating_bar_info).getVisibility());
        assertEquals("请您对本次服务做出评价", text(a, R.id.tv_rating_hint));
        // no stars yet: nothing to submit
        assertEquals(View.GONE, view(a, R.id.tv_submit).getVisibility());
        RecyclerView tags = a.findViewById(R.id.rv_feedback_tags);
        RatingBar stars = a.findViewById(R.id.rating_bar);
        // the tags come from the dictionary's own request: the star is picked again until they show
        AppTestSupport.waitUntil(() -> {
            stars.setRating(4);
            stars.setRating(3);
            return tags.getAdapter().getItemCount() > 0;
        });
        // Three stars read as 一般, and a rating below five stars needs a tag before it is accepted.
        assertEquals("一般", text(a, R.id.tv_rating_desc));
        view(a, R.id.tv_submit).performClick();
        awaitToast("请您对司机做出评价，以便我们更好的为您服务！");
        layout(tags);
        // Three tags are offered for a three-star rating.
        assertEquals(3, tags.getAdapter().getItemCount());
        // With one tag chosen the submit goes through; afterwards exactly one saved tag is listed
        // and submit is hidden.
        tags.getChildAt(0).performClick();
        view(a, R.id.tv_submit).performClick();
        AppTestSupport.waitUntil(() -> "感谢您的评价".equals(text(a, R.id.tv_rating_hint)));
        assertEquals(View.GONE, view(a, R.id.tv_submit).getVisibility());
        RecyclerView saved = a.findViewById(R.id.rv_evaluation_tags);
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void j21_shareTheTripAndOpenEmergencyContacts() throws Exception {
        ActivityController<TravelDetailsActivity> trip = paidTrip("13900030009", 1);
        TravelDetailsActivity a = trip.get();
        view(a, R.id.ll_share).performClick();
        // ll_travel_share in the share dialog opens the share board.
        awaitDialog(R.id.ll_travel_share).findViewById(R.id.ll_travel_share).performClick();
        // the share board lists WeChat and QQ; WeChat's share reports back it failed (no WeChat here)
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The board holds two entries; item 0 is WeChat, whose share reports failure in the toast.
        assertEquals(2, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(0);
        awaitToast("WEIXIN 分享失败啦");
        // emergency contacts
        view(a, R.id.ll_share).performClick();
        // ll_add in the same dialog opens the emergency contacts list, which is empty for this
        // user.
        awaitDialog(R.id.ll_add).findViewById(R.id.ll_add).performClick();
        ActivityController<LinkmanListActivity> contacts = launch(awaitStarted(LinkmanListActivity.class));
        AppTestSupport.waitUntil(() -> !contacts.get().isLoading());
        RecyclerView list = contacts.get().findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void j22_oneTapAlarmReportsWhereIAmAndDials110() throws Exception {
        ActivityController<TravelDetailsActivity> trip = paidTrip("13900030010", 1);
        view(trip.get(), R.id.ll_share).performClick();
        awaitDialog(R.id.ll_lamp).findViewById(R.id.ll_lamp).performClick();
        ActivityController<CallPhoneActivity> call = launch(awaitStarted(CallPhoneActivity.class));
        AMapLocation fix = new AMapLocation("gps");
        // The fix carries error code 0, coordinates in Hengshui and an address, which the alarm
        // screen shows as its location.
        fix.setErrorCode(0);
        fix.setLatitude(37.7350);
        fix.setLongitude(115.6750);
        fix.setAdCode("131102");
        fix.setAddress("河北省衡水市桃城区人民路");
        fix.setLocationQualityReport(new AMapLocationQualityReport());
        call.get().onLocationChanged(fix);
        assertEquals("河北省衡水市桃城区人民路", text(call.get(), R.id.location_text));
        // The alarm button starts an ACTION_DIAL intent for tel:110, which opens the dialer rather
        // than placing the call.
        view(call.get(), R.id.call_police_button).performClick();
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getData().toString());
    }

    @Test
    public void payNeedsTheWalletAppInstalled() throws Exception {
        // No wallet app is installed in this test, so WeChat, the default, refuses with an install
        // toast.
        ActivityController<PayInterCityActivity> pay = openPay(book("13900030011"));
        view(pay.get(), R.id.pay_button).performClick();
        awaitToast("请先安装微信");
        view(pay.get(), R.id.ali_pay).performClick();
        // Alipay is refused the same way, and the pay screen stays open after both refusals.
        tap(pay.get(), R.id.pay_button);
        awaitToast("请先安装支付宝");
        assertFalse(pay.get().isFinishing());
    }
}
