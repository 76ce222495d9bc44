package com.bp.launcher.activity;

import android.view.View;

import com.bp.core.common.IconManager;

/** The edit options take the dock's colour and stay hidden until edit mode starts. */
class OptionViewRunnable implements Runnable {
    private final HomeActivity home;
    private final IconManager iconManager;

    OptionViewRunnable(HomeActivity home, IconManager iconManager) {
        this.home = home;
        this.iconManager = iconManager;
    }

    @Override
    public void run() {
        home.getDesktopOption().setBackgroundColor(iconManager.getDockBackgroundColor());
        if (!home.getDesktop().getInEditMode()) {
            home.getDesktopOption().setVisibility(View.GONE);
        }
    }
}
