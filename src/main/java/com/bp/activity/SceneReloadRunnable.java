/*
 * Asks NativeCallbackCenter to reload the Cocos scene from the "lwp" subdirectory of the path held
 * by the creating CocosShowRunnable, with a new SceneReloadCallback.
 */
package com.bp.activity;

import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.wallpaper.SceneReloadCallback;

import java.io.File;

class SceneReloadRunnable implements Runnable {
    final CocosShowRunnable holder;

    SceneReloadRunnable(CocosShowRunnable cocosShowRunnable) {
        this.holder = cocosShowRunnable;
    }

    @Override
    public void run() {
        NativeCallbackCenter.onReloadSceneByResDir(this.holder.activity, this.holder.path + File.separator + "lwp" + File.separator, false, new SceneReloadCallback());
    }
}
