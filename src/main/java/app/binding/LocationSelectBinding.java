/*
 * Binds the location-picking screen: the map with its centre pin and range icon, the chosen
 * address with a confirm button, and a search box whose results and empty state sit in separate
 * panels. bind walks fourteen ids in alphabetical order and stops at the first absent view with an
 * exception that names it. It then binds the included title bar through LayoutTitlebarBinding.bind
 * before building the instance. inflate creates location_select and ends in bind, so every field,
 * the nested binding included, is set once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.welvevio.kqcj.R;

/**
 * Views of location_select: the map with its centre pin and the picked address, and the search box
 * with its result panels.
 */
public final class LocationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addAmountText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView centerPin;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout defaultPanel;

  /**
   * Holding the MapView here does not start its map; the screen must still forward lifecycle calls
   * such as onCreate, onResume and onDestroy to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView rangeIcon;

  /**
   * recRecyclerView and searchRecyclerView are separate RecyclerViews, and each needs its own
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recRecyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout searchEmptyPanel;

  @NonNull
  public final LinearLayout searchPanel;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * A nested binding rather than a view: titleBar.getRoot() is the included layout's root, and the
   * TitleBar itself is one level further in.
   */
  @NonNull
  public final LayoutTitlebarBinding titleBar;

  private LocationSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView addAmountText,
      @NonNull TextView addressText, @NonNull ImageView centerPin, @NonNull ImageView clearButton,
      @NonNull TextView confirmButton, @NonNull LinearLayout defaultPanel, @NonNull MapView mapView,
      @NonNull ImageView rangeIcon, @NonNull RecyclerView recRecyclerView,
      @NonNull EditText searchEdit, @NonNull LinearLayout searchEmptyPanel,
      @NonNull LinearLayout searchPanel, @NonNull RecyclerView searchRecyclerView,
      @NonNull LayoutTitlebarBinding titleBar) {
    this.rootView = rootView;
    this.addAmountText = addAmountText;
    this.addressText = addressText;
    this.centerPin = centerPin;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.defaultPanel = defaultPanel;
    this.mapView = mapView;
    this.rangeIcon = rangeIcon;
    this.recRecyclerView = recRecyclerView;
    this.searchEdit = searchEdit;
    this.searchEmptyPanel = searchEmptyPanel;
    this.searchPanel = searchPanel;
    this.searchRecyclerView = searchRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_amount_text;
      TextView addAmountText = rootView.findViewById(id);
      if (addAmountText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      // center_pin is a child of the RelativeLayout that holds map_view; the screen places it with
      // RelativeLayout.LayoutParams.
      id = R.id.center_pin;
      ImageView centerPin = rootView.findViewById(id);
      if (centerPin == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.default_panel;
      LinearLayout defaultPanel = rootView.findViewById(id);
      if (defaultPanel == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.range_icon;
      ImageView rangeIcon = rootView.findViewById(id);
      if (rangeIcon == null) {
        break missingId;
      }

      id = R.id.rec_recycler_view;
      RecyclerView recRecyclerView = rootView.findViewById(id);
      if (recRecyclerView == null) {
        break missingId;
      }

      // Typed EditText, so any EditText subclass under search_edit also binds.
      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // For example, if only search_empty_panel is absent, the ten lookups before it succeed and
      // the message names search_empty_panel.
      id = R.id.search_empty_panel;
      LinearLayout searchEmptyPanel = rootView.findViewById(id);
      if (searchEmptyPanel == null) {
        break missingId;
      }

      id = R.id.search_panel;
      LinearLayout searchPanel = rootView.findViewById(id);
      if (searchPanel == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = rootView.findViewById(id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The included root is found here by its id in this layout, title_bar, while its inner
      // TitleBar uses titlebar; the two ids differ and both must exist.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // A missing or mistyped inner TitleBar makes this nested call throw. That exception leaves
      // this method directly, naming titlebar rather than title_bar, and skips the throw below.
      // The included root must also be a LinearLayout for the nested call's cast to succeed.
      LayoutTitlebarBinding binding_titleBar = LayoutTitlebarBinding.bind(titleBar);

      // The layout root must be a LinearLayout, or this cast throws.
      return new LocationSelectBinding((LinearLayout) rootView, addAmountText, addressText,
          centerPin, clearButton, confirmButton, defaultPanel, mapView, rangeIcon, recRecyclerView,
          searchEdit, searchEmptyPanel, searchPanel, searchRecyclerView, binding_titleBar);
    }
    // Reached only for the fourteen direct lookups; failures inside the title-bar binding throw
    // before getting here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
