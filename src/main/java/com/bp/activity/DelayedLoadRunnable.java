package com.bp.activity;

/**
 * One second after start: the version is checked (the loader starts the list itself).
 */
class DelayedLoadRunnable implements Runnable {
    final ActMainActivity activity;

    DelayedLoadRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.wallpaperLoader == null) {
            return;
        }
        activity.requestVersionInfo();
    }
}
