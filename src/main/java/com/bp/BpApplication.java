package com.bp;

import android.app.Application;
import android.content.Context;

import com.bp.download.FileDownloader;
import com.bp.launcher.activity.HomeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;

import live.wallpaper.golden.deer.R;

public class BpApplication extends Application {
    private static BpApplication instance;
    private static Object exitRecommend;
    public static String rootDir;
    public static String wallpaperDir;
    public static File cacheDir;
    public static FileDownloader downloader;
    /** True: the app opens as a wallpaper app; false: as the launcher. */
    public static boolean wallpaperMode;
    public static boolean isLoading;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        rootDir = getFilesDir().getAbsolutePath();
        wallpaperDir = rootDir + File.separator + "wallpapers";
        cacheDir = getCacheDir();
        downloader = new FileDownloader(cacheDir);
        wallpaperMode = getResources().getBoolean(R.bool.wallpaper_mode);
    }

    public static BpApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public String getImageDir() {
        return rootDir + File.separator + "images";
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    /** Non-null once an exit recommendation has been shown elsewhere. */
    public static Object getExitRecommend() {
        return exitRecommend;
    }

    /** Nothing reads the home screen from here; HomeActivity keeps its own currentInstance. */
    public static void setHomeActivity(HomeActivity activity) {
    }
}
