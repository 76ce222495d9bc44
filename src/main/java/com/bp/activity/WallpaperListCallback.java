/*
 * Handles wallpaper list loads for the main activity and ignores results once it is finishing or
 * destroyed. Web results go to the UI thread through WallpaperListRunnable. Local results are
 * appended to localWallpapers and shown only when NetworkUtils.canLoad allows.
 */
package com.bp.activity;

import com.bp.loader.WallpaperLoader;
import com.bp.model.WallpaperModel;
import com.bp.util.NetworkUtils;

import java.util.List;

class WallpaperListCallback implements WallpaperLoader.Listener {
    final ActMainActivity activity;

    WallpaperListCallback(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<WallpaperModel> models, boolean isWeb) {
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        if (isWeb) {
            this.activity.runOnUiThread(new WallpaperListRunnable(this, models));
            return;
        }
        // Local results are appended rather than swapped in, so the list grows with each local
        // load.
        this.activity.localWallpapers.addAll(models);
        this.activity.dismissProgressDialog();
        if (NetworkUtils.canLoad(this.activity)) {
            this.activity.onWallpapersLoaded(this.activity.localWallpapers, false);
        }
    }

    @Override
    public void onFailed() {
    }
}
