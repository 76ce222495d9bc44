package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager. While stopped it takes no swipe on the desktop page, except on the desktop's
 * first page, from where a swipe still reaches the left page; the left page always swipes back.
 */
public class CanStopScrollViewPager extends ViewPager {
    private boolean stopScroll;
    private ViewPager subViewPager;

    public CanStopScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStopSccroll(boolean stop) {
        stopScroll = stop;
    }

    public void setSubViewPager(ViewPager subViewPager) {
        this.subViewPager = subViewPager;
    }

    private boolean blocked() {
        return stopScroll && getCurrentItem() == 1 && subViewPager.getCurrentItem() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !blocked() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !blocked() && super.onTouchEvent(ev);
    }
}
