/*
 * Logs a skip event whose value is 15 minus the seconds left, so skipping with 12 left logs 3. It
 * then leaves the splash the same way the countdown does.
 */
package com.bp.activity;

import android.view.View;

import com.bp.util.EventTracker;

class SplashSkipClickListener implements View.OnClickListener {
    final ActSplashActivity activity;

    SplashSkipClickListener(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("LWP_Splash", "Splash_Skip", null, 15 - this.activity.skipSeconds);
        this.activity.showAdOrNavigate();
    }
}
