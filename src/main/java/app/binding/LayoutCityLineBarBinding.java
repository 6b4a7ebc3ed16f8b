/*
 * Exposes the switch-city button of a city bar, which is a TextView, together with the bar's
 * LinearLayout root. bind finds btn_switch_city below the root and builds the binding, or throws
 * naming that id. Both inflate overloads build the views and then call bind.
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
 * Views of layout_city_line_bar, the city bar with the switch-city button.
 */
public final class LayoutCityLineBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout may use any TextView subclass here, Button included, because
   * the assignment only needs that type.
   */
  @NonNull
  public final TextView btnSwitchCity;

  private LayoutCityLineBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSwitchCity) {
    this.rootView = rootView;
    this.btnSwitchCity = btnSwitchCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a standalone hierarchy; attaching it to a container is left to the caller.
   */
  @NonNull
  public static LayoutCityLineBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityLineBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_city_line_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityLineBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets a single throw site serve every failed lookup.
    missingId: {
      id = R.id.btn_switch_city;
      TextView btnSwitchCity = rootView.findViewById(id);
      if (btnSwitchCity == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutCityLineBarBinding((LinearLayout) rootView, btnSwitchCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
