/*
 * Each draw at index 0 with hasMultiple set posts a SmoothScrollRunnable 500 ms later, so several
 * may queue before one removes the activity's drawListener.
 */
package com.bp.activity;

import android.view.ViewTreeObserver;

class ScrollDrawListener implements ViewTreeObserver.OnDrawListener {
    final ActMainActivity activity;

    ScrollDrawListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw() {
        if (this.activity.currentIndex == 0 && this.activity.hasMultiple) {
            this.activity.handler.postDelayed(new SmoothScrollRunnable(this), 500);
        }
    }
}
