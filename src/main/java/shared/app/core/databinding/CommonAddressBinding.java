/*
 * Gives typed access to the common-address layout: home and company rows with their address texts,
 * a sliding tab strip, and the title bar wrapped in its own binding. inflate creates the layout
 * and hands the root to bind. bind finds each required id in turn, wraps the title view with
 * LayoutTitlebarBinding.bind, and constructs only once every id is found. The first missing id
 * stops it with a NullPointerException that names that id.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.welvevio.kqcj.R;
import app.binding.LayoutTitlebarBinding;

/**
 * Views of common_address. The pager under the tabs (view_road_line) is looked up by the activity
 * itself.
 */
public final class CommonAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutHome;

  /**
   * SlidingTabLayout comes from com.flyco.tablayout; this binding only finds the view and attaches
   * no pager to it.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * A nested binding rather than a view; its root is the view found under title_layout.
   */
  @NonNull
  public final LayoutTitlebarBinding titleLayout;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvHomeAddress;

  /**
   * Private, so only bind calls it, with every view already found.
   */
  private CommonAddressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCompany,
      @NonNull LinearLayout layoutHome, @NonNull SlidingTabLayout tabLayout,
      @NonNull LayoutTitlebarBinding titleLayout, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvHomeAddress) {
    this.rootView = rootView;
    this.layoutCompany = layoutCompany;
    this.layoutHome = layoutHome;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvHomeAddress = tvHomeAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent; the caller places
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_company;
      LinearLayout layoutCompany = rootView.findViewById(id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layout_home;
      LinearLayout layoutHome = rootView.findViewById(id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // This runs before the two address texts are checked, so if LayoutTitlebarBinding.bind
      // throws, it does so before tv_company_address and tv_home_address are looked at.
      LayoutTitlebarBinding binding_titleLayout = LayoutTitlebarBinding.bind(titleLayout);

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = rootView.findViewById(id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new CommonAddressBinding((LinearLayout) rootView, layoutCompany, layoutHome, tabLayout,
          binding_titleLayout, tvCompanyAddress, tvHomeAddress);
    }
    // getResourceName gives the id's full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
