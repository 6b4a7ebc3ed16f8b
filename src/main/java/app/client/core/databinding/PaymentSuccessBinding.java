/*
 * Binds payment_success: three TextViews, amount_text, confirm_button and order_number_text, under
 * a LinearLayout root. Both inflate overloads lead to bind, which resolves the ids in that order.
 * It returns a fully populated binding or throws a NullPointerException whose message is built
 * from the missing id's resource name.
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
 * Views of payment_success.
 */
public final class PaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView orderNumberText;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private PaymentSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView confirmButton, @NonNull TextView orderNumberText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.confirmButton = confirmButton;
    this.orderNumberText = orderNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached; the caller must add getRoot() to a container or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount_text;
      // amount_text is resolved first; if it is missing, nothing else is looked up.
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.order_number_text;
      TextView orderNumberText = rootView.findViewById(id);
      if (orderNumberText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new PaymentSuccessBinding((LinearLayout) rootView, amountText, confirmButton,
          orderNumberText);
    }
    // The resources come from the root view, so the name resolves against that view's context.
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message, which ends in id/confirm_button when that view is the missing
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
