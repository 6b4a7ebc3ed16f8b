/*
 * Binding for the recent-trips include: bind looks up a RecyclerView and two TextViews under a
 * LinearLayout root in the order list, all-trips link, empty text, and stores them. inflate builds
 * the tree and delegates to bind. All three views are required, so the layout must keep every id
 * even when a view is hidden.
 */
package com.passenger.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_home_recent_trip, the recent trips list.
 */
public final class LayoutHomeRecentTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List for the trip cards; nothing here sets a layout manager or an adapter, so the caller must
   * set both before any row appears.
   */
  @NonNull
  public final RecyclerView rvRecentTrip;

  @NonNull
  public final TextView tvAllTrips;

  /**
   * Separate from the list; this binding never switches between the two, so the caller decides
   * which one is visible.
   */
  @NonNull
  public final TextView tvEmpty;

  private LayoutHomeRecentTripBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecentTrip, @NonNull TextView tvAllTrips, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvRecentTrip = rvRecentTrip;
    this.tvAllTrips = tvAllTrips;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_recent_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecentTripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_recent_trip;
      RecyclerView rvRecentTrip = rootView.findViewById(id);
      if (rvRecentTrip == null) {
        break missingId;
      }

      // Reached only if rv_recent_trip was found; a failure here reports tv_all_trips even when
      // tv_empty is missing as well.
      id = R.id.tv_all_trips;
      TextView tvAllTrips = rootView.findViewById(id);
      if (tvAllTrips == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutHomeRecentTripBinding((LinearLayout) rootView, rvRecentTrip, tvAllTrips,
          tvEmpty);
    }
    // id holds the lookup that failed, which is rv_recent_trip, tv_all_trips or tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
