/*
 * Base for launcher activities: subclasses supply the two openers. It lays a full-screen message
 * overlay, held in loading, over the content; showLoading adds it and hideLoading removes it.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class LauncherBaseActivity extends Activity {
    private View loading;

    public abstract void openActivity(Class cls);

    public abstract void openActivityWithBundle(Class cls, Bundle bundle);

    /** Covers the screen with the message until hideLoading. */
    public void showLoading(String message) {
        // Removes any earlier overlay first, so at most one is attached.
        hideLoading();
        TextView view = new TextView(this);
        view.setText(message);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        // An alpha of 0xCC is 204 of 255, about 80% opaque black; being clickable, the overlay
        // takes touches meant for views below.
        view.setBackgroundColor(0xCC000000);
        view.setClickable(true);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading = view;
    }

    public void hideLoading() {
        if (loading != null) {
            ((ViewGroup) loading.getParent()).removeView(loading);
            loading = null;
        }
    }
}
