/*
 * Cancels the unlock manager's pending request when Back is pressed on the dialog, then returns
 * false so the dialog's own Back handling still runs.
 */
package com.bp.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final ActMainActivity activity;

    BackKeyListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.unlockManager.cancelRequest();
        }
        return false;
    }
}
