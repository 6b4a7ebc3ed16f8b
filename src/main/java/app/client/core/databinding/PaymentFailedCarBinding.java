/*
 * Binds payment_failed_car: a LinearLayout root with a title section, an ImageView and two
 * TextViews. bind walks the ids in the order common_top_title, iv_bank_img, tv_card, tv_ok. It
 * builds the nested title binding as soon as its view is found and only then constructs this
 * binding through the private constructor. Any missing id ends the walk with a
 * NullPointerException carrying the resource name.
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
 * Views of payment_failed_car. The common_top_title view is wrapped in its own binding.
 */
public final class PaymentFailedCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included title's root is passed to CommonTopTitleBinding.bind, and this field keeps the
   * result.
   */
  @NonNull
  public final CommonTopTitleBinding commonTopTitle;

  @NonNull
  public final ImageView ivBankImg;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvOk;

  private PaymentFailedCarBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTopTitleBinding commonTopTitle, @NonNull ImageView ivBankImg,
      @NonNull TextView tvCard, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.commonTopTitle = commonTopTitle;
    this.ivBankImg = ivBankImg;
    this.tvCard = tvCard;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFailedCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; attach getRoot() before showing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFailedCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_failed_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFailedCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.common_top_title;
      // Any view class is accepted here; CommonTopTitleBinding.bind receives it as a View.
      View commonTopTitle = rootView.findViewById(id);
      if (commonTopTitle == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if iv_bank_img is then missing, this nested binding
      // is discarded along with the rest.
      CommonTopTitleBinding binding_commonTopTitle = CommonTopTitleBinding.bind(commonTopTitle);

      id = R.id.iv_bank_img;
      ImageView ivBankImg = rootView.findViewById(id);
      if (ivBankImg == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new PaymentFailedCarBinding((LinearLayout) rootView, binding_commonTopTitle, ivBankImg,
          tvCard, tvOk);
    }
    // For example, a layout with every view except tv_card reports tv_card, and tv_ok is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
