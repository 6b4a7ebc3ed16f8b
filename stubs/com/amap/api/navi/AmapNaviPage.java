/*
 * Stand-in for AMap's navigation page (com.amap.api.navi, served only inside navi-3dmap, which brings its
 * own map and location SDKs that cannot stand beside the 3dmap and location jars this app uses).
 * Turn-by-turn navigation is a whole engine with its own renderer and routing servers: this plain stand-in
 * opens no page and tells the caller at once that navigation could not start.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * Opens no page, unlike AMap; onInitNaviFailure is posted to run later on the main thread.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onInitNaviFailure);
        }
    }
}
