package com.bp.ads;

import com.google.android.gms.ads.formats.h_2;

/**
 * Passes each loaded native ad to the AdLoadCallback unchanged.
 */
final class NativeAdLoadListener implements h_2.a_2 {

    final AdHelper.AdLoadCallback callback;

    NativeAdLoadListener(AdHelper.AdLoadCallback adLoadCallback) {
        callback = adLoadCallback;
    }

    @Override
    public void a(h_2 nativeAd) {
        callback.onNativeAdLoaded(nativeAd);
    }
}
