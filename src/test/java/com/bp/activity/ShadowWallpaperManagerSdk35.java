package com.bp.activity;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow needs android.app.wallpaper.WallpaperDescription
 * (API 36), which SDK 35's android-all lacks, so WallpaperManager can't load with it. This one
 * replaces it with what the app uses: the bitmap set last, and no active live wallpaper.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManagerSdk35 {
    static Bitmap bitmap;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        bitmap = fullImage;
        return 1;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }

    @Resetter
    public static void reset() {
        bitmap = null;
    }
}
