/*
 * Tracks one wallpaper resource through three states: 0 when it is not unpacked locally, 1 while
 * downloading, and 2 once it is unpacked under localDir, which is shown by lwp/lwp.xml existing.
 * load() acts on the state: 0 hands the task to a thread pool runnable, 1 replays the last
 * progress, and 2 reports done. The download listener feeds progress and streams into
 * saveAndUnzip, which moves to state 2 on a good unzip, or deletes localDir and goes back to 0.
 * callback is set from outside and cleared with clearCallback, so every report checks it for null.
 */
package com.bp.activity;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.clean.util.IoUtils;
import com.bp.model.WallpaperModel;
import com.bp.util.AppLog;
import com.bp.util.AppUtils;
import com.bp.util.EventTracker;
import com.bp.util.FileUtils;
import com.bp.util.ThreadPool;
import com.bp.util.ZipUtils;

import java.io.File;
import java.io.InputStream;

public class WallpaperTask {
    public int index;
    public String resPath;
    boolean fromAssets;
    public String localDir;
    public int state;
    public TaskCallback callback;
    public int progress;
    int totalSize;

    public WallpaperTask(int index, WallpaperModel model) {
        this.index = index;
        this.resPath = model.resPath;
        this.fromAssets = model.fromAssets;
        // localDir comes from wallpaperDir plus the downloader's folder name for resPath, so tasks
        // with the same resPath share one folder.
        this.localDir = BpApplication.wallpaperDir + "/" + BpApplication.downloader.getDirName(this.resPath);
        checkLocalState();
    }

    private void checkLocalState() {
        if (!TextUtils.isEmpty(localDir)) {
            // lwp/lwp.xml being present is taken as a complete unpack; without it the task starts
            // at state 0.
            if (new File(localDir + "/lwp/lwp.xml").exists()) {
                state = 2;
            } else {
                state = 0;
            }
        }
    }

    final void download() {
        // The state is set to 1 before the download begins, so a load() during the download
        // replays progress instead of starting another one.
        state = 1;
        BpApplication.downloader.download(resPath, new WallpaperDownloadListener(this));
    }

    public void load() {
        switch (state) {
            case 0:
                ThreadPool.getExecutor().execute(new AssetDownloadRunnable(this));
                break;
            case 1:
                if (callback != null) {
                    callback.onProgress(progress);
                }
                break;
            case 2:
                // progress is set to 100 even when no callback is attached, so a later callback
                // sees the finished value.
                progress = 100;
                if (callback != null) {
                    AppLog.debug("Download Success-->" + resPath);
                    callback.onDone();
                }
                break;
        }
    }

    public void clearCallback() {
        // Only stops reports; a download already running continues and still updates state.
        callback = null;
    }

    final void saveAndUnzip(InputStream stream) {
        try {
            String zipPath = localDir + File.separator + "wallpaper.lwp";
            AppLog.info("zip to file!!!");
            // An existing archive is reused and the stream is left unread; the finally block still
            // closes it.
            if (!new File(zipPath).exists()) {
                AppUtils.copyToFile(stream, zipPath);
            }
            // 解压ZIP
            if (ZipUtils.unzip(zipPath, localDir + File.separator)) {
                state = 2;
                if (callback != null) {
                    callback.onDone();
                }
            } else {
                // A failed unzip deletes the whole folder, archive included, so the next download
                // copies a fresh archive instead of reusing the bad one.
                FileUtils.delete(new File(localDir));
                state = 0;
                EventTracker.logEvent("monitor", "unzip_error", "", 0);
                AppLog.error("zip file unzip error!!!");
            }
        } catch (Exception e) {
            // After an exception, the folder is dropped as after a failed unzip, so the next load
            // starts over from state 0; no callback fires.
            e.printStackTrace();
            FileUtils.delete(new File(localDir));
            state = 0;
        } finally {
            // The stream is closed on every path, including the one where the archive already
            // existed.
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * Receives completion and percentage reports; both are called only while callback is non-null.
     */
    public interface TaskCallback {
        void onDone();

        void onProgress(int progress);
    }
}
