/*
 * Gives a dialog typed access to a LinearLayout root holding a title, a message, a content
 * container, three buttons with a middle divider and a QMUILoadingView. inflate builds the tree
 * and calls bind, which looks up the eight required views in a fixed order, stops at the first
 * missing one and throws a NullPointerException carrying its resource name. This class sets no
 * text, visibility or listeners; it only holds the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class CustomAlertDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button btLeft;

    @NonNull
    public final Button btMid;

    @NonNull
    public final Button btRight;

    /**
     * The element at iv_loading must be a QMUILoadingView, or the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final QMUILoadingView ivLoading;

    /**
     * Typed as plain View, so any view class at line_mid is accepted and only its presence is
     * checked.
     */
    @NonNull
    public final View lineMid;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private CustomAlertDialogBinding(@NonNull LinearLayout root, @NonNull Button btLeft,
            @NonNull Button btMid, @NonNull Button btRight, @NonNull QMUILoadingView ivLoading,
            @NonNull View lineMid, @NonNull LinearLayout llContent, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btLeft = btLeft;
        this.btMid = btMid;
        this.btRight = btRight;
        this.ivLoading = ivLoading;
        this.lineMid = lineMid;
        this.llContent = llContent;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, because attaching is done
        // by addView below.
        View root = inflater.inflate(R.layout.layout_dialog_custom_alerat, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomAlertDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups follow constructor order: with bt_left and bt_mid present but bt_right
            // absent, the exception names bt_right and the five later lookups are skipped.
            id = R.id.bt_left;
            Button btLeft = rootView.findViewById(id);
            if (btLeft == null) {
                break missingId;
            }

            id = R.id.bt_mid;
            Button btMid = rootView.findViewById(id);
            if (btMid == null) {
                break missingId;
            }

            id = R.id.bt_right;
            Button btRight = rootView.findViewById(id);
            if (btRight == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            QMUILoadingView ivLoading = rootView.findViewById(id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.line_mid;
            View lineMid = rootView.findViewById(id);
            if (lineMid == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another top element fails here
            // even after every child lookup passed.
            return new CustomAlertDialogBinding((LinearLayout) rootView, btLeft, btMid, btRight,
                    ivLoading, lineMid, llContent, tvMessage, tvTitle);
        }
        // getResourceName gives the package:type/entry form of the id left by the break, so the
        // message names the view rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
