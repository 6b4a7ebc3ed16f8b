/*
 * Gives typed access to one message-list row: a LinearLayout root and five TextViews named for a
 * message's content, point, status, time and title. inflate creates the row and passes it to bind,
 * which checks each TextView in turn and throws a NullPointerException naming the first absent id;
 * otherwise all five are kept in final fields.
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

public final class MessageCenterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvMessageContent;

    @NonNull
    public final TextView tvMessagePoint;

    @NonNull
    public final TextView tvMessageStatus;

    @NonNull
    public final TextView tvMessageTime;

    @NonNull
    public final TextView tvMessageTitle;

    private MessageCenterItemBinding(@NonNull LinearLayout root, @NonNull TextView tvMessageContent,
            @NonNull TextView tvMessagePoint, @NonNull TextView tvMessageStatus,
            @NonNull TextView tvMessageTime, @NonNull TextView tvMessageTitle) {
        this.root = root;
        this.tvMessageContent = tvMessageContent;
        this.tvMessagePoint = tvMessagePoint;
        this.tvMessageStatus = tvMessageStatus;
        this.tvMessageTime = tvMessageTime;
        this.tvMessageTitle = tvMessageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageCenterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the row layout params from parent
        // without adding it; the one-argument inflate passes a null parent, so no params from a
        // parent apply.
        View root = inflater.inflate(R.layout.item_message_center, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageCenterItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids are checked in alphabetical order, content, point, status, time, title, so when
            // both time and title are missing only tv_message_time is reported.
            id = R.id.tv_message_content;
            TextView tvMessageContent = rootView.findViewById(id);
            if (tvMessageContent == null) {
                break missingId;
            }

            id = R.id.tv_message_point;
            TextView tvMessagePoint = rootView.findViewById(id);
            if (tvMessagePoint == null) {
                break missingId;
            }

            id = R.id.tv_message_status;
            TextView tvMessageStatus = rootView.findViewById(id);
            if (tvMessageStatus == null) {
                break missingId;
            }

            id = R.id.tv_message_time;
            TextView tvMessageTime = rootView.findViewById(id);
            if (tvMessageTime == null) {
                break missingId;
            }

            id = R.id.tv_message_title;
            TextView tvMessageTitle = rootView.findViewById(id);
            if (tvMessageTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MessageCenterItemBinding((LinearLayout) rootView, tvMessageContent,
                    tvMessagePoint, tvMessageStatus, tvMessageTime, tvMessageTitle);
        }
        // The id here is the one left by the break; getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
