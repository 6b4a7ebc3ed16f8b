/*
 * Wraps the map_select_point view tree: eight views are found by id under one LinearLayout root
 * and kept as public final fields, and the title bar is wrapped in its own LayoutTitlebarBinding.
 * Both inflate overloads end in bind, which checks the ids in field order from address_view to
 * title_bar. bind either returns a complete binding or throws for the first id it cannot find.
 * mapView is only held here; this class makes no calls on it.
 */
package app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.welvevio.kqcj.R;
import app.binding.LayoutTitlebarBinding;

/**
 * Views of map_select_point: the map with its fixed centre marker, and the picked city, address
 * and confirm button below it.
 */
public final class MapSelectPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final ImageView locateView;

  /**
   * Typed as the AMap MapView, so the view with id map_view must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView markerView;

  @NonNull
  public final TextView pickupView;

  /**
   * Nested binding over the included title bar rather than a raw view.
   */
  @NonNull
  public final LayoutTitlebarBinding titleBar;

  private MapSelectPointBinding(@NonNull LinearLayout rootView, @NonNull TextView addressView,
      @NonNull TextView cityView, @NonNull TextView confirmView, @NonNull ImageView locateView,
      @NonNull MapView mapView, @NonNull ImageView markerView, @NonNull TextView pickupView,
      @NonNull LayoutTitlebarBinding titleBar) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.cityView = cityView;
    this.confirmView = confirmView;
    this.locateView = locateView;
    this.mapView = mapView;
    this.markerView = markerView;
    this.pickupView = pickupView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSelectPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSelectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_select_point, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the root joins the parent with the LayoutParams
      // the parent produced during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSelectPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address_view;
      TextView addressView = rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.city_view;
      TextView cityView = rootView.findViewById(id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = rootView.findViewById(id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.locate_view;
      ImageView locateView = rootView.findViewById(id);
      if (locateView == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.marker_view;
      ImageView markerView = rootView.findViewById(id);
      if (markerView == null) {
        break missingId;
      }

      id = R.id.pickup_view;
      TextView pickupView = rootView.findViewById(id);
      if (pickupView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Kept as a plain View of any class and passed to LayoutTitlebarBinding.bind, whose result
      // becomes the titleBar field.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitlebarBinding binding_titleBar = LayoutTitlebarBinding.bind(titleBar);

      // The layout root must be a LinearLayout, or this cast throws.
      return new MapSelectPointBinding((LinearLayout) rootView, addressView, cityView, confirmView,
          locateView, mapView, markerView, pickupView, binding_titleBar);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one, for
    // example pickup_view when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
