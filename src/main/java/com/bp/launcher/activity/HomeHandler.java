/*
 * Runs home-screen steps on the main looper by message code. Message 1 starts a chain that posts 2
 * after shortDelay and 3 after longDelay, while 22 stands alone.
 */
package com.bp.launcher.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 22 ends the startup; 1, 2 and 3 follow it one after another. A destroyed home screen's messages do nothing. */
class HomeHandler extends Handler {
    private final HomeActivity home;

    HomeHandler(HomeActivity home) {
        super(Looper.getMainLooper());
        this.home = home;
    }

    @Override
    public void handleMessage(Message msg) {
        // Delayed messages can arrive after the activity is gone, so they are dropped then;
        // unknown codes are ignored.
        if (home.isDestroyed()) {
            return;
        }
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
        }
    }
}
