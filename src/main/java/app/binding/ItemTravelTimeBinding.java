/*
 * Gives typed access to the four TextViews of the item_travel_time layout under a LinearLayout
 * root. inflate creates the layout, optionally adds it to a parent and passes the root to bind;
 * bind finds tv_depName, tv_planTime, tv_Stop and tv_takeOverTime and throws if any is absent, so
 * every field of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

public final class ItemTravelTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDepName;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTakeOverTime;

  private ItemTravelTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDepName,
      @NonNull TextView tvPlanTime, @NonNull TextView tvStop, @NonNull TextView tvTakeOverTime) {
    this.rootView = rootView;
    this.tvDepName = tvDepName;
    this.tvPlanTime = tvPlanTime;
    this.tvStop = tvStop;
    this.tvTakeOverTime = tvTakeOverTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters even though attachToRoot is false.
    View root = inflater.inflate(R.layout.item_travel_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The ids are case-sensitive resource names, so tv_Stop and tv_depName must match the layout
    // exactly.
    missingId: {
      id = R.id.tv_depName;
      TextView tvDepName = rootView.findViewById(id);
      if (tvDepName == null) {
        break missingId;
      }

      id = R.id.tv_planTime;
      TextView tvPlanTime = rootView.findViewById(id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_Stop;
      TextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_takeOverTime;
      TextView tvTakeOverTime = rootView.findViewById(id);
      if (tvTakeOverTime == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new ItemTravelTimeBinding((LinearLayout) rootView, tvDepName, tvPlanTime, tvStop,
          tvTakeOverTime);
    }
    // The message carries the resource's full name, including its package and type, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
