package com.bp.launcher.activity;

import android.content.DialogInterface;

import com.bp.clean.boostclean.BoostDialog;
import com.bp.clean.boostclean.CleanDialog;

/** After the clean animation: cleans or boosts, as the card asked, and shows what was freed. */
class AnimDismissListener implements DialogInterface.OnDismissListener {
    static final int ACTION_CLEAN = 0;
    static final int ACTION_BOOST = 1;
    private final HomeActivity home;

    AnimDismissListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        home.dialogShowing = false;
        if (home.pendingAction == ACTION_BOOST) {
            home.showBoostDialog(BoostDialog.boost(home));
        } else {
            home.showCleanDialog(CleanDialog.clean(home));
        }
    }
}
