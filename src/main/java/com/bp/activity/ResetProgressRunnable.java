/*
 * Resets the activity's progress bar and text to zero. Each view is checked for null first, so it
 * also runs before either view is set.
 */
package com.bp.activity;

class ResetProgressRunnable implements Runnable {
    final ActMainActivity activity;

    ResetProgressRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(0);
        }
        if (activity.progressText != null) {
            activity.progressText.setText("0%");
        }
    }
}
