/*
 * Gives the app one shared object for finishing screens; it keeps no state of its own and hands
 * each call straight to ActivityUtils.
 */
package common.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Closes open screens. The screens are the ones utilcode's ActivityUtils keeps track of (it
 * follows every activity once Utils.init has run in the Application).
 */
public class AppManager {

    private static volatile AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second null check inside stops two racing first calls from each creating an instance.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finishActivity(Class<? extends Activity> clz) {
        ActivityUtils.finishActivity(clz);
    }

    public void finishAllActivity() {
        ActivityUtils.finishAllActivities();
    }
}
