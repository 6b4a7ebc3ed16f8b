/*
 * bind looks up each required view of the layout by id, fails with the resource name of the first
 * one absent, and keeps the found views in final fields; both inflate methods end in bind.
 * includeTitle is not a view but the binding built from the included title bar.
 */
package f.n.a.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.everyline.commonlibrary.view.MultipleStatusView;
import com.welvevio.kqcj.R;
import app.binding.LayoutTitlebarBinding;

/**
 * Views of activity_receive_coupon.
 */
public final class ActivityReceiveCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are set once in the private constructor and never change, so a binding stays tied
   * to the view tree it was built from.
   */
  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final RecyclerView couponRecycler;

  @NonNull
  public final LayoutTitlebarBinding includeTitle;

  @NonNull
  public final MultipleStatusView redPacketStub;

  private ActivityReceiveCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomBg,
      @NonNull RecyclerView couponRecycler, @NonNull LayoutTitlebarBinding includeTitle,
      @NonNull MultipleStatusView redPacketStub) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.couponRecycler = couponRecycler;
    this.includeTitle = includeTitle;
    this.redPacketStub = redPacketStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params until
   * something adds it.
   */
  @NonNull
  public static ActivityReceiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_receive_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so if bottom_bg and coupon_recycler are both absent, only
      // bottom_bg is reported.
      id = R.id.bottom_bg;
      ImageView bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.coupon_recycler;
      RecyclerView couponRecycler = rootView.findViewById(id);
      if (couponRecycler == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's root is passed to LayoutTitlebarBinding.bind, so the title bar's own views
      // are reached through includeTitle.
      LayoutTitlebarBinding binding_includeTitle = LayoutTitlebarBinding.bind(includeTitle);

      // The coupon list is the content of red_packet_stub; once the coupons are claimed it shows
      // layout_red_packet in its place.
      id = R.id.red_packet_stub;
      MultipleStatusView redPacketStub = rootView.findViewById(id);
      if (redPacketStub == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityReceiveCouponBinding((LinearLayout) rootView, bottomBg, couponRecycler,
          binding_includeTitle, redPacketStub);
    }
    // getResourceName gives the full name, as in "package:id/bottom_bg", so the message names the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
