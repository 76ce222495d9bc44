package com.bp.activity;

class ScrollToTopRunnable implements Runnable {
    final ActMainActivity activity;

    ScrollToTopRunnable(ActMainActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Animates the banner list back to its first item.
     */
    @Override
    public void run() {
        this.activity.bannerRecycler.smoothScrollToPosition(0);
    }
}
