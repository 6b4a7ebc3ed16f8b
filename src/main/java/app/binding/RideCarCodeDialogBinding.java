/*
 * Gives a ride-code popup typed access to a LinearLayout root, two ImageViews named code and
 * status, and six TextViews for start and end names, car number, order number, time and an OK
 * control. inflate creates the tree and passes it to bind, which looks up the eight views in a
 * fixed order and throws a NullPointerException with the first missing id's resource name;
 * otherwise the constructor keeps them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

public final class RideCarCodeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvBeginName;

    @NonNull
    public final TextView tvCarNo;

    @NonNull
    public final TextView tvEndName;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvOrderNumber;

    @NonNull
    public final TextView tvTime;

    private RideCarCodeDialogBinding(@NonNull LinearLayout root, @NonNull ImageView ivCode,
            @NonNull ImageView ivStatus, @NonNull TextView tvBeginName, @NonNull TextView tvCarNo,
            @NonNull TextView tvEndName, @NonNull TextView tvOk, @NonNull TextView tvOrderNumber,
            @NonNull TextView tvTime) {
        this.root = root;
        this.ivCode = ivCode;
        this.ivStatus = ivStatus;
        this.tvBeginName = tvBeginName;
        this.tvCarNo = tvCarNo;
        this.tvEndName = tvEndName;
        this.tvOk = tvOk;
        this.tvOrderNumber = tvOrderNumber;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RideCarCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideCarCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params; attaching, if asked
        // for, is done by addView below.
        View root = inflater.inflate(R.layout.layout_ride_car_code_pop, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RideCarCodeDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The first null ends the search: if iv_code and iv_status exist but tv_begin_name
            // does not, id holds R.id.tv_begin_name and the five later lookups never run.
            id = R.id.iv_code;
            ImageView ivCode = rootView.findViewById(id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tv_begin_name;
            TextView tvBeginName = rootView.findViewById(id);
            if (tvBeginName == null) {
                break missingId;
            }

            id = R.id.tv_carNo;
            TextView tvCarNo = rootView.findViewById(id);
            if (tvCarNo == null) {
                break missingId;
            }

            id = R.id.tv_end_name;
            TextView tvEndName = rootView.findViewById(id);
            if (tvEndName == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_order_number;
            TextView tvOrderNumber = rootView.findViewById(id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // child lookups succeeded.
            return new RideCarCodeDialogBinding((LinearLayout) rootView, ivCode, ivStatus,
                    tvBeginName, tvCarNo, tvEndName, tvOk, tvOrderNumber, tvTime);
        }
        // getResourceName turns the id left by the break into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
