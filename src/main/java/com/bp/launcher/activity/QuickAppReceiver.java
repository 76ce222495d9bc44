/*
 * Opens the app drawer from the centre for the action action_quick_app_list_open; every other
 * action it receives closes the drawer, whatever that action is.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Opens the app drawer from the centre, or closes it. */
class QuickAppReceiver extends BroadcastReceiver {
    private final HomeActivity home;

    QuickAppReceiver(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_quick_app_list_open".equals(intent.getAction())) {
            home.openAppDrawerAtCenter();
        } else {
            home.closeAppDrawer();
        }
    }
}
