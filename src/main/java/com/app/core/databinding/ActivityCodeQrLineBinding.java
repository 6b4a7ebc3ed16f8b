/*
 * Wraps only the LinearLayout root of activity_code_qr_line: inflate builds the layout unattached,
 * bind checks and casts the root, and getRoot hands it back for display.
 */
package com.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of activity_code_qr_line. The screen shows only a dialog, so no view is looked up.
 */
public final class ActivityCodeQrLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCodeQrLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeQrLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeQrLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_code_qr_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeQrLineBinding bind(@NonNull View rootView) {
    // The layout has no views the code looks up, so only the root is kept.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type makes this cast throw ClassCastException.
    return new ActivityCodeQrLineBinding((LinearLayout) rootView);
  }
}
