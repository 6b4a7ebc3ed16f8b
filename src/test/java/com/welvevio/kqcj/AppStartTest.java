/*
 * Checks the first launch of SplashActivity: the privacy dialog it shows, accepting it to reach
 * MainActivity, the two policy links, and declining. Each test builds the splash screen directly
 * and then reads the intents it started, one at a time, with nextStarted.
 */
package com.welvevio.kqcj;

import static com.welvevio.kqcj.AppTestSupport.fragment;
import static com.welvevio.kqcj.AppTestSupport.perTest;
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

import com.welvevio.kqcj.activity.SplashActivity;
import com.welvevio.kqcj.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.api.UserPrefs;
import app.dialog.PrivacyPolicyDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** UserPrefs keeps one SharedPreferences for the JVM: each test starts as a first launch. */
    @Rule
    public final TestRule reset = perTest();

    @Test
    public void firstLaunchAsksConsentThenOpensMainWithThreeTabs() throws Exception {
        AppTestSupport.prepare(null, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        PrivacyPolicyDialog dialog = fragment(splash.get(), PrivacyPolicyDialog.class);
        assertNotNull("privacy dialog shown on first launch", dialog);
        // Confirming stores consent right away, while the splash screen finishes on its own
        // afterwards.
        dialog.getView().findViewById(R.id.tv_policy_confirm).performClick();
        assertTrue(UserPrefs.isPrivacyAccepted());
        // The splash screen finishes asynchronously, so the test waits before reading the intent
        // it started.
        AppTestSupport.waitUntil(() -> splash.get().isFinishing());
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = AppTestSupport.launch(next);
        // The main screen built from that intent must hold its three tab fragments.
        assertEquals(3, main.get().fragments.size());
    }

    @Test
    public void policyLinksOpenTheirWebPages() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView text = fragment(splash.get(), PrivacyPolicyDialog.class).getView().findViewById(R.id.tv_login_xieyi);
        // The policy text has exactly two clickable spans: the protection policy first, then the
        // user terms. Calling onClick directly skips touch hit-testing.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each link starts WebActivity with its own URL, and the second one also sets a title.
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
        // Reading the policies leaves the splash screen open, so the dialog can still be answered.
        assertFalse(splash.get().isFinishing());
    }

    @Test
    public void decliningThePolicyClosesTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        fragment(splash.get(), PrivacyPolicyDialog.class).getView().findViewById(R.id.tv_policy_cancel).performClick();
        // Declining finishes the splash screen and stores no consent.
        assertTrue(splash.get().isFinishing());
        assertFalse(UserPrefs.isPrivacyAccepted());
        Intent home = AppTestSupport.nextStarted();
        // The only started intent is the one to the home screen, so MainActivity never opens.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNull(AppTestSupport.nextStarted());
    }
}
