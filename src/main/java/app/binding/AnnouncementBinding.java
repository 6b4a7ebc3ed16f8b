/*
 * Gives typed access to the announcement layout: a nested title bar, a recycler view, a
 * SmartRefreshLayout and a MultipleStatusView. The inflate overloads load the layout and hand its
 * root to bind. bind finds each view by id, wraps the title bar view in its own
 * LayoutTitlebarBinding and returns one holder of final references. Nothing else is stored, so the
 * holder only mirrors the views it was built from.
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

import com.everyline.commonlibrary.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvevio.kqcj.R;

/**
 * Views of announcement, the list of announcements.
 */
public final class AnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitlebarBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultipleStatusView statusLayout;

  private AnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitlebarBinding layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MultipleStatusView statusLayout) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.announcement, parent, false);
    // addView runs before bind, so if bind then throws, the inflated root stays attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // before a later missing id could be reported.
      LayoutTitlebarBinding binding_layoutTitle = LayoutTitlebarBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      MultipleStatusView statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new AnnouncementBinding((LinearLayout) rootView, binding_layoutTitle, recyclerView,
          refreshLayout, statusLayout);
    }
    // The id here is whichever assignment ran last before the break. For example, it is
    // R.id.refresh_layout when the recycler view was found but the refresh layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
