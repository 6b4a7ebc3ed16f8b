/*
 * Robolectric tests that drive the app's screens end to end against the backend provided by
 * AppTestSupport. They cover trip lists with paging and refresh, the message center and its unread
 * dot, announcements and the home pop-up, coupon packages, bank card binding and unbinding, and
 * screens opened from push notifications. Each test logs in its own phone number (or clears the
 * user), opens MainActivity through the static helpers, taps views as a user would, then checks
 * the intents that were started. Because lists load asynchronously, every check on loaded content
 * polls with waitUntil until counts and refresh states settle. The row helpers lay a RecyclerView
 * out before reading holders, because holders exist only after layout.
 */
package com.welvevio.kqcj;

import static com.welvevio.kqcj.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.everyline.commonlibrary.view.MultipleStatusView;
import com.everyline.commonlibrary.view.TitleBar;
import com.welvevio.kqcj.activity.AnnouncementActivity;
import com.welvevio.kqcj.activity.BankCardListActivity;
import com.welvevio.kqcj.activity.CallCarDetailsActivity;
import com.welvevio.kqcj.activity.CarAddActivity;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.activity.MessageActivity;
import com.welvevio.kqcj.activity.MessageCenterActivity;
import com.welvevio.kqcj.activity.PaymentFailedCarActivity;
import com.welvevio.kqcj.activity.PaymentSuccessCarActivity;
import com.welvevio.kqcj.activity.ReceiveCouponActivity;
import com.welvevio.kqcj.activity.ReceiveCouponTravelActivity;
import com.welvevio.kqcj.activity.RideCarQRCodeRefundActivity;
import com.welvevio.kqcj.activity.TracelItineraryActivity;
import com.welvevio.kqcj.activity.TravelPayInfoActivity;
import com.welvevio.kqcj.activity.WebActivity;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.adapter.BusTicketAdapter;
import app.api.ApiService;
import app.api.RetrofitClient;
import app.api.UserPrefs;
import app.dialog.AnnouncementDialog;
import app.order.list.CarpoolOrderFragment;
import app.order.list.CouponFragment;
import app.order.list.HomeFragment;
import app.order.list.IntercityOrderFragment;
import app.order.list.MessageListFragment;
import app.order.list.OrderListFragment;
import app.order.list.TaxiOrderFragment;
import app.order.list.TravelOrderFragment;
import f.n.a.adapter.TravelCouponAdapter;
import f.n.a.fragment.UnusedCouponFragment;

/** J35-J37, J40, J42-J44: trips, messages, announcements, coupons, bank cards and push (phones 1390006xxxx). */
@RunWith(RobolectricTestRunner.class)
public class ListsAndCardsJobsTest {
    /**
     * Wraps every test in the rule built by AppTestSupport.perTest.
     */
    @Rule
    public final TestRule reset = perTest();

    // ---- helpers ----

    private static ApiService api() {
        // The app's own ApiService, so orders created here go through the same client the screens
        // use; the tests block on each call with blockingFirst.
        return RetrofitClient.getInstance();
    }

    /** Logs the phone in and shows MainActivity, as after the splash screen. */
    private static ActivityController<MainActivity> mainCtl(String phone) {
        // prepare must run before openMain so the login state exists when MainActivity starts its
        // first loads.
        prepare(phone);
        return openMain();
    }

    private static MainActivity main(String phone) {
        // Drops the controller; tests that need pause/resume or recreate keep it through mainCtl
        // instead.
        return mainCtl(phone).get();
    }

    private static AnnouncementDialog findDialog(MainActivity main) {
        // The pop-up is a child fragment of HomeFragment, so it is looked up in two steps; the
        // tests treat a null result as the pop-up having closed.
        return fragment(fragment(main, HomeFragment.class), AnnouncementDialog.class);
    }

    /** Types the card form; moving on from the card number starts the bank look-up. */
    private static void fillCard(CarAddActivity add, String cardNo, String mobile) {
        EditText card = add.findViewById(R.id.et_bank_card);
        card.setText(cardNo);
        // The card field must hold focus first so that the later move to the name field counts as
        // leaving it.
        card.requestFocus();
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_id_card)).setText("130102199001011234");
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile);
        // Leaving the card field only after the other fields are filled starts the bank look-up
        // with the whole form in place.
        add.findViewById(R.id.et_name).requestFocus();
    }

    /** "解除绑定" on the first card, answered with the button labelled answer. */
    private static void unbindTap(View listRoot, String answer) {
        // tv_contact on the first row is the unbind link that opens the confirm dialog.
        row(listRoot, 0).findViewById(R.id.tv_contact).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否解除绑定", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // Both buttons are checked and only the one labelled answer is clicked; if neither label
        // matches, nothing is clicked and the isShowing check below fails.
        for (int id : new int[]{R.id.bt_left, R.id.bt_right}) {
            Button b = confirm.findViewById(id);
            if (answer.equals(b.getText().toString())) {
                b.performClick();
            }
        }
        assertFalse(confirm.isShowing());
        // Gives work posted after the dialog closes, such as the unbind request, time to run
        // before the caller checks the list.
        settle(300);
    }

    private static void drawer(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.navigation_view);
        // The drawer entries are views inside header 0 of the NavigationView, not menu items, so
        // they are found and clicked there.
        nav.getHeaderView(0).findViewById(itemId).performClick();
    }

    /** The refresh layout is at rest (no refresh or load-more running or finishing). */
    private static boolean still(SmartRefreshLayout l) {
        // Any other state, including the short finishing states after a load, counts as busy, so
        // waits pair a row count with this check.
        return l.getState() == RefreshState.None;
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    private static int count(View root) {
        RecyclerView.Adapter<?> a = list(root).getAdapter();
        // A missing adapter counts as zero rows, so waitUntil can poll before the fragment has set
        // one up.
        return a == null ? 0 : a.getItemCount();
    }

    /** Row i of a list (laid out first). */
    private static View row(View root, int i) {
        RecyclerView rv = list(root);
        // findViewHolderForAdapterPosition finds nothing before layout; a row that still is not
        // bound fails the assertion with its index.
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " shown", h);
        return h.itemView;
    }

    private static TextView title(View root, int i) {
        return row(root, i).findViewById(R.id.tv_announcement_title);
    }

    /** Taps row i of a list, as the user would. */
    private static void tapRow(View root, int i) {
        row(root, i).performClick();
    }

    private static String later(int days, String pattern) {
        // A date relative to now, so created orders always lie in the future; for example,
        // later(2, "yyyy-MM-dd") gives the day after tomorrow.
        return LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** An unpaid intercity charter order (line L101), through the app's own ApiService. */
    private static String intercityOrder(String phone) {
        // Creates the order with a travel date two days ahead and returns the id from the
        // response; the order stays unpaid because nothing pays it.
        return api().submitOrder(map("lineId", "L101", "ticketType", "2", "carType", "1", "passengerPeople", "1",
                "passengerMobile", phone, "goDate", later(2, "yyyy-MM-dd"), "goTime", "09:00",
                "beginLng", "115.67", "beginLat", "37.73", "beginLocation", "衡水汽车站", "beginGeofenceId", "G1011",
                "endLng", "114.48", "endLat", "38.01", "endLocation", "石家庄站", "endGeofenceId", "G1013"))
                .blockingFirst().getData().getId();
    }

    private static String busOrder() {
        // One ticket on line B1; it stays unpaid unless the backend marks it paid.
        return api().createInsideCityOrder(map("lineId", "B1", "realAmount", "2", "ticketCount", "1"))
                .blockingFirst().getData().getId();
    }

    // ---- J35 trips ----

    @Test
    public void tripsThreeTabsPageRefreshAndOpenByOrderType() throws Exception {
        // Each test uses its own phone, so orders and messages from other tests never show up in
        // its lists.
        String phone = "13900060001";
        AppTestSupport.backend();
        AppTestSupport.login(phone);
        String intercity = intercityOrder(phone);
        String lastBus = null;
        // Eleven tickets fill a first page of ten and leave one for page 2, matching the counts
        // checked below.
        for (int i = 0; i < 11; i++) {
            lastBus = busOrder();
        }
        // Only the last ticket is paid, so the list mixes paid and unpaid rows for the tap checks
        // at the end.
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
        SmartRefreshLayout busRefresh = busTab.findViewById(R.id.refresh_layout);
        // Waits until all three tabs have loaded and the bus tab's refresh has ended, so
        // autoLoadMore below is not refused as busy.
        waitUntil(() -> count(intercityTab) == 1 && count(busTab) == 10 && count(taxiTab) == 1 && still(busRefresh));

        // paging: page 2 holds the 11th ticket, page 3 is empty and stops the loading
        assertTrue(busRefresh.autoLoadMore());
        waitUntil(() -> count(busTab) == 11 && still(busRefresh));
        assertTrue(busRefresh.autoLoadMore());
        waitUntil(() -> still(busRefresh));
        assertEquals(11, count(busTab));
        // After the empty third page the layout reports no more data, so a further load-more is
        // refused.
        assertFalse("no more pages", busRefresh.autoLoadMore());

        // pull to refresh brings a new ticket to the top
        String newest = busOrder();
        assertTrue(busRefresh.autoRefresh());
        // A refresh reloads page 1 only, so the bus list drops back from eleven rows to ten, with
        // the new ticket first.
        waitUntil(() -> count(busTab) == 10 && still(busRefresh));
        assertEquals(newest, ((BusTicketAdapter) list(busTab).getAdapter()).getData().get(0).getId());

        // each order type opens its own screen: unpaid intercity -> pay, paid ticket -> refund, taxi -> detail
        tapRow(intercityTab, 0);
        assertEquals(intercity, started(TravelPayInfoActivity.class).getStringExtra("orderId"));
        // After the refresh, row 0 is the new unpaid ticket and row 1 is the paid lastBus, because
        // the newest ticket is listed first.
        tapRow(busTab, 1);
        assertEquals(lastBus, started(RideCarQRCodeRefundActivity.class).getStringExtra("orderId"));
        tapRow(busTab, 0);
        // Tapping the unpaid ticket starts no activity at all.
        assertEquals("an unpaid ticket opens nothing", null, AppTestSupport.nextStarted());
        tapRow(taxiTab, 0);
        assertEquals(taxi, started(CallCarDetailsActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void tripsWhenLoggedOutShowTheErrorAndAskToLogIn() throws Exception {
        // permissions granted, so the update check asks for none (its request could come before the trips screen)
        prepare(null);
        // With no saved user, the trip requests fail, which the test expects to show as an error
        // and lead to the login screen.
        UserPrefs.clear();
        MainActivity main = openMain().get();
        drawer(main, R.id.ll_personal_center_travel);
        TracelItineraryActivity trips = follow(TracelItineraryActivity.class);
        MultipleStatusView status = fragment(trips, IntercityOrderFragment.class).getView().findViewById(R.id.status_view);
        // Only the intercity tab is checked; its error status is the sign that the logged-out
        // request failed.
        waitUntil(() -> status.getViewStatus() == MultipleStatusView.STATUS_ERROR);
        // started asserts that the login screen was launched.
        started(LoginCodeActivity.class);
    }

    // ---- J36 messages ----

    @Test
    public void messageCenterListsMarksReadAndTheDotGoes() throws Exception {
        String phone = "13900060002";
        AppTestSupport.backend();
        AppTestSupport.login(phone);
        // The unpaid order gives the user an order message, which makes the unread dot appear.
        String order = intercityOrder(phone);
        ActivityController<MainActivity> mainCtl = mainCtl(phone);
        MainActivity main = mainCtl.get();
        View dot = main.findViewById(R.id.message_dot);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.message_center_view).performClick();
        MessageCenterActivity center = follow(MessageCenterActivity.class);
        View all = fragment(center, MessageListFragment.class).getView();
        View orders = fragment(center, TravelOrderFragment.class).getView();
        SmartRefreshLayout allRefresh = all.findViewById(R.id.smart_refresh_layout);
        // The all tab shows two messages (the order one and the welcome one), while the order tab
        // shows only the order message.
        waitUntil(() -> count(all) == 2 && count(orders) == 1 && still(allRefresh));
        // SmartRefresh may still hold a refresh, or the end of one, posted for later: let it run out
        settle();
        waitUntil(() -> still(allRefresh));
        // Row 0 is the order message and its unread point is visible before it is tapped.
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.tv_message_point).getVisibility());
        assertEquals("订单待支付", ((TextView) row(all, 0).findViewById(R.id.tv_message_title)).getText().toString());

        // an unpaid order's message opens its payment page and is marked read
        tapRow(all, 0);
        assertEquals(order, started(TravelPayInfoActivity.class).getStringExtra("orderId"));
        // Only the tapped message turns read; row 1, the welcome message, keeps its point.
        waitUntil(() -> row(all, 0).findViewById(R.id.tv_message_point).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(all, 1).findViewById(R.id.tv_message_point).getVisibility());

        // the system tab lists the welcome message; "全部已读" marks it read too
        ((ViewPager) center.findViewById(R.id.view_message_notice)).setCurrentItem(1);
        View system = fragment(center, OrderListFragment.class).getView();
        waitUntil(() -> count(system) == 1 && still(allRefresh));
        // The title bar's right view is the mark-all-read action; afterwards the welcome row in
        // the all tab loses its point too.
        TitleBar.findIn(center.findViewById(R.id.titlebar)).getRightView().performClick();
        waitUntil(() -> row(all, 1).findViewById(R.id.tv_message_point).getVisibility() == View.GONE);

        // Resuming MainActivity makes it ask for unread messages again, and with none left the dot
        // hides.
        mainCtl.pause().resume();
        waitUntil(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void messagesWhenLoggedOutShowTheErrorAndAskToLogIn() throws Exception {
        prepare(null);
        UserPrefs.clear();
        // Opened directly rather than from MainActivity, so no home-screen loads run alongside.
        MessageCenterActivity center = AppTestSupport.<MessageCenterActivity>launch(new Intent(app(), MessageCenterActivity.class)).get();
        MultipleStatusView status = fragment(center, MessageListFragment.class).getView().findViewById(R.id.status_view);
        waitUntil(() -> status.getViewStatus() == MultipleStatusView.STATUS_ERROR);
        started(LoginCodeActivity.class);
    }

    // ---- J37 announcements ----

    @Test
    public void announcementsListOpensWebAndPopupCloses() throws Exception {
        ActivityController<MainActivity> mainCtl = mainCtl("13900060003");
        // the pop-up notice on the home tab (AnnouncementDialog) outlives a turn of the screen, and is closable
        waitUntil(() -> findDialog(mainCtl.get()) != null && findDialog(mainCtl.get()).getView() != null);
        // recreate gives a new MainActivity, as a screen rotation would; main refers to the new
        // instance from here on.
        MainActivity main = mainCtl.recreate().get();
        waitUntil(() -> findDialog(main) != null && findDialog(main).getView() != null);
        AnnouncementDialog popup = findDialog(main);
        assertEquals("城际拼车服务上线", ((TextView) popup.getView().findViewById(R.id.tv_notice_title)).getText().toString());
        popup.getView().findViewById(R.id.tv_notice_confirm).performClick();
        // Confirming removes the dialog fragment, so the lookup turns null.
        waitUntil(() -> findDialog(main) == null);

        drawer(main, R.id.ll_announcement);
        // launch is used instead of follow so the controller is kept for the pause and resume
        // below.
        ActivityController<AnnouncementActivity> listCtl = AppTestSupport.launch(started(AnnouncementActivity.class));
        View root = listCtl.get().findViewById(android.R.id.content);
        waitUntil(() -> count(root) == 2);
        // iv_top marks the pinned announcement; only the first row shows it.
        assertEquals(View.VISIBLE, row(root, 0).findViewById(R.id.iv_top).getVisibility());
        assertEquals(View.GONE, row(root, 1).findViewById(R.id.iv_top).getVisibility());

        tapRow(root, 1);
        Intent web = started(WebActivity.class);
        // The second announcement opens WebActivity with its own page address.
        assertEquals("https://www.example.com/notice/2", web.getStringExtra("url"));
        WebActivity page = AppTestSupport.<WebActivity>launch(web).get();
        assertEquals("公告详情", TitleBar.findIn(page.findViewById(R.id.titlebar)).getTitle().toString());

        // back on the list: it asks page 1 again and replaces the rows, now shown as read
        listCtl.pause().resume();
        // The title color of a read announcement, compared against the row's title below.
        int read = main.getResources().getColor(R.color.main_text_color);
        settle(300);
        // Polls until page 1 has been replaced and row 1's title uses the read color.
        waitUntil(() -> count(root) == 2 && title(root, 1).getCurrentTextColor() == read);
    }

    // ---- J40 coupons ----

    @Test
    public void couponPackageCollectedThenListedAsUnused() throws Exception {
        MainActivity main = main("13900060004");
        ActivityController<ReceiveCouponActivity> gift = AppTestSupport.launch(new Intent(main, ReceiveCouponActivity.class));
        View root = gift.get().findViewById(android.R.id.content);
        RecyclerView packages = root.findViewById(R.id.coupon_recycler);
        // The gift screen offers one coupon package.
        waitUntil(() -> packages.getAdapter().getItemCount() == 1);
        layout(packages);
        // tv_receiver claims the package, and the result opens in a popup window.
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receiver).performClick();
        waitUntil(() -> popup() != null && popup().isShowing());
        RecyclerView granted = popup().getContentView().findViewById(R.id.recyclerview);
        // The popup lists the two coupons just granted.
        assertEquals(2, granted.getAdapter().getItemCount());
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        // Confirming the popup closes the gift screen.
        assertTrue(gift.get().isFinishing());

        // new-user coupons and the two just collected are unused; nothing has expired
        ReceiveCouponTravelActivity.start(main);
        ReceiveCouponTravelActivity mine = follow(ReceiveCouponTravelActivity.class);
        View unused = fragment(mine, UnusedCouponFragment.class).getView();
        View expired = fragment(mine, CouponFragment.class).getView();
        MultipleStatusView expiredStatus = expired.findViewById(R.id.status_view);
        // Four unused coupons are expected, and the expired tab must reach its empty state, so
        // both tabs have finished loading.
        waitUntil(() -> count(unused) == 4 && expiredStatus.getViewStatus() == MultipleStatusView.STATUS_EMPTY);
        List<String> names = new ArrayList<>();
        for (UserCouponByTravelBean.ListBean c : ((TravelCouponAdapter) list(unused).getAdapter()).getData()) {
            names.add(c.getF_coupon_name());
        }
        // containsAll checks only that the names are present, so order and repeated names do not
        // affect the result.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("城际8.5折券", "石衡专线立减15元", "新人立减10元")));

        // a second visit shows the claimed red packet instead of the packages
        ReceiveCouponActivity again = AppTestSupport.<ReceiveCouponActivity>launch(new Intent(main, ReceiveCouponActivity.class)).get();
        MultipleStatusView packet = again.findViewById(R.id.red_packet_stub);
        // On a second visit the package list stays empty and the red-packet view shows its empty
        // status.
        waitUntil(() -> packet.getViewStatus() == MultipleStatusView.STATUS_EMPTY);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.coupon_recycler)).getAdapter().getItemCount());
        // The server's answer for a repeat claim is shown as a toast.
        awaitToast("您已领取过优惠券");
    }

    // ---- J42, J43 bank cards ----

    @Test
    public void bindCardWithSmsCodeThenUnbindIt() throws Exception {
        String phone = "13900060005";
        MainActivity main = main(phone);
        drawer(main, R.id.ll_pay);
        ActivityController<BankCardListActivity> listCtl = AppTestSupport.launch(started(BankCardListActivity.class));
        BankCardListActivity cards = listCtl.get();
        View listRoot = cards.findViewById(android.R.id.content);
        layout(list(listRoot));
        // With no card bound, row 0 holds only the add-card entry.
        list(listRoot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_card_add).performClick();

        CarAddActivity add = follow(CarAddActivity.class);
        fillCard(add, "6222020000000001", phone);
        // The look-up fills in the account type; this card number is answered as a debit card.
        waitUntil(() -> "储蓄卡".equals(text(add, R.id.tv_account_type)));
        // The code sent at login is noted so that a newer code can be told apart from it.
        String loginCode = AppTestSupport.backend().lastSmsCode(phone);
        add.findViewById(R.id.btn_send).performClick();
        // The button's countdown text and a changed code both show that the bind request really
        // sent an SMS.
        waitUntil(() -> text(add, R.id.btn_send).endsWith("秒") && !loginCode.equals(AppTestSupport.backend().lastSmsCode(phone)));
        settle(500);
        // Reads the code only after settling, so it is the one the bind request sent.
        String code = AppTestSupport.backend().lastSmsCode(phone);
        ((EditText) add.findViewById(R.id.et_code)).setText(code);
        add.findViewById(R.id.btn_next).performClick();
        waitUntil(add::isFinishing);
        PaymentSuccessCarActivity done = follow(PaymentSuccessCarActivity.class);
        // The success page joins the account type and card number with a full-width space.
        assertEquals("储蓄卡　6222020000000001", text(done, R.id.tv_card));
        done.findViewById(R.id.tv_ok).performClick();
        assertTrue(done.isFinishing());

        // Resuming the list reloads it: two rows means the new card plus the add entry.
        listCtl.pause().resume();
        waitUntil(() -> count(listRoot) == 2);
        // "再想想" keeps the card; "解绑" unbinds it on the server, then the notice's OK drops the row
        unbindTap(listRoot, "再想想");
        // Declining leaves both rows in place.
        assertEquals(2, count(listRoot));
        unbindTap(listRoot, "解绑");
        // the home screen's coupon dialog has an OK too and may come later: take the one without the coupon list
        Supplier<Dialog> notice = () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_ok) != null && d.findViewById(R.id.rc_coupon) == null)
                .findFirst().orElse(null);
        waitUntil(() -> notice.get() != null);
        notice.get().findViewById(R.id.tv_ok).performClick();
        // Confirming the notice removes the row at once, before any reload.
        assertEquals(1, count(listRoot));
        listCtl.pause().resume();
        // A reload shows the same single add entry, and the server below confirms no card is left.
        waitUntil(() -> count(listRoot) == 1);
        assertEquals(0, api().getBankCardList().blockingFirst().getData().size());
    }

    @Test
    public void wrongSignCodeShowsTheCardOnTheFailurePage() throws Exception {
        String phone = "13900060008";
        MainActivity main = main(phone);
        CarAddActivity add = AppTestSupport.<CarAddActivity>launch(new Intent(main, CarAddActivity.class)).get();
        fillCard(add, "6258070000000003", phone);
        waitUntil(() -> "信用卡".equals(text(add, R.id.tv_account_type)));
        add.findViewById(R.id.btn_send).performClick();
        // The activity stores signMsgMerTranNo once the sign request is answered; typing the code
        // earlier could be refused as no request yet.
        waitUntil(() -> ReflectionHelpers.getField(add, "signMsgMerTranNo") != null);
        // the texted code has six digits: five are always wrong
        ((EditText) add.findViewById(R.id.et_code)).setText("12345");
        add.findViewById(R.id.btn_next).performClick();
        awaitToast("验证码错误");
        // awaitStarted waits for the failure page, since it opens after the async check fails.
        Intent failed = awaitStarted(PaymentFailedCarActivity.class);
        // The failure page receives the bank logo returned by the look-up.
        assertEquals("https://img.example.com/bank/abc.png", failed.getStringExtra("bankLogo"));
        assertEquals("信用卡　6258070000000003", text(AppTestSupport.open(failed), R.id.tv_card));
        // The form stays open, so the user can try again.
        assertFalse(add.isFinishing());
    }

    @Test
    public void cardFormRefusesBadNumberBadPhoneAndMissingSign() throws Exception {
        String phone = "13900060006";
        MainActivity main = main(phone);
        CarAddActivity add = AppTestSupport.<CarAddActivity>launch(new Intent(main, CarAddActivity.class)).get();
        // a number the bank look-up refuses shows under the card field
        fillCard(add, "1234567", phone);
        // The hint under the card field appears once the look-up refuses the seven-digit number.
        waitUntil(() -> add.findViewById(R.id.tv_hint_card).getVisibility() == View.VISIBLE);
        assertEquals("请输入正确的银行卡号", text(add, R.id.tv_hint_card));

        // an invalid reserved phone is refused before any code is sent
        fillCard(add, "6217000000000002", "1390006");
        add.findViewById(R.id.btn_send).performClick();
        awaitToast("请填写正确的手机号");
        assertEquals(null, AppTestSupport.backend().lastSmsCode("1390006"));

        // a typed code without a sign request is refused
        fillCard(add, "6217000000000002", phone);
        ((EditText) add.findViewById(R.id.et_code)).setText("123456");
        add.findViewById(R.id.btn_next).performClick();
        awaitToast("请先获取验证码");
        assertFalse(add.isFinishing());
    }

    // ---- J44 push ----

    @Test
    public void pushNotificationOpensMessageScreen() throws Exception {
        // Only logs the phone in and starts the app; the push screen is then built directly.
        main("13900060007");
        // the push SDK opens MessageActivity with the notification in the JMessageExtra extra
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        opened.putExtra("JMessageExtra", "{\"msg_id\":\"58546\",\"rom_type\":1,\"n_title\":\"发车提醒\","
                + "\"n_content\":\"您预约的城际班次即将发车\",\"n_extras\":{\"orderId\":\"IO1\"}}");
        // setup runs the whole lifecycle, so the text is filled from the extra before it is read.
        MessageActivity shown = Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
        String text = text(shown, R.id.message_view);
        // The text lists the message id, title, content and extras, and ends with the platform
        // label chosen from rom_type 1.
        assertTrue(text, text.contains("msgId:58546") && text.contains("title:发车提醒")
                && text.contains("content:您预约的城际班次即将发车") && text.contains("orderId") && text.endsWith("platform:xiaomi"));

        // a vendor channel hands the same JSON as the intent's data instead
        Intent viaUri = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        // Here the JSON comes as the intent's data and carries rom_type 2, which ends the text
        // with a different platform label.
        viaUri.setData(android.net.Uri.parse("{\"msg_id\":\"7\",\"rom_type\":2,\"n_title\":\"t\",\"n_content\":\"c\"}"));
        assertTrue(text(Robolectric.buildActivity(MessageActivity.class, viaUri).setup().get(), R.id.message_view)
                .endsWith("platform:huawei"));
        // nothing to parse leaves the screen empty
        assertEquals("", text(Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get(), R.id.message_view));
    }
}
