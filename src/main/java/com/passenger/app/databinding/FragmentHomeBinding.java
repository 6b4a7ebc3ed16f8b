/*
 * Holds the views of the home layout: bind looks up six included sub-layouts by id under a
 * NestedScrollView root, wraps each in its own binding by calling that binding's bind, and passes
 * all of them to the private constructor. inflate builds the view tree first and then delegates to
 * bind, so every instance comes from bind. A missing include id aborts with a NullPointerException
 * that names the resource, so the layout and these ids must change together.
 */
package com.passenger.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of fragment_home, the intercity tab. Each part is an included layout with its own binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot for use as the fragment's view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutHomeBottomBannerBinding layoutBottomBanner;

  @NonNull
  public final LayoutHomeNotOpenBinding layoutNotOpen;

  @NonNull
  public final LayoutHomeRecentTripBinding layoutRecentTrip;

  @NonNull
  public final LayoutHomeSelectBinding layoutSelect;

  @NonNull
  public final LayoutHomeToolsBinding layoutTools;

  @NonNull
  public final LayoutHomeTopBannerBinding layoutTopBanner;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutHomeBottomBannerBinding layoutBottomBanner,
      @NonNull LayoutHomeNotOpenBinding layoutNotOpen,
      @NonNull LayoutHomeRecentTripBinding layoutRecentTrip,
      @NonNull LayoutHomeSelectBinding layoutSelect, @NonNull LayoutHomeToolsBinding layoutTools,
      @NonNull LayoutHomeTopBannerBinding layoutTopBanner) {
    this.rootView = rootView;
    this.layoutBottomBanner = layoutBottomBanner;
    this.layoutNotOpen = layoutNotOpen;
    this.layoutRecentTrip = layoutRecentTrip;
    this.layoutSelect = layoutSelect;
    this.layoutTools = layoutTools;
    this.layoutTopBanner = layoutTopBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into LayoutParams,
    // so whoever adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Passing the parent to inflate, even without attaching, gives the root LayoutParams of the
    // parent's type, and addView keeps them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_bottom_banner;
      View layoutBottomBanner = rootView.findViewById(id);
      if (layoutBottomBanner == null) {
        break missingId;
      }
      // Each include is bound at once, so a view missing inside it throws from its own bind before
      // the later includes here are checked.
      LayoutHomeBottomBannerBinding binding_layoutBottomBanner =
          LayoutHomeBottomBannerBinding.bind(layoutBottomBanner);

      id = R.id.layout_not_open;
      View layoutNotOpen = rootView.findViewById(id);
      if (layoutNotOpen == null) {
        break missingId;
      }
      LayoutHomeNotOpenBinding binding_layoutNotOpen = LayoutHomeNotOpenBinding.bind(layoutNotOpen);

      id = R.id.layout_recent_trip;
      View layoutRecentTrip = rootView.findViewById(id);
      if (layoutRecentTrip == null) {
        break missingId;
      }
      LayoutHomeRecentTripBinding binding_layoutRecentTrip =
          LayoutHomeRecentTripBinding.bind(layoutRecentTrip);

      id = R.id.layout_select;
      View layoutSelect = rootView.findViewById(id);
      if (layoutSelect == null) {
        break missingId;
      }
      LayoutHomeSelectBinding binding_layoutSelect = LayoutHomeSelectBinding.bind(layoutSelect);

      id = R.id.layout_tools;
      View layoutTools = rootView.findViewById(id);
      if (layoutTools == null) {
        break missingId;
      }
      LayoutHomeToolsBinding binding_layoutTools = LayoutHomeToolsBinding.bind(layoutTools);

      id = R.id.layout_top_banner;
      View layoutTopBanner = rootView.findViewById(id);
      if (layoutTopBanner == null) {
        break missingId;
      }
      LayoutHomeTopBannerBinding binding_layoutTopBanner =
          LayoutHomeTopBannerBinding.bind(layoutTopBanner);

      // The layout root must be a NestedScrollView, or this cast throws.
      return new FragmentHomeBinding((NestedScrollView) rootView, binding_layoutBottomBanner,
          binding_layoutNotOpen, binding_layoutRecentTrip, binding_layoutSelect,
          binding_layoutTools, binding_layoutTopBanner);
    }
    // Reached only through a break, so id holds the failed lookup; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
