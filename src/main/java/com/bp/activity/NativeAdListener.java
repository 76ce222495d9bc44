/*
 * Turns each loaded native ad into an ad entry in the activity's classify list. The adapter is
 * refreshed only while the classify panel is showing.
 */
package com.bp.activity;

import com.bp.ads.AdHelper;
import com.bp.model.ClassifyModel;
import com.bp.util.AppLog;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdListener implements AdHelper.AdLoadCallback {
    final ActMainActivity activity;

    NativeAdListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        AppLog.info("native ad loaded");
        ClassifyModel model = new ClassifyModel();
        model.isAd = true;
        model.nativeAd = nativeAd;
        // With fewer than three entries the ad is appended; otherwise it is inserted at index 2.
        // For example, a list of 5 becomes 6, with the ad third.
        if (activity.classifyModels.size() < 3) {
            activity.classifyModels.add(model);
        } else {
            activity.classifyModels.add(2, model);
        }
        if (activity.classifyShowing) {
            activity.classifyAdapter.setData(activity.classifyModels);
        }
    }

    @Override
    public void onAdLoadFailed(int errorCode) {
        // Only logged; the classify list is left unchanged.
        AppLog.info("native ad load error =" + errorCode);
    }
}
