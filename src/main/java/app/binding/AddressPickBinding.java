/*
 * Gives typed access to the views of the address_pick layout: a layout and a text view for the
 * company address, and a layout and a text view for the home address. Either inflate overload
 * loads the layout and passes its root to bind, which looks up the four views by id under that
 * root and builds a holder of final references. bind can also be called on a root inflated
 * elsewhere. The instance stores nothing but these view references.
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

import com.welvevio.kqcj.R;

/**
 * Views of address_pick, the home and company address shortcuts.
 */
public final class AddressPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout companyAddressLayout;

  @NonNull
  public final TextView companyAddressText;

  @NonNull
  public final LinearLayout homeAddressLayout;

  @NonNull
  public final TextView homeAddressText;

  private AddressPickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout companyAddressLayout, @NonNull TextView companyAddressText,
      @NonNull LinearLayout homeAddressLayout, @NonNull TextView homeAddressText) {
    this.rootView = rootView;
    this.companyAddressLayout = companyAddressLayout;
    this.companyAddressText = companyAddressText;
    this.homeAddressLayout = homeAddressLayout;
    this.homeAddressText = homeAddressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressPickBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's layout_ attributes are not turned
    // into LayoutParams for any parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.address_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressPickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.company_address_layout;
      // findViewById searches the root and its descendants. Its generic result is cast to
      // LinearLayout, so a view of another type with this id throws ClassCastException rather than
      // reaching the null check.
      LinearLayout companyAddressLayout = rootView.findViewById(id);
      if (companyAddressLayout == null) {
        break missingId;
      }

      id = R.id.company_address_text;
      TextView companyAddressText = rootView.findViewById(id);
      if (companyAddressText == null) {
        break missingId;
      }

      id = R.id.home_address_layout;
      LinearLayout homeAddressLayout = rootView.findViewById(id);
      if (homeAddressLayout == null) {
        break missingId;
      }

      id = R.id.home_address_text;
      TextView homeAddressText = rootView.findViewById(id);
      if (homeAddressText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new AddressPickBinding((LinearLayout) rootView, companyAddressLayout,
          companyAddressText, homeAddressLayout, homeAddressText);
    }
    // The ids are checked as company layout, company text, home layout, home text, so when two are
    // missing only the earlier one is named. For example, a failed first lookup reports a name
    // ending in id/company_address_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
