/*
 * Logs each splash animation event, and only the start event does more: it posts the activity's
 * skip runnable one second later. End, cancel and repeat events only log and leave the countdown
 * alone.
 */
package com.bp.activity;

import android.animation.Animator;

import com.bp.util.AppLog;

class SplashAnimatorListener implements Animator.AnimatorListener {
    final ActSplashActivity activity;

    SplashAnimatorListener(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        AppLog.debug("on onAnimationStart");
        this.activity.handler.postDelayed(this.activity.skipRunnable, 1000);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppLog.debug("on onAnimationEnd");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        AppLog.debug("on onAnimationCancel");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        AppLog.debug("on onAnimationRepeat");
    }
}
