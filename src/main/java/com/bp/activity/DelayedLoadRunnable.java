package com.bp.activity;

/**
 * One second after start: the wallpaper list is loaded and the version is checked.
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
        activity.wallpaperLoader.load();
        activity.requestVersionInfo();
    }
}
