/*
 * Applies BarUtils' light status-bar mode to one activity; a null activity, or one with no window
 * yet, returns unchanged, so callers need no check of their own.
 */
package shared.inject.core;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Called first thing in a screen's initView. It injects the screen's status-bar look: a light
 * status bar with dark icons, as the other screens get from StatusBarUtil.setLightMode.
 */
public class Injector {

    private Injector() {
    }

    public static void inject(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
