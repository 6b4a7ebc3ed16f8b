/*
 * TextBannerView subclass whose isFocused always returns true, so any check of this view's focus
 * passes even when it lacks focus.
 */
package com.welvevio.kqcj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.superluo.textbannerlibrary.TextBannerView;

public class MarqueeTextBanner  extends TextBannerView {
    public MarqueeTextBanner(Context context) {
        super(context);
    }
    public MarqueeTextBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean isFocused() {
        return true;
    }
}
