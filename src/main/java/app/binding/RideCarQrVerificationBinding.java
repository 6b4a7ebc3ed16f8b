/*
 * Collects the thirteen required views of the ride_car_qr_verification layout behind one object
 * with a typed field for each. inflate produces the tree and hands its root to bind. bind looks
 * each id up in a fixed order, casts it to the declared type and stops at the first id not found.
 * It then turns that id into a resource name for the exception. Nothing here sets text or
 * visibility; the fields only expose the views.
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

/**
 * Views of ride_car_qr_verification, a city-bus ticket checked at boarding.
 */
public final class RideCarQrVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPrice;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Held as LinearLayout rather than plain View, so bind needs both status containers in the
   * layout to be LinearLayouts or the lookup cast throws.
   */
  @NonNull
  public final LinearLayout otherStatusLayout;

  @NonNull
  public final LinearLayout statusThreeLayout;

  @NonNull
  public final TextView tvBeginName;

  @NonNull
  public final TextView tvEndName;

  @NonNull
  public final TextView tvOperatingTime;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealAmount;

  @NonNull
  public final TextView tvTicketCount;

  @NonNull
  public final TextView tvTicketCountTotal;

  @NonNull
  public final TextView tvWriteOffTime;

  /**
   * Takes the thirteen looked-up views in the same order bind checks them. Most are TextViews, so
   * reordering the parameters without reordering the call would swap fields silently and cause no
   * compile error.
   */
  private RideCarQrVerificationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPrice,
      @NonNull ImageView ivStatus, @NonNull LinearLayout otherStatusLayout,
      @NonNull LinearLayout statusThreeLayout, @NonNull TextView tvBeginName,
      @NonNull TextView tvEndName, @NonNull TextView tvOperatingTime,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPrice, @NonNull TextView tvRealAmount,
      @NonNull TextView tvTicketCount, @NonNull TextView tvTicketCountTotal,
      @NonNull TextView tvWriteOffTime) {
    this.rootView = rootView;
    this.btnPrice = btnPrice;
    this.ivStatus = ivStatus;
    this.otherStatusLayout = otherStatusLayout;
    this.statusThreeLayout = statusThreeLayout;
    this.tvBeginName = tvBeginName;
    this.tvEndName = tvEndName;
    this.tvOperatingTime = tvOperatingTime;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPrice = tvPrice;
    this.tvRealAmount = tvRealAmount;
    this.tvTicketCount = tvTicketCount;
    this.tvTicketCountTotal = tvTicketCountTotal;
    this.tvWriteOffTime = tvWriteOffTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideCarQrVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped; the three-argument
    // form keeps them when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideCarQrVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ride_car_qr_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideCarQrVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_price;
      // btn_price is bound as a TextView, so a Button or any other TextView subclass placed under
      // that id passes the cast.
      TextView btnPrice = rootView.findViewById(id);
      if (btnPrice == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.other_status_layout;
      // otherStatusLayout and statusThreeLayout are looked up independently, and bind fails if
      // either one is absent.
      LinearLayout otherStatusLayout = rootView.findViewById(id);
      if (otherStatusLayout == null) {
        break missingId;
      }

      id = R.id.status_three_layout;
      LinearLayout statusThreeLayout = rootView.findViewById(id);
      if (statusThreeLayout == null) {
        break missingId;
      }

      id = R.id.tv_begin_name;
      TextView tvBeginName = rootView.findViewById(id);
      if (tvBeginName == null) {
        break missingId;
      }

      id = R.id.tv_end_name;
      TextView tvEndName = rootView.findViewById(id);
      if (tvEndName == null) {
        break missingId;
      }

      id = R.id.tv_operating_time;
      TextView tvOperatingTime = rootView.findViewById(id);
      if (tvOperatingTime == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // tv_price is looked up before tv_real_amount, so if both are missing, only tv_price appears
      // in the exception.
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_amount;
      TextView tvRealAmount = rootView.findViewById(id);
      if (tvRealAmount == null) {
        break missingId;
      }

      id = R.id.tv_ticket_count;
      TextView tvTicketCount = rootView.findViewById(id);
      if (tvTicketCount == null) {
        break missingId;
      }

      id = R.id.tv_ticket_count_total;
      TextView tvTicketCountTotal = rootView.findViewById(id);
      if (tvTicketCountTotal == null) {
        break missingId;
      }

      id = R.id.tv_write_off_time;
      // This is the last lookup; getting past it means all thirteen views exist, and the block
      // returns instead of falling through to the throw.
      TextView tvWriteOffTime = rootView.findViewById(id);
      if (tvWriteOffTime == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new RideCarQrVerificationBinding((LinearLayout) rootView, btnPrice, ivStatus,
          otherStatusLayout, statusThreeLayout, tvBeginName, tvEndName, tvOperatingTime,
          tvOrderNumber, tvPrice, tvRealAmount, tvTicketCount, tvTicketCountTotal, tvWriteOffTime);
    }
    // getResourceName turns the numeric id back into a readable name; for a missing
    // tv_write_off_time, the message reads "Missing required view with ID: " followed by a name of
    // the form package:id/tv_write_off_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
