/*
 * Holds typed references to the views of one inflated panel layout, so callers reach its four
 * included sections without doing their own lookups. Both inflate overloads end in bind. bind
 * looks up each included section by id and wraps it with that section's own bind method. Only
 * after every lookup succeeds does it build the instance through the private constructor. Every
 * field is final and set once, so an instance never changes after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_wait_order_cancle_no_pay, the panel of an order cancelled without a fee.
 */
public final class WaitOrderCancelNoPayBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. It is private and reached only through getRoot, which ViewBinding
   * callers use to put the panel on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each section field wraps a view found under the root. None is null after bind returns, because
   * a missing view stops construction before the constructor runs.
   */
  @NonNull
  public final LayoutCallCarRouteBinding layoutRoute;

  @NonNull
  public final LayoutCallCarRuleBinding layoutRule;

  @NonNull
  public final LayoutCallCarServiceBinding layoutService;

  @NonNull
  public final LayoutCallCarStatusBinding layoutStatus;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every view.
   */
  private WaitOrderCancelNoPayBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCallCarRouteBinding layoutRoute, @NonNull LayoutCallCarRuleBinding layoutRule,
      @NonNull LayoutCallCarServiceBinding layoutService,
      @NonNull LayoutCallCarStatusBinding layoutStatus) {
    this.rootView = rootView;
    this.layoutRoute = layoutRoute;
    this.layoutRule = layoutRule;
    this.layoutService = layoutService;
    this.layoutStatus = layoutStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater cannot turn the root's
   * layout_ attributes into layout params, so the caller must supply them when adding the root.
   */
  @NonNull
  public static WaitOrderCancelNoPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitOrderCancelNoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wait_order_cancle_no_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitOrderCancelNoPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Sections are checked in a fixed order: route, rule, service, status. Because id is set
      // just before each lookup, a break always leaves the id of the view that failed.
      id = R.id.layout_route;
      View layoutRoute = rootView.findViewById(id);
      if (layoutRoute == null) {
        break missingId;
      }
      LayoutCallCarRouteBinding binding_layoutRoute = LayoutCallCarRouteBinding.bind(layoutRoute);

      id = R.id.layout_rule;
      View layoutRule = rootView.findViewById(id);
      if (layoutRule == null) {
        break missingId;
      }
      LayoutCallCarRuleBinding binding_layoutRule = LayoutCallCarRuleBinding.bind(layoutRule);

      id = R.id.layout_service;
      View layoutService = rootView.findViewById(id);
      if (layoutService == null) {
        break missingId;
      }
      LayoutCallCarServiceBinding binding_layoutService =
          LayoutCallCarServiceBinding.bind(layoutService);

      id = R.id.layout_status;
      View layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }
      LayoutCallCarStatusBinding binding_layoutStatus =
          LayoutCallCarStatusBinding.bind(layoutStatus);

      // The layout root must be a LinearLayout, or this cast throws.
      return new WaitOrderCancelNoPayBinding((LinearLayout) rootView, binding_layoutRoute,
          binding_layoutRule, binding_layoutService, binding_layoutStatus);
    }
    // Example: if route is found but rule is not, id still holds R.id.layout_rule here, so the
    // message carries that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException instead of a null return, which keeps the
    // non-null contract of bind. Section bindings built before the break are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
