/*
 * Binding for the select include: bind looks up five views by id under a LinearLayout root (the
 * order-status row, the picker row, the notice marquee, and the start and end labels) and hands
 * them to the private constructor, while inflate builds the tree and delegates to bind. The
 * lookups run in that fixed order and stop at the first missing id, whose name goes into the
 * NullPointerException. The custom MarqueeTextBanner is bound like the platform views, so its
 * class must match the view declared under marquee_notice.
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
import com.welvevio.kqcj.widget.MarqueeTextBanner;

/**
 * Views of layout_home_select: the notice line, the start and destination pickers and the row of
 * the order in progress.
 */
public final class LayoutHomeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row for the order in progress; it is found under its own id and is separate from the picker
   * row llSelect.
   */
  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final MarqueeTextBanner marqueeNotice;

  @NonNull
  public final TextView tvBegin;

  @NonNull
  public final TextView tvEnd;

  private LayoutHomeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderStatus, @NonNull LinearLayout llSelect,
      @NonNull MarqueeTextBanner marqueeNotice, @NonNull TextView tvBegin,
      @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.llOrderStatus = llOrderStatus;
    this.llSelect = llSelect;
    this.marqueeNotice = marqueeNotice;
    this.tvBegin = tvBegin;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped until the caller adds the view with
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_order_status;
      LinearLayout llOrderStatus = rootView.findViewById(id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.marquee_notice;
      // findViewById casts on assignment, so a view of another class under marquee_notice throws
      // ClassCastException before it reaches the null check.
      MarqueeTextBanner marqueeNotice = rootView.findViewById(id);
      if (marqueeNotice == null) {
        break missingId;
      }

      // tv_begin and tv_end are checked last, so a layout missing both reports only tv_begin.
      id = R.id.tv_begin;
      TextView tvBegin = rootView.findViewById(id);
      if (tvBegin == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutHomeSelectBinding((LinearLayout) rootView, llOrderStatus, llSelect,
          marqueeNotice, tvBegin, tvEnd);
    }
    // id names the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
