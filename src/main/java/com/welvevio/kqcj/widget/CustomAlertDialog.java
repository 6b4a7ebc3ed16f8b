/*
 * Builds a configurable dialog. The nested Builder collects the title, message, text sizes, button
 * labels and colors, an optional custom view and a loading flag, and create() turns them into a
 * dialog from one inflated layout. create() hides the title or message when its text is empty,
 * hides the left button when there are no labels, and puts the custom view in place of the message
 * when one is set. Up to three buttons are wired to OnButtonClickListener; each click calls its
 * callback and then dismisses the dialog, and exceptions from either step are swallowed.
 */
package com.welvevio.kqcj.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.welvevio.kqcj.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * 自定义弹窗
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(@NonNull Context context) {
        super(context);
    }

    public CustomAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private String title;
        private String message;
        private String[] buttons; //button文本参数，数组制定多个，目前只支持3个
        private OnButtonClickListener listener;
        private Context context;
        private boolean cancelable = true;
        private View contentView;
        private View customView; //自定义内容
        /**
         * loadingAnimation is static, so one value is shared by every Builder. showLoading
         * belongs to each Builder, so it only affects dialogs created by that Builder.
         */
        public static AnimationDrawable loadingAnimation;
        /**
         * Read only in create(); when true, create() shows the loading view and stores its
         * background in the shared loadingAnimation.
         */
        public boolean showLoading;
        private int customLayoutId = -1;
        private int baseSpacing;
        private int extraSpacing;
        private int titleTextSize = 20; //字体大小
        private int messageTextSize = 16; //字体大小
        private int buttonTextSize = 16; //字体大小
        /**
         * -1 means no color is applied and the button keeps the layout's color; any other value
         * goes to setTextColor as a color int.
         */
        private int firstButtonTextColor = -1; //第一个按钮字体颜色
        private int secondButtonTextColor = -1; //第二个按钮字体颜色

        /**
         * Assigned on each create() call, so it points at the message TextView of the dialog this
         * Builder built last; when a custom view is set, that TextView has already been removed
         * from the layout.
         */
        public TextView messageView;

        public Builder(Context context) {
            this.context = context;
            baseSpacing = SizeUtils.dp2px(10);
            extraSpacing = baseSpacing / 2 * 3;
        }

        public Builder setMessageTextSize(int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public Builder setFirstButtonTextColor(int firstButtonTextColor) {
            this.firstButtonTextColor = firstButtonTextColor;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Same effect as setMessageTextSize; create() passes the size to TextView.setTextSize,
         * which reads it as sp.
         */
        public Builder setMessageTextSizeValue(int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setSecondButtonTextColor(int secondButtonTextColor) {
            this.secondButtonTextColor = secondButtonTextColor;
            return this;
        }

        /**
         * The array and listener are stored as given, and the click handlers read these fields
         * when tapped, so calling setButtons again after create() changes what an existing
         * dialog's buttons do.
         */
        public Builder setButtons(String buttons[], OnButtonClickListener listener) {
            this.buttons = buttons;
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder setCustomLayoutId(int layoutId) {
            this.customLayoutId = layoutId;
            contentView = null;
            return this;
        }

        public CustomAlertDialog create() {
            // R.style.dialog themes the window, and the layout is added at full width and wrapped
            // height.
            final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.dialog);
            View layout = View.inflate(context, R.layout.layout_dialog_custom_alerat, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleView = layout.findViewById(R.id.tv_title);
            final Button btn_left = layout.findViewById(R.id.bt_left);
            QMUILoadingView ivLoading = layout.findViewById(R.id.iv_loading);
            if (showLoading) {
                ivLoading.setVisibility(View.VISIBLE);
                // The loading view's background is cast to AnimationDrawable and kept in the
                // static field; create() does not start it.
                loadingAnimation = (AnimationDrawable) ivLoading.getBackground();
            } else {
                ivLoading.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                // The int is read as sp, so the default of 20 becomes 20sp.
                titleView.setTextSize(titleTextSize);
                titleView.setText(title);
            }
            //message
            messageView = layout.findViewById(R.id.tv_message);
            if (customView == null) {
                if (TextUtils.isEmpty(message)) {
                    messageView.setVisibility(View.GONE);
                } else {
                    messageView.setTextSize(messageTextSize);
                    messageView.setText(message);
                }
            } else {
                // The custom view replaces every child of the ScrollView that holds tv_message, so
                // the message text is dropped. tv_message must sit directly inside a ScrollView,
                // and customView must have no parent when addView runs, so the same view cannot go
                // into a second dialog built by this Builder.
                ScrollView parent = (ScrollView) messageView.getParent();
                parent.removeAllViews();
                parent.addView(customView);
            }
            //三个button
            if (buttons == null || buttons.length <= 0) {
                // With no labels, only the left button needs hiding, because the middle and right
                // buttons are made visible only inside the switch below.
                btn_left.setVisibility(View.GONE);
            } else {
                // Labels past the third are ignored, so five labels behave like three.
                int btnCount = buttons.length > 3 ? 3 : buttons.length;
                // No case has a break, so three labels run all three cases and two run the last
                // two. With {A, B, C}, A goes on the left (onFirstClick), B in the middle
                // (onSecondClick) and C on the right (onThirdClick). With {A, B}, B goes on the
                // right and calls onSecondClick.
                switch (btnCount) {
                    case 3:
                        final Button btn_mid = layout.findViewById(R.id.bt_mid);
                        btn_mid.setVisibility(View.VISIBLE);
                        btn_mid.setText(buttons[1]);
                        btn_mid.setOnClickListener(v -> {
                            // A null listener or a throwing callback is caught here, so the dialog
                            // is still dismissed.
                            try {
                                listener.onSecondClick();
                            } catch (Exception ignore) {}
                            try {
                                dialog.dismiss();
                            } catch (Exception ignored) {}
                        });
                    case 2:
                        final Button btn_right = layout.findViewById(R.id.bt_right);
                        final View midLine = layout.findViewById(R.id.line_mid);

                        btn_right.setVisibility(View.VISIBLE);
                        midLine.setVisibility(View.VISIBLE);
                        if (secondButtonTextColor != -1) {
                            btn_right.setTextColor(secondButtonTextColor);
                        }
                        btn_right.setText(buttons.length == 2 ? buttons[1] : buttons[2]);
                        btn_right.setOnClickListener(v -> {
                            try {
                                // The array length is read at click time, and any length other
                                // than 2 routes the right button to onThirdClick.
                                if (buttons.length == 2) {
                                    listener.onSecondClick();
                                } else {
                                    listener.onThirdClick();
                                }
                            } catch (Exception ignore) {}
                            try {
                                dialog.dismiss();
                            } catch (Exception ignored) {}
                        });
                    case 1:
                        btn_left.setText(buttons[0]);
                        if (firstButtonTextColor != -1) {
                            btn_left.setTextColor(firstButtonTextColor);
                        }
                        btn_left.setOnClickListener(v -> {
                            try {
                                listener.onFirstClick();
                            } catch (Exception ignore) {}
                            try {
                                dialog.dismiss();
                            } catch (Exception ignored) {}
                        });
                }
            }
            // With cancelable false, the back key and outside touches do not cancel the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    public interface OnButtonClickListener {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();
    }

    public void onDialogClosed() {

    }
}
