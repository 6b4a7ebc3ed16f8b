/*
 * Holds typed references to the 13 required views of this layout plus its root: inflate builds the
 * view tree, bind looks each id up and fails fast on the first missing one, and the private
 * constructor stores what bind found. Nothing here changes after construction, and the nested
 * title bar is reached through its own LayoutTitlebarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of activity_car_add, the form that binds a bank card.
 */
public final class ActivityCarAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etBankCard;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  /**
   * A nested binding rather than a view: bind locates the included root, then
   * LayoutTitlebarBinding.bind resolves its children.
   */
  @NonNull
  public final LayoutTitlebarBinding includeTitle;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintCard;

  @NonNull
  public final TextView tvHintCode;

  /**
   * Arguments are positional and several share the TextView type, so swapping two of them still
   * compiles but wires the wrong view to a field; only bind calls this.
   */
  private ActivityCarAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnSend, @NonNull EditText etBankCard, @NonNull EditText etCode,
      @NonNull EditText etIdCard, @NonNull EditText etMobile, @NonNull EditText etName,
      @NonNull LayoutTitlebarBinding includeTitle, @NonNull ImageView ivBankLogo,
      @NonNull TextView tvAccountType, @NonNull TextView tvHint, @NonNull TextView tvHintCard,
      @NonNull TextView tvHintCode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSend = btnSend;
    this.etBankCard = etBankCard;
    this.etCode = etCode;
    this.etIdCard = etIdCard;
    this.etMobile = etMobile;
    this.etName = etName;
    this.includeTitle = includeTitle;
    this.ivBankLogo = ivBankLogo;
    this.tvAccountType = tvAccountType;
    this.tvHint = tvHint;
    this.tvHintCard = tvHintCard;
    this.tvHintCode = tvHintCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams, because
    // no parent exists to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_car_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that inflates can still fail here with NullPointerException if any expected id is
    // absent.
    return bind(root);
  }

  @NonNull
  public static ActivityCarAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if et_code is absent, id equals R.id.et_code at the break, and the message ends
    // with its resource name in the app package's :id/et_code form.
    missingId: {
      id = R.id.btn_next;
      // findViewById searches the root and all its descendants, and its result is cast to the
      // declared type, so a view of another class at that id throws ClassCastException rather than
      // reaching the null check.
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_bank_card;
      EditText etBankCard = rootView.findViewById(id);
      if (etBankCard == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = rootView.findViewById(id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Whatever this nested bind throws is not caught here, so it propagates out of this bind
      // unchanged.
      LayoutTitlebarBinding binding_includeTitle = LayoutTitlebarBinding.bind(includeTitle);

      id = R.id.iv_bank_logo;
      ImageView ivBankLogo = rootView.findViewById(id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView tvAccountType = rootView.findViewById(id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_card;
      TextView tvHintCard = rootView.findViewById(id);
      if (tvHintCard == null) {
        break missingId;
      }

      id = R.id.tv_hint_code;
      TextView tvHintCode = rootView.findViewById(id);
      if (tvHintCode == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityCarAddBinding((LinearLayout) rootView, btnNext, btnSend, etBankCard,
          etCode, etIdCard, etMobile, etName, binding_includeTitle, ivBankLogo, tvAccountType,
          tvHint, tvHintCard, tvHintCode);
    }
    // Reached only through a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so catching a more specific exception will not
    // intercept a malformed layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
