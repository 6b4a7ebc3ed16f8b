package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welvevio.kqcj.activity.SplashActivity;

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
}
