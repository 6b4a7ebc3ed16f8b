package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvevio.kqcj.activity.CodeActivity;
import com.welvevio.kqcj.activity.LoginCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.UserPrefs;

/** Start and account jobs (J2-J10, J23, J24, J39, J41) from MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        UserPrefs.setPrivacyAccepted(true);
    }

    private static ActivityController<MainActivity> openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The next started activity, which must be of this class. */
    private static Intent started(Class<?> type) {
        Intent next = AppTestSupport.nextStarted();
        assertNotNull("expected " + type.getSimpleName() + " to start", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Pumps the main looper a while, so answers already on their way arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        if ((s == null || s.isEmpty()) && t.getView() != null) {
            s = texts(t.getView());
        }
        return s;
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The login job as the user does it: phone number, then the SMS code. Returns the CodeActivity. */
    private static ActivityController<CodeActivity> enterPhone(Activity from, Intent loginIntent, String phone) throws Exception {
        ActivityController<LoginCodeActivity> login = AppTestSupport.launch(loginIntent);
        ((EditText) login.get().findViewById(R.id.et_phone)).setText(phone);
        login.get().findViewById(R.id.tv_next).performClick();
        Intent codeIntent = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        assertEquals(CodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CodeActivity.class, codeIntent).setup();
    }

    @Test
    public void j2_logInWithSmsCodeFromTheTitleBar() throws Exception {
        String phone = "13900010002";
        ActivityController<MainActivity> main = openMain();
        main.get().findViewById(R.id.login_check_view).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forLogin =
                shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(LoginCodeActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        assertEquals(91, forLogin.requestCode);

        ActivityController<LoginCodeActivity> login = AppTestSupport.launch(forLogin.intent);
        ((EditText) login.get().findViewById(R.id.et_phone)).setText(phone);
        login.get().findViewById(R.id.tv_next).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forCode =
                shadowOf(login.get()).getNextStartedActivityForResult();
        ActivityController<CodeActivity> code = Robolectric.buildActivity(CodeActivity.class, forCode.intent).setup();
        AppTestSupport.waitUntil(() -> AppTestSupport.backend().lastSmsCode(phone) != null);
        settle();
        String sms = AppTestSupport.backend().lastSmsCode(phone);
        ((EditText) code.get().findViewById(R.id.et_code)).setText(sms);
        AppTestSupport.waitUntil(() -> code.get().isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(code.get()).getResultCode());
        assertFalse(UserPrefs.getToken().isEmpty());
        assertEquals(phone, UserPrefs.getPhone());
        shadowOf(login.get()).receiveResult(forCode.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
    }
}
