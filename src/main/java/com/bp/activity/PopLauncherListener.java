/*
 * Only the set button acts, calling showRecommPopup(true) on the activity; the popup's show and
 * dismiss events are ignored.
 */
package com.bp.activity;

import com.bp.widget.PopLauncher;

class PopLauncherListener implements PopLauncher.PopListener {
    final ActMainActivity activity;

    PopLauncherListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetClick() {
        this.activity.showRecommPopup(true);
    }

    @Override
    public void onPopShow() {
    }

    @Override
    public void onPopDismiss() {
    }
}
