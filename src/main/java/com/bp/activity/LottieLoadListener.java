/*
 * Only logs when the splash Lottie composition has loaded. It leaves the activity and its
 * countdown untouched; the animator and error listeners post the skip runnable instead.
 */
package com.bp.activity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bp.util.AppLog;

class LottieLoadListener implements LottieOnCompositionLoadedListener {
    final ActSplashActivity activity;

    LottieLoadListener(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        AppLog.debug("on onAnimation onCompositionLoaded");
    }
}
