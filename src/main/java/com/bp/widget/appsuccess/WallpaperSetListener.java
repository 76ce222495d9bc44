package com.bp.widget.appsuccess;

import android.graphics.Bitmap;

import com.bp.listener.ShareCallback;
import com.bp.net.image.ImageDownloadListener;
import com.bp.util.WallpaperHelper;

/**
 * Sets the fetched image as the wallpaper; the outcome, which arrives off the main thread, is
 * shown on it.
 */
class WallpaperSetListener implements ImageDownloadListener, ShareCallback, Runnable {
    final ApplySuccessActivityForAd activity;
    boolean success;

    WallpaperSetListener(ApplySuccessActivityForAd activity) {
        this.activity = activity;
    }

    @Override
    public void onImageDownload(Bitmap bitmap) {
        WallpaperHelper.setWallpaper(activity, bitmap, this);
    }

    @Override
    public void onSetWallpaperSuccess() {
        success = true;
        activity.runOnUiThread(this);
    }

    @Override
    public void onSetWallpaperFailure() {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.showResult(success);
    }
}
