/*
 * Gives typed access to the twenty-eight views of the taxi map layout, held under a FrameLayout
 * root. The inflate overloads build the tree and pass its root to bind. bind resolves every id in
 * one fixed sequence and stops at the first one that is absent, throwing with that id's name; only
 * when all resolve is the holder built. The fields are final and set once, so re-inflating the
 * layout needs a new binding rather than an update to this one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.welvevio.kqcj.R;

/**
 * Views of fragment_taxi_map, the taxi tab: the map with its centre pin, the now and booked tabs,
 * the start, time and destination rows, and the bar of an order in progress. Each field is named
 * after the id of its view.
 */
public final class FragmentTaxiMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, like vGoTimeLine, the two tab indicators and vNowOrderPayLine, so the
   * layout may use any widget class under these ids without breaking the lookup.
   */
  @NonNull
  public final View vNowOrderGap;

  @NonNull
  public final LinearLayout llNowOrder;

  @NonNull
  public final LinearLayout llCallPanel;

  /**
   * Each ImageView field needs an ImageView or subclass under its id. findViewById is generic, so
   * another class fails with a ClassCastException at the assignment in bind rather than with the
   * missing-view message.
   */
  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ImageView ivCenterPin;

  @NonNull
  public final LinearLayout llGoTime;

  @NonNull
  public final View vGoTimeLine;

  /**
   * The now and book tabs are each bound as three unrelated fields: a container, a label and an
   * indicator view. The binding keeps no state about which tab is selected.
   */
  @NonNull
  public final View vTabNowIndicator;

  @NonNull
  public final LinearLayout llTabBook;

  @NonNull
  public final View vTabBookIndicator;

  @NonNull
  public final LinearLayout llPinInfo;

  @NonNull
  public final LinearLayout llTabNow;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final LinearLayout llStartLocation;

  @NonNull
  public final LinearLayout llEndLocation;

  /**
   * The map view is only looked up here. bind creates no map and calls none of its lifecycle
   * methods, so those stay with the code that owns the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvNowOrderEnd;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvTabBook;

  @NonNull
  public final TextView tvGoTime;

  @NonNull
  public final TextView tvNowOrderGoPay;

  @NonNull
  public final TextView tvPinInfo;

  @NonNull
  public final TextView tvTabNow;

  @NonNull
  public final TextView tvNowOrderStart;

  @NonNull
  public final TextView tvNowOrderPayHint;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvNowOrderTitle;

  @NonNull
  public final View vNowOrderPayLine;

  /**
   * Takes the views in the order bind finds them. Many arguments share a type, so two swapped
   * TextViews still compile and would only show up as text landing in the wrong view.
   */
  private FragmentTaxiMapBinding(@NonNull FrameLayout rootView, @NonNull View vNowOrderGap,
      @NonNull LinearLayout llNowOrder, @NonNull LinearLayout llCallPanel,
      @NonNull ImageView ivMyLocation, @NonNull ImageView ivCenterPin,
      @NonNull LinearLayout llGoTime, @NonNull View vGoTimeLine, @NonNull View vTabNowIndicator,
      @NonNull LinearLayout llTabBook, @NonNull View vTabBookIndicator,
      @NonNull LinearLayout llPinInfo, @NonNull LinearLayout llTabNow, @NonNull TextView tvSecurity,
      @NonNull LinearLayout llStartLocation, @NonNull LinearLayout llEndLocation,
      @NonNull MapView mapView, @NonNull TextView tvNowOrderEnd, @NonNull TextView tvEndLocation,
      @NonNull TextView tvTabBook, @NonNull TextView tvGoTime, @NonNull TextView tvNowOrderGoPay,
      @NonNull TextView tvPinInfo, @NonNull TextView tvTabNow, @NonNull TextView tvNowOrderStart,
      @NonNull TextView tvNowOrderPayHint, @NonNull TextView tvStartLocation,
      @NonNull TextView tvNowOrderTitle, @NonNull View vNowOrderPayLine) {
    this.rootView = rootView;
    this.vNowOrderGap = vNowOrderGap;
    this.llNowOrder = llNowOrder;
    this.llCallPanel = llCallPanel;
    this.ivMyLocation = ivMyLocation;
    this.ivCenterPin = ivCenterPin;
    this.llGoTime = llGoTime;
    this.vGoTimeLine = vGoTimeLine;
    this.vTabNowIndicator = vTabNowIndicator;
    this.llTabBook = llTabBook;
    this.vTabBookIndicator = vTabBookIndicator;
    this.llPinInfo = llPinInfo;
    this.llTabNow = llTabNow;
    this.tvSecurity = tvSecurity;
    this.llStartLocation = llStartLocation;
    this.llEndLocation = llEndLocation;
    this.mapView = mapView;
    this.tvNowOrderEnd = tvNowOrderEnd;
    this.tvEndLocation = tvEndLocation;
    this.tvTabBook = tvTabBook;
    this.tvGoTime = tvGoTime;
    this.tvNowOrderGoPay = tvNowOrderGoPay;
    this.tvPinInfo = tvPinInfo;
    this.tvTabNow = tvTabNow;
    this.tvNowOrderStart = tvNowOrderStart;
    this.tvNowOrderPayHint = tvNowOrderPayHint;
    this.tvStartLocation = tvStartLocation;
    this.tvNowOrderTitle = tvNowOrderTitle;
    this.vNowOrderPayLine = vNowOrderPayLine;
  }

  /**
   * Returns FrameLayout rather than the View that ViewBinding declares, so callers can use
   * frame-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are ignored at inflation and the root
    // has no layout params until it is added with some.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater even when not attaching lets it build the root's layout params
   * from that container, so the root's layout_ attributes take effect.
   */
  @NonNull
  public static FragmentTaxiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_taxi_map, parent, false);
    // Runs before bind, so if bind throws, the inflated tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the twenty-eight lookups searches the subtree below rootView, so views may sit at
   * any depth. The check order only decides which id a failure reports: with ll_pin_info and
   * map_view both absent, the message names ll_pin_info because it is checked earlier.
   */
  @NonNull
  public static FragmentTaxiMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First id checked, so whenever v_now_order_gap is among several absent views, it is the one
      // the message names.
      id = R.id.v_now_order_gap;
      View vNowOrderGap = rootView.findViewById(id);
      if (vNowOrderGap == null) {
        break missingId;
      }

      id = R.id.ll_now_order;
      LinearLayout llNowOrder = rootView.findViewById(id);
      if (llNowOrder == null) {
        break missingId;
      }

      id = R.id.ll_call_panel;
      LinearLayout llCallPanel = rootView.findViewById(id);
      if (llCallPanel == null) {
        break missingId;
      }

      id = R.id.iv_my_location;
      ImageView ivMyLocation = rootView.findViewById(id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_center_pin;
      ImageView ivCenterPin = rootView.findViewById(id);
      if (ivCenterPin == null) {
        break missingId;
      }

      id = R.id.ll_go_time;
      LinearLayout llGoTime = rootView.findViewById(id);
      if (llGoTime == null) {
        break missingId;
      }

      id = R.id.v_go_time_line;
      View vGoTimeLine = rootView.findViewById(id);
      if (vGoTimeLine == null) {
        break missingId;
      }

      id = R.id.v_tab_now_indicator;
      View vTabNowIndicator = rootView.findViewById(id);
      if (vTabNowIndicator == null) {
        break missingId;
      }

      id = R.id.ll_tab_book;
      LinearLayout llTabBook = rootView.findViewById(id);
      if (llTabBook == null) {
        break missingId;
      }

      id = R.id.v_tab_book_indicator;
      View vTabBookIndicator = rootView.findViewById(id);
      if (vTabBookIndicator == null) {
        break missingId;
      }

      id = R.id.ll_pin_info;
      LinearLayout llPinInfo = rootView.findViewById(id);
      if (llPinInfo == null) {
        break missingId;
      }

      id = R.id.ll_tab_now;
      LinearLayout llTabNow = rootView.findViewById(id);
      if (llTabNow == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = rootView.findViewById(id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.ll_start_location;
      LinearLayout llStartLocation = rootView.findViewById(id);
      if (llStartLocation == null) {
        break missingId;
      }

      id = R.id.ll_end_location;
      LinearLayout llEndLocation = rootView.findViewById(id);
      if (llEndLocation == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_now_order_end;
      TextView tvNowOrderEnd = rootView.findViewById(id);
      if (tvNowOrderEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = rootView.findViewById(id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_tab_book;
      TextView tvTabBook = rootView.findViewById(id);
      if (tvTabBook == null) {
        break missingId;
      }

      id = R.id.tv_go_time;
      TextView tvGoTime = rootView.findViewById(id);
      if (tvGoTime == null) {
        break missingId;
      }

      id = R.id.tv_now_order_go_pay;
      TextView tvNowOrderGoPay = rootView.findViewById(id);
      if (tvNowOrderGoPay == null) {
        break missingId;
      }

      id = R.id.tv_pin_info;
      TextView tvPinInfo = rootView.findViewById(id);
      if (tvPinInfo == null) {
        break missingId;
      }

      id = R.id.tv_tab_now;
      TextView tvTabNow = rootView.findViewById(id);
      if (tvTabNow == null) {
        break missingId;
      }

      id = R.id.tv_now_order_start;
      TextView tvNowOrderStart = rootView.findViewById(id);
      if (tvNowOrderStart == null) {
        break missingId;
      }

      id = R.id.tv_now_order_pay_hint;
      TextView tvNowOrderPayHint = rootView.findViewById(id);
      if (tvNowOrderPayHint == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = rootView.findViewById(id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_now_order_title;
      TextView tvNowOrderTitle = rootView.findViewById(id);
      if (tvNowOrderTitle == null) {
        break missingId;
      }

      // Last id checked. When every other view resolves and only this one is absent, bind still
      // throws and returns no partial binding.
      id = R.id.v_now_order_pay_line;
      View vNowOrderPayLine = rootView.findViewById(id);
      if (vNowOrderPayLine == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws.
      return new FragmentTaxiMapBinding((FrameLayout) rootView, vNowOrderGap, llNowOrder,
          llCallPanel, ivMyLocation, ivCenterPin, llGoTime, vGoTimeLine, vTabNowIndicator,
          llTabBook, vTabBookIndicator, llPinInfo, llTabNow, tvSecurity, llStartLocation,
          llEndLocation, mapView, tvNowOrderEnd, tvEndLocation, tvTabBook, tvGoTime,
          tvNowOrderGoPay, tvPinInfo, tvTabNow, tvNowOrderStart, tvNowOrderPayHint, tvStartLocation,
          tvNowOrderTitle, vNowOrderPayLine);
    }
    // getResourceName turns the int id into package:type/entry text, so a failure shows a name
    // such as one ending in id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
