// Stand-in for JPush's JPushInterface [cn.jpush.android.api] (not served on Maven Central):
// The push service is an outside service this machine cannot reach: init only records that the app
// asked for push, and an opened notification is only logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static volatile boolean initialized;

    /**
     * Only sets a flag and logs; JPush's init starts its push service.
     */
    public static void init(Context context) {
        initialized = true;
        Log.i(TAG, "init for " + context.getPackageName() + ": no push service is reachable, no messages will arrive");
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.i(TAG, "notification opened: msgId=" + msgId + ", sdk=" + whichPushSDK
                + (initialized ? "" : " (push not initialised)") + "; not reported, no push service");
    }
}
