/*
 * Wraps an AlertDialog with one OK button around a result message, and provides the cache-clearing
 * step whose byte count the public constructor reports. Subclasses such as BoostDialog pass their
 * own finished message through the package-private constructor.
 */
package com.bp.clean.boostclean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.bp.launcher.activity.HomeActivity;

import java.io.File;

import live.wallpaper.golden.deer.R;

/** The clean result: how much cache was deleted. */
public class CleanDialog {
    private final Dialog dialog;

    public CleanDialog(HomeActivity home, long cleanSize) {
        this(home, home.getString(R.string.clean_result, Formatter.formatFileSize(home, cleanSize)));
    }

    CleanDialog(Context context, String message) {
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    /**
     * The anchor is not used; the dialog opens in its own window.
     */
    public void show(View anchor) {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Deletes the app's cache files and returns the bytes they held. */
    public static long clean(Context context) {
        return delete(context.getCacheDir().listFiles());
    }

    /**
     * Sums sizes depth first: a directory counts the bytes of its contents, and its own delete
     * comes after theirs. A null listing counts as 0. Example: a 4 KB file next to a folder
     * holding 6 KB reports 10 KB.
     */
    private static long delete(File[] files) {
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? delete(file.listFiles()) : file.length();
                file.delete();
            }
        }
        return size;
    }
}
