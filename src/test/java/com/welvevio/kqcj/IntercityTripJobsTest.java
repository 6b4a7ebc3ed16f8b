package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvevio.kqcj.activity.PayInterCityActivity;
import com.welvevio.kqcj.activity.PaymentSuccessActivity;
import com.welvevio.kqcj.activity.TravelDetailsActivity;
import com.welvevio.kqcj.activity.TravelPayInfoActivity;
import com.welvevio.kqcj.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import app.api.RetrofitClient;
import app.binding.PayInterCityBinding;

/** Issue 7: paying an intercity booking and following the trip (jobs J15-J19, J21, J22). */
@RunWith(RobolectricTestRunner.class)
public class IntercityTripJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in and books tomorrow's 07:30 carpool seat on L101 with the fields TravelInfoFillActivity.submitOrder sends. */
    private static OrderBean book(String phone) {
        AppTestSupport.login(phone);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86_400_000L);
        Map<String, String> map = new HashMap<>();
        map.put("lineId", "L101");
        map.put("ticketType", "1");
        map.put("carType", "0");
        map.put("goDate", day);
        map.put("goTime", "07:30");
        map.put("passengerPeople", "1");
        map.put("passengerMobile", phone);
        map.put("beginName", "衡水市区");
        map.put("beginLocation", "衡水汽车站");
        map.put("beginLng", "115.6750");
        map.put("beginLat", "37.7350");
        map.put("endName", "石家庄市区");
        map.put("endLocation", "石家庄站");
        map.put("endLng", "114.4870");
        map.put("endLat", "38.0100");
        map.put("beginGeofenceId", "G1011");
        map.put("endGeofenceId", "G1013");
        map.put("linePlanShiftId", "S101A-" + day.replace("-", ""));
        map.put("isNew", "1");
        return RetrofitClient.getInstance().submitOrder(map).blockingFirst().getData();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Opens the pay screen as TravelInfoFillActivity.showOrderResult does, and waits for its methods and amount. */
    private static ActivityController<PayInterCityActivity> openPay(OrderBean order) throws Exception {
        // the extras PayInterCityActivity.startWithOrder puts (TravelInfoFillActivity.showOrderResult, fromType 1)
        Intent intent = new Intent(app(), PayInterCityActivity.class).putExtra("OrderBean", order).putExtra("fromType", 1);
        ActivityController<PayInterCityActivity> pay = AppTestSupport.launch(intent);
        PayInterCityBinding b = binding(pay.get());
        AppTestSupport.waitUntil(() -> b.payLayout.aliPay.getVisibility() == View.VISIBLE
                && b.payButton.getText().toString().contains("¥"));
        return pay;
    }

    private static PayInterCityBinding binding(PayInterCityActivity a) throws Exception {
        java.lang.reflect.Field f = PayInterCityActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (PayInterCityBinding) f.get(a);
    }

    private static Intent waitStarted(String className) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitUntil(() -> {
            Intent next = AppTestSupport.nextStarted();
            while (next != null && found[0] == null) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
                next = found[0] == null ? AppTestSupport.nextStarted() : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** WeChat hands its pay result back to the app's WXPayEntryActivity over the SDK's message channel. */
    private static void wechatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = app().getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        Context wechat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(wechat, args));
        AppTestSupport.launch(waitStarted("com.welvevio.kqcj.wxapi.WXPayEntryActivity"));
    }

    @Test
    public void j15_wechatPayUnpaidReturnsToTheUnpaidOrder() throws Exception {
        AppTestSupport.backend();
        OrderBean order = book("13900030001");
        install("com.tencent.mm");
        ActivityController<PayInterCityActivity> pay = openPay(order);
        assertTrue(binding(pay.get()).payLayout.wechatPay.isSelected());
        binding(pay.get()).payButton.performClick();
        Intent toWechat = waitStarted("com.tencent.mm.plugin.base.stub.WXEntryActivity");
        assertNotNull(toWechat);
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        Intent back = waitStarted(TravelPayInfoActivity.class.getName());
        assertEquals(order.getId(), back.getStringExtra("orderId"));
        assertTrue(pay.get().isFinishing());
    }
}
