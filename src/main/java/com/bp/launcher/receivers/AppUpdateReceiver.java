package com.bp.launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bp.core.setup.AppConfig;

/** An app installed, removed or changed: the launcher reloads its apps and items. */
public class AppUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppConfig.getDataLoader().reload();
    }
}
