/*
 * Holds the text field and image view of the layout_img_verify row. It is bound either from its
 * own inflated layout or from the view another layout includes under layout_img_verify, as
 * ActivityCodeBinding.bind does. bind checks both ids in turn and throws with the missing one's
 * name; getRoot returns the row's LinearLayout.
 */
package com.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_img_verify, the picture-code row shown when the server asks for one.
 */
public final class LayoutImgVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final ImageView ivImgCode;

  /**
   * Private: bind is the only way in, so both views have been found before the constructor runs.
   */
  private LayoutImgVerifyBinding(@NonNull LinearLayout rootView, @NonNull EditText etImgCode,
      @NonNull ImageView ivImgCode) {
    this.rootView = rootView;
    this.etImgCode = etImgCode;
    this.ivImgCode = ivImgCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_img_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so when both views are missing the message names et_img_code.
    missingId: {
      id = R.id.et_img_code;
      EditText etImgCode = rootView.findViewById(id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.iv_img_code;
      ImageView ivImgCode = rootView.findViewById(id);
      if (ivImgCode == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutImgVerifyBinding((LinearLayout) rootView, etImgCode, ivImgCode);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
