// Stand-in for Google Mobile Ads' InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            loading = false;
            loaded = !fails;
            if (listener == null) {
                return;
            }
            if (fails) {
                listener.onAdFailedToLoad(3);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows nothing, unlike the real ad; this stub only reports opened, then closed, on the main
     * looper.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.post(() -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
