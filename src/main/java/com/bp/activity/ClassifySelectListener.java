package com.bp.activity;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.util.AppUtils;
import com.bp.util.EventTracker;

/**
 * Tracks the tapped wallpaper under LWP_ClassifyPage, then opens it in the store.
 */
class ClassifySelectListener implements ClassifyAdapter.ClassifyItemListener {
    final ActClassifyActivity activity;

    ClassifySelectListener(ActClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(String value) {
        EventTracker.logEvent("LWP_ClassifyPage", "Wallpaper_Item_Click", value, 0L);
        AppUtils.openWallpaper(activity, value, "lwp_magicbox_more");
    }
}
