/*
 * Announces a new version in a centred, full-width popup that is built afresh on each
 * showPopWindow call. Both buttons close it. The Update button then opens the running app's own
 * store page with a fixed source tag. No listener is told of either outcome.
 */
package com.bp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.util.AppUtils;

import live.wallpaper.golden.deer.R;

/**
 * Tells of a new version: "Update" opens this app in the store.
 */
public class PopVersionUpdate implements View.OnClickListener {
    private final Context context;
    private PopupWindow popupWindow;

    public PopVersionUpdate(Context context) {
        this.context = context;
    }

    public void showPopWindow(View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.w_pop_layout, null);
        ((TextView) view.findViewById(R.id.tv_pop_msg)).setText("A new version is available");
        ((TextView) view.findViewById(R.id.btn_pop_action)).setText("Update");
        view.findViewById(R.id.btn_pop_action).setOnClickListener(this);
        view.findViewById(R.id.btn_pop_close).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Call only after showPopWindow, because popupWindow is null until then.
        popupWindow.dismiss();
        if (v.getId() == R.id.btn_pop_action) {
            // The package name comes from the context, so the store page opened is the running
            // app's own.
            AppUtils.openAppInStore(context, context.getPackageName(), "lwp_magicbox_update");
        }
    }
}
