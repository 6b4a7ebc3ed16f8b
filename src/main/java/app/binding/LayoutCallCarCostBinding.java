/*
 * Binds the three text views of the call-car cost layout: the detail link, the coupon and the trip
 * fee. inflate builds the tree and passes its root to bind. bind resolves the ids in that order
 * and throws on the first absent one, otherwise returning a fixed holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_call_car_cost: the fare, the coupon and the cost-detail link.
 */
public final class LayoutCallCarCostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCostDetail;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvTripFee;

  /**
   * All three parameters are TextViews, so swapping two still compiles. bind passes them as
   * detail, coupon, fee, and any reordering here must match that call.
   */
  private LayoutCallCarCostBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCostDetail,
      @NonNull TextView tvCoupon, @NonNull TextView tvTripFee) {
    this.rootView = rootView;
    this.tvCostDetail = tvCostDetail;
    this.tvCoupon = tvCoupon;
    this.tvTripFee = tvTripFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallCarCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are ignored at inflation until the
    // root is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallCarCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_car_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallCarCostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cost_detail;
      TextView tvCostDetail = rootView.findViewById(id);
      if (tvCostDetail == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_trip_fee;
      TextView tvTripFee = rootView.findViewById(id);
      if (tvTripFee == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutCallCarCostBinding((LinearLayout) rootView, tvCostDetail, tvCoupon,
          tvTripFee);
    }
    // id still holds the last id assigned. With only tv_trip_fee absent, it is R.id.tv_trip_fee,
    // and the message names package:id/tv_trip_fee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
