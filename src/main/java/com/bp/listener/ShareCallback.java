package com.bp.listener;

/**
 * Receives the outcome of setting a wallpaper: success or failure.
 */
public interface ShareCallback {
    void onSetWallpaperSuccess();

    void onSetWallpaperFailure();
}
