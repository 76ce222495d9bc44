/*
 * Writes the current time, in the device's 12- or 24-hour format, into every placed instance of
 * the widget. The system calls onUpdate on its own schedule, and updateAll runs the same refresh
 * on demand by looking up all widget ids of this provider.
 */
package com.bp.launcher.widget.clock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import java.util.Date;

import live.wallpaper.golden.deer.R;

/** A clock widget showing the current time. */
public class ClockWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clock);
        // The text is a snapshot taken now and changes only on the next update.
        views.setTextViewText(R.id.clock_time, DateFormat.getTimeFormat(context).format(new Date()));
        manager.updateAppWidget(ids, views);
    }

    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A fresh instance works here because onUpdate uses no instance state.
        new ClockWidgetProvider().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, ClockWidgetProvider.class)));
    }
}
