/*
 * On the UI thread, acts only when the finished download belongs to the currently shown index: it
 * loads the preview from the task's local directory, hides the progress view and refreshes the ad
 * layout.
 */
package com.bp.activity;

import android.view.View;

import com.bp.util.AppLog;

class DownloadFinishRunnable implements Runnable {
    final DownloadCallback holder;

    DownloadFinishRunnable(DownloadCallback downloadCallback) {
        this.holder = downloadCallback;
    }

    @Override
    public void run() {
        try {
            if (this.holder.model.task.index == this.holder.activity.currentIndex) {
                this.holder.activity.loadPreview(this.holder.model.task.localDir);
                this.holder.activity.progressDisplay.setVisibility(View.GONE);
                this.holder.activity.refreshAdLayout();
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }
}
