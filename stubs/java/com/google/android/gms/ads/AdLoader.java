// Stand-in for Google Mobile Ads' AdLoader; Builder.a(..) is forUnifiedNativeAd under its minified name.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.h_2;

public final class AdLoader {
    private final h_2.a_2 nativeListener;
    private final AdListener adListener;

    private AdLoader(h_2.a_2 nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            if (!fails) {
                nativeListener.a(new h_2());
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(3);
            }
        });
    }

    public static final class Builder {
        private h_2.a_2 nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder a(h_2.a_2 listener) {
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
