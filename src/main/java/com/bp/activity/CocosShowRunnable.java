/*
 * Makes the activity's Cocos2d-x surface visible on the calling thread, then hands the scene
 * reload for path to the thread pool as a SceneReloadRunnable.
 */
package com.bp.activity;

import android.view.View;

import com.bp.util.ThreadPool;

class CocosShowRunnable implements Runnable {
    final ActMainActivity activity;
    final String path;

    CocosShowRunnable(ActMainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        this.activity.setSurfaceVisible(true);
        this.activity.getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
        ThreadPool.getExecutor().execute(new SceneReloadRunnable(this));
    }
}
