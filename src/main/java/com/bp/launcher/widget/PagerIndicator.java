/*
 * Draws count + extra dots of radius 3dp, spaced 4r apart and centred across the width. The dot
 * for the current page is white and the rest are half-transparent. Both setters store their values
 * and invalidate, which triggers a redraw.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bp.core.common.LauncherUtils;

/** One dot a page, extra pages (such as the left page) first. */
public class PagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int extra;
    private int count;
    private int current;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Dots, mode 0, are the only mode the launcher sets. */
    public void setMode(int mode) {
    }

    public void setExtraPageNum(int extra) {
        this.extra = extra;
        invalidate();
    }

    public void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = LauncherUtils.dpToPx(3);
        int total = count + extra;
        // Example: width 300, r 6 and 5 dots give a span of 96, so x starts at 102 and the last
        // dot sits at 198.
        float x = (getWidth() - 4 * r * (total - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < total; i++, x += 4 * r) {
            // current counts desktop pages only; with extra 1, current 0 lights the second dot.
            paint.setColor(i == current + extra ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, r, paint);
        }
    }
}
