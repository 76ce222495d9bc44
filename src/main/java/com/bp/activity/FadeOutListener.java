/*
 * Ends the success fade started by TickViewListener: once the fade finishes, it hides the success
 * view, the tick view and the success text, so all three stay GONE until shown again.
 */
package com.bp.activity;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
    final TickViewListener listener;

    FadeOutListener(TickViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The activity is reached through the TickViewListener that created this listener.
        listener.activity.successView.setVisibility(View.GONE);
        listener.activity.tickView.setVisibility(View.GONE);
        listener.activity.applySuccessText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
