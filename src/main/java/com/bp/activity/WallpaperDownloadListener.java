/*
 * Connects FileDownloader events to a WallpaperTask. onStart records the total size and start
 * time, and onProgress turns bytes read into a percentage for the task's callback. Both a fresh
 * download and a cached stream go to saveAndUnzip. A failure sets the task back to state 0 and
 * logs the elapsed time.
 */
package com.bp.activity;

import com.bp.download.FileDownloader;
import com.bp.util.AppLog;
import com.bp.util.EventTracker;

import java.io.InputStream;

class WallpaperDownloadListener implements FileDownloader.DownloadListener {
    final WallpaperTask task;
    private long startTime;

    WallpaperDownloadListener(WallpaperTask task) {
        this.task = task;
    }

    @Override
    public void onDownloaded(InputStream inputStream) {
        task.saveAndUnzip(inputStream);
        // The duration is taken after saveAndUnzip returns, so it includes saving and unzipping,
        // not just the transfer.
        long duration = System.currentTimeMillis() - startTime;
        // 只上报耗时较长的下载
        if (duration > 3000) {
            //下载时间上报
            EventTracker.logEvent("monitor", "lwp_download_time", "success", duration);
        }
    }

    @Override
    public void onCached(InputStream inputStream) {
        // Cached streams are unpacked the same way but log no timing.
        task.saveAndUnzip(inputStream);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure() {
        // Back to state 0, so the next load starts the download again.
        task.state = 0;
        //下载时间上报
        EventTracker.logEvent("monitor", "lwp_download_time", "fail", System.currentTimeMillis() - startTime);
    }

    @Override
    public void onStart(int total) {
        // The total size is kept on the task, because onProgress divides by it.
        task.totalSize = total;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onProgress(int read) {
        if (task.callback != null && task.totalSize != 0) {
            // Multiplying by 100L keeps the math in long so large files don't overflow int; 512000
            // of 2048000 bytes gives 25. A totalSize of 0 is skipped before dividing.
            task.progress = (int) (read * 100L / task.totalSize);
            AppLog.debug("Downloading progress -->" + task.progress + "% | " + task.resPath);
            task.callback.onProgress(task.progress);
        }
    }
}
