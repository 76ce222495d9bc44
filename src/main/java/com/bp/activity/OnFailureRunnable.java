package com.bp.activity;

import android.view.View;

class OnFailureRunnable implements Runnable {
    final GuideCallback callback;

    OnFailureRunnable(GuideCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only hides loadingLayout, because GuideCallback shows the failure toast.
        callback.guideLoad.activity.loadingLayout.setVisibility(View.GONE);
    }
}
