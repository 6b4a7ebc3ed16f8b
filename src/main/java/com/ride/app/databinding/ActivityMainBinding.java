/*
 * Wraps an inflated activity_main layout and holds its thirteen public views as final fields, so
 * callers reach them without repeated lookups. Either inflate method inflates the layout and hands
 * the root to bind. bind finds each required view by id in a fixed order and calls the private
 * constructor only when all of them are present. A missing view stops bind with a
 * NullPointerException that names that view's resource, so a half-filled binding never exists.
 * getRoot returns the DrawerLayout that is both the layout root and the drawerLayout field.
 */
package com.ride.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.navigation.NavigationView;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.widget.NoScrollViewPager;

/**
 * Views of activity_main: the drawer with the personal centre, the top bar with the three tabs,
 * and the pager under it.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind sets it to the same object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView cityNameView;

  @NonNull
  public final LinearLayout cityPickerView;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot always return the
   * same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView locationButton;

  @NonNull
  public final ImageView locationIconView;

  @NonNull
  public final TextView loginCheckView;

  @NonNull
  public final ImageView messageCenterView;

  @NonNull
  public final View messageDot;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView scanView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields is ever null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull TextView cityNameView,
      @NonNull LinearLayout cityPickerView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView locationButton, @NonNull ImageView locationIconView,
      @NonNull TextView loginCheckView, @NonNull ImageView messageCenterView,
      @NonNull View messageDot, @NonNull NavigationView navigationView, @NonNull ImageView scanView,
      @NonNull SlidingTabLayout tabLayout, @NonNull LinearLayout titleBar,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.cityNameView = cityNameView;
    this.cityPickerView = cityPickerView;
    this.drawerLayout = drawerLayout;
    this.locationButton = locationButton;
    this.locationIconView = locationIconView;
    this.loginCheckView = loginCheckView;
    this.messageCenterView = messageCenterView;
    this.messageDot = messageDot;
    this.navigationView = navigationView;
    this.scanView = scanView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Part of the ViewBinding contract, so code holding any binding can reach its root view.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and nothing is
    // attached; the caller has to place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the root and its descendants, so it works the same whether or not the root was
    // just added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each findViewById so that the break carries the id that failed. Because the
    // checks run in this order, only the first missing view is reported: with both scan_view and
    // tab_layout absent, the message names scan_view.
    missingId: {
      id = R.id.city_name_view;
      TextView cityNameView = rootView.findViewById(id);
      if (cityNameView == null) {
        break missingId;
      }

      id = R.id.city_picker_view;
      LinearLayout cityPickerView = rootView.findViewById(id);
      if (cityPickerView == null) {
        break missingId;
      }

      // drawer_layout is the layout root itself.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.location_button;
      ImageView locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.location_icon_view;
      ImageView locationIconView = rootView.findViewById(id);
      if (locationIconView == null) {
        break missingId;
      }

      id = R.id.login_check_view;
      TextView loginCheckView = rootView.findViewById(id);
      if (loginCheckView == null) {
        break missingId;
      }

      id = R.id.message_center_view;
      ImageView messageCenterView = rootView.findViewById(id);
      if (messageCenterView == null) {
        break missingId;
      }

      id = R.id.message_dot;
      View messageDot = rootView.findViewById(id);
      if (messageDot == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ImageView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a DrawerLayout, or this cast throws.
      return new ActivityMainBinding((DrawerLayout) rootView, cityNameView, cityPickerView,
          drawerLayout, locationButton, locationIconView, loginCheckView, messageCenterView,
          messageDot, navigationView, scanView, tabLayout, titleBar, viewPager);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
