/*
 * Gives typed access to a layout made of a CardView root and one required ImageView. inflate
 * builds the view tree and hands it to bind, which looks the image up by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

public final class Call110Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCall110;

  private Call110Binding(@NonNull CardView rootView, @NonNull ImageView ivCall110) {
    this.rootView = rootView;
    this.ivCall110 = ivCall110;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Call110Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Call110Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the inflater take layout params from parent without adding the
    // view, so attaching happens only below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Call110Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_call_110;
      ImageView ivCall110 = rootView.findViewById(id);
      if (ivCall110 == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new Call110Binding((CardView) rootView, ivCall110);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
