package com.bp.wp.local.store;

import android.content.Context;

import com.bp.util.PrefsUtils;

/** Scene folders kept in preferences: false = the applied live wallpaper, true = the one handed to the picker. */
public class LiveWallpaperStore {
    private final Context context;

    private LiveWallpaperStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LiveWallpaperStore getInstance(Context context) {
        return new LiveWallpaperStore(context);
    }

    public String getAppliedPath(boolean picked) {
        return PrefsUtils.getString(context, key(picked), "");
    }

    public void setAppliedPath(boolean picked, String path) {
        PrefsUtils.putString(context, key(picked), path);
    }

    private static String key(boolean picked) {
        return picked ? "live_wallpaper_picked_path" : "live_wallpaper_applied_path";
    }
}
