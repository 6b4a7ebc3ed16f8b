/*
 * Holds the views of activity_travel_details under its CoordinatorLayout root: the bottom sheet
 * and the map view, plus two included layouts wrapped in their own bindings,
 * LayoutTravelDetailsContentBinding for content and LayoutTitlebarBinding for title_layout.
 * inflate builds the layout unattached and hands the root to bind. bind checks the ids in field
 * order and binds each included layout as soon as it is found.
 */
package com.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.welvevio.kqcj.R;
import app.binding.LayoutTitlebarBinding;

/**
 * Views of activity_travel_details: the map under the title, and the order card in a bottom sheet
 * over it.
 */
public final class ActivityTravelDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LayoutTravelDetailsContentBinding content;

  /**
   * Only a reference: nothing in this class forwards the Activity lifecycle to the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LayoutTitlebarBinding titleLayout;

  private ActivityTravelDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull LayoutTravelDetailsContentBinding content,
      @NonNull MapView mapView, @NonNull LayoutTitlebarBinding titleLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.content = content;
    this.mapView = mapView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_travel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // bottom_sheet carries the BottomSheetBehavior the activity reads with
      // BottomSheetBehavior.from.
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      // findViewById searches every descendant of the root, so content is found wherever it sits
      // below it.
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // Binding the included card here means a view missing inside it fails with that view's id
      // before map_view and title_layout are even looked up.
      LayoutTravelDetailsContentBinding binding_content =
          LayoutTravelDetailsContentBinding.bind(content);

      id = R.id.map_view;
      // The assignment casts the found view, so a view of another class under map_view throws
      // ClassCastException instead of breaking out.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The view found under title_layout becomes the root that LayoutTitlebarBinding.bind
      // receives.
      LayoutTitlebarBinding binding_titleLayout = LayoutTitlebarBinding.bind(titleLayout);

      // The layout root must be a CoordinatorLayout, or this cast throws.
      return new ActivityTravelDetailsBinding((CoordinatorLayout) rootView, bottomSheet,
          binding_content, mapView, binding_titleLayout);
    }
    // id still holds the lookup that failed, so getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
