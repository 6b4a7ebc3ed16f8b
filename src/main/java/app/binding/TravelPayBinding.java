/*
 * Binds the travel_pay layout, the largest here: a LinearLayout root with thirty-five required
 * children, one of them an included title bar. inflate builds the tree and hands its root to bind.
 * bind walks the ids in alphabetical order, casting each result to its field type and wrapping
 * include_title in a nested binding. bind builds an instance only after every lookup succeeds. The
 * first id not found is turned into a resource name and thrown, so one missing view fails the
 * whole binding. The binding holds only final view references; showing or hiding the containers is
 * left to its callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.widget.StrikethroughTextView;

/**
 * Views of travel_pay, an intercity order waiting for payment, refunding or refunded.
 */
public final class TravelPayBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountdownView countdownView;

  /**
   * A nested binding rather than a View; the title bar's own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutTitlebarBinding includeTitle;

  /**
   * layoutCarpool through layoutTicketAmount are all LinearLayouts, and bind throws
   * ClassCastException if any of those ids names another kind of view.
   */
  @NonNull
  public final LinearLayout layoutCarpool;

  @NonNull
  public final LinearLayout layoutCharter;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutCouponDiscount;

  @NonNull
  public final LinearLayout layoutPayBar;

  /**
   * Separate from countdownView: bind looks up the container and the CountdownView on their own
   * and requires both.
   */
  @NonNull
  public final LinearLayout layoutPayCountdown;

  @NonNull
  public final LinearLayout layoutPending;

  @NonNull
  public final LinearLayout layoutRefund;

  @NonNull
  public final LinearLayout layoutTicketAmount;

  /**
   * Only its presence and SmartRefreshLayout type are checked by bind; no refresh behaviour is set
   * up here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvBeginGeofence;

  @NonNull
  public final TextView tvBeginLocation;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponDeduction;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvEndGeofence;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvGeofenceAmount;

  @NonNull
  public final TextView tvGeofenceSum;

  @NonNull
  public final TextView tvGoTime;

  @NonNull
  public final TextView tvNoCoupon;

  @NonNull
  public final StrikethroughTextView tvOriginalPrice;

  @NonNull
  public final TextView tvPassengerCount;

  @NonNull
  public final TextView tvPassengerMobile;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTicketAmount;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Thirty-five views follow the root in exactly the order bind finds them. Most are TextViews, so
   * reordering parameters without reordering the call would swap text fields with no compile
   * error.
   */
  private TravelPayBinding(@NonNull LinearLayout rootView, @NonNull CountdownView countdownView,
      @NonNull LayoutTitlebarBinding includeTitle, @NonNull LinearLayout layoutCarpool,
      @NonNull LinearLayout layoutCharter, @NonNull LinearLayout layoutCoupon,
      @NonNull LinearLayout layoutCouponDiscount, @NonNull LinearLayout layoutPayBar,
      @NonNull LinearLayout layoutPayCountdown, @NonNull LinearLayout layoutPending,
      @NonNull LinearLayout layoutRefund, @NonNull LinearLayout layoutTicketAmount,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout titleContainer,
      @NonNull TextView tvBeginGeofence, @NonNull TextView tvBeginLocation,
      @NonNull TextView tvCancelOrder, @NonNull TextView tvCarType,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponDeduction,
      @NonNull TextView tvCouponName, @NonNull TextView tvEndGeofence,
      @NonNull TextView tvEndLocation, @NonNull TextView tvGeofenceAmount,
      @NonNull TextView tvGeofenceSum, @NonNull TextView tvGoTime, @NonNull TextView tvNoCoupon,
      @NonNull StrikethroughTextView tvOriginalPrice, @NonNull TextView tvPassengerCount,
      @NonNull TextView tvPassengerMobile, @NonNull TextView tvPay,
      @NonNull TextView tvRefundAmount, @NonNull TextView tvRefundStatus, @NonNull TextView tvRoute,
      @NonNull TextView tvTicketAmount, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.includeTitle = includeTitle;
    this.layoutCarpool = layoutCarpool;
    this.layoutCharter = layoutCharter;
    this.layoutCoupon = layoutCoupon;
    this.layoutCouponDiscount = layoutCouponDiscount;
    this.layoutPayBar = layoutPayBar;
    this.layoutPayCountdown = layoutPayCountdown;
    this.layoutPending = layoutPending;
    this.layoutRefund = layoutRefund;
    this.layoutTicketAmount = layoutTicketAmount;
    this.refreshLayout = refreshLayout;
    this.titleContainer = titleContainer;
    this.tvBeginGeofence = tvBeginGeofence;
    this.tvBeginLocation = tvBeginLocation;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCarType = tvCarType;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponDeduction = tvCouponDeduction;
    this.tvCouponName = tvCouponName;
    this.tvEndGeofence = tvEndGeofence;
    this.tvEndLocation = tvEndLocation;
    this.tvGeofenceAmount = tvGeofenceAmount;
    this.tvGeofenceSum = tvGeofenceSum;
    this.tvGoTime = tvGoTime;
    this.tvNoCoupon = tvNoCoupon;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPassengerCount = tvPassengerCount;
    this.tvPassengerMobile = tvPassengerMobile;
    this.tvPay = tvPay;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundStatus = tvRefundStatus;
    this.tvRoute = tvRoute;
    this.tvTicketAmount = tvTicketAmount;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Returns the typed root, so it can be passed straight to setContentView or added to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.travel_pay, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; bind then runs on the root alone, so its lookups
      // never reach the parent's other children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.countdown_view;
      // Lookups run in alphabetical order of the id names, which is also the constructor's
      // parameter order. A view of another class under countdown_view throws ClassCastException at
      // this assignment.
      CountdownView countdownView = rootView.findViewById(id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Found as a plain View; only the nested binding below looks at what is inside it.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built right away, so an exception from the nested bind is raised before any of the
      // remaining thirty-three lookups run.
      LayoutTitlebarBinding binding_includeTitle = LayoutTitlebarBinding.bind(includeTitle);

      id = R.id.layout_carpool;
      LinearLayout layoutCarpool = rootView.findViewById(id);
      if (layoutCarpool == null) {
        break missingId;
      }

      id = R.id.layout_charter;
      LinearLayout layoutCharter = rootView.findViewById(id);
      if (layoutCharter == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      LinearLayout layoutCoupon = rootView.findViewById(id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_coupon_discount;
      LinearLayout layoutCouponDiscount = rootView.findViewById(id);
      if (layoutCouponDiscount == null) {
        break missingId;
      }

      id = R.id.layout_pay_bar;
      LinearLayout layoutPayBar = rootView.findViewById(id);
      if (layoutPayBar == null) {
        break missingId;
      }

      id = R.id.layout_pay_countdown;
      LinearLayout layoutPayCountdown = rootView.findViewById(id);
      if (layoutPayCountdown == null) {
        break missingId;
      }

      id = R.id.layout_pending;
      LinearLayout layoutPending = rootView.findViewById(id);
      if (layoutPending == null) {
        break missingId;
      }

      id = R.id.layout_refund;
      LinearLayout layoutRefund = rootView.findViewById(id);
      if (layoutRefund == null) {
        break missingId;
      }

      id = R.id.layout_ticket_amount;
      LinearLayout layoutTicketAmount = rootView.findViewById(id);
      if (layoutTicketAmount == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      // title_container is a LinearLayout distinct from the included title bar, and both must
      // exist for bind to succeed.
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_begin_geofence;
      TextView tvBeginGeofence = rootView.findViewById(id);
      if (tvBeginGeofence == null) {
        break missingId;
      }

      id = R.id.tv_begin_location;
      TextView tvBeginLocation = rootView.findViewById(id);
      if (tvBeginLocation == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = rootView.findViewById(id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = rootView.findViewById(id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      TextView tvCouponAmount = rootView.findViewById(id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_deduction;
      TextView tvCouponDeduction = rootView.findViewById(id);
      if (tvCouponDeduction == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_end_geofence;
      TextView tvEndGeofence = rootView.findViewById(id);
      if (tvEndGeofence == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = rootView.findViewById(id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_geofence_amount;
      TextView tvGeofenceAmount = rootView.findViewById(id);
      if (tvGeofenceAmount == null) {
        break missingId;
      }

      id = R.id.tv_geofence_sum;
      TextView tvGeofenceSum = rootView.findViewById(id);
      if (tvGeofenceSum == null) {
        break missingId;
      }

      id = R.id.tv_go_time;
      TextView tvGoTime = rootView.findViewById(id);
      if (tvGoTime == null) {
        break missingId;
      }

      id = R.id.tv_no_coupon;
      TextView tvNoCoupon = rootView.findViewById(id);
      if (tvNoCoupon == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      // Declared as StrikethroughTextView, so the cast needs that class or a subclass; a plain
      // TextView under tv_original_price throws ClassCastException, not the missing-view
      // exception.
      StrikethroughTextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_passenger_count;
      TextView tvPassengerCount = rootView.findViewById(id);
      if (tvPassengerCount == null) {
        break missingId;
      }

      id = R.id.tv_passenger_mobile;
      TextView tvPassengerMobile = rootView.findViewById(id);
      if (tvPassengerMobile == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = rootView.findViewById(id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_status;
      TextView tvRefundStatus = rootView.findViewById(id);
      if (tvRefundStatus == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = rootView.findViewById(id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_ticket_amount;
      TextView tvTicketAmount = rootView.findViewById(id);
      if (tvTicketAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        // Getting past this final check means all thirty-five views were found, so the constructor
        // receives no null argument.
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new TravelPayBinding((LinearLayout) rootView, countdownView, binding_includeTitle,
          layoutCarpool, layoutCharter, layoutCoupon, layoutCouponDiscount, layoutPayBar,
          layoutPayCountdown, layoutPending, layoutRefund, layoutTicketAmount, refreshLayout,
          titleContainer, tvBeginGeofence, tvBeginLocation, tvCancelOrder, tvCarType,
          tvCouponAmount, tvCouponDeduction, tvCouponName, tvEndGeofence, tvEndLocation,
          tvGeofenceAmount, tvGeofenceSum, tvGoTime, tvNoCoupon, tvOriginalPrice, tvPassengerCount,
          tvPassengerMobile, tvPay, tvRefundAmount, tvRefundStatus, tvRoute, tvTicketAmount,
          tvTotalAmount);
    }
    // If layout_refund is the first id absent, every earlier lookup has succeeded and id holds
    // layout_refund's id. The message then names that entry even when later ids such as
    // tv_refund_amount are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
