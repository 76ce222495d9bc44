// Stand-in for Google Mobile Ads' AdLoader.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * Makes no network request, unlike the real loader: MobileAds' test switches decide the
     * result, and a failure reports error code 3.
     */
    public void loadAd(AdRequest request) {
        boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            if (!fails) {
                nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(3);
            }
        });
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
