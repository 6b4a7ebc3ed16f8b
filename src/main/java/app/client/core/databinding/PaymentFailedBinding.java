/*
 * Binds payment_failed, a LinearLayout root with two TextViews, amountView and backView. The
 * inflate overloads create the tree, and bind finds amount_view and then back_view. It builds the
 * instance only when both exist; otherwise it throws with the missing id's name.
 */
package app.client.core.databinding;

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
 * Views of payment_failed.
 */
public final class PaymentFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView backView;

  /**
   * Stores the views as given; nothing here sets text or attaches listeners.
   */
  private PaymentFailedBinding(@NonNull LinearLayout rootView, @NonNull TextView amountView,
      @NonNull TextView backView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.backView = backView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_failed, parent, false);
    // Adding happens after inflation, so the root was inflated with the parent's LayoutParams but
    // only joins the parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount_view;
      TextView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.back_view;
      // back_view must be a TextView here; a view of another class under this id makes the
      // assignment throw ClassCastException.
      TextView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new PaymentFailedBinding((LinearLayout) rootView, amountView, backView);
    }
    // If amount_view is absent, back_view is never looked up, and the message names amount_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
