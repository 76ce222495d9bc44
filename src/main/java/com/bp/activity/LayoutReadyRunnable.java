/*
 * Records the content layout's measured width and height first, then sets up the banner recycler
 * and lock view and stops preloading, in that order.
 */
package com.bp.activity;

class LayoutReadyRunnable implements Runnable {
    final ActMainActivity activity;

    LayoutReadyRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.contentWidth = this.activity.contentLayout.getWidth();
        this.activity.contentHeight = this.activity.contentLayout.getHeight();
        this.activity.initBannerRecycler();
        this.activity.initLockView();
        this.activity.stopPreloading();
    }
}
