/*
 * Reuses CleanDialog's dialog, a message with an OK button, to report a boost. The freed byte
 * count is formatted with the platform's file-size formatter into the boost_result string. The
 * static boost step reads available memory before and after asking the system to stop background
 * processes of every other installed package.
 */
package com.bp.clean.boostclean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.format.Formatter;

import com.bp.launcher.activity.HomeActivity;

import live.wallpaper.golden.deer.R;

/** The boost result: how much memory was freed. */
public class BoostDialog extends CleanDialog {

    public BoostDialog(HomeActivity home, long freedSize) {
        super(home, home.getString(R.string.boost_result, Formatter.formatFileSize(home, freedSize)));
    }

    /** Stops the other apps' background processes and returns the memory that became available. */
    public static long boost(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(before);
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (!app.packageName.equals(context.getPackageName())) {
                manager.killBackgroundProcesses(app.packageName);
            }
        }
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(after);
        // Available memory can drop between the two readings, so the difference is clamped: 800 MB
        // before and 790 MB after reports 0, not a negative size.
        return Math.max(0, after.availMem - before.availMem);
    }
}
