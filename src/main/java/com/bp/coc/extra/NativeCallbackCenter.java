package com.bp.coc.extra;

import android.app.Activity;
import android.content.Intent;

import com.bp.wallpaper.SceneReloadCallback;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Bridge between the app and the engine: scene reloads go to the engine, and the engine's reports
 * go back to the listening activity as the "load_sence" broadcast (code 100 = start, 101 = end with
 * data = the scene folder).
 */
public final class NativeCallbackCenter {
    private static Activity listener;

    private NativeCallbackCenter() {
    }

    public static void setListener(Activity activity) {
        listener = activity;
    }

    public static void release(Activity activity) {
        if (listener == activity) {
            listener = null;
        }
    }

    public static void onReloadSceneByResDir(Activity activity, String resDir, boolean keep, SceneReloadCallback callback) {
        Cocos2dxGLSurfaceView.reloadScene(resDir);
    }

    public static void onSceneReplaceStart() {
        sendLoadBroadcast(100, null);
    }

    public static void onSceneReplaceEnd(String resDir) {
        sendLoadBroadcast(101, resDir);
    }

    private static void sendLoadBroadcast(int code, String data) {
        Activity target = listener;
        if (target != null) {
            target.sendBroadcast(new Intent("load_sence").setPackage(target.getPackageName())
                    .putExtra("code", code).putExtra("data", data));
        }
    }
}
