/*
 * ViewPager subclass with one flag that both touch entry points consult. When the flag is set,
 * onInterceptTouchEvent and onTouchEvent return false without calling the superclass, so no drag
 * starts. setCurrentItem is not affected and still changes pages.
 */
package com.welvevio.kqcj.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off, so the pages change only through the tabs or
 * setCurrentItem. The main screen turns swiping off because its taxi page is a map that the user
 * drags.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * false by default, so the pager swipes like a plain ViewPager until setNoScroll(true) is
     * called.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read on every touch event, so a change applies from the next event on.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * With swiping off, touches are never taken from the page's own views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    /**
     * With swiping off, a drag that reaches the pager itself does not move it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
