/*
 * Passes each loaded UnifiedNativeAd straight to the AdLoadCallback given to
 * AdHelper.loadNativeAd, with no checks or logging.
 */
package com.bp.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

final class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final AdHelper.AdLoadCallback callback;

    NativeAdLoadListener(AdHelper.AdLoadCallback adLoadCallback) {
        callback = adLoadCallback;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        callback.onNativeAdLoaded(nativeAd);
    }
}
