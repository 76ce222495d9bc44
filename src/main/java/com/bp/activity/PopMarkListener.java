/*
 * Tracks the mark popup. Showing it sets hasShownMark on the activity, and dismissing it stores
 * the dismissal time, in epoch milliseconds, in preferences under POP_MARK_DISMISSTIME.
 */
package com.bp.activity;

import android.util.Log;

import com.bp.listener.PopListener;
import com.bp.util.PrefsUtils;

class PopMarkListener implements PopListener {
    final ActMainActivity activity;

    PopMarkListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopShow() {
        activity.hasShownMark = true;
    }

    @Override
    public void onPopDismiss() {
        long dismiss = System.currentTimeMillis();
        PrefsUtils.putLong(activity, "POP_MARK_DISMISSTIME", dismiss);
        Log.i("onPopDismiss", "onPopDismiss: :" + dismiss);
    }
}
