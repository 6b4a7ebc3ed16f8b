/*
 * Wraps a status header that holds a title TextView and an info TextView under a LinearLayout
 * root. Every instance is built through bind, which looks up tv_status_info and then
 * tv_status_title and throws on the first one that is absent. inflate creates the hierarchy first
 * and can attach it to a parent.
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

/**
 * Views of layout_call_car_status, the status title and hint of a taxi order.
 */
public final class LayoutCallCarStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatusInfo;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Stores references only; setting text or visibility is left to the caller through the public
   * fields.
   */
  private LayoutCallCarStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatusInfo,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.tvStatusInfo = tvStatusInfo;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallCarStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallCarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_car_status, parent, false);
    // If attachToParent is true and parent is null, a NullPointerException is thrown here, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallCarStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_status_info;
      TextView tvStatusInfo = rootView.findViewById(id);
      if (tvStatusInfo == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutCallCarStatusBinding((LinearLayout) rootView, tvStatusInfo, tvStatusTitle);
    }
    // For example, if only tv_status_title is absent, id still holds R.id.tv_status_title from its
    // lookup, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
