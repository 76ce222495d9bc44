/*
 * Wraps an AlertDialog with a message and a single OK button that calls the optional callback. The
 * public constructor uses the default-launcher prompt, and subclasses pass their own message
 * through the package constructor.
 */
package com.bp.launcher.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bp.launcher.activity.HomeActivity;

import live.wallpaper.golden.deer.R;

/** Asks to make this launcher the home app. */
public class PromptPopup implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    private Callback callback;

    public interface Callback {
        void onConfirm();
    }

    public PromptPopup(HomeActivity home) {
        this(home, R.string.prompt_default_launcher);
    }

    PromptPopup(Context context, int message) {
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, this).create();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The anchor is not used; the dialog opens as an ordinary dialog.
     */
    public void show(View anchor) {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a callback, OK only closes the dialog.
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
