/*
 * Shows a short toast when no network is available. It then sizes the classify adapter's items to
 * the recycler's current width, marks the classify panel as shown and loads the classify models
 * into it.
 */
package com.bp.activity;

import android.widget.Toast;

import com.bp.core.setup.AppConfig;
import com.bp.util.NetworkUtils;

import live.wallpaper.golden.deer.R;

class NetworkCheckRunnable implements Runnable {
    final ActMainActivity activity;

    NetworkCheckRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable(AppConfig.getContext())) {
            Toast.makeText(this.activity, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
        this.activity.classifyAdapter.setItemWidth(this.activity.classifyRecycler.getWidth());
        this.activity.classifyShowing = true;
        this.activity.classifyAdapter.setData(this.activity.classifyModels);
    }
}
