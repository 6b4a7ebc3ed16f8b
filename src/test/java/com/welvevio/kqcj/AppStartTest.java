package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welvevio.kqcj.activity.SplashActivity;
import com.welvevio.kqcj.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.api.UserPrefs;
import app.dialog.PrivacyPolicyDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // UserPrefs keeps one SharedPreferences for the JVM: start each test as a first launch.
        UserPrefs.clear();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensMainWithThreeTabs() throws Exception {
        AppTestSupport.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.REQUEST_INSTALL_PACKAGES);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        PrivacyPolicyDialog dialog = null;
        for (Fragment f : splash.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyPolicyDialog) {
                dialog = (PrivacyPolicyDialog) f;
            }
        }
        assertNotNull("privacy dialog shown on first launch", dialog);
        dialog.getView().findViewById(R.id.tv_policy_confirm).performClick();
        assertTrue(UserPrefs.isPrivacyAccepted());
        AppTestSupport.waitUntil(() -> splash.get().isFinishing());
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = AppTestSupport.launch(next);
        assertEquals(3, main.get().fragments.size());
    }

    @Test
    public void policyLinksOpenTheirWebPages() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView text = privacyDialog(splash).getView().findViewById(R.id.tv_login_xieyi);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        Intent policy = AppTestSupport.nextStarted();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://policy.example/agreement/protection.html", policy.getStringExtra("url"));
        links[1].onClick(text);
        Intent terms = AppTestSupport.nextStarted();
        assertEquals("用户条款与协议", terms.getStringExtra("title"));
        ActivityController<WebActivity> page = AppTestSupport.launch(terms);
        WebView web = page.get().findViewById(R.id.web_view);
        assertEquals("https://policy.example/agreement/user_terms.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(splash.get().isFinishing());
    }

    @Test
    public void decliningThePolicyClosesTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        privacyDialog(splash).getView().findViewById(R.id.tv_policy_cancel).performClick();
        assertTrue(splash.get().isFinishing());
        assertFalse(UserPrefs.isPrivacyAccepted());
        Intent home = AppTestSupport.nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNull(AppTestSupport.nextStarted());
    }

    private static PrivacyPolicyDialog privacyDialog(ActivityController<SplashActivity> splash) {
        for (Fragment f : splash.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyPolicyDialog) {
                return (PrivacyPolicyDialog) f;
            }
        }
        throw new AssertionError("privacy dialog not shown");
    }
}
