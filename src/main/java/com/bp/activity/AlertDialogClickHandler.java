/*
 * Handles the two buttons of a dialog on the main activity. Both buttons dismiss the dialog and
 * the progress dialog and store a boolean under "can_load_mobie". Only confirm then passes the
 * activity's local wallpaper list to onWallpapersLoaded.
 */
package com.bp.activity;

import android.app.AlertDialog;

import com.bp.util.PrefsUtils;
import com.bp.widget.DialogHelper;

class AlertDialogClickHandler implements DialogHelper.OnAlertDialogClickListener {
    final ActMainActivity activity;
    final AlertDialog dialog;

    AlertDialogClickHandler(ActMainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onForbidClick() {
        this.dialog.dismiss();
        this.activity.dismissProgressDialog();
        PrefsUtils.putBoolean(this.activity, "can_load_mobie", false);
    }

    @Override
    public void onConfirmClick() {
        this.dialog.dismiss();
        this.activity.dismissProgressDialog();
        PrefsUtils.putBoolean(this.activity, "can_load_mobie", true);
        this.activity.onWallpapersLoaded(this.activity.localWallpapers, false);
    }
}
