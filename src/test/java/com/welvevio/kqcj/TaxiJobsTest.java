package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.welvevio.kqcj.activity.BoardingPonitSearchActivity;
import com.welvevio.kqcj.activity.CallCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.binding.FragmentTaxiMapBinding;
import app.order.list.TaxiMapFragment;

@RunWith(RobolectricTestRunner.class)
public class TaxiJobsTest {

    @Test
    public void explore() throws Exception {
        AppTestSupport.login("13900040001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(37.7390);
        fix.setLongitude(115.6706);
        fix.setAdCode("131102");
        fix.setCity("衡水市");
        fix.setErrorCode(0);
        main.get().onLocationChanged(fix);
        AppTestSupport.waitUntil(() -> true);
        TaxiMapFragment taxi = (TaxiMapFragment) main.get().fragments.get(2);
        System.out.println("EXPLORE added=" + taxi.isAdded() + " resumed=" + taxi.isResumed());
        System.out.println("EXPLORE listener=" + ReflectionHelpers.getField(taxi, "locationChangedListener")
                + " client=" + taxi.locationClient);
    }
}
