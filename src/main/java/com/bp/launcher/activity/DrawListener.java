package com.bp.launcher.activity;

import android.view.ViewTreeObserver;

/** After the first frame the home screen may scroll; the listener then takes itself off. */
class DrawListener implements ViewTreeObserver.OnDrawListener {
    private final HomeActivity home;

    DrawListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onDraw() {
        home.enableScroll();
        home.getHomePager().post(() -> home.getHomePager().getViewTreeObserver().removeOnDrawListener(this));
    }
}
