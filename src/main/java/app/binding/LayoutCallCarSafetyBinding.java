/*
 * Holds the two clickable rows of a safety panel, llEmergency and llCustomerService, next to the
 * LinearLayout root. bind checks ll_customer_service first, then ll_emergency, and builds the
 * binding only when both are found. The inflate overloads are thin wrappers that create the views
 * and end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_call_car_safety: the emergency call and customer-service buttons.
 */
public final class LayoutCallCarSafetyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llEmergency;

  /**
   * Private, so the only way to get an instance is bind, which has already proved each argument
   * non-null.
   */
  private LayoutCallCarSafetyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llEmergency) {
    this.rootView = rootView;
    this.llCustomerService = llCustomerService;
    this.llEmergency = llEmergency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallCarSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallCarSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_car_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallCarSafetyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = rootView.findViewById(id);
      // With both rows absent, the message names ll_customer_service, since the lookup stops at
      // the first miss.
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_emergency;
      LinearLayout llEmergency = rootView.findViewById(id);
      if (llEmergency == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutCallCarSafetyBinding((LinearLayout) rootView, llCustomerService,
          llEmergency);
    }
    // getResourceName throws its own Resources.NotFoundException if the id cannot be resolved, and
    // that would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
