/*
 * Base class for the app's fragment dialogs: a subclass supplies a layout id and a bindView that
 * fills the inflated views through a ViewFinder. Chainable setters only store size, margin, dim,
 * gravity, animation and cancel settings in fields. Nothing reaches the window until onStart calls
 * applyWindowAttributes, so the settings take effect when the dialog next starts.
 * onSaveInstanceState writes every setting into the bundle and onCreate reads them back, so they
 * survive recreation. A subclass that changes cancelability must do it after super.onStart, which
 * ends with setCancelable(outCancel).
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevio.kqcj.R;

public abstract class BaseNiceDialog extends DialogFragment {

    private static final String KEY_MARGIN = "margin";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_DIM_AMOUNT = "dim_amount";
    private static final String KEY_SHOW_BOTTOM = "show_bottom";
    private static final String KEY_OUT_CANCEL = "out_cancel";
    private static final String KEY_ANIM_STYLE = "anim_style";
    private static final String KEY_LAYOUT_ID = "layout_id";

    /**
     * Dim behind the window, from 0 (none) to 1 (fully dark); 0.5 unless setDimAmount or restored
     * state changes it.
     */
    private float dimAmount = 0.5f;

    /**
     * Width in dp, with two special values: 0 means the screen width less margin on each side, and
     * -1 means wrap content.
     */
    private int width;

    private int height;

    /**
     * Margin in dp, used only when width is 0.
     */
    private int margin;

    private boolean showBottom;

    /**
     * Passed to setCancelable at every onStart.
     */
    private boolean outCancel = true;

    @LayoutRes
    public int layoutId;

    @StyleRes
    private int animStyle;

    public abstract int getLayoutId();

    public abstract void bindView(ViewFinder finder, BaseNiceDialog dialog);

    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest pixel: 15 dp at density 2.75
     * gives 41.25 + 0.5 = 41.75, cast to 41.
     */
    private int dpToPx(Context c, float dp) {
        float scale = c.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Queues removal of this fragment, then shows it under a tag taken from the current time, but
     * only if it is not added, visible or removing. Any exception from the manager is printed and
     * swallowed, and the same instance is returned either way.
     */
    public BaseNiceDialog showSafely(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            if (!isAdded() && !isVisible() && !isRemoving()) {
                super.show(manager, String.valueOf(System.currentTimeMillis()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    private int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.NiceDialog);
        // The layout id is read once here; onCreateView inflates from this field, and the saved
        // state below replaces it on recreation.
        layoutId = getLayoutId();
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(KEY_MARGIN);
            width = savedInstanceState.getInt(KEY_WIDTH);
            height = savedInstanceState.getInt(KEY_HEIGHT);
            dimAmount = savedInstanceState.getFloat(KEY_DIM_AMOUNT);
            showBottom = savedInstanceState.getBoolean(KEY_SHOW_BOTTOM);
            outCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL);
            animStyle = savedInstanceState.getInt(KEY_ANIM_STYLE);
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(layoutId, container, false);
        // bindView runs on every view creation, before the view is returned, so subclasses can
        // rely on fields they set in onCreate.
        bindView(ViewFinder.of(v), this);
        return v;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MARGIN, margin);
        outState.putInt(KEY_WIDTH, width);
        outState.putInt(KEY_HEIGHT, height);
        outState.putFloat(KEY_DIM_AMOUNT, dimAmount);
        outState.putBoolean(KEY_SHOW_BOTTOM, showBottom);
        outState.putBoolean(KEY_OUT_CANCEL, outCancel);
        outState.putInt(KEY_ANIM_STYLE, animStyle);
        outState.putInt(KEY_LAYOUT_ID, layoutId);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowAttributes();
    }

    private void applyWindowAttributes() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            // With bottom gravity, the scale animation is used only when no animation was set;
            // this writes the field, so the choice is also saved.
            if (showBottom) {
                params.gravity = Gravity.BOTTOM;
                if (animStyle == 0) {
                    animStyle = R.style.dialog_scale_anim;
                }
            }
            // Example: a 1080 px screen at density 3 with margin 20 dp gives 1080 - 2 * 60 = 960
            // px; a width of 300 dp gives 900 px.
            if (this.width == 0) {
                params.width = getScreenWidth(getContext()) - 2 * dpToPx(getContext(), margin);
            } else if (this.width == -1) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = dpToPx(getContext(), width);
            }
            if (height == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = dpToPx(getContext(), height);
            }

            window.setWindowAnimations(animStyle);
            window.setAttributes(params);
        }
        // Runs even when the window is null, so cancelability is applied at every start.
        setCancelable(outCancel);
    }

    public BaseNiceDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }
}
