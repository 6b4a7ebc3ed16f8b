/*
 * Gives typed access to the city payment layout: arrow, start and end names, flip card, pay button
 * and time text, plus two included layouts, each wrapped in its own binding. inflate creates the
 * layout and passes its root to bind. bind finds every required id in turn, wraps the two included
 * views with LayoutPayMethodBinding.bind and LayoutTitlebarBinding.bind, and only then builds the
 * object. The first missing id stops it with a NullPointerException that names that id.
 */
package modules.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;
import app.binding.LayoutTitlebarBinding;

/**
 * Views of activity_pay_city.
 */
public final class ActivityPayCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView beginNameText;

  @NonNull
  public final TextView endNameText;

  @NonNull
  public final LinearLayout flipCard;

  @NonNull
  public final TextView payButton;

  /**
   * A nested binding, not a view; its root is the view found under pay_method_layout.
   */
  @NonNull
  public final LayoutPayMethodBinding payMethodLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LayoutTitlebarBinding titleBar;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ActivityPayCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull TextView beginNameText, @NonNull TextView endNameText,
      @NonNull LinearLayout flipCard, @NonNull TextView payButton,
      @NonNull LayoutPayMethodBinding payMethodLayout, @NonNull TextView timeText,
      @NonNull LayoutTitlebarBinding titleBar) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.beginNameText = beginNameText;
    this.endNameText = endNameText;
    this.flipCard = flipCard;
    this.payButton = payButton;
    this.payMethodLayout = payMethodLayout;
    this.timeText = timeText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent; the caller places
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.begin_name_text;
      TextView beginNameText = rootView.findViewById(id);
      if (beginNameText == null) {
        break missingId;
      }

      id = R.id.end_name_text;
      TextView endNameText = rootView.findViewById(id);
      if (endNameText == null) {
        break missingId;
      }

      id = R.id.flip_card;
      LinearLayout flipCard = rootView.findViewById(id);
      if (flipCard == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_method_layout;
      View payMethodLayout = rootView.findViewById(id);
      if (payMethodLayout == null) {
        break missingId;
      }
      // This nested bind runs before time_text and title_bar are checked. A view missing inside
      // the payment-method layout therefore throws from LayoutPayMethodBinding.bind, with that
      // layout's id rather than one from this layout. The view found must also be a LinearLayout,
      // for that bind's cast.
      LayoutPayMethodBinding binding_payMethodLayout = LayoutPayMethodBinding.bind(payMethodLayout);

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // titleBar is only handed to LayoutTitlebarBinding.bind here; what that bind needs from the
      // view is decided by that class.
      LayoutTitlebarBinding binding_titleBar = LayoutTitlebarBinding.bind(titleBar);

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityPayCityBinding((LinearLayout) rootView, arrowImage, beginNameText,
          endNameText, flipCard, payButton, binding_payMethodLayout, timeText, binding_titleBar);
    }
    // getResourceName gives the id's full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
