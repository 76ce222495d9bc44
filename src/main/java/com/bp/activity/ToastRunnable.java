/*
 * Wraps a long toast of the given text in a Runnable, so callers can hand it to a thread of their
 * choice.
 */
package com.bp.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final ActMainActivity activity;
    final CharSequence text;

    ToastRunnable(ActMainActivity activity, CharSequence text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
