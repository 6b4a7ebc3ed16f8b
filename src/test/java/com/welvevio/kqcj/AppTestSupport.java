package com.welvevio.kqcj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.api.RetrofitClient;
import app.api.UserPrefs;
import com.welvevio.kqcj.bean.LoginBean;
import backend.BackendServer;

/** Test helper: one stand-in backend per test JVM, the app pointed at it, and waits on the main looper. */
public final class AppTestSupport {
    private static BackendServer backend;

    private AppTestSupport() {
    }

    /** Starts the stand-in backend (once) with the shipped data and points RetrofitClient at it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
        }
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        RetrofitClient.reset();
        return backend;
    }

    /**
     * Logs in as the user with this phone through the app's own ApiService (SMS code from the stand-in
     * gateway) and stores the session with UserPrefs, as CodeActivity does.
     */
    public static LoginBean login(String phone) {
        BackendServer server = backend();
        Map<String, String> send = new HashMap<>();
        send.put("type", "1");
        send.put("mobile", phone);
        String randNum = RetrofitClient.getInstance().loginWithCode(send).blockingFirst().getData();
        Map<String, String> login = new HashMap<>();
        login.put("mobile", phone);
        login.put("smsCode", server.lastSmsCode(phone));
        login.put("randNum", randNum);
        LoginBean bean = RetrofitClient.getInstance().loginWithPassword(login).blockingFirst().getData();
        UserPrefs.saveLogin(bean);
        return bean;
    }

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Builds and shows the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
