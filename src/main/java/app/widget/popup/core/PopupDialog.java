/*
 * Builder gathers the content view, size, focus, animation and dimming settings; create rejects a
 * missing view, and the private constructor builds the PopupWindow once. showAtLocation unwraps
 * the context to its Activity, picks an anchor that has a window, and shows the popup. When
 * dimming is on, it also lowers that Activity window's alpha and keeps the window in dimmedWindow.
 * However the popup closes, the internal dismiss listener restores the alpha and then calls the
 * caller's listener.
 */
package app.widget.popup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with {@link Builder}: a content view of a given size, optionally focusable
 * and animated, that can darken the screen behind it while it is shown.
 */
public class PopupDialog {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float darkAlpha;
    private final PopupWindow.OnDismissListener onDismissListener;
    /**
     * Non-null only while this popup has dimmed a window; restoreBackground clears it, so a later
     * dismissal leaves the window's alpha alone.
     */
    private Window dimmedWindow;

    private PopupDialog(Builder builder) {
        this.context = builder.context;
        this.backgroundDark = builder.backgroundDark;
        this.darkAlpha = builder.darkAlpha;
        this.onDismissListener = builder.onDismissListener;
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.focusable);
        // Outside-touch dismissal follows focusable, so a non-focusable popup stays up when the
        // user touches elsewhere.
        popupWindow.setOutsideTouchable(builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 is the Builder default and means no style was chosen, so PopupWindow keeps its own
        // animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Shows the popup in the window of the given view. A view that is not attached to a window
     * yet (such as the popup's own content) is replaced by the screen's root view.
     */
    public PopupDialog showAtLocation(View parent, int gravity, int x, int y) {
        // With no Activity behind the context, the anchor stays as given, the finishing check is
        // skipped and nothing is dimmed.
        Activity activity = findActivity(context);
        View anchor = parent;
        if ((anchor == null || anchor.getWindowToken() == null) && activity != null) {
            anchor = activity.getWindow().getDecorView();
        }
        // On a finishing or destroyed Activity the call returns early: nothing is shown or dimmed,
        // and callers still get this for chaining.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        popupWindow.showAtLocation(anchor, gravity, x, y);
        if (backgroundDark && activity != null) {
            // Alpha applies to the whole Activity window: with the default 0.7, everything behind
            // the popup, which is a window of its own, is drawn at 70% opacity.
            dimmedWindow = activity.getWindow();
            WindowManager.LayoutParams params = dimmedWindow.getAttributes();
            params.alpha = darkAlpha;
            dimmedWindow.setAttributes(params);
        }
        return this;
    }

    public void dismiss() {
        // Does nothing when the popup is not showing, so calling it again or before showing has no
        // effect.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void restoreBackground() {
        if (dimmedWindow != null) {
            WindowManager.LayoutParams params = dimmedWindow.getAttributes();
            params.alpha = 1.0f;
            dimmedWindow.setAttributes(params);
            dimmedWindow = null;
        }
    }

    /**
     * Follows getBaseContext down the ContextWrapper chain until it meets an Activity; a chain
     * that ends in a non-wrapper context, or a null context, gives null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Defaults: wrap-content in both directions, focusable, no animation style, no dimming,
         * and 0.7 as the dim alpha for when dimming is turned on.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private int animationStyle;
        private boolean backgroundDark;
        private float darkAlpha = 0.7f;
        private PopupWindow.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Darkens the screen behind the popup to this alpha.
         */
        public Builder setBackgroundDarkAlpha(float alpha) {
            // Unlike setBgDarkAlpha, this also switches dimming on.
            this.backgroundDark = true;
            this.darkAlpha = alpha;
            return this;
        }

        public Builder enableBackgroundDark(boolean enable) {
            this.backgroundDark = enable;
            return this;
        }

        /**
         * The alpha used when the dark background is enabled.
         */
        public Builder setBgDarkAlpha(float alpha) {
            // Only stores the alpha; dimming stays off until setBackgroundDarkAlpha or
            // enableBackgroundDark(true) is called.
            this.darkAlpha = alpha;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder size(int width, int height) {
            return setSize(width, height);
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public PopupDialog create() {
            if (view == null) {
                throw new IllegalStateException("PopupDialog needs a view");
            }
            return new PopupDialog(this);
        }
    }
}
