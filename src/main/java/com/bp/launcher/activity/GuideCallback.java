package com.bp.launcher.activity;

import com.bp.launcher.widget.PromptPopup;

/** Once the first-launch guide is read, the launcher's sessions count. */
class GuideCallback implements PromptPopup.Callback {
    private final HomeActivity home;

    GuideCallback(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onConfirm() {
        home.lifecycleHelper.active = true;
    }
}
