/*
 * Acts on the home screen's notifyClickType: 1 opens ActMainActivity with the wallpaper package
 * and a fromLauncher flag, and 2 opens ThemeListActivity at iconId.
 */
package com.bp.launcher.activity;

import android.os.Bundle;

import com.bp.activity.ActMainActivity;

/** Follows a notification click: the wallpaper screen for type 1, the themes at `iconId` for type 2. */
class NotifyRunnable implements Runnable {
    private final HomeActivity home;

    NotifyRunnable(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void run() {
        Bundle extras = new Bundle();
        if (home.notifyClickType == 1) {
            extras.putString("param_name", home.wallpaperPkg);
            extras.putBoolean("fromLauncher", true);
            home.openActivityWithBundle(ActMainActivity.class, extras);
        } else if (home.notifyClickType == 2) {
            extras.putInt("iconId", home.iconId);
            home.openActivityWithBundle(ThemeListActivity.class, extras);
        }
        // Reset for every type, so running again does nothing until a new click is recorded.
        home.notifyClickType = 0;
    }
}
