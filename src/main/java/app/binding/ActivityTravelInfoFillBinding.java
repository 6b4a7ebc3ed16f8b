/*
 * Holds typed references to the 46 required views of this layout and its LinearLayout root.
 * inflate builds the tree and hands it to bind, which looks up the ids in a fixed order, breaks
 * out at the first one not found and otherwise passes everything to the private constructor. The
 * title bar is held as its own LayoutTitlebarBinding, and no reference changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;
import com.welvevio.kqcj.widget.StrikethroughTextView;

/**
 * Views of activity_travel_info_fill, the intercity order form: carpool or charter, the points,
 * time, passengers, coupon and price.
 */
public final class ActivityTravelInfoFillBinding implements ViewBinding {
  /**
   * Not found by id: it is the View bind was given, so it holds even when the root carries no id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckBox, so the lookup in bind throws ClassCastException if the layout puts another view
   * class at cb_agreement.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final LinearLayout llAddCommon;

  /**
   * llBeginLocation and llEndLocation pair with tvBeginLocation and tvEndLocation; all four are
   * required lookups.
   */
  @NonNull
  public final LinearLayout llBeginLocation;

  @NonNull
  public final LinearLayout llCarType;

  @NonNull
  public final LinearLayout llCharterInfo;

  /**
   * llCharterTab, tvCharterTab and vCharterIndicator form one set, mirrored by llPinTab, tvPinTab
   * and vPinIndicator; all six are required, so a layout cannot drop either set without bind
   * failing.
   */
  @NonNull
  public final LinearLayout llCharterTab;

  /**
   * llAddCommon and llCommonAdded are separate required containers, found alongside tvAddCommon
   * and tvRemoveCommon.
   */
  @NonNull
  public final LinearLayout llCommonAdded;

  @NonNull
  public final LinearLayout llCoupon;

  /**
   * llCouponNone and llCouponSelected are both required, so both exist in every bound layout and
   * can be shown or hidden without null checks.
   */
  @NonNull
  public final LinearLayout llCouponNone;

  @NonNull
  public final LinearLayout llCouponSelected;

  @NonNull
  public final LinearLayout llEndLocation;

  @NonNull
  public final LinearLayout llOriginalPrice;

  @NonNull
  public final LinearLayout llPassenger;

  @NonNull
  public final LinearLayout llPinInfo;

  @NonNull
  public final LinearLayout llPinTab;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * Declared only as View, so any view class at status_bar_view satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  /**
   * A nested binding built from the included title view, not a view itself.
   */
  @NonNull
  public final LayoutTitlebarBinding titleLayout;

  @NonNull
  public final TextView tvAddCommon;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBeginAddAmount;

  @NonNull
  public final TextView tvBeginLocation;

  @NonNull
  public final TextView tvCalculate;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCharterTab;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponDeduction;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvEndAddAmount;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvGeofenceAmount;

  @NonNull
  public final TextView tvGeofenceDesc;

  @NonNull
  public final TextView tvGoTime;

  @NonNull
  public final TextView tvLineName;

  /**
   * The one custom view type here; the layout must place a StrikethroughTextView, or a subclass of
   * it, at tv_original_price.
   */
  @NonNull
  public final StrikethroughTextView tvOriginalPrice;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPinTab;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemoveCommon;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTicketAmount;

  /**
   * vCharterIndicator and vPinIndicator are plain Views, checked only for presence.
   */
  @NonNull
  public final View vCharterIndicator;

  @NonNull
  public final View vPinIndicator;

  /**
   * Positional arguments, most of them TextView or LinearLayout, so two swapped arguments compile
   * yet bind a field to the wrong view; bind is the only caller.
   */
  private ActivityTravelInfoFillBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull LinearLayout llAddCommon,
      @NonNull LinearLayout llBeginLocation, @NonNull LinearLayout llCarType,
      @NonNull LinearLayout llCharterInfo, @NonNull LinearLayout llCharterTab,
      @NonNull LinearLayout llCommonAdded, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llCouponNone, @NonNull LinearLayout llCouponSelected,
      @NonNull LinearLayout llEndLocation, @NonNull LinearLayout llOriginalPrice,
      @NonNull LinearLayout llPassenger, @NonNull LinearLayout llPinInfo,
      @NonNull LinearLayout llPinTab, @NonNull LinearLayout llPrice, @NonNull LinearLayout llRemark,
      @NonNull View statusBarView, @NonNull LayoutTitlebarBinding titleLayout,
      @NonNull TextView tvAddCommon, @NonNull TextView tvAgreement,
      @NonNull TextView tvBeginAddAmount, @NonNull TextView tvBeginLocation,
      @NonNull TextView tvCalculate, @NonNull TextView tvCarType, @NonNull TextView tvCharterTab,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponDeduction,
      @NonNull TextView tvCouponName, @NonNull TextView tvEndAddAmount,
      @NonNull TextView tvEndLocation, @NonNull TextView tvGeofenceAmount,
      @NonNull TextView tvGeofenceDesc, @NonNull TextView tvGoTime, @NonNull TextView tvLineName,
      @NonNull StrikethroughTextView tvOriginalPrice, @NonNull TextView tvPeopleCount,
      @NonNull TextView tvPhone, @NonNull TextView tvPinTab, @NonNull TextView tvPrice,
      @NonNull TextView tvRemark, @NonNull TextView tvRemoveCommon, @NonNull TextView tvSubmit,
      @NonNull TextView tvTicketAmount, @NonNull View vCharterIndicator,
      @NonNull View vPinIndicator) {
    // Plain assignment; every reference was checked non-null by bind before this runs, matching
    // the NonNull marks.
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.llAddCommon = llAddCommon;
    this.llBeginLocation = llBeginLocation;
    this.llCarType = llCarType;
    this.llCharterInfo = llCharterInfo;
    this.llCharterTab = llCharterTab;
    this.llCommonAdded = llCommonAdded;
    this.llCoupon = llCoupon;
    this.llCouponNone = llCouponNone;
    this.llCouponSelected = llCouponSelected;
    this.llEndLocation = llEndLocation;
    this.llOriginalPrice = llOriginalPrice;
    this.llPassenger = llPassenger;
    this.llPinInfo = llPinInfo;
    this.llPinTab = llPinTab;
    this.llPrice = llPrice;
    this.llRemark = llRemark;
    this.statusBarView = statusBarView;
    this.titleLayout = titleLayout;
    this.tvAddCommon = tvAddCommon;
    this.tvAgreement = tvAgreement;
    this.tvBeginAddAmount = tvBeginAddAmount;
    this.tvBeginLocation = tvBeginLocation;
    this.tvCalculate = tvCalculate;
    this.tvCarType = tvCarType;
    this.tvCharterTab = tvCharterTab;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponDeduction = tvCouponDeduction;
    this.tvCouponName = tvCouponName;
    this.tvEndAddAmount = tvEndAddAmount;
    this.tvEndLocation = tvEndLocation;
    this.tvGeofenceAmount = tvGeofenceAmount;
    this.tvGeofenceDesc = tvGeofenceDesc;
    this.tvGoTime = tvGoTime;
    this.tvLineName = tvLineName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPeopleCount = tvPeopleCount;
    this.tvPhone = tvPhone;
    this.tvPinTab = tvPinTab;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvRemoveCommon = tvRemoveCommon;
    this.tvSubmit = tvSubmit;
    this.tvTicketAmount = tvTicketAmount;
    this.vCharterIndicator = vCharterIndicator;
    // No copying or validation happens here; the fields simply alias the views bind found, so they
    // live as long as that view tree.
    this.vPinIndicator = vPinIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelInfoFillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams, as nothing exists to
    // generate them; passing a parent with attachToParent false keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelInfoFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_travel_info_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws with the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate; ids are searched under rootView, so passing
   * a subtree that lacks some of them throws.
   */
  @NonNull
  public static ActivityTravelInfoFillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block runs the 46 lookups in order; every failure breaks to the code after the
    // block and success returns from inside it, so the throw is reached only on failure.
    missingId: {
      id = R.id.cb_agreement;
      // Lookup order decides the message: with both ll_price and tv_submit missing, the break
      // fires at ll_price and only that id is named.
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so the failing id is known after the break without a
      // second variable.
      id = R.id.ll_add_common;
      LinearLayout llAddCommon = rootView.findViewById(id);
      if (llAddCommon == null) {
        break missingId;
      }

      id = R.id.ll_begin_location;
      LinearLayout llBeginLocation = rootView.findViewById(id);
      if (llBeginLocation == null) {
        break missingId;
      }

      id = R.id.ll_car_type;
      LinearLayout llCarType = rootView.findViewById(id);
      if (llCarType == null) {
        break missingId;
      }

      id = R.id.ll_charter_info;
      LinearLayout llCharterInfo = rootView.findViewById(id);
      if (llCharterInfo == null) {
        break missingId;
      }

      id = R.id.ll_charter_tab;
      LinearLayout llCharterTab = rootView.findViewById(id);
      if (llCharterTab == null) {
        break missingId;
      }

      id = R.id.ll_common_added;
      LinearLayout llCommonAdded = rootView.findViewById(id);
      if (llCommonAdded == null) {
        break missingId;
      }

      // The three coupon containers are looked up together; any one missing stops bind before the
      // tv_ views are checked.
      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_coupon_none;
      LinearLayout llCouponNone = rootView.findViewById(id);
      if (llCouponNone == null) {
        break missingId;
      }

      id = R.id.ll_coupon_selected;
      LinearLayout llCouponSelected = rootView.findViewById(id);
      if (llCouponSelected == null) {
        break missingId;
      }

      id = R.id.ll_end_location;
      LinearLayout llEndLocation = rootView.findViewById(id);
      if (llEndLocation == null) {
        break missingId;
      }

      id = R.id.ll_original_price;
      LinearLayout llOriginalPrice = rootView.findViewById(id);
      if (llOriginalPrice == null) {
        break missingId;
      }

      id = R.id.ll_passenger;
      LinearLayout llPassenger = rootView.findViewById(id);
      if (llPassenger == null) {
        break missingId;
      }

      id = R.id.ll_pin_info;
      LinearLayout llPinInfo = rootView.findViewById(id);
      if (llPinInfo == null) {
        break missingId;
      }

      id = R.id.ll_pin_tab;
      LinearLayout llPinTab = rootView.findViewById(id);
      if (llPinTab == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      // status_bar_view is looked up like any other id, so any layout used here must keep a view
      // with this id.
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // title_layout is found as a plain View first, so its own class does not matter to this
      // lookup.
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Anything LayoutTitlebarBinding.bind throws is not caught here, so it leaves this bind
      // unchanged, before the remaining lookups run.
      LayoutTitlebarBinding binding_titleLayout = LayoutTitlebarBinding.bind(titleLayout);

      // From here on the lookups are TextViews, so a Button or EditText at one of these ids still
      // passes, since both extend TextView.
      id = R.id.tv_add_common;
      TextView tvAddCommon = rootView.findViewById(id);
      if (tvAddCommon == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_begin_add_amount;
      TextView tvBeginAddAmount = rootView.findViewById(id);
      if (tvBeginAddAmount == null) {
        break missingId;
      }

      id = R.id.tv_begin_location;
      TextView tvBeginLocation = rootView.findViewById(id);
      if (tvBeginLocation == null) {
        break missingId;
      }

      id = R.id.tv_calculate;
      TextView tvCalculate = rootView.findViewById(id);
      if (tvCalculate == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = rootView.findViewById(id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_charter_tab;
      TextView tvCharterTab = rootView.findViewById(id);
      if (tvCharterTab == null) {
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

      id = R.id.tv_end_add_amount;
      TextView tvEndAddAmount = rootView.findViewById(id);
      if (tvEndAddAmount == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = rootView.findViewById(id);
      if (tvEndLocation == null) {
        break missingId;
      }

      // Geofence amount and description are required like the rest; a layout without them cannot
      // use this binding.
      id = R.id.tv_geofence_amount;
      TextView tvGeofenceAmount = rootView.findViewById(id);
      if (tvGeofenceAmount == null) {
        break missingId;
      }

      id = R.id.tv_geofence_desc;
      TextView tvGeofenceDesc = rootView.findViewById(id);
      if (tvGeofenceDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_time;
      TextView tvGoTime = rootView.findViewById(id);
      if (tvGoTime == null) {
        break missingId;
      }

      id = R.id.tv_line_name;
      TextView tvLineName = rootView.findViewById(id);
      if (tvLineName == null) {
        break missingId;
      }

      // The generic findViewById casts to StrikethroughTextView on assignment; a plain TextView at
      // this id throws ClassCastException here, before the null check.
      id = R.id.tv_original_price;
      StrikethroughTextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_people_count;
      TextView tvPeopleCount = rootView.findViewById(id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_pin_tab;
      TextView tvPinTab = rootView.findViewById(id);
      if (tvPinTab == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remove_common;
      TextView tvRemoveCommon = rootView.findViewById(id);
      if (tvRemoveCommon == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_ticket_amount;
      TextView tvTicketAmount = rootView.findViewById(id);
      if (tvTicketAmount == null) {
        break missingId;
      }

      id = R.id.v_charter_indicator;
      View vCharterIndicator = rootView.findViewById(id);
      if (vCharterIndicator == null) {
        break missingId;
      }

      // The last lookup; passing it means all 46 views were found.
      id = R.id.v_pin_indicator;
      View vPinIndicator = rootView.findViewById(id);
      if (vPinIndicator == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityTravelInfoFillBinding((LinearLayout) rootView, cbAgreement, llAddCommon,
          llBeginLocation, llCarType, llCharterInfo, llCharterTab, llCommonAdded, llCoupon,
          llCouponNone, llCouponSelected, llEndLocation, llOriginalPrice, llPassenger, llPinInfo,
          llPinTab, llPrice, llRemark, statusBarView, binding_titleLayout, tvAddCommon, tvAgreement,
          tvBeginAddAmount, tvBeginLocation, tvCalculate, tvCarType, tvCharterTab, tvCouponAmount,
          tvCouponDeduction, tvCouponName, tvEndAddAmount, tvEndLocation, tvGeofenceAmount,
          tvGeofenceDesc, tvGoTime, tvLineName, tvOriginalPrice, tvPeopleCount, tvPhone, tvPinTab,
          tvPrice, tvRemark, tvRemoveCommon, tvSubmit, tvTicketAmount, vCharterIndicator,
          vPinIndicator);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.tv_phone if that view
    // is absent, and getResourceName turns it into the package:id/tv_phone form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the missing name; a caller catching a narrower exception type
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
