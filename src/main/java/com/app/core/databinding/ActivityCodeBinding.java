/*
 * Holds direct references to the views of activity_code. inflate builds the layout and passes its
 * root to bind, which looks up each required view by id, wraps the included picture-code row in a
 * LayoutImgVerifyBinding, and only then builds the holder. Any missing view stops bind with a
 * NullPointerException naming the resource, so a layout change shows up when the screen is
 * inflated rather than as a null field later.
 */
package com.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;
import com.welvevio.kqcj.widget.VerifyCodeEditText;

/**
 * Views of activity_code.
 */
public final class ActivityCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyCodeEditText etCode;

  @NonNull
  public final LayoutImgVerifyBinding layoutImgVerify;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneTip;

  private ActivityCodeBinding(@NonNull LinearLayout rootView, @NonNull VerifyCodeEditText etCode,
      @NonNull LayoutImgVerifyBinding layoutImgVerify, @NonNull TextView tvGetCode,
      @NonNull TextView tvPhoneTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.layoutImgVerify = layoutImgVerify;
    this.tvGetCode = tvGetCode;
    this.tvPhoneTip = tvPhoneTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // One throw serves every check: id is set before each lookup, so after a break it still holds
    // the id that was not found.
    missingId: {
      id = R.id.et_code;
      // findViewById searches the whole tree under rootView, and the assignment casts the result,
      // so a view of another class under et_code throws ClassCastException here.
      VerifyCodeEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.layout_img_verify;
      View layoutImgVerify = rootView.findViewById(id);
      if (layoutImgVerify == null) {
        break missingId;
      }
      // The included row is bound from the view found under layout_img_verify; a view missing
      // inside it throws from that binding with its own id.
      LayoutImgVerifyBinding binding_layoutImgVerify = LayoutImgVerifyBinding.bind(layoutImgVerify);

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = rootView.findViewById(id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityCodeBinding((LinearLayout) rootView, etCode, binding_layoutImgVerify,
          tvGetCode, tvPhoneTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
