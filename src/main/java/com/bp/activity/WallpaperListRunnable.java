/*
 * Hands a wallpaper list to the activity as loaded. Then, if the network is available, it asks the
 * wallpaper loader for the default type code from resources, for this package.
 */
package com.bp.activity;

import java.util.List;

import com.bp.model.WallpaperModel;
import com.bp.util.NetworkUtils;

import live.wallpaper.golden.deer.R;

class WallpaperListRunnable implements Runnable {
    final WallpaperListCallback callback;
    final List<WallpaperModel> list;

    WallpaperListRunnable(WallpaperListCallback callback, List<WallpaperModel> list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        callback.activity.onWallpapersLoaded(list, true);
        if (NetworkUtils.isNetworkAvailable(callback.activity)) {
            // The type code resource is parsed with Integer.valueOf, so it must hold a numeric
            // string or this throws NumberFormatException.
            callback.activity.wallpaperLoader.requestWallpapers(Integer.valueOf(callback.activity.getString(R.string.default_type_code)), callback.activity.getPackageName());
        }
    }
}
