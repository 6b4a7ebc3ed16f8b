/*
 * Binds the message layout, a LinearLayout root holding one TextView. inflate produces the view
 * tree and bind wraps it, checking only message_view before building the instance. This is the
 * smallest form of the lookup-then-construct steps the other bindings share.
 */
package app.client.core.databinding;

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
 * Views of message: one text view that shows the pushed message.
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageView;

  /**
   * Private; bind is the only caller, so messageView is never null once an instance exists.
   */
  private MessageBinding(@NonNull LinearLayout rootView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_view;
      // findViewById also matches the root itself if it carries this id; otherwise it searches the
      // root's subtree.
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new MessageBinding((LinearLayout) rootView, messageView);
    }
    // With a single lookup, id here is always message_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
