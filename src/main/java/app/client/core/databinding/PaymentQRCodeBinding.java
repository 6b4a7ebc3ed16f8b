/*
 * Binds payment_q_r_code: seven views under a LinearLayout root, namely an ImageView, five
 * TextViews and a title section wrapped in CommonTopTitleBinding. Callers reach bind through
 * either inflate overload or by calling it on an existing tree. It checks amount_text,
 * close_button, common_top_title, order_number_text, qr_code_image, ticket_count_text and
 * view_order_button in that order. Success returns a binding with every field non-null, and the
 * first missing id aborts with a NullPointerException naming it.
 */
package app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.binding.CommonTopTitleBinding;
import com.welvevio.kqcj.R;

/**
 * Views of payment_q_r_code. The common_top_title view is wrapped in its own binding.
 */
public final class PaymentQRCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final CommonTopTitleBinding commonTopTitle;

  @NonNull
  public final TextView orderNumberText;

  /**
   * The only ImageView here; bind requires qr_code_image to be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView ticketCountText;

  @NonNull
  public final TextView viewOrderButton;

  /**
   * Parameters follow the lookup order in bind, with the root first.
   */
  private PaymentQRCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView closeButton, @NonNull CommonTopTitleBinding commonTopTitle,
      @NonNull TextView orderNumberText, @NonNull ImageView qrCodeImage,
      @NonNull TextView ticketCountText, @NonNull TextView viewOrderButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.commonTopTitle = commonTopTitle;
    this.orderNumberText = orderNumberText;
    this.qrCodeImage = qrCodeImage;
    this.ticketCountText = ticketCountText;
    this.viewOrderButton = viewOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and its layout_ attributes yield no LayoutParams
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_q_r_code, parent, false);
    // True only when the caller wants the root placed at the end of parent's children right away.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentQRCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.common_top_title;
      View commonTopTitle = rootView.findViewById(id);
      if (commonTopTitle == null) {
        break missingId;
      }
      // CommonTopTitleBinding.bind runs here, so the title section is already bound when the later
      // ids are checked.
      CommonTopTitleBinding binding_commonTopTitle = CommonTopTitleBinding.bind(commonTopTitle);

      id = R.id.order_number_text;
      TextView orderNumberText = rootView.findViewById(id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.ticket_count_text;
      TextView ticketCountText = rootView.findViewById(id);
      if (ticketCountText == null) {
        break missingId;
      }

      id = R.id.view_order_button;
      TextView viewOrderButton = rootView.findViewById(id);
      if (viewOrderButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new PaymentQRCodeBinding((LinearLayout) rootView, amountText, closeButton,
          binding_commonTopTitle, orderNumberText, qrCodeImage, ticketCountText, viewOrderButton);
    }
    // id holds whichever lookup broke out; with all views but view_order_button present, the
    // message names view_order_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
