/*
 * Listener for the exit recommendation dialog. Cancel finishes the activity, and download logs a
 * click event and opens the store page of the recommended package.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.bp.util.AppUtils;
import com.bp.util.EventTracker;
import com.bp.widget.ExitRecomDialog;

class ExitRecomListener implements ExitRecomDialog.PopListener {
    final RecommdModel model;

    ExitRecomListener(ActMainActivity activity, RecommdModel recommdModel) {
        this.activity = activity;
        this.model = recommdModel;
    }

    final ActMainActivity activity;

    @Override
    public void onCancelClick() {
        this.activity.finish();
    }

    @Override
    public void onDownloadClick() {
        // Without a recommendation model, the download button does nothing and the activity stays
        // open.
        if (this.model != null) {
            EventTracker.logEvent("LWP_MainPage", "ExitRecomClick", this.activity.getPackageName(), 0L);
            AppUtils.openAppInStore(this.activity, this.model.pkgName, "lwp_magicbox_exit_pop");
        }
    }
}
