package com.bp.core.common;

import android.app.Activity;

import live.wallpaper.golden.deer.R;

/** Colours the status and navigation frames, the views that stand for the bars in the launcher. */
public class WindowUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.findViewById(R.id.status_frame).setBackgroundColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.findViewById(R.id.navigation_frame).setBackgroundColor(color);
    }
}
