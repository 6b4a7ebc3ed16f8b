/*
 * Binds the panel shown after a driver takes the order, grouping its cancel, driver and status
 * sections as nested bindings. inflate creates the view tree and calls bind on the root. bind
 * finds each section by id, wraps it with the child binding's bind, and then builds the holder. A
 * missing section stops everything with an exception naming its id. Instances are immutable and
 * every field is non-null.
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
 * Views of layout_wait_order_take_loading, the panel shown once a driver has taken the order.
 */
public final class WaitOrderTakeLoadingBinding implements ViewBinding {
  /**
   * Private root handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Section fields are set once in the constructor from bindings bind has already built.
   */
  @NonNull
  public final LayoutCallCarCancelBinding layoutCancel;

  @NonNull
  public final LayoutCallCarDriverBinding layoutDriver;

  @NonNull
  public final LayoutCallCarStatusBinding layoutStatus;

  /**
   * Only bind reaches this, after all three sections exist.
   */
  private WaitOrderTakeLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCallCarCancelBinding layoutCancel,
      @NonNull LayoutCallCarDriverBinding layoutDriver,
      @NonNull LayoutCallCarStatusBinding layoutStatus) {
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.layoutDriver = layoutDriver;
    this.layoutStatus = layoutStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent, no attach. The root's XML layout_ attributes are not applied, so the caller gives
   * it layout params later.
   */
  @NonNull
  public static WaitOrderTakeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitOrderTakeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wait_order_take_loading, parent, false);
    // The root is added after inflating, so it is in the parent before bind checks it and stays
    // there if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitOrderTakeLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go cancel, driver, status, and the first absent id is the one reported.
      id = R.id.layout_cancel;
      View layoutCancel = rootView.findViewById(id);
      if (layoutCancel == null) {
        break missingId;
      }
      LayoutCallCarCancelBinding binding_layoutCancel =
          LayoutCallCarCancelBinding.bind(layoutCancel);

      id = R.id.layout_driver;
      View layoutDriver = rootView.findViewById(id);
      if (layoutDriver == null) {
        break missingId;
      }
      LayoutCallCarDriverBinding binding_layoutDriver =
          LayoutCallCarDriverBinding.bind(layoutDriver);

      id = R.id.layout_status;
      View layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }
      LayoutCallCarStatusBinding binding_layoutStatus =
          LayoutCallCarStatusBinding.bind(layoutStatus);

      // The layout root must be a LinearLayout, or this cast throws.
      return new WaitOrderTakeLoadingBinding((LinearLayout) rootView, binding_layoutCancel,
          binding_layoutDriver, binding_layoutStatus);
    }
    // Example: cancel present, driver absent, so id holds R.id.layout_driver here and its resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws so that bind never returns null or a partial holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
