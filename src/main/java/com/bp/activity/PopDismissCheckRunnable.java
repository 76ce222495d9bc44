/*
 * Shows the mark popup when more than getRecommendInterval milliseconds have passed since the time
 * stored under POP_MARK_DISMISSTIME. With nothing stored, the default of 0 makes the gap the whole
 * clock value.
 */
package com.bp.activity;

import com.bp.util.PrefsUtils;

class PopDismissCheckRunnable implements Runnable {
    final ActMainActivity activity;

    PopDismissCheckRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long lastDismissTime = PrefsUtils.getLong(this.activity, "POP_MARK_DISMISSTIME", 0L);
        if (System.currentTimeMillis() - lastDismissTime > this.activity.getRecommendInterval()) {
            this.activity.showMarkPopup();
        }
    }
}
