/*
 * Binds the panel used once the driver has arrived, covering its driver, safety and status
 * sections. Each section is found by id under the root and wrapped with the matching child
 * binding's bind. bind builds the holder only when all three exist and otherwise throws with the
 * first missing id. Both inflate overloads funnel into bind. All fields are final and non-null
 * afterwards.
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
 * Views of layout_wait_order_take_arrive, the panel shown when the driver is at the pick-up point.
 */
public final class WaitOrderTakeArriveBinding implements ViewBinding {
  /**
   * Private root returned by getRoot for attaching or measuring the panel.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Section fields hold child bindings, each built from a view already confirmed non-null inside
   * bind.
   */
  @NonNull
  public final LayoutCallCarDriverBinding layoutDriver;

  @NonNull
  public final LayoutCallCarSafetyBinding layoutSafety;

  @NonNull
  public final LayoutCallCarStatusBinding layoutStatus;

  /**
   * Only bind calls this, after every section has been resolved.
   */
  private WaitOrderTakeArriveBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCallCarDriverBinding layoutDriver,
      @NonNull LayoutCallCarSafetyBinding layoutSafety,
      @NonNull LayoutCallCarStatusBinding layoutStatus) {
    this.rootView = rootView;
    this.layoutDriver = layoutDriver;
    this.layoutSafety = layoutSafety;
    this.layoutStatus = layoutStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach. The caller must give the root layout params when it is added
   * anywhere.
   */
  @NonNull
  public static WaitOrderTakeArriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitOrderTakeArriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wait_order_take_arrive, parent, false);
    // Attaching happens after inflate, so the root goes into the parent even if bind then throws
    // for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitOrderTakeArriveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go driver, safety, status. id always names the view currently sought, so the error
      // names the first absent one.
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

      id = R.id.layout_status;
      View layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }
      LayoutCallCarStatusBinding binding_layoutStatus =
          LayoutCallCarStatusBinding.bind(layoutStatus);

      // The layout root must be a LinearLayout, or this cast throws.
      return new WaitOrderTakeArriveBinding((LinearLayout) rootView, binding_layoutDriver,
          binding_layoutSafety, binding_layoutStatus);
    }
    // Example: driver present, safety absent, so id holds R.id.layout_safety and the message names
    // it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a required view; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
