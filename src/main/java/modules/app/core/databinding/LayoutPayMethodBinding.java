/*
 * Gives typed access to the payment-method layout: nine option rows, a bank-card list and an
 * add-card button. It works on its own through inflate, or nested: ActivityPayCityBinding.bind
 * finds the included view under pay_method_layout and passes it to bind here, so that view must be
 * this layout's LinearLayout root. bind looks up all eleven ids before it constructs anything. The
 * first missing id stops it with a NullPointerException that names that id.
 */
package modules.app.core.databinding;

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
 * Views of layout_pay_method: one row per payment method, the bound bank cards and the add-card
 * button. The UnionPay rows stay hidden until the phone reports that wallet.
 */
public final class LayoutPayMethodBinding implements ViewBinding {
  /**
   * Returned by getRoot; when nested, it is the included view from the enclosing layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCardButton;

  @NonNull
  public final LinearLayout alipayOption;

  /**
   * This binding sets no adapter or layout manager on the list; whoever uses it has to supply
   * them.
   */
  @NonNull
  public final RecyclerView bankCardList;

  @NonNull
  public final LinearLayout ticketOption;

  /**
   * The six unionPay option rows are bound like the other rows; nothing here sets their
   * visibility, so it comes from the layout or the caller.
   */
  @NonNull
  public final LinearLayout unionPay02Option;

  @NonNull
  public final LinearLayout unionPay04Option;

  @NonNull
  public final LinearLayout unionPay25Option;

  @NonNull
  public final LinearLayout unionPay27Option;

  @NonNull
  public final LinearLayout unionPay29Option;

  @NonNull
  public final LinearLayout unionPay33Option;

  @NonNull
  public final LinearLayout wechatOption;

  /**
   * Private, so bind is the only caller, and it passes views it has already found non-null.
   */
  private LayoutPayMethodBinding(@NonNull LinearLayout rootView, @NonNull TextView addCardButton,
      @NonNull LinearLayout alipayOption, @NonNull RecyclerView bankCardList,
      @NonNull LinearLayout ticketOption, @NonNull LinearLayout unionPay02Option,
      @NonNull LinearLayout unionPay04Option, @NonNull LinearLayout unionPay25Option,
      @NonNull LinearLayout unionPay27Option, @NonNull LinearLayout unionPay29Option,
      @NonNull LinearLayout unionPay33Option, @NonNull LinearLayout wechatOption) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.alipayOption = alipayOption;
    this.bankCardList = bankCardList;
    this.ticketOption = ticketOption;
    this.unionPay02Option = unionPay02Option;
    this.unionPay04Option = unionPay04Option;
    this.unionPay25Option = unionPay25Option;
    this.unionPay27Option = unionPay27Option;
    this.unionPay29Option = unionPay29Option;
    this.unionPay33Option = unionPay33Option;
    this.wechatOption = wechatOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached and its layout_ attributes get no LayoutParams
    // from a parent; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order below; if several are missing, only the first in this order
      // is named.
      id = R.id.add_card_button;
      TextView addCardButton = rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.alipay_option;
      LinearLayout alipayOption = rootView.findViewById(id);
      if (alipayOption == null) {
        break missingId;
      }

      id = R.id.bank_card_list;
      RecyclerView bankCardList = rootView.findViewById(id);
      if (bankCardList == null) {
        break missingId;
      }

      id = R.id.ticket_option;
      LinearLayout ticketOption = rootView.findViewById(id);
      if (ticketOption == null) {
        break missingId;
      }

      // A missing unionPay row fails the whole bind, even on a screen that never shows that row.
      id = R.id.union_pay_02_option;
      LinearLayout unionPay02Option = rootView.findViewById(id);
      if (unionPay02Option == null) {
        break missingId;
      }

      id = R.id.union_pay_04_option;
      LinearLayout unionPay04Option = rootView.findViewById(id);
      if (unionPay04Option == null) {
        break missingId;
      }

      id = R.id.union_pay_25_option;
      LinearLayout unionPay25Option = rootView.findViewById(id);
      if (unionPay25Option == null) {
        break missingId;
      }

      id = R.id.union_pay_27_option;
      LinearLayout unionPay27Option = rootView.findViewById(id);
      if (unionPay27Option == null) {
        break missingId;
      }

      id = R.id.union_pay_29_option;
      LinearLayout unionPay29Option = rootView.findViewById(id);
      if (unionPay29Option == null) {
        break missingId;
      }

      id = R.id.union_pay_33_option;
      LinearLayout unionPay33Option = rootView.findViewById(id);
      if (unionPay33Option == null) {
        break missingId;
      }

      id = R.id.wechat_option;
      LinearLayout wechatOption = rootView.findViewById(id);
      if (wechatOption == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutPayMethodBinding((LinearLayout) rootView, addCardButton, alipayOption,
          bankCardList, ticketOption, unionPay02Option, unionPay04Option, unionPay25Option,
          unionPay27Option, unionPay29Option, unionPay33Option, wechatOption);
    }
    // getResourceName yields the id's full package:type/name string, so the error message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // When nested, this exception passes out of ActivityPayCityBinding.bind unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
