/*
 * Binding for the top banner include: bind finds a Banner and a CircleIndicator by id under a
 * FrameLayout root and stores them. inflate builds the tree and delegates to bind, which
 * FragmentHomeBinding.bind also calls on the view under layout_top_banner. Both views come from
 * the banner library and are only found here, not configured.
 */
package com.passenger.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Views of layout_home_top_banner, the banner at the top of the home tab.
 */
public final class LayoutHomeTopBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Carousel view; nothing here sets its adapter or links it to the indicator.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator indicator;

  private LayoutHomeTopBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTopBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Looked up only after the banner is found; a view of another class under indicator throws
      // ClassCastException on assignment.
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws.
      return new LayoutHomeTopBannerBinding((FrameLayout) rootView, banner, indicator);
    }
    // id is R.id.banner or R.id.indicator, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
