/*
 * Reapplies the home screen's theme each time the data loader reports that loading has finished.
 */
package com.bp.launcher.activity;

import com.bp.core.common.DataLoader;

class ThemeUpdateListener implements DataLoader.Listener {
    private final HomeActivity home;

    ThemeUpdateListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onDataLoaded() {
        home.applyTheme();
    }
}
