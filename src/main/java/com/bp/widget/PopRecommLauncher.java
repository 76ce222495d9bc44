/*
 * Recommends the launcher in a centred, full-width popup that is built anew on each showPopWindow
 * call. Each showing reports exactly one outcome to the listener. The Go button detaches the
 * dismiss listener before closing, so it yields only onGoLauncher. The close button and any other
 * dismissal go through onDismiss.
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
 * Recommends the launcher: "Go" reports onGoLauncher, any other dismissal onDismiss.
 */
public class PopRecommLauncher implements View.OnClickListener, PopupWindow.OnDismissListener {
    public interface LauncherRecommPopListener {
        void onDismiss();

        void onGoLauncher();
    }

    private final Context context;
    private LauncherRecommPopListener listener;
    private PopupWindow popupWindow;

    public PopRecommLauncher(Context context) {
        this.context = context;
    }

    public void setListener(LauncherRecommPopListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(View anchor, String pkgName) {
        View view = LayoutInflater.from(context).inflate(R.layout.w_pop_layout, null);
        ((TextView) view.findViewById(R.id.tv_pop_msg)).setText("Try the launcher made for this wallpaper");
        ((TextView) view.findViewById(R.id.btn_pop_action)).setText("Go");
        view.findViewById(R.id.btn_pop_action).setOnClickListener(this);
        view.findViewById(R.id.btn_pop_close).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pop_action) {
            // The dismiss listener is removed before dismiss so that closing for Go does not also
            // report onDismiss. Swapping these two lines would send both calls.
            popupWindow.setOnDismissListener(null);
            popupWindow.dismiss();
            listener.onGoLauncher();
        } else {
            // This is the close button: the dismiss listener turns the close into onDismiss.
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        listener.onDismiss();
    }
}
