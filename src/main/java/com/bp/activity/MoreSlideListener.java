/*
 * Hides the activity's classify panel when MoreContainer reports a rightward fling.
 */
package com.bp.activity;

import com.bp.widget.MoreContainer;

class MoreSlideListener implements MoreContainer.OnRightFling {
    final ActMainActivity activity;

    MoreSlideListener(ActMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onSlideRight() {
        activity.hideClassifyPanel();
    }
}
