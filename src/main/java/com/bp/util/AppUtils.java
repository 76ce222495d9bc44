package com.bp.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StatFs;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.bp.launcher.activity.HomeActivity;
import com.bp.model.WallpaperModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AppUtils {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /** A bundled package's resPath is its asset URL; the asset path follows the prefix. */
    public static String toAssetPath(String url) {
        return url.startsWith(ASSET_PREFIX) ? url.substring(ASSET_PREFIX.length()) : url;
    }

    public static void openWallpaper(Context context, String pkgName, String sourceTag) {
        openAppInStore(context, pkgName, sourceTag);
    }

    public static void openAppInStore(Context context, String pkgName, String sourceTag) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName
                + "&referrer=" + getReferrer(context, sourceTag));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static String getReferrer(Context context, String sourceTag) {
        return "utm_source=" + sourceTag;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (OutputStream out = openOutput(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            AppLog.logException(e);
            return false;
        }
    }

    /** Copies the stream to the file, creating its folder; both streams are closed. */
    public static void copyToFile(InputStream in, String path) throws IOException {
        try (InputStream input = in; OutputStream out = openOutput(path)) {
            copy(input, out);
        }
    }

    /** Copies the rest of the stream; neither stream is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void writeToFile(String content, String path) {
        try (OutputStream out = openOutput(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppLog.logException(e);
        }
    }

    private static OutputStream openOutput(String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        return new FileOutputStream(file);
    }

    public static boolean hasAsset(Context context, String name) {
        try {
            context.getAssets().open(name).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Used part of the app's storage, from 0 to 1. */
    public static float getStorageUsage(Context context) {
        StatFs stat = new StatFs(context.getFilesDir().getPath());
        long total = stat.getTotalBytes();
        return (float) (total - stat.getAvailableBytes()) / total;
    }

    /** A notification click (1 wallpaper, 2 icon) is handed to the launcher. */
    public static Intent getNotifyIntent(Context context, String pkgName, int notifyType, int iconId) {
        if (notifyType != 1 && notifyType != 2) {
            return null;
        }
        Intent intent = new Intent(context, HomeActivity.class).putExtra("notify_click_type", notifyType);
        if (notifyType == 2) {
            intent.putExtra("iconId", iconId);
        } else {
            intent.putExtra("wallppaperPkgName", pkgName);
        }
        return intent;
    }

    public static void onNotifyClick(int notifyType) {
        EventTracker.logEvent("Firebase_msg", notifyType == 2 ? "fcm_icon_open" : "fcm_wallpaper_open", null, notifyType);
    }

    /** 0 when free or unlocked (earlier or by the reward just watched), else the model's level. */
    public static int getLockLevel(WallpaperModel model) {
        if (model.level == 0 || model.unLock == 1 || model.isFirstUnLock) {
            return 0;
        }
        return model.level;
    }

    public static boolean isTimeElapsed(long last, long intervalMs) {
        return System.currentTimeMillis() - last > intervalMs;
    }

    /** How long the mobile-data choice holds before the prompt is shown again. */
    public static long getNetCheckInterval() {
        return DateUtils.DAY_IN_MILLIS;
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
