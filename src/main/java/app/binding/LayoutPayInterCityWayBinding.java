/*
 * Collects the payment-method views of a checkout layout: a row for each method, a RecyclerView
 * for the bank cards and an add-card text. bind looks up eleven views below the root in a fixed
 * order and gives up at the first missing one, with an exception that names its id. Otherwise it
 * passes all eleven views with the root to the private constructor. The inflate overloads create
 * the hierarchy and finish in bind, so no instance exists with a view unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_pay_inter_city_way: one row per payment method, the bound bank cards and the
 * add-card button. The phone-wallet rows stay hidden until the phone reports that wallet.
 */
public final class LayoutPayInterCityWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final LinearLayout aliPay;

  /**
   * Only the RecyclerView itself is bound here; the caller must set its adapter and layout manager
   * before it can show any cards.
   */
  @NonNull
  public final RecyclerView bankCardList;

  /**
   * Each sePay field is a separate row bound to its own se_pay id, and this class handles them all
   * alike.
   */
  @NonNull
  public final LinearLayout sePay02;

  @NonNull
  public final LinearLayout sePay04;

  @NonNull
  public final LinearLayout sePay25;

  @NonNull
  public final LinearLayout sePay27;

  @NonNull
  public final LinearLayout sePay29;

  @NonNull
  public final LinearLayout sePay33;

  @NonNull
  public final LinearLayout unionPay;

  @NonNull
  public final LinearLayout wechatPay;

  /**
   * The arguments follow the alphabetical order of the field names, not their order in the layout.
   * Adding a view means keeping this list, the assignments and the call in bind consistent with
   * one another.
   */
  private LayoutPayInterCityWayBinding(@NonNull LinearLayout rootView, @NonNull TextView addCard,
      @NonNull LinearLayout aliPay, @NonNull RecyclerView bankCardList,
      @NonNull LinearLayout sePay02, @NonNull LinearLayout sePay04, @NonNull LinearLayout sePay25,
      @NonNull LinearLayout sePay27, @NonNull LinearLayout sePay29, @NonNull LinearLayout sePay33,
      @NonNull LinearLayout unionPay, @NonNull LinearLayout wechatPay) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.aliPay = aliPay;
    this.bankCardList = bankCardList;
    this.sePay02 = sePay02;
    this.sePay04 = sePay04;
    this.sePay25 = sePay25;
    this.sePay27 = sePay27;
    this.sePay29 = sePay29;
    this.sePay33 = sePay33;
    this.unionPay = unionPay;
    this.wechatPay = wechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayInterCityWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayInterCityWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pay_inter_city_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayInterCityWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If, for example, add_card and wechat_pay were both missing, the message would name
      // add_card, because add_card is checked first and the block is left at once.
      id = R.id.add_card;
      TextView addCard = rootView.findViewById(id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.ali_pay;
      LinearLayout aliPay = rootView.findViewById(id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.bank_card_list;
      RecyclerView bankCardList = rootView.findViewById(id);
      if (bankCardList == null) {
        break missingId;
      }

      // The five se_pay lookups run in ascending id-name order and each needs a LinearLayout. A
      // view of any other type under one of these ids throws a ClassCastException from the
      // assignment rather than the missing-view message.
      id = R.id.se_pay_02;
      LinearLayout sePay02 = rootView.findViewById(id);
      if (sePay02 == null) {
        break missingId;
      }

      id = R.id.se_pay_04;
      LinearLayout sePay04 = rootView.findViewById(id);
      if (sePay04 == null) {
        break missingId;
      }

      id = R.id.se_pay_25;
      LinearLayout sePay25 = rootView.findViewById(id);
      if (sePay25 == null) {
        break missingId;
      }

      id = R.id.se_pay_27;
      LinearLayout sePay27 = rootView.findViewById(id);
      if (sePay27 == null) {
        break missingId;
      }

      id = R.id.se_pay_29;
      LinearLayout sePay29 = rootView.findViewById(id);
      if (sePay29 == null) {
        break missingId;
      }

      id = R.id.se_pay_33;
      LinearLayout sePay33 = rootView.findViewById(id);
      if (sePay33 == null) {
        break missingId;
      }

      id = R.id.union_pay;
      LinearLayout unionPay = rootView.findViewById(id);
      if (unionPay == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      LinearLayout wechatPay = rootView.findViewById(id);
      if (wechatPay == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutPayInterCityWayBinding((LinearLayout) rootView, addCard, aliPay,
          bankCardList, sePay02, sePay04, sePay25, sePay27, sePay29, sePay33, unionPay, wechatPay);
    }
    // Reached only from a break; when all eleven views are present, the return inside the block
    // skips it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
