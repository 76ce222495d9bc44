/*
 * When the tick animation ends, shows the success text and fades the success view from full to 30%
 * opacity over three seconds. FadeOutListener then hides the success views.
 */
package com.bp.activity;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.github.chengang.library.TickView;

class TickViewListener implements TickView.TickAnimatorListener {
    final ActMainActivity activity;

    TickViewListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(TickView tickView) {
        activity.applySuccessText.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(1, 0.3f);
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha.setDuration(3000);
        // The listener is attached before start() so the end of the fade reaches FadeOutListener.
        activity.successView.setAnimation(alpha);
        alpha.setAnimationListener(new FadeOutListener(this));
        alpha.start();
    }

    @Override
    public void onAnimationStart(TickView tickView) {

    }
}
