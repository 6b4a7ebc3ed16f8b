/*
 * TextView that always reports itself as focused, so its text can keep marquee-scrolling without
 * holding real focus.
 */
package com.welvevio.kqcj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueeText(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * TextView runs a marquee ellipsis only while the view is focused or selected, so returning
     * true keeps it scrolling.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
