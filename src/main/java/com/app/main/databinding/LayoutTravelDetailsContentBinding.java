/*
 * Holds direct references to every view of the layout_travel_details_content card: a countdown
 * view, image views, row containers, text views, and three included layouts wrapped in their own
 * bindings. inflate builds the layout unattached and hands the root to bind. bind looks the views
 * up in the order the fields are declared, stops at the first one missing, and passes the whole
 * set to the private constructor. ActivityTravelDetailsBinding.bind calls bind with the view it
 * found under content, so this binding also runs as part of binding that screen.
 */
package com.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;
import com.welvevio.kqcj.R;

/**
 * Views of layout_travel_details_content, the order card in the bottom sheet of the trip details
 * screen.
 */
public final class LayoutTravelDetailsContentBinding implements ViewBinding {
  /**
   * The card's own root, returned by getRoot; when bound through ActivityTravelDetailsBinding it
   * is the view with id content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names come from the ids with underscores dropped and words capitalised: countdown_view
   * gives countdownView, iv_01 gives iv01, and tv_geofence_amount_str gives tvGeofenceAmountStr.
   */
  @NonNull
  public final CountdownView countdownView;

  /**
   * Included layouts are exposed as their bindings, not as views; the included root view itself is
   * reached through getRoot on that binding.
   */
  @NonNull
  public final LayoutTravelFeedbackBinding feedbackLayout;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView ivCallDriver;

  @NonNull
  public final ImageView ivCarType;

  @NonNull
  public final ImageView ivDriverHead;

  @NonNull
  public final ImageView ivLocation;

  /**
   * The eight row containers are typed LinearLayout rather than View, so callers can use
   * LinearLayout methods without casting, and the layout must keep them as LinearLayouts.
   */
  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llCarType;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llFinished;

  @NonNull
  public final LinearLayout llNaviEnd;

  @NonNull
  public final LinearLayout llNaviStart;

  @NonNull
  public final LinearLayout llRatingBarInfo;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LayoutTravelRatingBinding ratingLayout;

  @NonNull
  public final LayoutTravelServiceBinding serviceLayout;

  @NonNull
  public final TextView tvBeginLocation;

  @NonNull
  public final TextView tvBoardingTime;

  @NonNull
  public final TextView tvCarBrand;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvDownTime;

  @NonNull
  public final TextView tvDriverMobile;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverOrderTotal;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvGeofenceAmount;

  @NonNull
  public final TextView tvGeofenceAmountStr;

  @NonNull
  public final TextView tvGoTime;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPassengerPeople;

  @NonNull
  public final TextView tvRealAmount;

  @NonNull
  public final TextView tvRefundRule;

  @NonNull
  public final TextView tvStarLevelAvg;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final TextView tvTicketAmount;

  /**
   * Private and reached only from bind, so every argument has already been found; the constructor
   * only stores the references.
   */
  private LayoutTravelDetailsContentBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView countdownView, @NonNull LayoutTravelFeedbackBinding feedbackLayout,
      @NonNull ImageView iv01, @NonNull ImageView ivCallDriver, @NonNull ImageView ivCarType,
      @NonNull ImageView ivDriverHead, @NonNull ImageView ivLocation,
      @NonNull LinearLayout llCarInfo, @NonNull LinearLayout llCarType,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llFinished,
      @NonNull LinearLayout llNaviEnd, @NonNull LinearLayout llNaviStart,
      @NonNull LinearLayout llRatingBarInfo, @NonNull LinearLayout llShare,
      @NonNull LayoutTravelRatingBinding ratingLayout,
      @NonNull LayoutTravelServiceBinding serviceLayout, @NonNull TextView tvBeginLocation,
      @NonNull TextView tvBoardingTime, @NonNull TextView tvCarBrand, @NonNull TextView tvCarNo,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponName,
      @NonNull TextView tvDownTime, @NonNull TextView tvDriverMobile,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverOrderTotal,
      @NonNull TextView tvEndLocation, @NonNull TextView tvGeofenceAmount,
      @NonNull TextView tvGeofenceAmountStr, @NonNull TextView tvGoTime,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPassengerPeople, @NonNull TextView tvRealAmount,
      @NonNull TextView tvRefundRule, @NonNull TextView tvStarLevelAvg,
      @NonNull TextView tvStatusTip, @NonNull TextView tvTicketAmount) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.feedbackLayout = feedbackLayout;
    this.iv01 = iv01;
    this.ivCallDriver = ivCallDriver;
    this.ivCarType = ivCarType;
    this.ivDriverHead = ivDriverHead;
    this.ivLocation = ivLocation;
    this.llCarInfo = llCarInfo;
    this.llCarType = llCarType;
    this.llCoupon = llCoupon;
    this.llFinished = llFinished;
    this.llNaviEnd = llNaviEnd;
    this.llNaviStart = llNaviStart;
    this.llRatingBarInfo = llRatingBarInfo;
    this.llShare = llShare;
    this.ratingLayout = ratingLayout;
    this.serviceLayout = serviceLayout;
    this.tvBeginLocation = tvBeginLocation;
    this.tvBoardingTime = tvBoardingTime;
    this.tvCarBrand = tvCarBrand;
    this.tvCarNo = tvCarNo;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponName = tvCouponName;
    this.tvDownTime = tvDownTime;
    this.tvDriverMobile = tvDriverMobile;
    this.tvDriverName = tvDriverName;
    this.tvDriverOrderTotal = tvDriverOrderTotal;
    this.tvEndLocation = tvEndLocation;
    this.tvGeofenceAmount = tvGeofenceAmount;
    this.tvGeofenceAmountStr = tvGeofenceAmountStr;
    this.tvGoTime = tvGoTime;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPassengerPeople = tvPassengerPeople;
    this.tvRealAmount = tvRealAmount;
    this.tvRefundRule = tvRefundRule;
    this.tvStarLevelAvg = tvStarLevelAvg;
    this.tvStatusTip = tvStatusTip;
    this.tvTicketAmount = tvTicketAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and not attaching: the root comes back detached, for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_details_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelDetailsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets all 39 checks share the single throw after it; a return from inside
    // skips that throw.
    missingId: {
      // Checks follow the field order, which is alphabetical by field name; when several views are
      // missing, only the first in this order is reported, so with both ll_share and tv_car_no
      // gone the message names ll_share.
      id = R.id.countdown_view;
      // findViewById is generic, so this assignment casts the found view: a view of another class
      // under countdown_view throws ClassCastException here rather than breaking out with its id.
      CountdownView countdownView = rootView.findViewById(id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      // Looked up as a plain View, so no cast happens here; the view becomes the root that
      // LayoutTravelFeedbackBinding.bind receives.
      View feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }
      // Bound right away, so any failure from LayoutTravelFeedbackBinding.bind surfaces before
      // iv_01 and the views after it are looked up.
      LayoutTravelFeedbackBinding binding_feedbackLayout =
          LayoutTravelFeedbackBinding.bind(feedbackLayout);

      id = R.id.iv_01;
      // Ids are searched in the whole tree under rootView, including inside the included layouts;
      // findViewById returns the first match in depth-first order, so each id here must not also
      // be used inside one of them.
      ImageView iv01 = rootView.findViewById(id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_call_driver;
      ImageView ivCallDriver = rootView.findViewById(id);
      if (ivCallDriver == null) {
        break missingId;
      }

      id = R.id.iv_car_type;
      ImageView ivCarType = rootView.findViewById(id);
      if (ivCarType == null) {
        break missingId;
      }

      id = R.id.iv_driver_head;
      ImageView ivDriverHead = rootView.findViewById(id);
      if (ivDriverHead == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      // The ll_ lookups expect LinearLayout; changing one of these rows in the layout to another
      // container type needs the field type changed too, or the cast throws.
      id = R.id.ll_car_info;
      LinearLayout llCarInfo = rootView.findViewById(id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_car_type;
      LinearLayout llCarType = rootView.findViewById(id);
      if (llCarType == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_finished;
      LinearLayout llFinished = rootView.findViewById(id);
      if (llFinished == null) {
        break missingId;
      }

      // Any lookup from here on still breaks with its own id; nothing found before the missing one
      // is kept, since the locals go out of scope with the block.
      id = R.id.ll_navi_end;
      LinearLayout llNaviEnd = rootView.findViewById(id);
      if (llNaviEnd == null) {
        break missingId;
      }

      id = R.id.ll_navi_start;
      LinearLayout llNaviStart = rootView.findViewById(id);
      if (llNaviStart == null) {
        break missingId;
      }

      id = R.id.ll_rating_bar_info;
      LinearLayout llRatingBarInfo = rootView.findViewById(id);
      if (llRatingBarInfo == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      // rating_layout and service_layout are handled like feedback_layout: found as plain views,
      // then bound at once.
      View ratingLayout = rootView.findViewById(id);
      if (ratingLayout == null) {
        break missingId;
      }
      // The view found under rating_layout becomes the root that LayoutTravelRatingBinding.bind
      // receives; any exception it throws leaves this bind at once.
      LayoutTravelRatingBinding binding_ratingLayout = LayoutTravelRatingBinding.bind(ratingLayout);

      id = R.id.service_layout;
      View serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }
      // Once serviceLayout is bound, all three included layouts have passed their own binds; the
      // remaining lookups are single TextViews.
      LayoutTravelServiceBinding binding_serviceLayout =
          LayoutTravelServiceBinding.bind(serviceLayout);

      id = R.id.tv_begin_location;
      // TextViews are checked in field order too; a view of a TextView subclass also passes the
      // cast.
      TextView tvBeginLocation = rootView.findViewById(id);
      if (tvBeginLocation == null) {
        break missingId;
      }

      id = R.id.tv_boarding_time;
      TextView tvBoardingTime = rootView.findViewById(id);
      if (tvBoardingTime == null) {
        break missingId;
      }

      id = R.id.tv_car_brand;
      TextView tvCarBrand = rootView.findViewById(id);
      if (tvCarBrand == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = rootView.findViewById(id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      TextView tvCouponAmount = rootView.findViewById(id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_down_time;
      TextView tvDownTime = rootView.findViewById(id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tv_driver_mobile;
      TextView tvDriverMobile = rootView.findViewById(id);
      if (tvDriverMobile == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_order_total;
      TextView tvDriverOrderTotal = rootView.findViewById(id);
      if (tvDriverOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = rootView.findViewById(id);
      if (tvEndLocation == null) {
        break missingId;
      }

      // tv_geofence_amount and tv_geofence_amount_str are separate ids with separate fields; the
      // names differ only by the suffix, so mixing them up still passes every check.
      id = R.id.tv_geofence_amount;
      TextView tvGeofenceAmount = rootView.findViewById(id);
      if (tvGeofenceAmount == null) {
        break missingId;
      }

      id = R.id.tv_geofence_amount_str;
      TextView tvGeofenceAmountStr = rootView.findViewById(id);
      if (tvGeofenceAmountStr == null) {
        break missingId;
      }

      id = R.id.tv_go_time;
      TextView tvGoTime = rootView.findViewById(id);
      if (tvGoTime == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_passenger_people;
      TextView tvPassengerPeople = rootView.findViewById(id);
      if (tvPassengerPeople == null) {
        break missingId;
      }

      id = R.id.tv_real_amount;
      TextView tvRealAmount = rootView.findViewById(id);
      if (tvRealAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_rule;
      TextView tvRefundRule = rootView.findViewById(id);
      if (tvRefundRule == null) {
        break missingId;
      }

      id = R.id.tv_star_level_avg;
      TextView tvStarLevelAvg = rootView.findViewById(id);
      if (tvStarLevelAvg == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = rootView.findViewById(id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_ticket_amount;
      // tv_ticket_amount is the last check; reaching the return means all 39 lookups succeeded.
      TextView tvTicketAmount = rootView.findViewById(id);
      if (tvTicketAmount == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutTravelDetailsContentBinding((LinearLayout) rootView, countdownView,
          binding_feedbackLayout, iv01, ivCallDriver, ivCarType, ivDriverHead, ivLocation,
          llCarInfo, llCarType, llCoupon, llFinished, llNaviEnd, llNaviStart, llRatingBarInfo,
          llShare, binding_ratingLayout, binding_serviceLayout, tvBeginLocation, tvBoardingTime,
          tvCarBrand, tvCarNo, tvCouponAmount, tvCouponName, tvDownTime, tvDriverMobile,
          tvDriverName, tvDriverOrderTotal, tvEndLocation, tvGeofenceAmount, tvGeofenceAmountStr,
          tvGoTime, tvOrderNumber, tvOrderStatus, tvPassengerPeople, tvRealAmount, tvRefundRule,
          tvStarLevelAvg, tvStatusTip, tvTicketAmount);
    }
    // Reached only through a break: id holds the lookup that failed, and getResourceName gives its
    // full name, of the form package:id/tv_status_tip, for the message. A missing included layout
    // is reported by its include id, such as rating_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
