/*
 * Removes the activity's draw listener. Unless skipNextSelect is already set, it sets the flag and
 * scrolls the banner recycler by itemWidthPadding pixels over 500 ms, so later queued copies only
 * remove the listener.
 */
package com.bp.activity;

import android.view.animation.LinearInterpolator;

class SmoothScrollRunnable implements Runnable {
    final ScrollDrawListener holder;

    SmoothScrollRunnable(ScrollDrawListener scrollDrawListener) {
        this.holder = scrollDrawListener;
    }

    @Override
    public void run() {
        this.holder.activity.bannerRecycler.getViewTreeObserver().removeOnDrawListener(this.holder.activity.drawListener);
        if (!this.holder.activity.skipNextSelect) {
            this.holder.activity.skipNextSelect = true;
            this.holder.activity.bannerRecycler.smoothScrollBy(this.holder.activity.itemWidthPadding, 0, new LinearInterpolator(), 500);
        }
    }
}
