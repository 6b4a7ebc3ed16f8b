/*
 * setStrikethrough stores a character range, a colour and an on/off flag and asks for a redraw.
 * onDraw lets the TextView draw normally, then draws one horizontal segment for each text line the
 * range touches, measured from the current Layout. Nothing is cached between draws, so changes to
 * the text, size or layout show up on the next draw.
 */
package com.welvevio.kqcj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that can strike a range of its text through with a line of its own colour, used for
 * the original price next to a discounted one. The line is drawn over the text, so the text keeps
 * its own colour.
 */
public class StrikethroughTextView extends AppCompatTextView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean strike;
    private int start;
    private int end;

    public StrikethroughTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Line width is one pixel per density unit and at least 1px; for example, density 3 gives
        // a 3px line.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /**
     * Strikes characters start (inclusive) to end (exclusive) through with a line of the given
     * colour when strike is true, and removes the line when it is false. The range is clamped to
     * the text, which may change afterwards.
     */
    public void setStrikethrough(int start, int end, int color, boolean strike) {
        this.start = start;
        this.end = end;
        this.strike = strike;
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        // The Layout is null before the first measure, so nothing is struck until the text has
        // been laid out.
        if (!strike || layout == null) {
            return;
        }
        int length = getText().length();
        // Clamping keeps offsets valid after the text shrinks. With text of length 4 and a range
        // of 2 to 10, from is 2 and to is 4. A range entirely past the end gives from == to and
        // draws nothing.
        int from = Math.max(0, Math.min(start, length));
        int to = Math.max(0, Math.min(end, length));
        if (from >= to) {
            return;
        }
        // Layout coordinates start at the text area. Padding is added, including compound
        // drawables and the extra top space getExtendedPaddingTop reports, and scroll is
        // subtracted.
        float left = getCompoundPaddingLeft() - getScrollX();
        float top = getExtendedPaddingTop() - getScrollY();
        // The line runs through the middle of the glyphs on each line the range covers.
        float middle = (getPaint().ascent() + getPaint().descent()) / 2f;
        // getLineForOffset(to) can be the line after the range when to sits at a line start; that
        // line then gives lineStart >= lineEnd and is skipped.
        for (int line = layout.getLineForOffset(from); line <= layout.getLineForOffset(to); line++) {
            int lineStart = Math.max(from, layout.getLineStart(line));
            int lineEnd = Math.min(to, layout.getLineEnd(line));
            if (lineStart >= lineEnd) {
                continue;
            }
            float x1 = layout.getPrimaryHorizontal(lineStart);
            // When the range reaches a line's end, getLineRight is used so the line covers the
            // last glyph. min and max in drawLine handle right-to-left text, where x2 is less than
            // x1.
            float x2 = lineEnd == layout.getLineEnd(line)
                    ? layout.getLineRight(line) : layout.getPrimaryHorizontal(lineEnd);
            // middle is negative because ascent is negative and larger than descent. For example,
            // ascent -28 and descent 7 give -10.5, so y sits that far above the baseline.
            float y = top + layout.getLineBaseline(line) + middle;
            canvas.drawLine(left + Math.min(x1, x2), y, left + Math.max(x1, x2), y, linePaint);
        }
    }
}
