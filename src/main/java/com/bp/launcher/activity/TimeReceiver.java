/*
 * Hands the context to ClockWidgetProvider.updateAll each time this receiver gets a broadcast,
 * whatever the intent holds.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bp.launcher.widget.clock.ClockWidgetProvider;

class TimeReceiver extends BroadcastReceiver {

    TimeReceiver(HomeActivity home) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ClockWidgetProvider.updateAll(context);
    }
}
