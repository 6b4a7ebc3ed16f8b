/*
 * Binds an included title-bar layout: a LinearLayout root holding one TitleBar. bind finds the
 * TitleBar by R.id.titlebar, and the constructor stores that one object in four public fields, so
 * callers may use whichever name their screen expects. Other bindings, such as
 * LocationSelectBinding, reach it by calling bind on the included root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.everyline.commonlibrary.view.TitleBar;
import com.welvevio.kqcj.R;

/**
 * Views of layout_titlebar, the title bar included at the top of a screen. The screens name the bar
 * titlebar, titleBar, toolbar or titleBarView; each of these fields is that one bar.
 */
public final class LayoutTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TitleBar titleBarView;

  /**
   * All four fields refer to one view, so a change made through any name also shows through the
   * others. For example, a title set through toolbar shows through titlebar, and comparing the
   * fields with == gives true.
   */
  private LayoutTitlebarBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.titleBar = titlebar;
    this.toolbar = titlebar;
    this.titleBarView = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The title bar keeps the id titlebar, because the screen's getTitleBar() returns
      // R.id.titlebar; this field only names it for the callers.
      id = R.id.titlebar;
      // The lookup is typed TitleBar, so a view of another type under this id throws a
      // ClassCastException instead of the missing-view message.
      TitleBar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutTitlebarBinding((LinearLayout) rootView, titlebar);
    }
    // When this is reached from an including layout's bind, the exception passes through that
    // caller unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
