// Stand-in for UnionPay's UPPayAssistEx [com.unionpay] (not served on Maven Central):
// Billing: no UnionPay payment app or SE pay wallet is on the machine, so nothing is ever paid.
// startPay and startSEPay hand the calling Activity's onActivityResult the result the payment
// control returns when the user leaves it unpaid (extra "pay_result" = "cancel"); getSEPayInfo
// reports onError.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final String TAG = "UPPayAssistEx";
    /** The request code the payment control's result comes back with. */
    private static final int REQUEST_CODE = 10;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * UnionPay's startPay opens its payment control, but this stub opens nothing, always returns 0
     * and only posts a cancel result.
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Log.i(TAG, "startPay tn=" + tn + " mode=" + mode + ": no UnionPay payment app, answering cancel");
        deliverUnpaid(activity);
        return 0;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String tn, String mode, String seType) {
        Log.i(TAG, "startSEPay tn=" + tn + " mode=" + mode + " seType=" + seType + ": no SE pay wallet, answering cancel");
        deliverUnpaid(activity);
        return 0;
    }

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        // UnionPay queries the device's wallet here, but this stub always answers onError with
        // code "01" on the main thread.
        MAIN.post(() -> callback.onError("", "", "01", "no SE pay wallet on this device"));
    }

    private static void deliverUnpaid(Activity activity) {
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        MAIN.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot hand the payment result to " + activity, e);
            }
        });
    }
}
