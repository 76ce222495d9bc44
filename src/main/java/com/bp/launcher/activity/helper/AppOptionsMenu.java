/*
 * Shows a multi-choice dialog with one row per launcher part, each pre-ticked from the icon
 * manager's current state. Each tick or untick is saved at once and the home screen reapplies its
 * theme.
 */
package com.bp.launcher.activity.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bp.core.common.IconManager;
import com.bp.core.setup.AppConfig;
import com.bp.launcher.activity.HomeActivity;

import live.wallpaper.golden.deer.R;

/** The launcher's options: which of its parts show; the home screen applies each choice. */
public class AppOptionsMenu implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Keys passed to setShown, indexed by the dialog row: R.array.app_options and the checked
     * array must list rows in this same order.
     */
    private static final String[] PARTS = {"dock", "indicator", "fullscreen"};
    private final HomeActivity home;

    public AppOptionsMenu(HomeActivity home) {
        this.home = home;
    }

    public void show() {
        IconManager icons = AppConfig.getIconManager();
        boolean[] checked = {icons.isDockShown(), icons.isIndicatorShown(), icons.isFullscreen()};
        // The OK button has no listener of its own; every change was already applied in onClick.
        new AlertDialog.Builder(home).setMultiChoiceItems(R.array.app_options, checked, this)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        AppConfig.getIconManager().setShown(PARTS[which], isChecked);
        home.applyTheme();
    }
}
