/*
 * Gives typed access to the bank_card_list layout, a nested title bar and a recycler view. inflate
 * loads the layout and passes the root to bind. bind finds both views by id, wraps the title bar
 * view in a LayoutTitlebarBinding and returns a holder of final references. bind alone serves a
 * root inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of bank_card_list, the bound bank cards.
 */
public final class BankCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitlebarBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private BankCardListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitlebarBinding layoutTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bank_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitlebarBinding binding_layoutTitle = LayoutTitlebarBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      // The generic findViewById result is cast to RecyclerView, so a view of another type
      // carrying this id throws ClassCastException instead of reaching the null check.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new BankCardListBinding((LinearLayout) rootView, binding_layoutTitle, recyclerView);
    }
    // With layout_title present but recycler_view absent, id still holds R.id.recycler_view, so
    // that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
