/*
 * Switches the main activity into preview mode by hiding the loading view, updating the level view
 * and showing the surface. It then starts loading the next queued WallpaperTask.
 */
package com.bp.activity;

import android.view.View;

import java.io.File;

class DownloadQueueRunnable implements Runnable {
    final DelayedQueueRunnable holder;

    DownloadQueueRunnable(DelayedQueueRunnable delayedQueueRunnable) {
        this.holder = delayedQueueRunnable;
    }

    @Override
    public void run() {
        this.holder.activity.isShowingPreview = true;
        this.holder.activity.loadingContainer.setVisibility(View.GONE);
        this.holder.activity.updateLevelView(this.holder.activity.getCurrentModel());
        this.holder.activity.setSurfaceVisible(true);
        if (this.holder.activity.tasks != null && this.holder.activity.tasks.size() > 0) {
            // Tasks are taken from the front of the list, so the list acts as a first-in-first-out
            // queue and each run consumes one or two entries.
            WallpaperTask task = this.holder.activity.tasks.remove(0);
            // Skip the task for the wallpaper that is already loaded
            if (this.holder.activity.currentPath.equals(task.localDir + File.separator + "lwp" + File.separator)) {
                task = null;
            }
            // When the first task was skipped, the next one is tried once; if the list is now
            // empty, nothing loads.
            if (task == null && this.holder.activity.tasks.size() > 0) {
                task = this.holder.activity.tasks.remove(0);
            }
            if (task != null) {
                task.load();
            }
        }
    }
}
