package com.bp.launcher.activity;

import android.content.DialogInterface;

import com.bp.core.common.WindowUtils;
import com.bp.core.setup.AppConfig;

/** Gives the bars their theme colour back once a result dialog closes. */
class CleanDismissListener implements DialogInterface.OnDismissListener {
    private final HomeActivity home;

    CleanDismissListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int color = AppConfig.getIconManager().getBarColor();
        WindowUtils.setStatusBarColor(home, color);
        WindowUtils.setNavigationBarColor(home, color);
    }
}
