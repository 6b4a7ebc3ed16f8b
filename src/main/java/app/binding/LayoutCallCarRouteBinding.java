/*
 * Gives callers typed fields for the four views of a route layout: the booked-time row with its
 * text, and the start and end address texts. bind looks them up in a fixed order below the given
 * root and stops at the first one that is absent. Both inflate overloads go through bind, so every
 * instance has all four views set.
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
 * Views of layout_call_car_route: the booked time row, the start and the destination.
 */
public final class LayoutCallCarRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOrderTime;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvStartAddress;

  private LayoutCallCarRouteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderTime, @NonNull TextView tvEndAddress,
      @NonNull TextView tvOrderTime, @NonNull TextView tvStartAddress) {
    this.rootView = rootView;
    this.llOrderTime = llOrderTime;
    this.tvEndAddress = tvEndAddress;
    this.tvOrderTime = tvOrderTime;
    this.tvStartAddress = tvStartAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallCarRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallCarRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_car_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so these views may sit at any depth;
   * if two views share an id, the first one found is taken.
   */
  @NonNull
  public static LayoutCallCarRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order, so the exception names the first missing one. For
      // example, if ll_order_time is present and the last three are absent, the message names
      // tv_end_address.
      id = R.id.ll_order_time;
      LinearLayout llOrderTime = rootView.findViewById(id);
      if (llOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = rootView.findViewById(id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = rootView.findViewById(id);
      if (tvStartAddress == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutCallCarRouteBinding((LinearLayout) rootView, llOrderTime, tvEndAddress,
          tvOrderTime, tvStartAddress);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
