/*
 * Shows a titled confirm dialog whose OK button runs the given listener and whose Cancel button
 * only closes it. The call returns at once, and onConfirm runs later.
 */
package com.bp.launcher.viewutils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
