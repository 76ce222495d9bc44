/*
 * Smoothly scrolls the activity's banner recycler back to position 0.
 */
package com.bp.activity;

class ScrollToTopRunnable implements Runnable {
    final ActMainActivity activity;

    ScrollToTopRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bannerRecycler.smoothScrollToPosition(0);
    }
}
