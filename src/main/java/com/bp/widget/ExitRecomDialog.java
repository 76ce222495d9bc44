/*
 * Shows a centred, full-width popup filled with the recommended app's icon, banner and title, and
 * turns its two buttons into listener calls. Each showPopWindow call builds a fresh popup and
 * keeps it in popupWindow. isShow and dimiss act on that last popup. A button click dismisses the
 * popup before telling the listener which button was pressed.
 */
package com.bp.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.model.RecommdModel;

import live.wallpaper.golden.deer.R;

/**
 * The exit recommendation: the recommended app's banner, icon and title, with "Exit" and
 * "Download". It does not take focus, so back still reaches the activity.
 */
public class ExitRecomDialog implements View.OnClickListener {
    public interface PopListener {
        void onCancelClick();

        void onDownloadClick();
    }

    private final PopListener listener;
    private PopupWindow popupWindow;

    public ExitRecomDialog(PopListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(Activity activity, View anchor, RecommdModel model, Bitmap icon, Bitmap banner) {
        // The layout is inflated without a parent, so its root layout params are ignored. The
        // popup's own MATCH_PARENT width and WRAP_CONTENT height set the size.
        View view = LayoutInflater.from(activity).inflate(R.layout.w_dialog_exit_recom, null);
        ((ImageView) view.findViewById(R.id.iv_recom_icon)).setImageBitmap(icon);
        ((ImageView) view.findViewById(R.id.iv_recom_banner)).setImageBitmap(banner);
        ((TextView) view.findViewById(R.id.tv_recom_title)).setText(model.title);
        view.findViewById(R.id.btn_recom_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_recom_download).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public boolean isShow() {
        // Returns false before the first showPopWindow, because no popup exists yet.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dimiss() {
        // Call only after showPopWindow, because popupWindow stays null until then.
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // Any view other than the download button, which here means the cancel button, is reported
        // as cancel.
        if (v.getId() == R.id.btn_recom_download) {
            listener.onDownloadClick();
        } else {
            listener.onCancelClick();
        }
    }
}
