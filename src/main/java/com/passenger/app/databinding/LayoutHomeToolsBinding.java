/*
 * Binding for the tools row: bind finds the safety and service includes by id under a LinearLayout
 * root, passes each view it finds to that include's own bind, and keeps both child bindings.
 * inflate builds the tree and delegates to bind. FragmentHomeBinding.bind calls this bind on the
 * view found under layout_tools.
 */
package com.passenger.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_home_tools, the row of tools.
 */
public final class LayoutHomeToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child binding whose llItem is the view found under layout_safety.
   */
  @NonNull
  public final LayoutHomeSafetyBinding layoutSafety;

  @NonNull
  public final LayoutHomeServiceBinding layoutService;

  private LayoutHomeToolsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHomeSafetyBinding layoutSafety,
      @NonNull LayoutHomeServiceBinding layoutService) {
    this.rootView = rootView;
    this.layoutSafety = layoutSafety;
    this.layoutService = layoutService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_safety;
      View layoutSafety = rootView.findViewById(id);
      if (layoutSafety == null) {
        break missingId;
      }
      // The view found under the include id is the include's root; the child bind casts it to
      // LinearLayout and does no further id lookups.
      LayoutHomeSafetyBinding binding_layoutSafety = LayoutHomeSafetyBinding.bind(layoutSafety);

      id = R.id.layout_service;
      View layoutService = rootView.findViewById(id);
      if (layoutService == null) {
        break missingId;
      }
      // Reached only after the safety include has bound without throwing.
      LayoutHomeServiceBinding binding_layoutService = LayoutHomeServiceBinding.bind(layoutService);

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutHomeToolsBinding((LinearLayout) rootView, binding_layoutSafety,
          binding_layoutService);
    }
    // id is layout_safety or layout_service; a failure inside a child bind throws from there and
    // never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
