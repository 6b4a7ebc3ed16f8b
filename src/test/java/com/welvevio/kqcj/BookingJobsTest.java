package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.order.list.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    static ActivityController<MainActivity> openMain(String phone) {
        AppTestSupport.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        if (phone != null) {
            AppTestSupport.login(phone);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        return main;
    }

    static void fix(MainActivity main, String adCode, String city, double lat, double lng) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setErrorCode(0);
        loc.setAdCode(adCode);
        loc.setCity(city);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setPoiName("石家庄站东广场");
        main.onLocationChanged(loc);
    }

    @Test
    public void explore() throws Exception {
        ActivityController<MainActivity> c = openMain("13900020001");
        MainActivity main = c.get();
        AppTestSupport.waitUntil(() -> true);
        Thread.sleep(1000);
        AppTestSupport.waitUntil(() -> true);
        fix(main, "130102", "石家庄市", 38.04, 114.51);
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        TextView begin = home.getView().findViewById(R.id.tv_begin);
        AppTestSupport.waitUntil(() -> begin.getText().length() > 0);
        System.out.println("BEGIN=" + begin.getText());
    }
}
