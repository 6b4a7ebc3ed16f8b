package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.flyco.tablayout.SlidingTabLayout;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.activity.PayCityActivity;
import com.welvevio.kqcj.bean.CityInsideLineBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.order.list.CityLineFragment;

/** Issue 9: in-city bus (jobs J29-J34): line list, ticket payment, scan to ride, ride code, refund. */
@RunWith(RobolectricTestRunner.class)
public class CityBusJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity as SplashActivity opens it, with location and storage granted; logged in when phone is given. */
    private static ActivityController<MainActivity> openMain(String phone) {
        AppTestSupport.backend();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        if (phone != null) {
            AppTestSupport.login(phone);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The device's location fix, handed to the listener MainActivity registered. */
    private static void fix(MainActivity main, String adCode, String city) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setErrorCode(0);
        loc.setAdCode(adCode);
        loc.setCity(city);
        loc.setLatitude(37.739);
        loc.setLongitude(115.67);
        loc.setPoiName("人民广场");
        main.onLocationChanged(loc);
    }

    /** Taps the second tab (in-city bus) and returns its fragment. */
    private static CityLineFragment cityTab(MainActivity main) {
        SlidingTabLayout tabs = main.findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        AppTestSupport.waitUntil(() -> true);
        return (CityLineFragment) main.fragments.get(1);
    }

    private static RecyclerView lines(CityLineFragment tab) {
        return tab.getView().findViewById(R.id.recycler_view);
    }

    private static Intent waitStarted(String className) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitUntil(() -> {
            for (Intent next = AppTestSupport.nextStarted(); next != null && found[0] == null; next = AppTestSupport.nextStarted()) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void j29_cityTabListsTheLinesOfTheLocatedCityAndOpensPaymentAfterLogin() throws Exception {
        ActivityController<MainActivity> main = openMain(null);
        fix(main.get(), "131102", "衡水市");
        CityLineFragment tab = cityTab(main.get());
        RecyclerView list = lines(tab);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("衡水火车站", text(first, R.id.tv_begin_name));
        assertEquals("衡水湖景区", text(first, R.id.tv_end_name));
        assertEquals("运营时间: 06:30 - 21:00", text(first, R.id.tv_time));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.empty_layout).getVisibility());
        assertEquals("当前位置：人民广场", text(tab.getView(), R.id.tv_location));

        first.performClick();
        assertEquals(LoginCodeActivity.class.getName(), waitStarted(LoginCodeActivity.class.getName()).getComponent().getClassName());

        AppTestSupport.login("13900050001");
        first.performClick();
        Intent pay = waitStarted(PayCityActivity.class.getName());
        CityInsideLineBean line = (CityInsideLineBean) pay.getSerializableExtra("cityInsideLineBean");
        assertNotNull(line);
        assertEquals("B1", line.getId());
    }
}
