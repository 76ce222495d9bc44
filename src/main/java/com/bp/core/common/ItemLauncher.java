package com.bp.core.common;

import android.content.Context;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

import live.wallpaper.golden.deer.R;

/** Starts what a desktop or dock item stands for; when nothing starts, the next back press is not skipped. */
public class ItemLauncher {
    public void launch(Context context, Item item) {
        if (item._type != Item.Type.APP
                || context.getPackageName().equals(item._intent.getComponent().getPackageName())) {
            HomeActivity.skipBackPress = false;
            return;
        }
        try {
            context.startActivity(item._intent);
        } catch (Exception e) {
            HomeActivity.skipBackPress = false;
            LauncherUtils.toast(context, R.string.toast_app_uninstalled);
        }
    }
}
