/*
 * Applies a downloaded bitmap as the wallpaper. It saves the bitmap to the given path and sets the
 * wallpaper from that file through the file provider authority. If saving fails, or setting from
 * the file throws, it sets the bitmap directly and reports through the share callback instead.
 */
package com.bp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bp.BpApplication;
import com.bp.listener.ShareCallback;
import com.bp.util.AppUtils;
import com.bp.util.WallpaperHelper;

import java.io.File;

class ImageShareListener implements com.bp.net.image.ImageDownloadListener {
    final ShareCallback shareCallback;
    final ActMainActivity activity;
    final String path;

    ImageShareListener(ActMainActivity activity, String path, ShareCallback shareCallback) {
        this.activity = activity;
        this.path = path;
        this.shareCallback = shareCallback;
    }

    @Override
    public void onImageDownload(Bitmap bitmap) {
        // Creates the app image directory before saving, in case it doesn't exist yet.
        File file = new File(BpApplication.getInstance().getImageDir());
        if (!file.exists()) {
            file.mkdirs();
        }
        if (AppUtils.saveBitmap(bitmap, path)) {
            try {
                WallpaperHelper.setWallpaperFromFile(activity, path, "live.wallpaper.golden.deer.fileprovider");
            } catch (Exception e) {
                // Setting from the file threw, so the saved file is decoded back into a bitmap for
                // the direct route.
                WallpaperHelper.setWallpaper(activity, BitmapFactory.decodeFile(path), shareCallback);
            }
        } else {
            // Saving failed, so the in-memory bitmap is used as is.
            WallpaperHelper.setWallpaper(activity, bitmap, shareCallback);
        }
    }
}
