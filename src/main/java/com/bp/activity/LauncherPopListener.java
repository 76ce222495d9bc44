/*
 * Handles the launcher recommendation popup. Closing it logs value 1 and allows the mark popup to
 * show. Choosing the launcher logs value 0, finishes the activity and opens the launch activity,
 * passing showRecomm along.
 */
package com.bp.activity;

import com.bp.util.EventTracker;
import com.bp.widget.PopRecommLauncher;

class LauncherPopListener implements PopRecommLauncher.LauncherRecommPopListener {
    final ActMainActivity activity;
    final boolean showRecomm;

    LauncherPopListener(ActMainActivity activity, boolean showRecomm) {
        this.activity = activity;
        this.showRecomm = showRecomm;
    }

    @Override
    public void onDismiss() {
        EventTracker.logEvent("LWP_MainPage", "Wp_To_Launhcer", null, 1);
        // canShowMark is set only here, when the user closes the popup without going to the
        // launcher.
        activity.canShowMark = true;
    }

    @Override
    public void onGoLauncher() {
        // finish() doesn't destroy the activity right away, so openLaunchActivity can still use it.
        activity.finish();
        EventTracker.logEvent("LWP_MainPage", "Wp_To_Launhcer", null, 0);
        activity.openLaunchActivity(showRecomm);
    }
}
