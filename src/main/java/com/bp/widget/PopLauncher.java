/*
 * Offers the launcher in a centred, full-width popup that either button closes. Call
 * initPopupWindow once, before showPopWindow. showPopWindow then shows that same popup and reports
 * onPopShow. The dismiss listener reports onPopDismiss on every close. Only the Set button also
 * reports onSetClick. A listener must be set before showing.
 */
package com.bp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import live.wallpaper.golden.deer.R;

/**
 * Shown after an apply: offers to set the launcher too ("Set" reports onSetClick).
 */
public class PopLauncher implements View.OnClickListener, PopupWindow.OnDismissListener {
    public interface PopListener {
        void onSetClick();

        void onPopShow();

        void onPopDismiss();
    }

    private final Context context;
    private PopListener listener;
    private PopupWindow popupWindow;

    public PopLauncher(Context context) {
        this.context = context;
    }

    public void setPopListener(PopListener listener) {
        this.listener = listener;
    }

    public void initPopupWindow() {
        // The popup is built only here. showPopWindow reuses it, so the texts and handlers set now
        // stay in place for every showing.
        View view = LayoutInflater.from(context).inflate(R.layout.w_pop_layout, null);
        ((TextView) view.findViewById(R.id.tv_pop_msg)).setText("Wallpaper set! Use it with our launcher too?");
        ((TextView) view.findViewById(R.id.btn_pop_action)).setText("Set");
        view.findViewById(R.id.btn_pop_action).setOnClickListener(this);
        view.findViewById(R.id.btn_pop_close).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);
    }

    public void showPopWindow(View anchor) {
        // Needs initPopupWindow to have run first, because popupWindow is null until then.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        listener.onPopShow();
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup. Only the action button goes on to report onSetClick, and
        // the close button stops here.
        popupWindow.dismiss();
        if (v.getId() == R.id.btn_pop_action) {
            listener.onSetClick();
        }
    }

    @Override
    public void onDismiss() {
        // Every dismissal reaches this method, whether it comes from a button or any other close.
        listener.onPopDismiss();
    }
}
