/*
 * Binds the waiting-for-payment panel. It exposes a pay button directly and wraps three included
 * sections (cost, driver, safety) in their own bindings. inflate creates the view tree and hands
 * its root to bind. bind fetches the button first, then each section in turn. Any missing id ends
 * in one exception naming it. Otherwise it builds an immutable holder whose fields are all
 * non-null.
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
 * Views of layout_wait_order_pay_wait, the panel shown when the trip waits for payment.
 */
public final class WaitOrderPayWaitBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The pay button is held as a plain TextView rather than a nested binding, so callers set its
   * click handling and text on it directly.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final LayoutCallCarCostBinding layoutCost;

  @NonNull
  public final LayoutCallCarDriverBinding layoutDriver;

  @NonNull
  public final LayoutCallCarSafetyBinding layoutSafety;

  /**
   * Private, so instances come only from bind once every required view has been found.
   */
  private WaitOrderPayWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull LayoutCallCarCostBinding layoutCost,
      @NonNull LayoutCallCarDriverBinding layoutDriver,
      @NonNull LayoutCallCarSafetyBinding layoutSafety) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.layoutCost = layoutCost;
    this.layoutDriver = layoutDriver;
    this.layoutSafety = layoutSafety;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attach false, so the root gets no layout params from its XML layout_
   * attributes.
   */
  @NonNull
  public static WaitOrderPayWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitOrderPayWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wait_order_pay_wait, parent, false);
    // The root is added after an unattached inflate, so the parent receives exactly the layout
    // root that bind then reads.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitOrderPayWaitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order: btn_pay, cost, driver, safety. id is updated before each lookup
      // so a break reports the right view.
      id = R.id.btn_pay;
      // findViewById is generic, so the result is cast to TextView on assignment. A view with this
      // id of another type throws ClassCastException before the null check is reached.
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.layout_cost;
      View layoutCost = rootView.findViewById(id);
      if (layoutCost == null) {
        break missingId;
      }
      LayoutCallCarCostBinding binding_layoutCost = LayoutCallCarCostBinding.bind(layoutCost);

      id = R.id.layout_driver;
      View layoutDriver = rootView.findViewById(id);
      if (layoutDriver == null) {
        break missingId;
      }
      LayoutCallCarDriverBinding binding_layoutDriver =
          LayoutCallCarDriverBinding.bind(layoutDriver);

      id = R.id.layout_safety;
      View layoutSafety = rootView.findViewById(id);
      if (layoutSafety == null) {
        break missingId;
      }
      LayoutCallCarSafetyBinding binding_layoutSafety =
          LayoutCallCarSafetyBinding.bind(layoutSafety);

      // The layout root must be a LinearLayout, or this cast throws.
      return new WaitOrderPayWaitBinding((LinearLayout) rootView, btnPay, binding_layoutCost,
          binding_layoutDriver, binding_layoutSafety);
    }
    // Example: if btn_pay exists but layout_cost does not, id is R.id.layout_cost here, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping bind's non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
