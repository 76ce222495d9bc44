/*
 * Receives WallpaperTask progress and completion, possibly off the main thread, and forwards each
 * one to the UI thread as a runnable unless the activity is finishing or destroyed.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;

class DownloadCallback implements WallpaperTask.TaskCallback {
    final ActMainActivity activity;
    final WallpaperModel model;

    DownloadCallback(ActMainActivity activity, WallpaperModel wallpaperModel) {
        this.activity = activity;
        this.model = wallpaperModel;
    }

    @Override
    public void onDone() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(new DownloadFinishRunnable(this));
        }
    }

    @Override
    public void onProgress(int progress) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(new DownloadProgressRunnable(this, progress));
        }
    }
}
