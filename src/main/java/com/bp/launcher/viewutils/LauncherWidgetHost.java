/*
 * Passes the context and host id to AppWidgetHost and adds no behaviour of its own.
 */
package com.bp.launcher.viewutils;

import android.appwidget.AppWidgetHost;
import android.content.Context;

public class LauncherWidgetHost extends AppWidgetHost {
    public LauncherWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }
}
