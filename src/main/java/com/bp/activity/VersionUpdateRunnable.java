/*
 * Creates an update popup for the owning callback's activity and passes the activity's wallpaper
 * view to showPopWindow.
 */
package com.bp.activity;

import com.bp.widget.PopVersionUpdate;

class VersionUpdateRunnable implements Runnable {
    final VersionCheckCallback owner;

    VersionUpdateRunnable(VersionCheckCallback versionCheckCallback) {
        this.owner = versionCheckCallback;
    }

    @Override
    public void run() {
        new PopVersionUpdate(this.owner.activity).showPopWindow(this.owner.activity.getWallpaperView());
    }
}
