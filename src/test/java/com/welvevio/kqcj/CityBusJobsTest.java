/*
 * Robolectric tests that drive the in-city bus journey through the app's real activities: finding
 * lines for a located city, buying tickets with each payment channel, scanning a bus code, showing
 * ride and verification codes, and refunding from my trips. Private helpers set up each step from
 * outside the UI: they feed a location fix, fetch lines and orders through the app's own
 * RetrofitClient, mark orders paid on the AppTestSupport backend, answer for WeChat, and draw QR
 * images for the album. Each test opens screens with open and awaitStarted, then polls with
 * waitUntil, because lists, prices and order ids arrive asynchronously. Order ids are read back
 * from PayCityActivity by reflection so the backend can settle exactly the order the page created.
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.amap.api.location.AMapLocation;
import com.everyline.commonlibrary.view.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.activity.PayCityActivity;
import com.welvevio.kqcj.activity.PaymentFailedActivity;
import com.welvevio.kqcj.activity.PaymentQRCodeActivity;
import com.welvevio.kqcj.activity.RideCarQRCodeActivity;
import com.welvevio.kqcj.activity.RideCarQRCodeRefundActivity;
import com.welvevio.kqcj.activity.RideCarQRCodeVerificationActivity;
import com.welvevio.kqcj.activity.ScanQrcodeActivity;
import com.welvevio.kqcj.activity.TracelItineraryActivity;
import com.welvevio.kqcj.bean.CityInsideLineBean;
import com.welvevio.kqcj.bean.OrderInsidecityBean;
import com.welvevio.kqcj.widget.PriceDialogActivity;
import com.welvevio.kqcj.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.api.RetrofitClient;
import app.order.list.CarpoolOrderFragment;
import app.order.list.CityLineFragment;

/** In-city bus (jobs J29-J34): line list, ticket payment, scan to ride, ride code, refund. */
@RunWith(RobolectricTestRunner.class)
public class CityBusJobsTest {
    /**
     * Bus code with type, lineId and driverId parameters; j31_albumCodeWithoutLineIdIsRefused uses
     * the same code without lineId to get the refusal path.
     */
    private static final String BUS_CODE = "https://kq.example/bus?type=2&lineId=B1&driverId=D3";
    /**
     * Rule from AppTestSupport.perTest, applied around every test, so login, installed apps,
     * KQApp.payType and backend data from one test do not leak into the next.
     */
    @Rule
    public final TestRule reset = perTest();

    /** MainActivity as SplashActivity opens it, with location and storage granted; logged in when phone is given. */
    private static MainActivity openMain(String phone) {
        // With a null phone, prepare leaves the user logged out, which j29 needs so that the first
        // tap on a line goes to login.
        prepare(phone);
        return AppTestSupport.openMain().get();
    }

    /** The device's location fix, handed to the listener MainActivity registered. */
    private static void fix(MainActivity main, String adCode, String city) {
        // Error code 0 is set so the listener takes this as a usable fix and reads its adCode,
        // city and POI name; the POI name is what the city tab shows as the current location.
        AMapLocation loc = new AMapLocation("gps");
        loc.setErrorCode(0);
        loc.setAdCode(adCode);
        loc.setCity(city);
        loc.setLatitude(37.739);
        loc.setLongitude(115.67);
        loc.setPoiName("人民广场");
        main.onLocationChanged(loc);
    }

    /** Taps the second tab (in-city bus) and returns its view. */
    private static View cityTab(MainActivity main) {
        // Tapping the parent of the title view performs the tab switch the user would make; idle
        // then lets the fragment transaction run before fragments.get(1) is read.
        SlidingTabLayout tabs = main.findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        idle();
        return ((CityLineFragment) main.fragments.get(1)).getView();
    }

    private static void waitText(Activity a, int id, String expected) {
        // Polls until the view with this id shows exactly the expected text, since texts are
        // filled in only after the screen's requests answer.
        AppTestSupport.waitUntil(() -> expected.equals(text(a, id)));
    }

    /** A bus line of Hengshui (131100) as the line list serves it. */
    private static CityInsideLineBean busLine(String id) {
        // Asks for the lines of city 131100 through the same client the app uses and blocks on the
        // first emission; a missing id fails the test with an AssertionError rather than returning
        // null.
        for (CityInsideLineBean line : RetrofitClient.getInstance().loadCityInsideLines(map("cityId", "131100")).blockingFirst().getData()) {
            if (line.getId().equals(id)) {
                return line;
            }
        }
        throw new AssertionError("no line " + id);
    }

    /** PayCityActivity as CityLineFragment opens it for a line, once its price is shown. */
    private static PayCityActivity openPay(String lineId, String price) throws Exception {
        Intent intent = new Intent(app(), PayCityActivity.class);
        // Passes the line under the same extra key CityLineFragment uses, so the page starts just
        // as it would from the list.
        intent.putExtra("cityInsideLineBean", busLine(lineId));
        PayCityActivity pay = open(intent);
        // The pay button reads "支付¥" plus the price only once the price has been loaded, so
        // waiting for it means the page is ready to pay.
        waitText(pay, R.id.pay_button, "支付¥" + price);
        return pay;
    }

    private static String orderIdOf(PayCityActivity pay) throws Exception {
        // Reads the private orderId field by reflection; it stays null until the page has created
        // an order, which j30_unpaidTicket relies on to show that no order was made.
        java.lang.reflect.Field f = PayCityActivity.class.getDeclaredField("orderId");
        f.setAccessible(true);
        return (String) f.get(pay);
    }

    /** A paid one-ticket order on B1 (2 yuan), bought with the app's own request and paid by billing. */
    private static OrderInsidecityBean paidTicket() {
        // Creates a one-way, one-ticket order at 2 yuan through the app's request, so it belongs
        // to the logged-in user and shows up in scans and my trips.
        OrderInsidecityBean order = RetrofitClient.getInstance().getOrderInsidecity(map("lineId", "B1", "realAmount", "2",
                "isBack", "0", "ticketCount", "1")).blockingFirst().getData();
        // Settling the order on the backend stands for a completed payment, so no payment channel
        // is involved.
        AppTestSupport.backend().markPaid(order.getId());
        return order;
    }

    /** WeChat (not on this device: the SDK refuses to send) hands a pay result to the app's WXPayEntryActivity, as its SDK does. */
    private static void wechatAnswers(int errCode) throws Exception {
        // Opens WXPayEntryActivity and calls onResp directly with a PayResp, since WeChat itself
        // never answers on the test device; errCode decides which outcome the app takes.
        WXPayEntryActivity wx = open(new Intent(app(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        wx.onResp(resp);
    }

    /** A QR code image as a photo in the album. */
    private static File qrImage(String content) throws Exception {
        // Encodes the content as a 300 by 300 QR matrix; every set module becomes a black pixel
        // and every clear one white, giving an image a decoder can read back from the album.
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temporary PNG is deleted when the JVM exits, so repeated runs leave no files behind.
        File file = File.createTempFile("bus-code", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** ScanQrcodeActivity opened from the title bar's scan button of a logged-in MainActivity. */
    private static ScanQrcodeActivity openScanner(String phone) throws Exception {
        MainActivity main = openMain(phone);
        // Camera permission is granted before the scan button is tapped, so the tap goes straight
        // on to start ScanQrcodeActivity.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.scan_view).performClick();
        return open(awaitStarted(ScanQrcodeActivity.class));
    }

    @Test
    public void j29_cityTabListsTheLinesOfTheLocatedCityAndOpensPaymentAfterLogin() throws Exception {
        // Starts logged out so the first tap on a line must pass through login before payment.
        MainActivity main = openMain(null);
        // Adcode 131102 with city 衡水市 is the located place whose lines the tab must list.
        fix(main, "131102", "衡水市");
        View tab = cityTab(main);
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // Waits both for the adapter's two items and for two laid-out rows, because rows are read
        // by getChildAt right after.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("衡水火车站", text(first, R.id.tv_begin_name));
        assertEquals("衡水湖景区", text(first, R.id.tv_end_name));
        assertEquals("运营时间: 06:30 - 21:00", text(first, R.id.tv_time));
        assertEquals("¥2.00", text(first, R.id.tv_price));
        assertEquals("当前位置：人民广场", text(tab, R.id.tv_location));

        // Logged out, the row opens LoginCodeActivity; after logging in, the same row opens
        // PayCityActivity carrying the tapped line.
        first.performClick();
        awaitStarted(LoginCodeActivity.class);
        AppTestSupport.login("13900050001");
        first.performClick();
        CityInsideLineBean line = (CityInsideLineBean) awaitStarted(PayCityActivity.class).getSerializableExtra("cityInsideLineBean");
        assertEquals("B1", line.getId());
    }

    @Test
    public void j29_cityWithoutBusLinesShowsTheEmptyLayout() {
        MainActivity main = openMain("13900050002");
        // Adcode 130102 has no lines in the backend, so the tab must swap its content for the
        // empty layout.
        fix(main, "130102", "石家庄市");
        View tab = cityTab(main);
        AppTestSupport.waitUntil(() -> tab.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void j30_wechatPaidTicketOpensTheBoardingCode() throws Exception {
        AppTestSupport.login("13900050003");
        install("com.tencent.mm");
        PayCityActivity pay = openPay("B1", "2.00");
        assertEquals("运营时间: 06:30 - 21:00", text(pay, R.id.time_text));
        pay.findViewById(R.id.pay_button).performClick();
        // Waits until the app has switched KQApp.payType to 2 and loading has finished, so the
        // order id field is set before it is read and settled.
        AppTestSupport.waitUntil(() -> KQApp.payType == 2 && !pay.isLoading());
        String orderId = orderIdOf(pay);
        AppTestSupport.backend().markPaid(orderId);
        // The order is settled first, then WeChat reports success, so the app finds a paid order
        // when it checks after the result.
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        Intent qr = awaitStarted(PaymentQRCodeActivity.class);
        // After success the pay page finishes and hands the order id to PaymentQRCodeActivity; its
        // view order button then opens my trips with fragmentList 2.
        assertTrue(pay.isFinishing());
        assertEquals(orderId, qr.getStringExtra("orderId"));
        PaymentQRCodeActivity code = open(qr);
        waitText(code, R.id.ticket_count_text, "车票数量：1张");
        assertEquals("¥2.00", text(code, R.id.amount_text));
        assertTrue(text(code, R.id.order_number_text).startsWith("订单编号: GJ"));
        assertNotNull(((ImageView) code.findViewById(R.id.qr_code_image)).getDrawable());
        code.findViewById(R.id.view_order_button).performClick();
        assertEquals(2, awaitStarted(TracelItineraryActivity.class).getIntExtra("fragmentList", 0));
    }

    @Test
    public void j30_swappedDirectionIsTheOneShownAndBought() throws Exception {
        AppTestSupport.login("13900050011");
        install("com.tencent.mm");
        PayCityActivity pay = openPay("B1", "2.00");
        // The arrow swaps begin and end on the page; the backend order's begin name then shows
        // that the swapped direction was what got bought.
        pay.findViewById(R.id.arrow_image).performClick();
        assertEquals("衡水湖景区", text(pay, R.id.begin_name_text));
        assertEquals("衡水火车站", text(pay, R.id.end_name_text));
        pay.findViewById(R.id.pay_button).performClick();
        AppTestSupport.waitUntil(() -> KQApp.payType == 2 && !pay.isLoading());
        String orderId = orderIdOf(pay);
        AppTestSupport.backend().markPaid(orderId);
        assertEquals("衡水湖景区", RetrofitClient.getInstance().getInsideCityOrder(map("orderId", orderId))
                .blockingFirst().getData().getOrder().getBeginName());
    }

    @Test
    public void j30_unpaidTicketStaysOpenAndAnOrderPaidMeanwhileIsNotPaidAgain() throws Exception {
        AppTestSupport.login("13900050004");
        // B2 has no real price: its base price (5) is charged. WeChat is not on this device.
        PayCityActivity pay = openPay("B2", "5.00");
        pay.findViewById(R.id.pay_button).performClick();
        awaitToast("请先安装微信");
        // Without WeChat installed the app only toasts and creates no order, so the order id field
        // stays null.
        assertNull(orderIdOf(pay));

        // The "ticket" option pays through UnionPay, which answers cancel: the order stays unpaid, the page open.
        pay.findViewById(R.id.ticket_option).performClick();
        Thread.sleep(600);
        pay.findViewById(R.id.pay_button).performClick();
        AppTestSupport.waitUntil(() -> !pay.isLoading());
        // The UnionPay cancel still leaves an order behind, and the page stays open for another
        // try.
        String orderId = orderIdOf(pay);
        assertNotNull(orderId);
        assertFalse(pay.isFinishing());

        // The order is paid behind the page's back; the next tap must detect this, toast that it
        // is already paid and close instead of charging again.
        AppTestSupport.backend().markPaid(orderId);
        Thread.sleep(600);
        pay.findViewById(R.id.pay_button).performClick();
        awaitToast("该笔订单已支付");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void j30_ticketLeftUnpaidByAlipayOrTheBoundCardShowsTheFailurePage() throws Exception {
        AppTestSupport.login("13900050005");
        // Alipay is installed, yet nothing settles the order, so the app shows the failure page
        // with the amount and closes the pay page.
        install("com.eg.android.AlipayGphone");
        PayCityActivity pay = openPay("B1", "2.00");
        pay.findViewById(R.id.alipay_option).performClick();
        Thread.sleep(600);
        pay.findViewById(R.id.pay_button).performClick();
        PaymentFailedActivity page = open(awaitStarted(PaymentFailedActivity.class));
        assertTrue(pay.isFinishing());
        assertEquals("¥2.00", text(page, R.id.amount_view));

        Map<String, String> sign = new HashMap<>();
        sign.put("accountNo", "6222020000000000001");
        sign.put("accountName", "张三");
        sign.put("idCard", "13110219900101001X");
        sign.put("accountMobile", "13900050105");
        // A card sign request returns a transaction number; together with the SMS code the backend
        // sent, the map is submitted through unbindBankCard, after which the reopened pay page
        // lists one bank card.
        sign.put("signMsgMerTranNo", RetrofitClient.getInstance().requestSign(sign).blockingFirst().getData().getSignMsgMerTranNo());
        sign.put("signMsgText", AppTestSupport.backend().lastSmsCode("13900050105"));
        RetrofitClient.getInstance().unbindBankCard(sign).blockingFirst();
        PayCityActivity again = openPay("B1", "2.00");
        RecyclerView cards = again.findViewById(R.id.bank_card_list);
        AppTestSupport.waitUntil(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).performClick();
        // Paying with the listed card only submits a request, so the order stays unpaid: the
        // failure page opens and a toast says the bank has yet to confirm.
        again.findViewById(R.id.pay_button).performClick();
        page = open(awaitStarted(PaymentFailedActivity.class));
        assertTrue(again.isFinishing());
        assertEquals("¥2.00", text(page, R.id.amount_view));
        awaitToast("银行卡支付请求已提交，等待银行确认，订单尚未支付");
    }

    @Test
    public void j31_scanningABusWithoutTicketAsksFareAndCountThenPaysThoseTickets() throws Exception {
        ScanQrcodeActivity scan = openScanner("13900050006");
        ZXingView camera = scan.findViewById(R.id.zxing_view);
        // deliverScan hands the code to the scanner as if the camera had read it; with no paid
        // ticket on the line, the app asks for fare and count in PriceDialogActivity and finishes
        // the scanner.
        assertTrue(camera.deliverScan(BUS_CODE));
        Intent fare = awaitStarted(PriceDialogActivity.class);
        assertEquals(1, fare.getIntExtra("isScanCode", 0));
        assertTrue(scan.isFinishing());

        PriceDialogActivity dialog = open(fare);
        assertEquals("衡水火车站", text(dialog, R.id.tv_arrive_start));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // An empty price, and then a lone dot, are both refused with the same input_price toast,
        // so confirm needs a usable number.
        awaitToast(dialog.getString(R.string.input_price));
        ((EditText) dialog.findViewById(R.id.et_price)).setText(".");
        dialog.findViewById(R.id.tv_confirm).performClick();
        awaitToast(dialog.getString(R.string.input_price));
        ((EditText) dialog.findViewById(R.id.et_price)).setText("2");
        // The ticket count starts at 1 and each addition tap adds one: two taps give 3 tickets,
        // which the QR page later shows.
        dialog.findViewById(R.id.ll_addition).performClick();
        dialog.findViewById(R.id.ll_addition).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent payIntent = awaitStarted(PayCityActivity.class);
        assertEquals(1, payIntent.getIntExtra("isScanCode", 0));
        PayCityActivity pay = open(payIntent);
        // The pay button shows ¥2.00 for the three tickets, and the WeChat order below carries
        // that same amount with a count of 3.
        waitText(pay, R.id.pay_button, "支付¥2.00");
        assertEquals("衡水湖景区", text(pay, R.id.end_name_text));

        // Three tickets through WeChat: one order of the amount the pay button shows, for three tickets.
        install("com.tencent.mm");
        pay.findViewById(R.id.pay_button).performClick();
        AppTestSupport.waitUntil(() -> KQApp.payType == 2 && !pay.isLoading());
        AppTestSupport.backend().markPaid(orderIdOf(pay));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        PaymentQRCodeActivity code = open(awaitStarted(PaymentQRCodeActivity.class));
        waitText(code, R.id.ticket_count_text, "车票数量：3张");
        assertEquals("¥2.00", text(code, R.id.amount_text));
    }

    @Test
    public void j31_albumCodeWithoutLineIdIsRefused() throws Exception {
        ScanQrcodeActivity scan = openScanner("13900050007");
        TitleBar.findIn(scan.findViewById(R.id.titlebar)).getRightView().performClick();
        Intent gallery = AppTestSupport.nextStarted();
        assertNotNull(gallery);
        LocalMedia photo = new LocalMedia();
        // The code in the image has no lineId, so after the album pick the scanner toasts a
        // refusal and closes.
        photo.setPath(qrImage("https://kq.example/bus?type=2&driverId=D3").getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        // Returns the picked photo to the scanner as PictureSelector's result for the gallery
        // intent the title bar's right button started.
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        awaitToast("请扫描正确的二维码");
        assertTrue(scan.isFinishing());
    }

    @Test
    public void j32_scanningWithAPaidTicketBoardsWithIt() throws Exception {
        ScanQrcodeActivity scan = openScanner("13900050008");
        // The paid ticket exists before the scan, so the scan skips the fare dialog and opens the
        // ride code of that order.
        OrderInsidecityBean order = paidTicket();
        ((ZXingView) scan.findViewById(R.id.zxing_view)).deliverScan(BUS_CODE);
        RideCarQRCodeActivity ride = open(awaitStarted(RideCarQRCodeActivity.class));
        assertEquals("车票数量：1张", text(ride, R.id.ticket_count));
        assertEquals("订单编号: " + order.getOrderNumber(), text(ride, R.id.order_number));
        assertNotNull(((ImageView) ride.findViewById(R.id.qr_code_image)).getDrawable());
        ride.findViewById(R.id.submit_button).performClick();
        Intent done = awaitStarted(RideCarQRCodeVerificationActivity.class);
        assertEquals(order.getId(), done.getStringExtra("orderId"));
        RideCarQRCodeVerificationActivity verified = open(done);
        waitText(verified, R.id.tv_order_number, order.getOrderNumber());
        // A non-empty write-off time shows the verification page loaded a used ticket.
        assertTrue(text(verified, R.id.tv_write_off_time).length() > 0);
    }

    @Test
    public void j33_usedTicketFromMyTripsShowsItsRideCodeAndBuysAgain() throws Exception {
        AppTestSupport.login("13900050009");
        OrderInsidecityBean order = paidTicket();
        // Backend status 2 is what the trips list shows as 已核销.
        AppTestSupport.backend().setOrderStatus(order.getId(), 2);
        TracelItineraryActivity trips = open(new Intent(app(), TracelItineraryActivity.class));
        RecyclerView tickets = busTickets(trips);
        // advance is called inside the condition so every poll lets the refresh animation move on
        // by 100 ms.
        AppTestSupport.waitUntil(() -> advance() && tickets.getChildCount() == 1);
        assertEquals("已核销", text(tickets.getChildAt(0), R.id.tv_status));
        tickets.getChildAt(0).performClick();
        RideCarQRCodeVerificationActivity ticket = open(awaitStarted(RideCarQRCodeVerificationActivity.class));
        waitText(ticket, R.id.tv_order_number, order.getOrderNumber());
        assertEquals("1张", text(ticket, R.id.tv_ticket_count));
        assertEquals("运营时间: 06:30 - 21:00", text(ticket, R.id.tv_operating_time));
        // For a used ticket the verification page shows other_status_layout, where btn_price
        // offers to buy again on the same line.
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.other_status_layout).getVisibility());

        ticket.findViewById(R.id.btn_price).performClick();
        PriceDialogActivity again = open(awaitStarted(PriceDialogActivity.class));
        assertEquals("衡水火车站", text(again, R.id.tv_arrive_start));
        ((EditText) again.findViewById(R.id.et_price)).setText("2");
        again.findViewById(R.id.tv_confirm).performClick();
        Intent payIntent = awaitStarted(PayCityActivity.class);
        // Buying again passes only the line id under "id", not the line object, and the pay page
        // still loads the 2.00 price.
        assertEquals("B1", payIntent.getStringExtra("id"));
        PayCityActivity pay = open(payIntent);
        waitText(pay, R.id.pay_button, "支付¥2.00");
    }

    @Test
    public void j34_refundingAnUnusedTicketFromMyTripsShowsItRefunded() throws Exception {
        AppTestSupport.login("13900050010");
        OrderInsidecityBean order = paidTicket();
        TracelItineraryActivity trips = open(new Intent(app(), TracelItineraryActivity.class));
        RecyclerView tickets = busTickets(trips);
        AppTestSupport.waitUntil(() -> advance() && tickets.getChildCount() == 1);
        // An unpaid-for-use ticket shows 未使用, and tapping it opens the refund page rather than
        // verification.
        assertEquals("未使用", text(tickets.getChildAt(0), R.id.tv_status));
        tickets.getChildAt(0).performClick();
        Intent intent = awaitStarted(RideCarQRCodeRefundActivity.class);
        RideCarQRCodeRefundActivity refund = open(intent);
        waitText(refund, R.id.order_number, "编号: " + order.getOrderNumber());
        assertEquals("车票数量：1张", text(refund, R.id.ticket_count));
        refund.findViewById(R.id.refund_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("订单退款", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        // bt_left confirms the refund; the wait holds until a new dialog replaces the
        // confirmation, which is the success dialog.
        confirm.findViewById(R.id.bt_left).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("退款成功", text(done.getWindow().getDecorView(), R.id.tv_title));
        done.findViewById(R.id.bt_left).performClick();
        Intent shown = awaitStarted(RideCarQRCodeVerificationActivity.class);
        // After the refund the verification page opens with status "3" and shows
        // status_three_layout.
        assertEquals("3", shown.getStringExtra("status"));
        RideCarQRCodeVerificationActivity refunded = open(shown);
        assertEquals(View.VISIBLE, refunded.findViewById(R.id.status_three_layout).getVisibility());

        // The refund page's result is handed back to my trips as its activity result, which makes
        // the list reload and show 已退款.
        shadowOf(trips).receiveResult(intent, shadowOf(refund).getResultCode(), shadowOf(refund).getResultIntent());
        AppTestSupport.waitUntil(() -> advance() && "已退款".equals(text(tickets.getChildAt(0), R.id.tv_status)));
    }

    /** The in-city tab of my trips. */
    private static RecyclerView busTickets(TracelItineraryActivity trips) {
        // The in-city tickets list is the recycler view inside the CarpoolOrderFragment of my
        // trips.
        return fragment(trips, CarpoolOrderFragment.class).getView().findViewById(R.id.recycler_view);
    }

    /** Lets the pull-to-refresh animation run on. */
    private static boolean advance() {
        // Runs the main looper on by 100 ms and always returns true, so it can sit inside a
        // waitUntil condition joined with && without changing its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
