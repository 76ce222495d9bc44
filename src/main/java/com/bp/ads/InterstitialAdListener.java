/*
 * Ad listener for AdHelper.loadNativeAd that forwards load failure codes to the callback, and
 * forwards impressions only when the callback also implements InterstitialCallback.
 */
package com.bp.ads;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {

    final AdHelper.AdLoadCallback callback;

    InterstitialAdListener(AdHelper.AdLoadCallback adLoadCallback) {
        callback = adLoadCallback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        callback.onAdLoadFailed(errorCode);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (callback instanceof AdHelper.InterstitialCallback) {
            ((AdHelper.InterstitialCallback) callback).onImpression();
        }
    }
}
