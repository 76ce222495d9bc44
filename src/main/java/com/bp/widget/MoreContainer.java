/*
 * Watches every touch that passes through the panel without consuming any, and reports a right
 * swipe when the finger lifts. ACTION_DOWN stores the start point, and ACTION_UP compares the lift
 * point against it.
 */
package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bp.util.DisplayUtils;

/**
 * The sliding "More" panel. A mostly horizontal swipe to the right reports onSlideRight.
 */
public class MoreContainer extends RelativeLayout {
    public interface OnRightFling {
        void onSlideRight();
    }

    private OnRightFling listener;
    private float downX;
    private float downY;

    public MoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnRightFling listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // The swipe needs more than 60 dp of rightward travel, and more horizontal than
            // vertical movement. For example, dx 200 px with dy 50 px fires, but dx 200 px with dy
            // 250 px does not. A listener must be set.
            if (dx > DisplayUtils.dpToPx(60) && dx > Math.abs(ev.getY() - downY)) {
                listener.onSlideRight();
            }
        }
        // The event is passed on in every case, so children still receive their clicks and
        // scrolls.
        return super.dispatchTouchEvent(ev);
    }
}
