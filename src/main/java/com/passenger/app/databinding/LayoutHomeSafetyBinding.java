/*
 * Binding for the safety tool include, whose whole layout is a single LinearLayout: bind casts the
 * root and stores it twice, as rootView and as llItem, without any id lookup. inflate builds the
 * tree and delegates to bind, and LayoutHomeToolsBinding calls bind on the include it finds.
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
 * Views of layout_home_safety, the safety-centre tool.
 */
public final class LayoutHomeSafetyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as the root, so a click handler set on it covers the whole tool.
   */
  @NonNull
  public final LinearLayout llItem;

  private LayoutHomeSafetyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSafetyBinding bind(@NonNull View rootView) {
    // Every field is the layout root itself, so nothing is looked up by id.
    if (rootView == null) {
      // The check is explicit because bind does no findViewById that would fail first; a null root
      // stops here.
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llItem = (LinearLayout) rootView;
    return new LayoutHomeSafetyBinding((LinearLayout) rootView, llItem);
  }
}
