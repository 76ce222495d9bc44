/*
 * Reloads the Cocos scene from the "lwp" subdirectory of path, so "/x" gives "/x/lwp/". It works
 * like SceneReloadRunnable but holds the activity and path directly.
 */
package com.bp.activity;

import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.wallpaper.SceneReloadCallback;

import java.io.File;

class SceneReloadTask implements Runnable {
    final ActMainActivity activity;
    final String path;

    SceneReloadTask(ActMainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        NativeCallbackCenter.onReloadSceneByResDir(this.activity, this.path + File.separator + "lwp" + File.separator, false, new SceneReloadCallback());
    }
}
