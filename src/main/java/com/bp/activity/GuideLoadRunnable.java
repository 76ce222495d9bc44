/*
 * When run, asks the ActMainActivity to share the model's guidePath, passing a GuideCallback that
 * is given this runnable.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;

class GuideLoadRunnable implements Runnable {
    final ActMainActivity activity;
    final WallpaperModel guideModel;

    GuideLoadRunnable(ActMainActivity owner, WallpaperModel model) {
        activity = owner;
        guideModel = model;
    }

    @Override
    public void run() {
        activity.shareWallpaper(guideModel.guidePath, new GuideCallback(this));
    }
}
