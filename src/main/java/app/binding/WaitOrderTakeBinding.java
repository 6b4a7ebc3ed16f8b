/*
 * Binds the order-waiting panel, grouping its cancel, route and status sections as nested
 * bindings. Either inflate overload creates the tree and passes its root to bind. bind resolves
 * each section by id in order and wraps it, then builds the holder. A missing section aborts with
 * an exception naming its id. Nothing in an instance changes after construction.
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
 * Views of layout_wait_order_take, the panel shown while no driver has taken the order.
 */
public final class WaitOrderTakeBinding implements ViewBinding {
  /**
   * Private root reached via getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each section field is set once from a child binding and is never null after bind succeeds.
   */
  @NonNull
  public final LayoutCallCarCancelBinding layoutCancel;

  @NonNull
  public final LayoutCallCarRouteBinding layoutRoute;

  @NonNull
  public final LayoutCallCarStatusBinding layoutStatus;

  /**
   * Callable only from bind, which has already confirmed all three sections.
   */
  private WaitOrderTakeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCallCarCancelBinding layoutCancel,
      @NonNull LayoutCallCarRouteBinding layoutRoute,
      @NonNull LayoutCallCarStatusBinding layoutStatus) {
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.layoutRoute = layoutRoute;
    this.layoutStatus = layoutStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attach false. The root's XML layout_ attributes then produce
   * no layout params.
   */
  @NonNull
  public static WaitOrderTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitOrderTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wait_order_take, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is allowed when it
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitOrderTakeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is cancel, route, status. With several views missing, only the first in this order
      // is reported.
      id = R.id.layout_cancel;
      View layoutCancel = rootView.findViewById(id);
      if (layoutCancel == null) {
        break missingId;
      }
      LayoutCallCarCancelBinding binding_layoutCancel =
          LayoutCallCarCancelBinding.bind(layoutCancel);

      id = R.id.layout_route;
      View layoutRoute = rootView.findViewById(id);
      if (layoutRoute == null) {
        break missingId;
      }
      LayoutCallCarRouteBinding binding_layoutRoute = LayoutCallCarRouteBinding.bind(layoutRoute);

      id = R.id.layout_status;
      View layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }
      LayoutCallCarStatusBinding binding_layoutStatus =
          LayoutCallCarStatusBinding.bind(layoutStatus);

      // The layout root must be a LinearLayout, or this cast throws.
      return new WaitOrderTakeBinding((LinearLayout) rootView, binding_layoutCancel,
          binding_layoutRoute, binding_layoutStatus);
    }
    // Example: if layout_cancel is absent, the first break fires with id equal to
    // R.id.layout_cancel, and that resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind's result is always fully populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
