/*
 * Gives typed access to the call_phone layout: a call-police button, a location text and a nested
 * title bar. The inflate overloads load the layout and hand its root to bind. bind finds the two
 * text views and then the title bar by id, wraps the title bar in a LayoutTitlebarBinding, and
 * returns a holder of final references.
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
 * Views of call_phone, the emergency call screen with the current location.
 */
public final class CallPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callPoliceButton;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LayoutTitlebarBinding titleLayout;

  private CallPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView callPoliceButton,
      @NonNull TextView locationText, @NonNull LayoutTitlebarBinding titleLayout) {
    this.rootView = rootView;
    this.callPoliceButton = callPoliceButton;
    this.locationText = locationText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.call_police_button;
      TextView callPoliceButton = rootView.findViewById(id);
      if (callPoliceButton == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      // The title bar is looked up last here. A missing text view is therefore reported first, and
      // the nested bind runs only after both text views were found.
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitlebarBinding binding_titleLayout = LayoutTitlebarBinding.bind(titleLayout);

      // The layout root must be a LinearLayout, or this cast throws.
      return new CallPhoneBinding((LinearLayout) rootView, callPoliceButton, locationText,
          binding_titleLayout);
    }
    // Reached only by a break, since a full set of views returns earlier, so id always names a
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
