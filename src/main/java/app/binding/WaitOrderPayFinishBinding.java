/*
 * Gives typed access to the paid-trip panel: its cost, driver, feedback and service sections, each
 * wrapped in its own nested binding. Callers get an instance from either inflate overload or by
 * passing an already inflated root to bind. bind resolves the sections one by one, returns a fully
 * populated object, or throws naming the first missing view. After construction no field changes,
 * and the root is exposed only through getRoot.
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
 * Views of layout_wait_order_pay_finish, the panel shown when the trip is paid.
 */
public final class WaitOrderPayFinishBinding implements ViewBinding {
  /**
   * Private root. Callers obtain it with getRoot to attach the panel or read its layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The section fields are final and non-null. bind fills each from a child binding only after its
   * view has been found.
   */
  @NonNull
  public final LayoutCallCarCostBinding layoutCost;

  @NonNull
  public final LayoutCallCarDriverBinding layoutDriver;

  @NonNull
  public final LayoutCallCarFeedbackBinding layoutFeedback;

  @NonNull
  public final LayoutCallCarServiceBinding layoutService;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private WaitOrderPayFinishBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCallCarCostBinding layoutCost,
      @NonNull LayoutCallCarDriverBinding layoutDriver,
      @NonNull LayoutCallCarFeedbackBinding layoutFeedback,
      @NonNull LayoutCallCarServiceBinding layoutService) {
    this.rootView = rootView;
    this.layoutCost = layoutCost;
    this.layoutDriver = layoutDriver;
    this.layoutFeedback = layoutFeedback;
    this.layoutService = layoutService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attach false. The root's XML
   * layout_ attributes are then not applied as layout params.
   */
  @NonNull
  public static WaitOrderPayFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitOrderPayFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wait_order_pay_finish, parent, false);
    // addView runs before bind, so a missing view throws only after the root is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitOrderPayFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is cost, driver, feedback, service. The first absent id is the one
      // reported, even if later ones are absent too.
      id = R.id.layout_cost;
      View layoutCost = rootView.findViewById(id);
      if (layoutCost == null) {
        break missingId;
      }
      // A child binding is built right after its view is found. Any exception from that child's
      // bind passes out of this method uncaught.
      LayoutCallCarCostBinding binding_layoutCost = LayoutCallCarCostBinding.bind(layoutCost);

      id = R.id.layout_driver;
      View layoutDriver = rootView.findViewById(id);
      if (layoutDriver == null) {
        break missingId;
      }
      LayoutCallCarDriverBinding binding_layoutDriver =
          LayoutCallCarDriverBinding.bind(layoutDriver);

      id = R.id.layout_feedback;
      View layoutFeedback = rootView.findViewById(id);
      if (layoutFeedback == null) {
        break missingId;
      }
      LayoutCallCarFeedbackBinding binding_layoutFeedback =
          LayoutCallCarFeedbackBinding.bind(layoutFeedback);

      id = R.id.layout_service;
      View layoutService = rootView.findViewById(id);
      if (layoutService == null) {
        break missingId;
      }
      LayoutCallCarServiceBinding binding_layoutService =
          LayoutCallCarServiceBinding.bind(layoutService);

      // The layout root must be a LinearLayout, or this cast throws.
      return new WaitOrderPayFinishBinding((LinearLayout) rootView, binding_layoutCost,
          binding_layoutDriver, binding_layoutFeedback, binding_layoutService);
    }
    // Example: with cost and driver present but feedback absent, id equals R.id.layout_feedback
    // here. The message then ends with that id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException so bind never returns null or a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
