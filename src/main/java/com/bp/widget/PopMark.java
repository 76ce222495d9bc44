/*
 * Asks the user to rate a given package in a centred, full-width popup, building a new popup on
 * each showPopWindow call. The package name is held in a field until the Rate button passes it to
 * the store opener with a fixed source tag. Showing reports onPopShow directly. Every dismissal,
 * from either button or elsewhere, reaches onPopDismiss through the dismiss listener. A listener
 * must be set before showing.
 */
package com.bp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.listener.PopListener;
import com.bp.util.AppUtils;

import live.wallpaper.golden.deer.R;

/**
 * Asks for a rating: "Rate" opens the app in the store. Show and dismiss go to the listener.
 */
public class PopMark implements View.OnClickListener, PopupWindow.OnDismissListener {
    private final Context context;
    private PopListener listener;
    private PopupWindow popupWindow;
    private String pkgName;

    public PopMark(Context context) {
        this.context = context;
    }

    public void setListener(PopListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(View anchor, String pkgName) {
        // Kept for onClick, which has no other way to learn which package to open.
        this.pkgName = pkgName;
        View view = LayoutInflater.from(context).inflate(R.layout.w_pop_layout, null);
        ((TextView) view.findViewById(R.id.tv_pop_msg)).setText("Enjoying this wallpaper? Please rate it.");
        ((TextView) view.findViewById(R.id.btn_pop_action)).setText("Rate");
        view.findViewById(R.id.btn_pop_action).setOnClickListener(this);
        view.findViewById(R.id.btn_pop_close).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        listener.onPopShow();
    }

    public void dimiss() {
        // Does nothing before the first show, or when the popup has already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup. Only Rate continues to the store, using the package stored
        // by the last showPopWindow.
        dimiss();
        if (v.getId() == R.id.btn_pop_action) {
            AppUtils.openAppInStore(context, pkgName, "lwp_magicbox_mark");
        }
    }

    @Override
    public void onDismiss() {
        listener.onPopDismiss();
    }
}
