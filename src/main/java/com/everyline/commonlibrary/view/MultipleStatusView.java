/*
 * Records the shown state in viewStatus and sends every switch through show, which sorts children
 * into state views and content by identity and sets each one's visibility. State views are added
 * as extra children after the layout's own, so they draw above the content.
 */
package com.everyline.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a screen's content and swaps it for an empty or error state. The children given
 * in the layout are the content; the state views are made here on first use. A click on the
 * empty or error view reaches the retry listener.
 */
public class MultipleStatusView extends FrameLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private View emptyView;
    private TextView errorView;
    /**
     * Starts as content, matching the layout's children, which stay visible until a state is first
     * shown.
     */
    private int viewStatus = STATUS_CONTENT;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            // The view is created once and then reused. After showEmpty(layoutId, ...), this call
            // reuses that custom view instead of the built-in text.
            emptyView = makeStateText("暂无数据");
        }
        show(STATUS_EMPTY, emptyView);
    }

    /**
     * Shows the layout layoutId, inflated here and laid out with layoutParams, as the empty state.
     */
    public void showEmpty(int layoutId, ViewGroup.LayoutParams layoutParams) {
        // The previous empty view, built-in or custom, is removed so only one empty view is ever a
        // child. Otherwise show would treat the old one as content.
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        emptyView.setOnClickListener(this::onStateClick);
        addView(emptyView, layoutParams);
        show(STATUS_EMPTY, emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = makeStateText("加载失败，点击重试");
        }
        show(STATUS_ERROR, errorView);
    }

    private TextView makeStateText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(this::onStateClick);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    private void onStateClick(View v) {
        if (onRetryClickListener != null) {
            onRetryClickListener.onClick(v);
        }
    }

    /**
     * Shows stateView alone, or with a null stateView every content child and no state view.
     */
    private void show(int status, View stateView) {
        viewStatus = status;
        // For example, with content children A and B and both state views: showError makes A, B
        // and the empty view GONE and the error view VISIBLE. showContent makes A and B VISIBLE
        // and both state views GONE.
        List<View> stateViews = new ArrayList<>();
        if (emptyView != null) stateViews.add(emptyView);
        if (errorView != null) stateViews.add(errorView);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateViews.contains(child)) {
                child.setVisibility(child == stateView ? View.VISIBLE : View.GONE);
            } else {
                // Every child that is not a state view counts as content. A child added after the
                // last show keeps its own visibility until the next call.
                child.setVisibility(stateView == null ? View.VISIBLE : View.GONE);
            }
        }
    }
}
