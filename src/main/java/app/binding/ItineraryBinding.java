/*
 * Gives typed access to the itinerary layout: an included title bar, a tab strip, a title
 * container and a pager. bind resolves each id below the root in order and wraps the included
 * title bar in its own binding, so its children are reached through includeTitle. Any absent id
 * ends binding with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.widget.NoScrollViewPager;

/**
 * Views of itinerary: my trips in three tabs (intercity, city bus, taxi).
 */
public final class ItineraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. It holds the title bar's own views, bound from the view
   * found under include_title.
   */
  @NonNull
  public final LayoutTitlebarBinding includeTitle;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ItineraryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitlebarBinding includeTitle, @NonNull SlidingTabLayout tabLayout,
      @NonNull LinearLayout titleContainer, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tabLayout = tabLayout;
    this.titleContainer = titleContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.itinerary, parent, false);
    // Runs before bind, so if bind throws, the tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // This nested bind runs before tab_layout, title_container and view_pager are looked up, so
      // it receives the title bar view even when those later views are absent.
      LayoutTitlebarBinding binding_includeTitle = LayoutTitlebarBinding.bind(includeTitle);

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ItineraryBinding((LinearLayout) rootView, binding_includeTitle, tabLayout,
          titleContainer, viewPager);
    }
    // getResourceName gives the package:type/entry form, so the message names the id, for example
    // ending in id/view_pager, rather than giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
