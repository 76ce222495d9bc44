/*
 * Fetches the resource for one WallpaperTask on whatever thread runs it. Tasks marked fromAssets
 * read their bundled asset copy into saveAndUnzip, and other tasks call download directly.
 */
package com.bp.activity;

import com.bp.BpApplication;
import com.bp.util.AppLog;
import com.bp.util.AppUtils;

import java.io.IOException;

class AssetDownloadRunnable implements Runnable {
    final WallpaperTask holder;

    AssetDownloadRunnable(WallpaperTask wallpaperTask) {
        this.holder = wallpaperTask;
    }

    @Override
    public void run() {
        AppLog.info("Start Download -->" + this.holder.resPath);
        try {
            if (this.holder.fromAssets) {
                // Read the bundled copy, falling back to a download if it is missing
                try {
                    this.holder.saveAndUnzip(BpApplication.getInstance().getAssets().open(AppUtils.toAssetPath(this.holder.resPath)));
                } catch (IOException e) {
                    e.printStackTrace();
                    this.holder.download();
                }
            } else {
                this.holder.download();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
