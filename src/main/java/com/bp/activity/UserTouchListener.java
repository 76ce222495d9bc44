/*
 * On any touch, clears hasMultiple, which ScrollDrawListener needs before it posts a scroll, and
 * clears skipNextSelect. Returning false lets the view still handle the event.
 */
package com.bp.activity;

import android.view.MotionEvent;
import android.view.View;

class UserTouchListener implements View.OnTouchListener {
    final ActMainActivity activity;

    UserTouchListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hasMultiple = false;
        this.activity.skipNextSelect = false;
        return false;
    }
}
