/*
 * Gives a details screen typed access to a LinearLayout root, a map, a location button, three
 * containers and twelve included sub-layouts, each wrapped in its own binding. inflate builds the
 * tree and passes it to bind, which resolves every view in a fixed order and hands each included
 * sub-layout to that layout's own bind, so nested bindings exist before this one is built. The
 * first missing id stops the search and is reported by resource name in a NullPointerException. If
 * all are found, the private constructor stores them in final fields that never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.welvevio.kqcj.R;

public final class CallCarDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivLocationButton;

    /**
     * Like the other binding-typed fields below, this wraps the view found at an include id, so
     * its own views come from RatingbarInfoBinding rather than from lookups in this class.
     */
    @NonNull
    public final RatingbarInfoBinding ratingbarInfo;

    @NonNull
    public final WaitOrderCancelNoPayBinding waitOrderCancelNoPay;

    /**
     * Built by WaitOrderPaySuccessBinding.bind, which only casts the view it is given, so the
     * element with id layout_wait_order_pay_success must be a LinearLayout.
     */
    @NonNull
    public final WaitOrderPayFinishBinding waitOrderPayFinish;

    @NonNull
    public final WaitOrderPaySuccessBinding waitOrderPaySuccess;

    @NonNull
    public final WaitOrderPayWaitBinding waitOrderPayWait;

    @NonNull
    public final WaitOrderTakeBinding waitOrderTake;

    @NonNull
    public final WaitOrderTakeArriveBinding waitOrderTakeArrive;

    @NonNull
    public final WaitOrderTakeCancelBinding waitOrderTakeCancel;

    @NonNull
    public final WaitOrderTakeCancelPayWaitBinding waitOrderTakeCancelPayWait;

    @NonNull
    public final WaitOrderTakeCancelSuccessBinding waitOrderTakeCancelSuccess;

    @NonNull
    public final WaitOrderTakeLoadingBinding waitOrderTakeLoading;

    @NonNull
    public final WaitOrderTakeRunBinding waitOrderTakeRun;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Typed LinearLayoutCompat, unlike llBack and llSecurity, so the element at ll_bottom must be
     * that class or a subclass for the typed lookup in bind to succeed.
     */
    @NonNull
    public final LinearLayoutCompat llBottom;

    @NonNull
    public final LinearLayout llSecurity;

    /**
     * This binding only finds the map view and stores it; it makes no other calls on it.
     */
    @NonNull
    public final MapView mapView;

    private CallCarDetailsBinding(@NonNull LinearLayout root, @NonNull ImageView ivLocationButton,
            @NonNull RatingbarInfoBinding ratingbarInfo, @NonNull WaitOrderCancelNoPayBinding waitOrderCancelNoPay,
            @NonNull WaitOrderPayFinishBinding waitOrderPayFinish,
            @NonNull WaitOrderPaySuccessBinding waitOrderPaySuccess,
            @NonNull WaitOrderPayWaitBinding waitOrderPayWait, @NonNull WaitOrderTakeBinding waitOrderTake,
            @NonNull WaitOrderTakeArriveBinding waitOrderTakeArrive,
            @NonNull WaitOrderTakeCancelBinding waitOrderTakeCancel,
            @NonNull WaitOrderTakeCancelPayWaitBinding waitOrderTakeCancelPayWait,
            @NonNull WaitOrderTakeCancelSuccessBinding waitOrderTakeCancelSuccess,
            @NonNull WaitOrderTakeLoadingBinding waitOrderTakeLoading,
            @NonNull WaitOrderTakeRunBinding waitOrderTakeRun, @NonNull LinearLayout llBack,
            @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayout llSecurity,
            @NonNull MapView mapView) {
        this.root = root;
        this.ivLocationButton = ivLocationButton;
        this.ratingbarInfo = ratingbarInfo;
        this.waitOrderCancelNoPay = waitOrderCancelNoPay;
        this.waitOrderPayFinish = waitOrderPayFinish;
        this.waitOrderPaySuccess = waitOrderPaySuccess;
        this.waitOrderPayWait = waitOrderPayWait;
        this.waitOrderTake = waitOrderTake;
        this.waitOrderTakeArrive = waitOrderTakeArrive;
        this.waitOrderTakeCancel = waitOrderTakeCancel;
        this.waitOrderTakeCancelPayWait = waitOrderTakeCancelPayWait;
        this.waitOrderTakeCancelSuccess = waitOrderTakeCancelSuccess;
        this.waitOrderTakeLoading = waitOrderTakeLoading;
        this.waitOrderTakeRun = waitOrderTakeRun;
        this.llBack = llBack;
        this.llBottom = llBottom;
        this.llSecurity = llSecurity;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CallCarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallCarDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params from
        // parent without adding it; with the one-argument inflate the parent is null and no such
        // params apply.
        View root = inflater.inflate(R.layout.activity_call_car_details, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallCarDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in constructor parameter order, and the first failure decides which id
            // is reported: if iv_location_button exists but layout_ratingbar_info does not, id
            // holds R.id.layout_ratingbar_info when the block is left and no later lookup runs.
            id = R.id.iv_location_button;
            ImageView ivLocationButton = rootView.findViewById(id);
            if (ivLocationButton == null) {
                break missingId;
            }

            id = R.id.layout_ratingbar_info;
            // An included layout is found as a plain View by its include id, then passed to the
            // nested binding's bind, which searches inside that subtree; a nested bind can throw
            // for a view missing inside the sub-layout before this method reaches its later
            // checks.
            View layoutRatingbarInfo = rootView.findViewById(id);
            RatingbarInfoBinding ratingbarInfo;
            if (layoutRatingbarInfo != null) {
                ratingbarInfo = RatingbarInfoBinding.bind(layoutRatingbarInfo);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_cancle_no_pay;
            View layoutWaitOrderCancleNoPay = rootView.findViewById(id);
            WaitOrderCancelNoPayBinding waitOrderCancelNoPay;
            if (layoutWaitOrderCancleNoPay != null) {
                waitOrderCancelNoPay = WaitOrderCancelNoPayBinding.bind(layoutWaitOrderCancleNoPay);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_pay_finish;
            View layoutWaitOrderPayFinish = rootView.findViewById(id);
            WaitOrderPayFinishBinding waitOrderPayFinish;
            if (layoutWaitOrderPayFinish != null) {
                waitOrderPayFinish = WaitOrderPayFinishBinding.bind(layoutWaitOrderPayFinish);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_pay_success;
            View layoutWaitOrderPaySuccess = rootView.findViewById(id);
            WaitOrderPaySuccessBinding waitOrderPaySuccess;
            if (layoutWaitOrderPaySuccess != null) {
                // This nested bind checks none of the sub-layout's children, so only the presence
                // and class of the included root matter here.
                waitOrderPaySuccess = WaitOrderPaySuccessBinding.bind(layoutWaitOrderPaySuccess);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_pay_wait;
            View layoutWaitOrderPayWait = rootView.findViewById(id);
            WaitOrderPayWaitBinding waitOrderPayWait;
            if (layoutWaitOrderPayWait != null) {
                waitOrderPayWait = WaitOrderPayWaitBinding.bind(layoutWaitOrderPayWait);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_take;
            View layoutWaitOrderTake = rootView.findViewById(id);
            WaitOrderTakeBinding waitOrderTake;
            if (layoutWaitOrderTake != null) {
                waitOrderTake = WaitOrderTakeBinding.bind(layoutWaitOrderTake);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_take_arrive;
            View layoutWaitOrderTakeArrive = rootView.findViewById(id);
            WaitOrderTakeArriveBinding waitOrderTakeArrive;
            if (layoutWaitOrderTakeArrive != null) {
                waitOrderTakeArrive = WaitOrderTakeArriveBinding.bind(layoutWaitOrderTakeArrive);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_take_cancle;
            View layoutWaitOrderTakeCancle = rootView.findViewById(id);
            WaitOrderTakeCancelBinding waitOrderTakeCancel;
            if (layoutWaitOrderTakeCancle != null) {
                waitOrderTakeCancel = WaitOrderTakeCancelBinding.bind(layoutWaitOrderTakeCancle);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_take_cancle_pay_wait;
            View layoutWaitOrderTakeCanclePayWait = rootView.findViewById(id);
            WaitOrderTakeCancelPayWaitBinding waitOrderTakeCancelPayWait;
            if (layoutWaitOrderTakeCanclePayWait != null) {
                waitOrderTakeCancelPayWait = WaitOrderTakeCancelPayWaitBinding.bind(layoutWaitOrderTakeCanclePayWait);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_take_cancle_success;
            View layoutWaitOrderTakeCancleSuccess = rootView.findViewById(id);
            WaitOrderTakeCancelSuccessBinding waitOrderTakeCancelSuccess;
            if (layoutWaitOrderTakeCancleSuccess != null) {
                waitOrderTakeCancelSuccess = WaitOrderTakeCancelSuccessBinding.bind(layoutWaitOrderTakeCancleSuccess);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_take_loading;
            View layoutWaitOrderTakeLoading = rootView.findViewById(id);
            WaitOrderTakeLoadingBinding waitOrderTakeLoading;
            if (layoutWaitOrderTakeLoading != null) {
                waitOrderTakeLoading = WaitOrderTakeLoadingBinding.bind(layoutWaitOrderTakeLoading);
            } else {
                break missingId;
            }

            id = R.id.layout_wait_order_take_run;
            View layoutWaitOrderTakeRun = rootView.findViewById(id);
            WaitOrderTakeRunBinding waitOrderTakeRun;
            if (layoutWaitOrderTakeRun != null) {
                waitOrderTakeRun = WaitOrderTakeRunBinding.bind(layoutWaitOrderTakeRun);
            } else {
                break missingId;
            }

            // From here on views are found directly; each local's declared class is checked on
            // assignment, so a view of another class at the id throws ClassCastException instead
            // of reaching the null check.
            id = R.id.ll_back;
            LinearLayout llBack = rootView.findViewById(id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayoutCompat llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_security;
            LinearLayout llSecurity = rootView.findViewById(id);
            if (llSecurity == null) {
                break missingId;
            }

            id = R.id.mapview;
            MapView mapView = rootView.findViewById(id);
            // If the map view is missing, every earlier lookup, including the twelve nested binds,
            // has already run.
            if (mapView == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so a layout whose top element is another
            // class fails here even after all child lookups succeeded.
            return new CallCarDetailsBinding((LinearLayout) rootView, ivLocationButton, ratingbarInfo,
                    waitOrderCancelNoPay, waitOrderPayFinish, waitOrderPaySuccess, waitOrderPayWait,
                    waitOrderTake, waitOrderTakeArrive, waitOrderTakeCancel, waitOrderTakeCancelPayWait,
                    waitOrderTakeCancelSuccess, waitOrderTakeLoading, waitOrderTakeRun, llBack,
                    llBottom, llSecurity, mapView);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName turns
        // the int into its package:type/entry form, so a missing ll_back yields a message ending
        // in id/ll_back.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
