package com.bp.util;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bp.BpApplication;
import com.bp.listener.ShareCallback;
import com.bp.wp.local.store.LiveWallpaperStore;

import java.io.File;
import java.io.IOException;

public class WallpaperHelper {
    /** Local file of a static wallpaper image, by its URL. */
    public static String getLocalPath(String url) {
        return BpApplication.getInstance().getImageDir() + File.separator + Integer.toHexString(url.hashCode()) + ".png";
    }

    /** Hands the file to the system's crop-and-set screen through the FileProvider, for request 100. */
    public static void setWallpaperFromFile(Activity activity, String path, String authority) {
        Uri uri = FileProvider.getUriForFile(activity, authority, new File(path));
        Intent intent = WallpaperManager.getInstance(activity).getCropAndSetWallpaperIntent(uri);
        activity.startActivityForResult(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), 100);
    }

    /** Sets the bitmap off the main thread; the callback runs on that thread. */
    public static void setWallpaper(Activity activity, Bitmap bitmap, ShareCallback callback) {
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        ThreadPool.getExecutor().execute(new SetBitmapRunnable(manager, bitmap, callback));
    }

    public static String getLiveWallpaperService(Context context) {
        return "com.bp.wallpaper.LiveWallpaperService";
    }

    public static boolean isLiveWallpaperActive(Context context, String service) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(context.getPackageName())
                && info.getServiceName().equals(service);
    }

    /**
     * Keeps the scene folder as the picked path (LiveWallpaperStore, key true) for the service,
     * then opens the system picker on it; the result comes back for request 10.
     */
    public static void setLiveWallpaper(Context context, String path, String service) {
        LiveWallpaperStore.getInstance(context).setAppliedPath(true, path);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service));
        ((Activity) context).startActivityForResult(intent, 10);
    }

    static class SetBitmapRunnable implements Runnable {
        final WallpaperManager manager;
        final Bitmap bitmap;
        final ShareCallback callback;

        SetBitmapRunnable(WallpaperManager manager, Bitmap bitmap, ShareCallback callback) {
            this.manager = manager;
            this.bitmap = bitmap;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                if (bitmap == null) {
                    throw new IOException("no image");
                }
                manager.setBitmap(bitmap);
                callback.onSetWallpaperSuccess();
            } catch (IOException | RuntimeException e) {
                AppLog.logException(e);
                callback.onSetWallpaperFailure();
            }
        }
    }
}
