/*
 * Binds the fee and reason text of the call-car cancel-fee layout. inflate builds the tree and
 * calls bind, which needs tv_cancel_fee and then tv_cancel_reason below the root and throws naming
 * whichever is absent first.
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
 * Views of layout_call_car_cancel_fee: the cancellation fee and why it is due.
 */
public final class LayoutCallCarCancelFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelFee;

  /**
   * Required separately from tvCancelFee, so a layout that keeps only the fee text still fails
   * bind.
   */
  @NonNull
  public final TextView tvCancelReason;

  private LayoutCallCarCancelFeeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelFee, @NonNull TextView tvCancelReason) {
    this.rootView = rootView;
    this.tvCancelFee = tvCancelFee;
    this.tvCancelReason = tvCancelReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallCarCancelFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallCarCancelFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_car_cancel_fee, parent, false);
    // Runs before bind, so if bind throws, the tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallCarCancelFeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel_fee;
      TextView tvCancelFee = rootView.findViewById(id);
      if (tvCancelFee == null) {
        break missingId;
      }

      id = R.id.tv_cancel_reason;
      TextView tvCancelReason = rootView.findViewById(id);
      if (tvCancelReason == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutCallCarCancelFeeBinding((LinearLayout) rootView, tvCancelFee,
          tvCancelReason);
    }
    // With tv_cancel_fee present and tv_cancel_reason absent, id was last set to
    // R.id.tv_cancel_reason, so getResourceName turns that into package:id/tv_cancel_reason for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
