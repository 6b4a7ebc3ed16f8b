/*
 * Gives typed access to the settings layout: six row containers (check update, clear cache, common
 * address, logout, no action, update phone), text views for cache size, phone and version, and the
 * title bar wrapped in its own binding. inflate creates the layout and passes its root to bind.
 * bind finds the ids one after another, wraps the title view via LayoutTitlebarBinding.bind, and
 * constructs only when all ten are found. The first absent id stops it with a NullPointerException
 * that names that id.
 */
package shared.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;
import app.binding.LayoutTitlebarBinding;

/**
 * Views of data_settings.
 */
public final class DataSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCheckUpdate;

  @NonNull
  public final LinearLayout layoutClearCache;

  @NonNull
  public final LinearLayout layoutCommonAddress;

  @NonNull
  public final LinearLayout layoutLogout;

  /**
   * Bound like the other rows; nothing here gives it a listener or any behaviour.
   */
  @NonNull
  public final LinearLayout layoutNoAction;

  @NonNull
  public final LinearLayout layoutUpdatePhone;

  /**
   * A nested binding rather than a view; its root is the view found under title_layout.
   */
  @NonNull
  public final LayoutTitlebarBinding titleLayout;

  /**
   * The three text views are only found here; their text is set by whoever holds the binding.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only caller, after every lookup has succeeded.
   */
  private DataSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCheckUpdate, @NonNull LinearLayout layoutClearCache,
      @NonNull LinearLayout layoutCommonAddress, @NonNull LinearLayout layoutLogout,
      @NonNull LinearLayout layoutNoAction, @NonNull LinearLayout layoutUpdatePhone,
      @NonNull LayoutTitlebarBinding titleLayout, @NonNull TextView tvCacheSize,
      @NonNull TextView tvPhone, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutCheckUpdate = layoutCheckUpdate;
    this.layoutClearCache = layoutClearCache;
    this.layoutCommonAddress = layoutCommonAddress;
    this.layoutLogout = layoutLogout;
    this.layoutNoAction = layoutNoAction;
    this.layoutUpdatePhone = layoutUpdatePhone;
    this.titleLayout = titleLayout;
    this.tvCacheSize = tvCacheSize;
    this.tvPhone = tvPhone;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached and its layout_ attributes get no LayoutParams
    // from a parent; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.data_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names; if several views are missing, only
      // the first in this order is named.
      id = R.id.layout_check_update;
      LinearLayout layoutCheckUpdate = rootView.findViewById(id);
      if (layoutCheckUpdate == null) {
        break missingId;
      }

      id = R.id.layout_clear_cache;
      LinearLayout layoutClearCache = rootView.findViewById(id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.layout_common_address;
      LinearLayout layoutCommonAddress = rootView.findViewById(id);
      if (layoutCommonAddress == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_no_action;
      LinearLayout layoutNoAction = rootView.findViewById(id);
      if (layoutNoAction == null) {
        break missingId;
      }

      id = R.id.layout_update_phone;
      LinearLayout layoutUpdatePhone = rootView.findViewById(id);
      if (layoutUpdatePhone == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // This runs before the three text views are checked, so if LayoutTitlebarBinding.bind
      // throws, it does so before tv_cache_size, tv_phone or tv_version are looked at.
      LayoutTitlebarBinding binding_titleLayout = LayoutTitlebarBinding.bind(titleLayout);

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new DataSettingsBinding((LinearLayout) rootView, layoutCheckUpdate, layoutClearCache,
          layoutCommonAddress, layoutLogout, layoutNoAction, layoutUpdatePhone, binding_titleLayout,
          tvCacheSize, tvPhone, tvVersion);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
