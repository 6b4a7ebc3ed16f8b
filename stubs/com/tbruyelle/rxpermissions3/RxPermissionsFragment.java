// Stand-in for RxPermissions' headless fragment [com.tbruyelle.rxpermissions3] (not served on Maven Central):
// asks the system for permissions and hands each answer to the waiting request.
package com.tbruyelle.rxpermissions3;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {
    interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private static final int FIRST_REQUEST_CODE = 42;
    private final SparseArray<ResultCallback> pending = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    /**
     * Unlike RxPermissions, whose fragment sends every request with the one code 42, this stub
     * gives each request its own code, cycling from 42 to 242.
     */
    void ask(String[] permissions, ResultCallback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode >= FIRST_REQUEST_CODE + 200 ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        pending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback callback = pending.get(requestCode);
        if (callback != null) {
            pending.remove(requestCode);
            callback.onResult(permissions, grantResults);
        }
    }
}
