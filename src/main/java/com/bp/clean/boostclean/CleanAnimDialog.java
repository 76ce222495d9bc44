/*
 * Shows a dialog that cannot be cancelled and closes it DURATION milliseconds later by posting
 * itself on the anchor view. Callers reach the dialog through getDialog to attach what follows.
 */
package com.bp.clean.boostclean;

import android.app.Dialog;
import android.view.View;

import com.bp.launcher.activity.HomeActivity;

import live.wallpaper.golden.deer.R;

/** A short progress animation that dismisses itself; its dismiss listener shows the result. */
public class CleanAnimDialog implements Runnable {
    /**
     * Milliseconds the dialog stays up before run dismisses it.
     */
    static final long DURATION = 1500;
    private final Dialog dialog;

    public CleanAnimDialog(HomeActivity home) {
        dialog = new Dialog(home);
        dialog.setContentView(R.layout.dialog_clean_anim);
        dialog.setCancelable(false);
    }

    public void show(View anchor) {
        dialog.show();
        anchor.postDelayed(this, DURATION);
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
