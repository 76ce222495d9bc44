/*
 * Builds a Yes/No AlertDialog from the context and the message set beforehand, and sends both
 * buttons back through this object's onClick to the listener. Call setMsg before getDialog,
 * because each getDialog call creates a new dialog from the current message.
 */
package com.bp.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A two-button prompt: the positive button confirms, the negative one forbids.
 */
public class DialogHelper implements DialogInterface.OnClickListener {
    public interface OnAlertDialogClickListener {
        void onForbidClick();

        void onConfirmClick();
    }

    private final Context context;
    private String msg;
    private OnAlertDialogClickListener listener;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AlertDialog getDialog() {
        return new AlertDialog.Builder(context).setMessage(msg)
                .setNegativeButton("No", this).setPositiveButton("Yes", this).create();
    }

    public void setListener(OnAlertDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button counts as confirm. The negative button, and any other button
        // code, reports onForbidClick. A listener must be set before any click arrives.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onConfirmClick();
        } else {
            listener.onForbidClick();
        }
    }
}
