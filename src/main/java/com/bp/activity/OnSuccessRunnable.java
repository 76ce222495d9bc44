package com.bp.activity;

import android.view.View;

class OnSuccessRunnable implements Runnable {
    final GuideCallback callback;

    OnSuccessRunnable(GuideCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on the UI thread: hide loadingLayout, then report the wallpaper as applied.
        callback.guideLoad.activity.loadingLayout.setVisibility(View.GONE);
        callback.guideLoad.activity.onWallpaperApplied();
    }
}
