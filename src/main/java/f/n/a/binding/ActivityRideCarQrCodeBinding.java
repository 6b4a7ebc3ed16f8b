/*
 * bind looks up nine views of the layout by id and stores them, with the root, in final fields.
 * Both inflate methods end in bind, and the first view not found ends it with an exception naming
 * that id. Unlike the coupon bindings, this layout has no included title bar.
 */
package f.n.a.binding;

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
 * Views of activity_ride_car_qr_code.
 */
public final class ActivityRideCarQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and set only by the private constructor, so the references stay
   * fixed for the binding's life.
   */
  @NonNull
  public final TextView endName;

  @NonNull
  public final TextView operationTime;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView priceButton;

  /**
   * qrCodeImage and statusImage are ImageViews; the other seven fields are TextViews.
   */
  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView startName;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView ticketCount;

  /**
   * Private, so a binding comes only from bind, once all nine views have been found.
   */
  private ActivityRideCarQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView endName,
      @NonNull TextView operationTime, @NonNull TextView orderNumber, @NonNull TextView priceButton,
      @NonNull ImageView qrCodeImage, @NonNull TextView startName, @NonNull ImageView statusImage,
      @NonNull TextView submitButton, @NonNull TextView ticketCount) {
    this.rootView = rootView;
    this.endName = endName;
    this.operationTime = operationTime;
    this.orderNumber = orderNumber;
    this.priceButton = priceButton;
    this.qrCodeImage = qrCodeImage;
    this.startName = startName;
    this.statusImage = statusImage;
    this.submitButton = submitButton;
    this.ticketCount = ticketCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideCarQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideCarQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ride_car_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRideCarQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in this fixed order; if end_name and ticket_count are both absent, the
      // error names end_name.
      id = R.id.end_name;
      TextView endName = rootView.findViewById(id);
      if (endName == null) {
        break missingId;
      }

      id = R.id.operation_time;
      TextView operationTime = rootView.findViewById(id);
      if (operationTime == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = rootView.findViewById(id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.price_button;
      TextView priceButton = rootView.findViewById(id);
      if (priceButton == null) {
        break missingId;
      }

      // A missing qr_code_image stops the lookup here, so start_name and the views after it are
      // not looked up.
      id = R.id.qr_code_image;
      ImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.start_name;
      TextView startName = rootView.findViewById(id);
      if (startName == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ticket_count;
      TextView ticketCount = rootView.findViewById(id);
      if (ticketCount == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityRideCarQrCodeBinding((LinearLayout) rootView, endName, operationTime,
          orderNumber, priceButton, qrCodeImage, startName, statusImage, submitButton, ticketCount);
    }
    // getResourceName turns the numeric id into its full resource name, e.g. one ending in
    // "id/ticket_count", which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a null binding, so callers never
    // receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
