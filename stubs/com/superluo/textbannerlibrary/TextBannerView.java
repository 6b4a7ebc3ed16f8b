// Stand-in for TextBannerView [com.superluo.textbannerlibrary] (not served on Maven Central):
// a one-line text banner that shows its items in turn, sliding up to the next one every few seconds
// while scrolling is started; a tap on the shown item goes to the item-click listener
// (com.marquee.view.OnMarqueeItemClickListener, the listener type its user passes).
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.marquee.view.OnMarqueeItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends RelativeLayout {
    private static final long INTERVAL_MS = 3000;
    private static final long ANIM_MS = 500;
    private final ViewFlipper flipper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> datas = new ArrayList<>();
    private OnMarqueeItemClickListener itemClickListener;
    private boolean scrolling;

    private final Runnable nextItem = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || datas.size() < 2) {
                return;
            }
            flipper.showNext();
            handler.postDelayed(this, INTERVAL_MS + ANIM_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        // This stub reads none of the banner's own XML attributes, so its interval, animation and
        // text style stay fixed; the library takes them from attrs.
        super(context, attrs);
        flipper = new ViewFlipper(context);
        addView(flipper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_MS);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_MS);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);
        flipper.setOnClickListener(v -> {
            int position = flipper.getDisplayedChild();
            if (itemClickListener != null && position >= 0 && position < datas.size()) {
                itemClickListener.onItemClick(datas.get(position), position);
            } else {
                performClick();
            }
        });
    }

    public void setItemOnClickListener(OnMarqueeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Replaces the items; the banner starts again on the first one. */
    public void setDatas(List<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        flipper.removeAllViews();
        for (String data : this.datas) {
            TextView item = new TextView(getContext());
            item.setText(data);
            item.setSingleLine(true);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setGravity(Gravity.CENTER_VERTICAL);
            flipper.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (scrolling) {
            handler.removeCallbacks(nextItem);
            handler.postDelayed(nextItem, INTERVAL_MS);
        }
    }

    public void startScroll() {
        if (scrolling) {
            return;
        }
        scrolling = true;
        handler.postDelayed(nextItem, INTERVAL_MS);
    }

    public void stopScroll() {
        scrolling = false;
        handler.removeCallbacks(nextItem);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
