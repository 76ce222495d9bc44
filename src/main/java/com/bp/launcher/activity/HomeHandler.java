package com.bp.launcher.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bp.util.EventTracker;

/** 22 ends the startup; 1, 2 and 3 follow it one after another; 17 counts a banner still open. */
class HomeHandler extends Handler {
    private final HomeActivity home;

    HomeHandler(HomeActivity home) {
        super(Looper.getMainLooper());
        this.home = home;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 22:
                home.finishStartup();
                break;
            case 1:
                home.showFirstLaunchGuide();
                sendEmptyMessageDelayed(2, HomeActivity.shortDelay);
                break;
            case 2:
                home.showPromptPopup();
                sendEmptyMessageDelayed(3, HomeActivity.longDelay);
                break;
            case 3:
                home.reportAppInfo();
                break;
            case 17:
                EventTracker.logEvent("launcher", "banner_shown", "", 0);
                break;
        }
    }
}
