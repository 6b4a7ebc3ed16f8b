/*
 * Sets up app-wide state once per process in onCreate, which runs before any activity is created.
 * It publishes static context fields for code that has no Context at hand, initialises utilcode,
 * registers the activity tracker and installs default SmartRefreshLayout header and footer
 * creators.
 */
package com.welvevio.kqcj;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.activities.ActivityTracker;

/**
 * The Application: initialises what the libraries need and holds the app-wide values the screens share.
 */
public class KQApp extends Application {
    public static Context context;
    public static Context appContext;
    /** Which screen started the WeChat payment whose result WXPayEntryActivity reports: 1 intercity, 2 in-city. */
    public static int payType;
    /** When the last SMS code was requested; SmsCodeObserver only reads codes that arrive later. */
    public static long smsRequestTime;

    private final ActivityTracker activityTracker = new ActivityTracker();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so the statics are filled before the later setup steps
        // or any screen reads them.
        context = this;
        appContext = getApplicationContext();
        // utilcode's own provider is not merged into this manifest, so it is initialised here.
        Utils.init(this);
        activityTracker.register(this);
        // SmartRefreshLayout only refreshes / loads more when it has a header / footer; the
        // layouts declare none, so every list gets the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((c, layout) -> new ClassicsHeader(c));
        // These defaults only affect layouts built afterwards, hence their place in
        // Application.onCreate.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((c, layout) -> new ClassicsFooter(c));
    }
}
