/*
 * Binding for the not-open include: the root LinearLayout also serves as llNotOpen, so bind only
 * searches for tv_change_city and then builds the binding with the root in two fields. inflate
 * builds the tree and delegates to bind, and FragmentHomeBinding does the same for the include it
 * finds.
 */
package com.passenger.app.databinding;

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
 * Views of layout_home_not_open, shown instead of the pickers where the service is not open.
 */
public final class LayoutHomeNotOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so hiding or showing it hides or shows the whole include.
   */
  @NonNull
  public final LinearLayout llNotOpen;

  @NonNull
  public final TextView tvChangeCity;

  private LayoutHomeNotOpenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotOpen,
      @NonNull TextView tvChangeCity) {
    this.rootView = rootView;
    this.llNotOpen = llNotOpen;
    this.tvChangeCity = tvChangeCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNotOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNotOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_not_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNotOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ll_not_open is the layout root; the include id replaces its id.
      LinearLayout llNotOpen = (LinearLayout) rootView;

      // Only tv_change_city is searched for, so a missing one is the only way to reach the
      // exception below.
      id = R.id.tv_change_city;
      TextView tvChangeCity = rootView.findViewById(id);
      if (tvChangeCity == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutHomeNotOpenBinding((LinearLayout) rootView, llNotOpen, tvChangeCity);
    }
    // id can only be R.id.tv_change_city at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
