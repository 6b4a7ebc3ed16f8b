/*
 * Binds the activity_payment_success_car layout, whose LinearLayout root holds an included title
 * bar, a bank image and three TextViews. The included bar is exposed as its own
 * CommonTopTitleBinding rather than as a plain view, so callers reach its children through that
 * nested binding. inflate builds the tree and calls bind, which resolves the title bar first and
 * then the remaining views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

public final class PaymentSuccessCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopTitleBinding commonTopTitle;

  @NonNull
  public final ImageView ivBankImg;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvOk;

  private PaymentSuccessCarBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTopTitleBinding commonTopTitle, @NonNull ImageView ivBankImg,
      @NonNull TextView tv01, @NonNull TextView tvCard, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.commonTopTitle = commonTopTitle;
    this.ivBankImg = ivBankImg;
    this.tv01 = tv01;
    this.tvCard = tvCard;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the separate addView below does the attaching when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_success_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.common_top_title;
      // Looked up as a plain View and then handed to CommonTopTitleBinding.bind to build the
      // nested holder.
      View commonTopTitle = rootView.findViewById(id);
      if (commonTopTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws comes before
      // iv_bank_img and the others are checked.
      CommonTopTitleBinding binding_commonTopTitle = CommonTopTitleBinding.bind(commonTopTitle);

      id = R.id.iv_bank_img;
      ImageView ivBankImg = rootView.findViewById(id);
      if (ivBankImg == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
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

      // The root must be a LinearLayout for this cast; the nested binding, not the raw title view,
      // goes into commonTopTitle.
      return new PaymentSuccessCarBinding((LinearLayout) rootView, binding_commonTopTitle, ivBankImg,
          tv01, tvCard, tvOk);
    }
    // Names only the first missing id in lookup order, from common_top_title through tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
