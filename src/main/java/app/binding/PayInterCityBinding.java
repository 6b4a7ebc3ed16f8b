/*
 * Gives callers typed references to the views of the pay_inter_city layout, so they need no
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind checks for the pay button and the two included layouts in a fixed order and wraps each
 * included layout in its own nested binding. It returns an instance only when all three are
 * present and otherwise throws. Every field is set once in the private constructor.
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
 * Views of pay_inter_city, the payment of an intercity order.
 */
public final class PayInterCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final LayoutPayInterCityWayBinding payLayout;

  @NonNull
  public final LayoutTitlebarBinding titleLayout;

  private PayInterCityBinding(@NonNull LinearLayout rootView, @NonNull TextView payButton,
      @NonNull LayoutPayInterCityWayBinding payLayout, @NonNull LayoutTitlebarBinding titleLayout) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.payLayout = payLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayInterCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so its own layout_
    // attributes are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayInterCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_inter_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayInterCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pay_button;
      TextView payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      View payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as pay_layout is found, before title_layout is
      // checked, so any exception it raises comes ahead of a missing title_layout.
      LayoutPayInterCityWayBinding binding_payLayout = LayoutPayInterCityWayBinding.bind(payLayout);

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitlebarBinding binding_titleLayout = LayoutTitlebarBinding.bind(titleLayout);

      // The layout root must be a LinearLayout, or this cast throws.
      return new PayInterCityBinding((LinearLayout) rootView, payButton, binding_payLayout,
          binding_titleLayout);
    }
    // Reached only through a break, so id still holds the lookup that failed; a missing pay_layout
    // gives a message ending in a name of the form package:id/pay_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
