/*
 * When the splash Lottie animation fails to parse, prints the error, sets the splash countdown to
 * 5 seconds and posts the skip runnable one second later.
 */
package com.bp.activity;

import com.airbnb.lottie.LottieListener;
import com.bp.util.AppLog;

class LottieErrorListener implements LottieListener<Throwable> {
    final ActSplashActivity activity;

    LottieErrorListener(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Throwable throwable) {
        throwable.printStackTrace();
        AppLog.info("Lottie anim file parse file");
        this.activity.skipSeconds = 5;
        this.activity.handler.postDelayed(this.activity.skipRunnable, 1000);
    }
}
