/*
 * Schedules a DownloadQueueRunnable on the activity's handler 100 ms later; if the handler is
 * null, nothing is scheduled.
 */
package com.bp.activity;

class DelayedQueueRunnable implements Runnable {
    final ActMainActivity activity;

    DelayedQueueRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.handler != null) {
            this.activity.handler.postDelayed(new DownloadQueueRunnable(this), 100);
        }
    }
}
