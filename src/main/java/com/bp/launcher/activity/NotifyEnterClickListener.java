package com.bp.launcher.activity;

import android.view.View;

/** The entry on the desktop leads to the left page. */
class NotifyEnterClickListener implements View.OnClickListener {
    private final HomeActivity home;

    NotifyEnterClickListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.switchToPage(0);
    }
}
