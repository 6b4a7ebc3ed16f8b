/*
 * Gives typed access to the city_line layout: a nested city bar, content and empty layouts, a
 * recycler view and a location text. The inflate overloads load the layout and pass its root to
 * bind. bind finds each view by id, wraps the city bar view in a LayoutCityLineBarBinding and
 * returns one holder of final references. Both contentLayout and emptyLayout are exposed as
 * separate fields, and this class does not change the visibility of either.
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
 * Views of city_line, the bus lines of the current city.
 */
public final class CityLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCityLineBarBinding cityBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLocation;

  private CityLineBinding(@NonNull LinearLayout rootView, @NonNull LayoutCityLineBarBinding cityBar,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.cityBar = cityBar;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.city_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.city_bar;
      View cityBar = rootView.findViewById(id);
      if (cityBar == null) {
        break missingId;
      }
      // The wrapping happens right after the lookup, so the nested bind runs before content_layout
      // and the later ids are checked.
      LayoutCityLineBarBinding binding_cityBar = LayoutCityLineBarBinding.bind(cityBar);

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      // The generic result is cast to TextView, so a view of an unrelated type with id tv_location
      // throws ClassCastException instead of reaching the null check.
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new CityLineBinding((LinearLayout) rootView, binding_cityBar, contentLayout,
          emptyLayout, recyclerView, tvLocation);
    }
    // If city_bar and content_layout are found but empty_layout is not, id holds
    // R.id.empty_layout, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
