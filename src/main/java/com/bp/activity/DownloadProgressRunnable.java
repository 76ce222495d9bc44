/*
 * Shows a download's percentage on the activity's progress bar and text and makes the progress
 * view visible.
 */
package com.bp.activity;

import android.view.View;

class DownloadProgressRunnable implements Runnable {
    final int progress;
    final DownloadCallback holder;

    DownloadProgressRunnable(DownloadCallback downloadCallback, int progress) {
        this.holder = downloadCallback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Progress from downloads for other indices is dropped.
        if (this.holder.model.task.index == this.holder.activity.currentIndex) {
            // For example, a progress of 42 sets the bar to 42 and the text to "42%".
            this.holder.activity.progressBar.setProgress(this.progress);
            this.holder.activity.progressText.setText(this.progress + "%");
            this.holder.activity.progressDisplay.setVisibility(View.VISIBLE);
        }
    }
}
