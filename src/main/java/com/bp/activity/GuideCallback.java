/*
 * Reports the result of setting a wallpaper for a GuideLoadRunnable by posting a runnable to the
 * UI thread. Both outcomes hide the loading layout; success also reports the wallpaper as applied,
 * and failure first shows a failure toast.
 */
package com.bp.activity;

import com.bp.listener.ShareCallback;

import live.wallpaper.golden.deer.R;

class GuideCallback implements ShareCallback {
    final GuideLoadRunnable guideLoad;

    GuideCallback(GuideLoadRunnable guideLoad) {
        this.guideLoad = guideLoad;
    }

    @Override
    public void onSetWallpaperSuccess() {
        guideLoad.activity.runOnUiThread(new OnSuccessRunnable(this));
    }

    @Override
    public void onSetWallpaperFailure() {
        guideLoad.activity.showToast(guideLoad.activity.getText(R.string.hint_set_wallpaper_failure));
        guideLoad.activity.runOnUiThread(new OnFailureRunnable(this));
    }
}
