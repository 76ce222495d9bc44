package com.bp.launcher.activity;

import com.bp.core.common.DataLoader;

/** Data loaded: the loading view goes, and the desktop, dock and drawer show the stored layout and the apps. */
class ConfigUpdateListener implements DataLoader.Listener {
    private final HomeActivity home;

    ConfigUpdateListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onDataLoaded() {
        home.hideLoading();
        home.getDesktop().initDesktop();
        home.getDock().initDock();
        if (home.getAppDrawer().getDrawer() != null) {
            home.getAppDrawer().init();
        }
    }
}
