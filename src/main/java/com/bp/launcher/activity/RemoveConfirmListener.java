/*
 * Removes the desktop's current page on any dialog button press, since which is ignored.
 */
package com.bp.launcher.activity;

import android.content.DialogInterface;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
    private final HomeActivity home;

    RemoveConfirmListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        home.getDesktop().removeCurrentPage();
    }
}
