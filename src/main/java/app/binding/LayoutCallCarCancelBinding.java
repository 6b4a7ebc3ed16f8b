/*
 * Binds the single cancel view of the call-car cancel layout. inflate builds the tree and calls
 * bind, which returns a holder of the root and btn_cancel_order, or throws naming that id if the
 * layout lacks it.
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
 * Views of layout_call_car_cancel, the cancel-order button.
 */
public final class LayoutCallCarCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView despite its name, so the layout element must be a TextView or subclass.
   * findViewById is generic, and another class fails with a ClassCastException inside bind.
   */
  @NonNull
  public final TextView btnCancelOrder;

  private LayoutCallCarCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelOrder) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallCarCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are ignored at inflation until the
    // root is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallCarCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_car_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallCarCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel_order;
      TextView btnCancelOrder = rootView.findViewById(id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutCallCarCancelBinding((LinearLayout) rootView, btnCancelOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
