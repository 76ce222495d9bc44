/*
 * Starts the web search intent when the search bar is tapped.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.view.View;

import com.bp.util.AppLog;

/** The search bar opens the system's web search. */
class SearchClickListener implements View.OnClickListener {
    private final HomeActivity home;

    SearchClickListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        try {
            home.startActivity(new Intent(Intent.ACTION_WEB_SEARCH));
            // Set only after the launch succeeds; if no app handles the search, the exception is
            // logged and the flag stays unchanged.
            HomeActivity.skipBackPress = true;
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }
}
