package com.bp.activity;

class DownloadProgressRunnable implements Runnable {
    final int progress;
    final DownloadCallback holder;

    DownloadProgressRunnable(DownloadCallback downloadCallback, int i) {
        this.holder = downloadCallback;
        this.progress = i;
    }

    @Override
    public void run() {
        // Progress from downloads for other indices is dropped. 0 is View.VISIBLE.
        if (this.holder.model.task.index == this.holder.activity.currentIndex) {
            this.holder.activity.progressBar.setProgress(this.progress);
            this.holder.activity.progressText.setText(this.progress + "%");
            this.holder.activity.progressDisplay.setVisibility(0);
        }
    }
}
