/*
 * Gives typed access to the eleven views of the call_car layout: an AMap MapView, start and end
 * location texts, the amount and coupon sections, a no-data layout, and the call and cancel
 * buttons. The inflate overloads load the layout and pass its root to bind. bind looks up each
 * view by id, in alphabetical order of field name, and builds one holder of final references. The
 * binding makes no calls on the MapView, so the caller must drive that view's lifecycle methods.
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

import com.amap.api.maps.MapView;
import com.welvevio.kqcj.R;

/**
 * Views of call_car: the route on the map, the estimated fare and the call button.
 */
public final class CallCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView callCarButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView couponAmountText;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final TextView endLocationText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView startLocationText;

  @NonNull
  public final TextView totalAmountText;

  private CallCarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout amountLayout,
      @NonNull TextView callCarButton, @NonNull TextView cancelButton,
      @NonNull TextView couponAmountText, @NonNull LinearLayout couponLayout,
      @NonNull TextView couponNameText, @NonNull TextView endLocationText, @NonNull MapView mapView,
      @NonNull LinearLayout noDataLayout, @NonNull TextView startLocationText,
      @NonNull TextView totalAmountText) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.callCarButton = callCarButton;
    this.cancelButton = cancelButton;
    this.couponAmountText = couponAmountText;
    this.couponLayout = couponLayout;
    this.couponNameText = couponNameText;
    this.endLocationText = endLocationText;
    this.mapView = mapView;
    this.noDataLayout = noDataLayout;
    this.startLocationText = startLocationText;
    this.totalAmountText = totalAmountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.call_car, parent, false);
    // With a non-null parent, inflating without attaching still turns the root's layout_
    // attributes into LayoutParams for that parent type. addView then reuses those params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount_layout;
      // Lookups stop at the first failure. A missing amount_layout is therefore reported even if
      // later ids are missing too, and no later findViewById runs.
      LinearLayout amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.call_car_button;
      TextView callCarButton = rootView.findViewById(id);
      if (callCarButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.coupon_amount_text;
      TextView couponAmountText = rootView.findViewById(id);
      if (couponAmountText == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_name_text;
      TextView couponNameText = rootView.findViewById(id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.end_location_text;
      TextView endLocationText = rootView.findViewById(id);
      if (endLocationText == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The generic result is cast to MapView, so a plain view with this id throws
      // ClassCastException instead of reaching the null check.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.start_location_text;
      TextView startLocationText = rootView.findViewById(id);
      if (startLocationText == null) {
        break missingId;
      }

      id = R.id.total_amount_text;
      TextView totalAmountText = rootView.findViewById(id);
      if (totalAmountText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new CallCarBinding((LinearLayout) rootView, amountLayout, callCarButton, cancelButton,
          couponAmountText, couponLayout, couponNameText, endLocationText, mapView, noDataLayout,
          startLocationText, totalAmountText);
    }
    // Example: if all views up to map_view are present and no_data_layout is absent, id is left at
    // R.id.no_data_layout, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
