/*
 * Ticks the splash countdown by reposting itself every second. At 10 or fewer seconds it enables
 * the skip button and shows the seconds left. At 1 or below it stops reposting and leaves the
 * splash.
 */
package com.bp.activity;

import com.bp.util.AppLog;

import live.wallpaper.golden.deer.R;

class SplashCountdownRunnable implements Runnable {
    final ActSplashActivity activity;

    SplashCountdownRunnable(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.skipSeconds <= 10) {
            AppLog.debug("splash countdown time can skip");
            this.activity.loadingButton.setEnabled(true);
            this.activity.loadingButton.setText(this.activity.getString(R.string.splash_skip) + "(" + this.activity.skipSeconds + ")");
        }
        if (this.activity.skipSeconds <= 1) {
            AppLog.debug("splash countdown time is over , go to Home");
            this.activity.showAdOrNavigate();
            return;
        }
        // For example, starting from 5, the button reads 5, 4, 3, 2, 1, and the tick showing 1
        // navigates instead of reposting.
        this.activity.skipSeconds--;
        this.activity.handler.postDelayed(this, 1000);
    }
}
