/*
 * Binds the driver card of the call-car layout: two images and five text views under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind looks the seven ids up in
 * order, images first, and either returns a holder fixed from then on or throws with the name of
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_call_car_driver, the driver and car card.
 */
public final class LayoutCallCarDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both ImageView fields need an ImageView or subclass under their ids. Another class fails with
   * a ClassCastException in bind rather than with the missing-view message.
   */
  @NonNull
  public final ImageView ivCallDriver;

  @NonNull
  public final ImageView ivDriverHead;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPhone;

  @NonNull
  public final TextView tvDriverScore;

  /**
   * Five TextView parameters in a row, so a swapped pair still compiles and only shows as driver
   * text landing in the wrong view. The order must match the call in bind.
   */
  private LayoutCallCarDriverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCallDriver, @NonNull ImageView ivDriverHead, @NonNull TextView tvCarInfo,
      @NonNull TextView tvCarNo, @NonNull TextView tvDriverName, @NonNull TextView tvDriverPhone,
      @NonNull TextView tvDriverScore) {
    this.rootView = rootView;
    this.ivCallDriver = ivCallDriver;
    this.ivDriverHead = ivDriverHead;
    this.tvCarInfo = tvCarInfo;
    this.tvCarNo = tvCarNo;
    this.tvDriverName = tvDriverName;
    this.tvDriverPhone = tvDriverPhone;
    this.tvDriverScore = tvDriverScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallCarDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallCarDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_car_driver, parent, false);
    // Runs before bind, so if bind throws, the tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run image views first, then text views. With iv_driver_head and tv_driver_name
   * both absent, the message names iv_driver_head.
   */
  @NonNull
  public static LayoutCallCarDriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_call_driver;
      ImageView ivCallDriver = rootView.findViewById(id);
      if (ivCallDriver == null) {
        break missingId;
      }

      id = R.id.iv_driver_head;
      ImageView ivDriverHead = rootView.findViewById(id);
      if (ivDriverHead == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = rootView.findViewById(id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = rootView.findViewById(id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_phone;
      TextView tvDriverPhone = rootView.findViewById(id);
      if (tvDriverPhone == null) {
        break missingId;
      }

      id = R.id.tv_driver_score;
      TextView tvDriverScore = rootView.findViewById(id);
      if (tvDriverScore == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutCallCarDriverBinding((LinearLayout) rootView, ivCallDriver, ivDriverHead,
          tvCarInfo, tvCarNo, tvDriverName, tvDriverPhone, tvDriverScore);
    }
    // getResourceName gives the package:type/entry form, so the message names the id, for example
    // ending in id/tv_driver_score, rather than giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
