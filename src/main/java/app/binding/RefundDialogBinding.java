/*
 * Gives a refund dialog typed access to a RelativeLayout root, a close ImageView and two TextViews
 * named for a confirm action and the content. inflate builds the tree and hands it to bind, which
 * requires all three views and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

public final class RefundDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivRefundClose;

    @NonNull
    public final TextView tvRefundConfirm;

    @NonNull
    public final TextView tvRefundContent;

    private RefundDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView ivRefundClose,
            @NonNull TextView tvRefundConfirm, @NonNull TextView tvRefundContent) {
        this.root = root;
        this.ivRefundClose = ivRefundClose;
        this.tvRefundConfirm = tvRefundConfirm;
        this.tvRefundContent = tvRefundContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefundDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefundDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so parent only supplies layout
        // params here and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_refund, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefundDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked in constructor order, so with both text views missing only tv_refund_confirm
            // is reported.
            id = R.id.iv_refund_close;
            ImageView ivRefundClose = rootView.findViewById(id);
            if (ivRefundClose == null) {
                break missingId;
            }

            id = R.id.tv_refund_confirm;
            TextView tvRefundConfirm = rootView.findViewById(id);
            if (tvRefundConfirm == null) {
                break missingId;
            }

            id = R.id.tv_refund_content;
            TextView tvRefundContent = rootView.findViewById(id);
            if (tvRefundContent == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new RefundDialogBinding((RelativeLayout) rootView, ivRefundClose,
                    tvRefundConfirm, tvRefundContent);
        }
        // Reached only through a break; the resource name of the failed id makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
