/*
 * On confirm, opens the system settings screen for choosing the default home app, through
 * Settings.ACTION_HOME_SETTINGS.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.provider.Settings;

import com.bp.launcher.widget.PromptPopup;

/** The prompt's confirm opens the system's home-app choice. */
class PromptCallback implements PromptPopup.Callback {
    private final HomeActivity home;

    PromptCallback(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onConfirm() {
        home.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
    }
}
