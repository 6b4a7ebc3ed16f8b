/*
 * Drives the app's login, settings, profile, update and help flows end to end under Robolectric.
 * Each test starts from MainActivity or a screen built directly, and follows the intents each
 * screen starts by turning them into running activities with launch. The helpers from
 * AppTestSupport carry the shared state. The per-test rule resets the app, backend() reports the
 * last captcha and SMS codes it issued, and started() both takes the next started intent and
 * serves as the check that a screen was opened. Network replies reach the views later on the main
 * looper, so tests wait with waitUntil or settle before asserting.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ride.app.databinding.ActivityMainBinding;
import com.welvevio.kqcj.activity.AnnouncementActivity;
import com.welvevio.kqcj.activity.BankCardListActivity;
import com.welvevio.kqcj.activity.CallCarDetailsActivity;
import com.welvevio.kqcj.activity.CodeActivity;
import com.welvevio.kqcj.activity.DataSettingsActivity;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.activity.PersonalDataActivity;
import com.welvevio.kqcj.activity.TracelItineraryActivity;
import com.welvevio.kqcj.activity.UpdatePhoneActivity;
import com.welvevio.kqcj.activity.UpdatePhoneSuccessActivity;
import com.welvevio.kqcj.activity.WebActivity;
import com.welvevio.kqcj.bean.LoginBean;
import com.welvevio.kqcj.bean.UserSimpleBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.RetrofitClient;
import app.api.UserPrefs;
import app.order.list.TaxiMapFragment;
import app.trip.event.TripEvent;
import download.rx.core.DownloadHelper;

/** The start and account jobs (J2-J10, J23, J24, J39, J41), each from MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The release note the update check is expected to return. Both update tests compare the
     * dialog message with it character for character, line break included.
     */
    private static final String NEW_VERSION_NOTE = "1. 新增城际包车\n2. 修复已知问题";

    /**
     * Resets app state for each test, as in AppStartTest. A JUnit rule wraps the test, so setUp
     * below runs after the reset.
     */
    @Rule
    public final TestRule reset = perTest();

    @Before
    public void setUp() {
        prepare(null, Manifest.permission.CAMERA);
        // Consent is stored up front so the flows start past the privacy step, which AppStartTest
        // shows is otherwise asked for on first launch.
        UserPrefs.setPrivacyAccepted(true);
    }

    // ---- jobs ----

    @Test
    public void j2_logInWithTheSmsCode() throws Exception {
        String phone = "13900010002";
        ActivityController<MainActivity> main = openMain();
        // While logged out, this tap starts LoginCodeActivity for a result. Robolectric only
        // records the intent, so every next screen is built by hand from the recorded intent.
        main.get().findViewById(R.id.login_check_view).performClick();
        ShadowActivity.IntentForResult forLogin = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(LoginCodeActivity.class.getName(), forLogin.intent.getComponent().getClassName());

        ActivityController<LoginCodeActivity> login = launch(forLogin.intent);
        ((EditText) login.get().findViewById(R.id.et_phone)).setText(phone);
        login.get().findViewById(R.id.tv_next).performClick();
        ShadowActivity.IntentForResult forCode = shadowOf(login.get()).getNextStartedActivityForResult();
        ActivityController<CodeActivity> code = launch(forCode.intent);
        // Waits for the code screen's own SMS request to reach the backend, then types the issued
        // code. Typing it is what submits the login.
        typeSmsCode(code.get(), phone);
        // CodeActivity finishes itself once login succeeds, and by then the token and phone are
        // stored.
        AppTestSupport.waitUntil(() -> code.get().isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(code.get()).getResultCode());
        assertFalse(UserPrefs.getToken().isEmpty());
        assertEquals(phone, UserPrefs.getPhone());
        // Results are fed back by hand, newest screen first. CodeActivity's OK makes
        // LoginCodeActivity finish, and that screen's result code is then passed on to
        // MainActivity.
        shadowOf(login.get()).receiveResult(forCode.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.get().isFinishing());
        shadowOf(main.get()).receiveResult(forLogin.intent, shadowOf(login.get()).getResultCode(), null);
        // After MainActivity gets the login result, the last sticky TripEvent carries
        // EVENT_CODE_10. getStickyEvent returns only the most recent one of that class.
        assertEquals(TripEvent.EVENT_CODE_10, EventBus.getDefault().getStickyEvent(TripEvent.class).getEventType());
    }

    @Test
    public void j3_changeTheBoundPhoneNumber() throws Exception {
        AppTestSupport.login("13900010003");
        String newPhone = "13900010013";
        ActivityController<DataSettingsActivity> settings = openSettings(openMain());
        // Settings shows the phone the account is bound to, which is the one used to log in.
        assertEquals("13900010003", text(settings.get(), R.id.tv_phone));
        settings.get().findViewById(R.id.layout_update_phone).performClick();
        ActivityController<UpdatePhoneActivity> update = launch(started(UpdatePhoneActivity.class));
        android.widget.ImageView captcha = update.get().findViewById(R.id.iv_img_code);
        // The captcha image arrives asynchronously. Its answer is read from the backend only after
        // the image is shown, so it belongs to the captcha on screen.
        AppTestSupport.waitUntil(() -> captcha.getDrawable() != null);
        ((EditText) update.get().findViewById(R.id.et_phone)).setText(newPhone);
        ((EditText) update.get().findViewById(R.id.et_img_code)).setText(AppTestSupport.backend().lastCaptcha());
        // Next sends the new number with the captcha and opens the SMS step for that number.
        update.get().findViewById(R.id.tv_next).performClick();

        ActivityController<CodeActivity> code = launch(started(CodeActivity.class));
        typeSmsCode(code.get(), newPhone);
        AppTestSupport.waitUntil(() -> code.get().isFinishing());
        // After the SMS step, the success screen is started with the new number in its phone
        // extra, and the update screen finishes.
        Intent success = started(UpdatePhoneSuccessActivity.class);
        assertEquals(newPhone, success.getStringExtra("phone"));
        assertTrue(update.get().isFinishing());
        assertEquals(newPhone, UserPrefs.getPhone());
        // Checks the server side as well: the login info fetched again must carry the new number,
        // not only the local prefs.
        assertEquals(newPhone, RetrofitClient.getInstance().getLoginInfo().blockingFirst().getData().getUserMobile());
    }

    @Test
    public void j4_logOut() throws Exception {
        AppTestSupport.login("13900010004");
        ActivityController<MainActivity> main = openMain();
        ActivityController<DataSettingsActivity> settings = openSettings(main);
        settings.get().findViewById(R.id.layout_logout).performClick();
        // Logging out asks first, and the popup's confirm button does the work.
        popupView(R.id.tv_confirm).performClick();

        // Logout leaves an empty token, not a missing one.
        assertEquals("", UserPrefs.getToken());
        assertTrue(settings.get().isFinishing());
        assertTrue(main.get().isFinishing());
        // Both the settings screen and MainActivity finish, and a fresh MainActivity is started in
        // their place.
        started(MainActivity.class);
    }

    @Test
    public void j5_clearTheCache() throws Exception {
        // Writes 64 KiB into a subfolder of the internal cache, so the size row can't read as
        // empty before clearing.
        File junk = new File(app().getCacheDir(), "img/junk.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[64 * 1024]);
        }
        AppTestSupport.login("13900010005");
        ActivityController<DataSettingsActivity> settings = openSettings(openMain());
        TextView size = settings.get().findViewById(R.id.tv_cache_size);
        String before = size.getText().toString();
        settings.get().findViewById(R.id.layout_clear_cache).performClick();
        // The clear-cache popup's confirm button has the id tv_update.
        popupView(R.id.tv_update).performClick();

        assertFalse(junk.exists());
        // Only the change is checked. The exact figures depend on whatever else the cache holds.
        assertFalse(before.equals(size.getText().toString()));
    }

    @Test
    public void j6_checkForAnUpdateDownloadAndInstall() throws Exception {
        AppTestSupport.login("13900010006");
        ActivityController<DataSettingsActivity> settings = openSettings(openMain());
        settings.get().findViewById(R.id.layout_check_update).performClick();
        // The check is a network call. The condition tests the popup's existence, then that it is
        // showing, then that it holds the update button, in that order so nothing is read from a
        // null popup.
        AppTestSupport.waitUntil(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.tv_update) != null);
        popupView(R.id.tv_update).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(NEW_VERSION_NOTE, text(dialog, R.id.tv_message));
        TextView right = dialog.findViewById(R.id.bt_right);
        // The right button has two roles. The first tap starts the download, its label becomes 安装
        // once the file is complete, and the second tap starts the install.
        right.performClick();
        AppTestSupport.waitUntil(() -> "安装".contentEquals(right.getText()));
        right.performClick();
        // The install intent is ACTION_VIEW with the APK MIME type and a content URI from the
        // app's FileProvider authority, not a file path.
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.welvevio.kqcj.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void j7_homeOffersTheUpdateAndInstallsIt() throws Exception {
        openMain();
        // No login here: opening the home screen alone leads to the update offer. It is found by
        // its progress line.
        Dialog dialog = awaitUpdateDialog();
        assertEquals(NEW_VERSION_NOTE, text(dialog, R.id.tv_message));
        // The left button is shown on the home offer too.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_left).getVisibility());
        TextView right = dialog.findViewById(R.id.bt_right);
        right.performClick();
        AppTestSupport.waitUntil(() -> "安装".contentEquals(right.getText()));
        right.performClick();
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void j8_drawerShowsTheProfileAndEachEntryOpensItsScreen() throws Exception {
        AppTestSupport.login("13900010008");
        ActivityController<MainActivity> main = openMain();
        openDrawer(main);
        View head = binding(main).navigationView.getHeaderView(0);
        // The drawer header masks the middle of the phone: 13900010008 keeps its first three and
        // last four digits and shows 139****0008.
        assertEquals("139****0008", text(head, R.id.tv_psersonal_center_phone));
        assertEquals(profile().getNickName(), text(head, R.id.tv_personal_center_name));

        // Each header row paired with the screen it must open. The loop taps them in turn on the
        // same header.
        Object[][] entries = {
                {R.id.ll_personal_center_travel, TracelItineraryActivity.class},
                {R.id.ll_personal_center_set, DataSettingsActivity.class},
                {R.id.ll_personal_data, PersonalDataActivity.class},
                {R.id.ll_pay, BankCardListActivity.class},
                {R.id.ll_announcement, AnnouncementActivity.class}};
        for (Object[] entry : entries) {
            head.findViewById((Integer) entry[0]).performClick();
            started((Class<?>) entry[1]);
        }
        // Customer service opens a dialog with the service phone instead of a new screen.
        head.findViewById(R.id.ll_personal_center_service).performClick();
        assertNotNull(((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_customer_phone));
    }

    @Test
    public void j9_editPersonalData() throws Exception {
        AppTestSupport.login("13900010009");
        ActivityController<MainActivity> main = openMain();
        binding(main).navigationView.getHeaderView(0).findViewById(R.id.ll_personal_data).performClick();
        ActivityController<PersonalDataActivity> data = launch(started(PersonalDataActivity.class));
        PersonalDataActivity a = data.get();
        // Lets the screen's profile load finish before its rows are tapped.
        settle();

        // avatar: the gallery (PictureSelector) hands back a cropped, compressed image
        a.findViewById(R.id.rl_head).performClick();
        popupView(R.id.tv_select_photo).performClick();
        // The picker is started for a result, and the result below must be fed back with this same
        // intent.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        // A gallery result built by hand. One 8x8 PNG serves as the original, cropped and
        // compressed path, so whichever path the screen uploads exists.
        LocalMedia media = new LocalMedia();
        File png = pngFile();
        media.setPath(png.getPath());
        media.setCutPath(png.getPath());
        media.setCompressPath(png.getPath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The upload counts as done once the server's profile has a head image.
        AppTestSupport.waitUntil(() -> !profile().getShowHeadImg().isEmpty());

        // nickname
        a.findViewById(R.id.rl_name).performClick();
        ((EditText) popupView(R.id.et_name)).setText("小周");
        // In the nickname popup, tv_update saves the name.
        popupView(R.id.tv_update).performClick();
        TextView name = a.findViewById(R.id.tv_name);
        AppTestSupport.waitUntil(() -> "小周".contentEquals(name.getText()));

        // sex
        a.findViewById(R.id.rl_sex).performClick();
        // Picking the woman option must show 女 and store sex as 2 on the server.
        popupView(R.id.tv_woman).performClick();
        TextView sex = a.findViewById(R.id.tv_sex);
        AppTestSupport.waitUntil(() -> "女".contentEquals(sex.getText()));

        // age and job from the dictionaries
        a.findViewById(R.id.rl_age).performClick();
        // Age takes row 1 and job takes row 2 of their dictionary pickers.
        pick(a, 1);
        a.findViewById(R.id.rl_job).performClick();
        pick(a, 2);
        // A dictionary id of 0 means nothing has been picked yet, so the wait is for both to be
        // set on the server.
        AppTestSupport.waitUntil(() -> profile().getJobDic() != 0 && profile().getAgeDic() != 0);
        UserSimpleBean p = profile();
        assertEquals("小周", p.getNickName());
        assertEquals(2, p.getSex());
        // The screen must show the labels the server gives for the stored dictionary ids.
        assertEquals(p.getAgeDicStr(), text(a, R.id.tv_age));
        assertEquals(p.getJobDicStr(), text(a, R.id.tv_job));
    }

    @Test
    public void j10_pickedCityReachesAllThreeTabs() throws Exception {
        ActivityController<MainActivity> main = openMain();
        binding(main).cityPickerView.performClick();
        idle();
        // The city picker is a fragment found by its tag, and its first ListView holds the cities.
        ListView cities = (ListView) find(main.get().getSupportFragmentManager().findFragmentByTag("CityPicker").getView(),
                v -> v instanceof ListView);
        // More than one row means the city list has loaded.
        AppTestSupport.waitUntil(() -> cities.getAdapter().getCount() > 1);
        int row = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            Object item = cities.getAdapter().getItem(i);
            // Rows whose item is a String are skipped. The rest are city objects, whose
            // getShortname is called by reflection, and the last match wins.
            if (!(item instanceof String) && "衡水".equals(ReflectionHelpers.callInstanceMethod(item, "getShortname"))) {
                row = i;
            }
        }
        cities.performItemClick(null, row, row);

        // The pick shows on the main screen's city label at once.
        assertEquals("衡水", binding(main).cityNameView.getText().toString());
        // The first tab's start field is filled from the picked city, and the answer comes
        // asynchronously.
        TextView begin = field(main.get().fragments.get(0), "binding", "layoutSelect", "tvBegin");
        AppTestSupport.waitUntil(() -> "衡水市区".contentEquals(begin.getText()));

        // The second tab loads its list of lines for the picked city.
        androidx.recyclerview.widget.RecyclerView lines = field(main.get().fragments.get(1), "binding", "recyclerView");
        AppTestSupport.waitUntil(() -> lines.getAdapter().getItemCount() > 0);

        // The taxi map is made when the user first goes to its tab, after the pick.
        binding(main).viewPager.setCurrentItem(2);
        TaxiMapFragment taxi = (TaxiMapFragment) main.get().fragments.get(2);
        AppTestSupport.waitUntil(taxi::isResumed);
        // The start point must be 37.7390 N, 115.6706 E, within 1e-6. finishedTaxiTrip below uses
        // the same point as its origin, written longitude first.
        AppTestSupport.waitUntil(() -> Math.abs((double) ReflectionHelpers.getField(taxi, "startLatitude") - 37.7390) < 1e-6);
        assertEquals(115.6706, (double) ReflectionHelpers.getField(taxi, "startLongitude"), 1e-6);
    }

    @Test
    public void j23_customerServiceByPhoneAndOnline() throws Exception {
        AppTestSupport.login("13900010023");
        ActivityController<MainActivity> main = openMain();
        binding(main).navigationView.getHeaderView(0).findViewById(R.id.ll_personal_center_service).performClick();
        Dialog phones = ShadowDialog.getLatestDialog();
        // The dialog shows the service phone, and tapping it only opens the dialer with a tel URI,
        // not a call.
        assertEquals("0000-55501", text(phones, R.id.tv_customer_phone));
        phones.findViewById(R.id.tv_customer_phone).performClick();
        assertEquals("tel", started(Intent.ACTION_DIAL).getData().getScheme());

        // The home tab's service tool sits inside nested private bindings, so it is reached
        // through that field path.
        View service = field(main.get().fragments.get(0), "binding", "layoutTools", "layoutService", "llItem");
        service.performClick();
        Intent web = started(WebActivity.class);
        assertEquals("客服中心", web.getStringExtra("title"));
        // The online service page's URL comes from the intent, so the test only checks that
        // WebActivity loads exactly that URL.
        assertWebPage(web, web.getStringExtra("url"));
    }

    @Test
    public void j24_feedbackOnAFinishedTrip() throws Exception {
        AppTestSupport.login("13900010024");
        // The trip is built through the API before the details screen opens, so the screen loads a
        // paid, finished order.
        String orderId = finishedTaxiTrip();
        Intent intent = new Intent(app(), CallCarDetailsActivity.class).putExtra("orderId", orderId);
        ActivityController<CallCarDetailsActivity> details = track(Robolectric.buildActivity(CallCarDetailsActivity.class, intent).setup());
        // The layout for a paid and finished order becomes visible once the order details arrive.
        View paidAndFinished = field(details.get(), "binding", "waitOrderPayFinish", "rootView");
        AppTestSupport.waitUntil(() -> paidAndFinished.getVisibility() == View.VISIBLE);
        View feedback = field(details.get(), "binding", "waitOrderPayFinish", "layoutFeedback", "tvFeedback");
        feedback.performClick();
        Intent web = started(WebActivity.class);
        assertEquals("问题反馈", web.getStringExtra("title"));
        // The feedback page carries the order id as a query parameter.
        assertWebPage(web, "https://www.example.com/h5/feedback?orderId=" + orderId);
    }

    @Test
    public void j39_j41_couponsAndInvoicesAreWebPagesFromTheProfile() throws Exception {
        AppTestSupport.login("13900010039");
        ActivityController<MainActivity> main = openMain();
        openDrawer(main);
        View head = binding(main).navigationView.getHeaderView(0);
        // Coupons and invoices open as web pages with fixed titles and URLs, not native screens.
        head.findViewById(R.id.ll_personal_center_coupon).performClick();
        Intent coupons = started(WebActivity.class);
        assertEquals("优惠券", coupons.getStringExtra("title"));
        assertWebPage(coupons, "https://www.example.com/h5/coupons");
        head.findViewById(R.id.ll_invoice).performClick();
        Intent invoices = started(WebActivity.class);
        assertEquals("发票管理", invoices.getStringExtra("title"));
        assertWebPage(invoices, "https://www.example.com/h5/invoice");
    }

    // ---- rules, branches, error paths ----

    @Test
    public void captchaIsAskedAfterRepeatedSmsAndCheckedBeforeSending() throws Exception {
        String phone = "13900010102";
        ActivityController<CodeActivity> code = null;
        // Four code screens for one phone, each making its own SMS request on creation. By the
        // last one the captcha layout is shown, and the earlier screens stay tracked.
        for (int i = 0; i < 4; i++) {
            Intent intent = new Intent(app(), CodeActivity.class).putExtra("type", 1).putExtra("phone", phone);
            code = track(Robolectric.buildActivity(CodeActivity.class, intent).setup());
            settle();
        }
        CodeActivity a = code.get();
        View captcha = a.findViewById(R.id.layout_img_verify);
        assertEquals(View.VISIBLE, captcha.getVisibility());
        awaitToast("请输入图形验证码");
        TextView resend = a.findViewById(R.id.tv_get_code);
        // The resend button stays enabled while the captcha is asked, so a new code can be
        // requested once it is filled.
        assertTrue(resend.isEnabled());

        ((EditText) captcha.findViewById(R.id.et_img_code)).setText("0000".equals(AppTestSupport.backend().lastCaptcha()) ? "1111" : "0000");
        ((EditText) a.findViewById(R.id.et_code)).setText(AppTestSupport.backend().lastSmsCode(phone));
        // The captcha typed above is 1111 when the real one is 0000, and 0000 otherwise, so it
        // never matches. Typing the right SMS code submits, and the wrong captcha is refused with
        // no login.
        awaitToast("图形验证码填写有误");
        assertEquals("", UserPrefs.getToken());
        // The last code is kept so a new send can be detected by its change.
        String before = AppTestSupport.backend().lastSmsCode(phone);

        ((EditText) captcha.findViewById(R.id.et_img_code)).setText(AppTestSupport.backend().lastCaptcha());
        resend.performClick();
        // With the right captcha, the resend makes the backend issue a new code, and the captcha
        // layout is hidden again.
        AppTestSupport.waitUntil(() -> !before.equals(AppTestSupport.backend().lastSmsCode(phone)));
        assertEquals(View.GONE, captcha.getVisibility());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheUserStaysLoggedOut() throws Exception {
        String phone = "13900010103";
        Intent intent = new Intent(app(), CodeActivity.class).putExtra("type", 1).putExtra("phone", phone);
        ActivityController<CodeActivity> code = track(Robolectric.buildActivity(CodeActivity.class, intent).setup());
        AppTestSupport.waitUntil(() -> AppTestSupport.backend().lastSmsCode(phone) != null);
        settle();
        String sms = AppTestSupport.backend().lastSmsCode(phone);
        ((EditText) code.get().findViewById(R.id.et_code)).setText(sms.startsWith("9") ? "000000" : "999999");
        // The code typed above never matches the issued one. It is 000000 when the real code
        // begins with 9, and 999999 otherwise.
        settle();
        awaitToast("验证码错误");
        assertFalse(code.get().isFinishing());
        assertEquals("", UserPrefs.getToken());
    }

    @Test
    public void drawerButtonAsksForLoginWhenLoggedOutOrTheSessionExpired() {
        ActivityController<MainActivity> main = openMain();
        binding(main).locationButton.performClick();
        ShadowActivity.IntentForResult forLogin = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(LoginCodeActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        // The drawer button asks for login with request code 92 when no one is logged in.
        assertEquals(92, forLogin.requestCode);

        // A saved login with a token the backend never issued. The app looks logged in, so the tap
        // goes to the profile call, which is refused.
        LoginBean stale = new LoginBean();
        stale.setJwtToken("stale-token");
        stale.setUserMobile("13900010104");
        UserPrefs.saveLogin(stale);
        settle(); // the button takes one tap per 500 ms
        binding(main).locationButton.performClick();
        // The refusal arrives asynchronously, so the wait is for any started screen before
        // checking that it is the login one.
        AppTestSupport.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        started(LoginCodeActivity.class);
        // The drawer stays closed when the session is refused.
        assertFalse(binding(main).drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        AppTestSupport.login("13900010105");
        String before = profile().getNickName();
        ActivityController<PersonalDataActivity> data = track(Robolectric.buildActivity(PersonalDataActivity.class).setup());
        data.get().findViewById(R.id.rl_name).performClick();
        ((EditText) popupView(R.id.et_name)).setText("   ");
        // The name is only spaces, so it counts as empty.
        popupView(R.id.tv_update).performClick();
        awaitToast("请填写昵称");
        // The popup stays open after the refusal, so the user can fix the name.
        assertTrue(popup().isShowing());
        settle();
        // Waits out any request, then checks that the server's nickname is unchanged.
        assertEquals(before, profile().getNickName());
    }

    @Test
    public void installedLatestVersionIsNotOfferedAnUpdate() throws Exception {
        // Reports the installed version as 1.2.0, the version of the release named in releaseUrl,
        // so neither the home screen nor settings offers an update.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.2.0";
        AppTestSupport.login("13900010106");
        ActivityController<MainActivity> main = openMain();
        settle();
        // Looks only for the update dialog, found by its progress line. Other alerts may still be
        // shown.
        assertNull(updateDialog());
        ActivityController<DataSettingsActivity> settings = openSettings(main);
        settings.get().findViewById(R.id.layout_check_update).performClick();
        awaitToast("现在已经是最新版本");
    }

    @Test
    public void downloadThatIsNoPackageOfThisAppIsDeletedAndRetried() throws Exception {
        openMain();
        Dialog dialog = awaitUpdateDialog();
        TextView right = dialog.findViewById(R.id.bt_right);
        right.performClick();
        AppTestSupport.waitUntil(() -> "安装".contentEquals(right.getText()));
        // Overwrites the finished download, at the path DownloadHelper keeps for the release URL,
        // with bytes that are not an APK.
        File apk = DownloadHelper.getFile(releaseUrl());
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("damaged download".getBytes());
        }
        // The install tap checks the file first. A file that is not this app's package is deleted,
        // the button offers 重试, and no install intent starts.
        right.performClick();
        assertFalse(apk.exists());
        assertEquals("重试", right.getText().toString());
        assertNull(AppTestSupport.nextStarted());
    }

    // ---- helpers ----

    private static ActivityMainBinding binding(ActivityController<MainActivity> main) {
        // MainActivity keeps its view binding in a private field named binding.
        return ReflectionHelpers.getField(main.get(), "binding");
    }

    private static ActivityController<DataSettingsActivity> openSettings(ActivityController<MainActivity> main) throws Exception {
        // The settings row in the drawer header starts DataSettingsActivity, which is then
        // launched from its intent.
        binding(main).navigationView.getHeaderView(0).findViewById(R.id.ll_personal_center_set).performClick();
        return launch(started(DataSettingsActivity.class));
    }

    /** The drawer button loads the profile (getUserSimple) and opens the drawer. */
    private static void openDrawer(ActivityController<MainActivity> main) {
        binding(main).locationButton.performClick();
        // The drawer slides in frame by frame; each display frame lets it scroll on (computeScroll).
        AppTestSupport.waitUntil(() -> {
            // Advances the main looper by one frame of about 16 ms per check, so the drawer's
            // slide can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            binding(main).drawerLayout.computeScroll();
            return binding(main).drawerLayout.isDrawerOpen(Gravity.START);
        });
    }

    private static void assertWebPage(Intent web, String url) throws Exception {
        // Checks both the url extra and that WebActivity really loads that exact URL into its
        // WebView.
        assertEquals(url, web.getStringExtra("url"));
        ActivityController<WebActivity> page = launch(web);
        WebView view = page.get().findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    private static void typeSmsCode(CodeActivity code, String phone) {
        // The code screen requests its SMS code on creation, so the code is typed only after the
        // backend has issued one for this phone.
        AppTestSupport.waitUntil(() -> AppTestSupport.backend().lastSmsCode(phone) != null);
        settle();
        ((EditText) code.findViewById(R.id.et_code)).setText(AppTestSupport.backend().lastSmsCode(phone));
    }

    /** A field of a field ... (the screens' private view bindings). */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String... path) {
        // Each name is read as a field of the object found so far. A wrong name fails at the step
        // where it appears.
        for (String name : path) {
            o = ReflectionHelpers.getField(o, name);
        }
        return (T) o;
    }

    /** Turns the shown option picker's wheel to this row and presses 确定. */
    private static void pick(Activity a, int row) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The option picker is taken as the last child of the content frame, that is, the one
        // added most recently.
        View picker = content.getChildAt(content.getChildCount() - 1);
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(row);
        // The 确定 button is found by its text, because the picker view carries no id for it.
        find(picker, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
    }

    /** The update dialog (its progress line tells it from the alerts, such as the location-permission one). */
    private static Dialog updateDialog() {
        return dialogWith(R.id.tv_progress);
    }

    private static Dialog awaitUpdateDialog() {
        return awaitDialog(R.id.tv_progress);
    }

    private static String releaseUrl() {
        // The release file the update check offers, named for version 1.2.0.
        return AppTestSupport.backend().baseUrl() + "files/app/kqcj-1.2.0.apk";
    }

    private static UserSimpleBean profile() {
        // Reads the profile straight from the server with a blocking call, so checks see what was
        // saved, not the screen.
        return RetrofitClient.getInstance().getUserSimple().blockingFirst().getData();
    }

    private static File pngFile() throws Exception {
        // An 8x8 PNG in the cache is enough for the avatar upload.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        File file = new File(app().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A taxi trip that the driver finished and the passenger paid (the billing hook), through the app's API. */
    private static String finishedTaxiTrip() {
        // Creates the order with a single call. The origin and destination are written as
        // longitude,latitude, and the returned data is the order id.
        String id = String.valueOf(RetrofitClient.getInstance().postTaxiOrder(map("areaId", "131102", "origin", "115.6706,37.7390",
                "destination", "115.6946,37.7467", "originName", "衡水汽车站", "destinationName", "衡水火车站",
                "orderCategory", "1")).blockingFirst().getData());
        // Moves the order through statuses 2 to 6 one at a time.
        for (int status = 2; status <= 6; status++) {
            AppTestSupport.backend().setOrderStatus(id, status);
        }
        // The order is marked paid after it reaches its last status.
        AppTestSupport.backend().markPaid(id);
        return id;
    }
}
