/*
 * Handles a tap on a classify list item: logs Wallpaper_Item_Click under LWP_MorePage with the
 * item's package name, then opens that wallpaper through AppUtils with the source tag
 * lwp_magicbox_more.
 */
package com.bp.activity;

import android.app.Activity;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.util.AppUtils;
import com.bp.util.EventTracker;

class ClassifyItemClickListener implements ClassifyAdapter.ClassifyItemListener {
    final Activity activity;

    ClassifyItemClickListener(Activity owner) {
        activity = owner;
    }

    @Override
    public void onItemClick(String pkgName) {
        EventTracker.logEvent("LWP_MorePage",
                "Wallpaper_Item_Click",
                pkgName,
                0);
        AppUtils.openWallpaper(activity,
                pkgName,
                "lwp_magicbox_more");
    }
}
