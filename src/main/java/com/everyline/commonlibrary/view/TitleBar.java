/*
 * Builds its children in code: a fixed-width left ImageView, a single-line title centred on the
 * bar, and a right LinearLayout holding text then icon. The right pieces start GONE and appear
 * only once a text or icon is set. The static findIn and setClickListeners let host screens wire
 * both clicks from a single id, whether it names the bar itself or a layout containing it.
 */
package com.everyline.commonlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvevio.kqcj.R;

/**
 * A screen's title bar: a back icon on the left, a centred title, and a right text and/or icon.
 * The host screen (BaseCommonMvpActivity / BaseCommonFragment / BaseDialogFragment) finds it
 * through getTitleBar() and routes the left and right clicks to its onLeftClickListener and
 * onRightClickListener.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final TextView rightTitleView;
    private final ImageView rightIconView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        // A minimum height from the layout XML is kept. Only an unset one becomes 48dp.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }

        leftView = new ImageView(context);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftView.setContentDescription("返回");
        // A 48dp-wide, full-height slot gives a tap target that does not depend on icon size. With
        // no drawable, the slot still takes its space but shows nothing.
        LayoutParams leftParams = new LayoutParams(dp(48), LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not on the space between the sides, so side
        // widths do not shift it.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightTitleView = new TextView(context);
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Hidden until setRightTitle or setRightIcon is called. With both children hidden, the
        // padded right layout still takes taps once a listener is set.
        rightTitleView.setVisibility(GONE);
        rightIconView = new ImageView(context);
        rightIconView.setVisibility(GONE);
        rightLayout.addView(rightTitleView);
        rightLayout.addView(rightIconView);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);
    }

    private int dp(int value) {
        // The cast truncates. For example, 12dp at density 2.625 is 31.5, which becomes 31 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftIcon(int resId) {
        leftView.setImageResource(resId);
    }

    public void setRightTitle(CharSequence title) {
        rightTitleView.setText(title);
        rightTitleView.setVisibility(VISIBLE);
    }

    public void setRightColor(int color) {
        rightTitleView.setTextColor(color);
    }

    public void setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
        rightIconView.setVisibility(VISIBLE);
    }

    /** A left tap that goes somewhere shows the back icon, unless the screen set its own. */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
        // Hosts call this before initView, so a setLeftIcon made in initView replaces the default
        // icon, while one made earlier is kept.
        if (leftView.getDrawable() == null) {
            leftView.setImageResource(R.drawable.icon_left_back);
        }
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        // The listener covers the padding and both right children, so a tap on the text, the icon
        // or the gap between them reaches it.
        rightLayout.setOnClickListener(listener);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * The TitleBar that is view itself or the first one inside it (view may be an included
     * layout's root); null when there is none.
     */
    public static TitleBar findIn(View view) {
        // Checks view itself first, then its children depth first in index order. A bar nested in
        // an early child wins over a later direct child.
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar found = findIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends the clicks on the left and right of the TitleBar found in view (see findIn) to left and
     * right; does nothing when there is none.
     */
    public static void setClickListeners(View view, View.OnClickListener left, View.OnClickListener right) {
        // A null view, as from findViewById with an id missing from the layout, fails both
        // instanceof tests and leaves the clicks unwired.
        TitleBar titleBar = findIn(view);
        if (titleBar != null) {
            titleBar.setOnLeftClickListener(left);
            titleBar.setOnRightClickListener(right);
        }
    }

    public View getRightView() {
        return rightLayout;
    }
}
