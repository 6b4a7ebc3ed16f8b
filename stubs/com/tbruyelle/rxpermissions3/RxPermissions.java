// Stand-in for RxPermissions [com.tbruyelle.rxpermissions3] (not served on Maven Central):
// runtime permissions as RxJava 3 streams over Android's own calls. Permissions already granted
// (ContextCompat.checkSelfPermission) are answered at once; the others are requested from the
// system through a headless fragment and answered when its onRequestPermissionsResult arrives.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(list -> {
                    for (Permission permission : list) {
                        if (!permission.granted) {
                            return false;
                        }
                    }
                    return true;
                })
                .toObservable();
    }

    /** Emits one Permission per name, in the order asked, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission"));
        }
        return Observable.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask(permissions, emitter);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> ask(permissions, emitter));
            }
        });
    }

    private void ask(String[] permissions, ObservableEmitter<Permission> emitter) {
        Context context = activity != null ? activity : fragment.requireContext();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            // Only checkSelfPermission decides here; the library also treats a permission revoked
            // by policy as denied without asking the system.
            if (!isGranted(context, name)) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            for (String name : permissions) {
                emitter.onNext(new Permission(name, true));
            }
            emitter.onComplete();
            return;
        }
        RxPermissionsFragment headless = headlessFragment();
        headless.ask(missing.toArray(new String[0]), (names, results) -> {
            for (String name : permissions) {
                int at = missing.indexOf(name);
                if (at < 0) {
                    emitter.onNext(new Permission(name, true));
                } else {
                    boolean granted = results.length > at && results[at] == PackageManager.PERMISSION_GRANTED;
                    emitter.onNext(new Permission(name, granted));
                }
            }
            emitter.onComplete();
        });
    }

    private static boolean isGranted(Context context, String name) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment headlessFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) found;
        }
        RxPermissionsFragment created = new RxPermissionsFragment();
        manager.beginTransaction().add(created, TAG).commitNowAllowingStateLoss();
        return created;
    }
}
