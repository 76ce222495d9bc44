/*
 * Reacts to banner ad events for AdHelper.loadBannerAd. On load it puts the AdView into the
 * container and notifies the callback, on close it reports onBannerClosed, and on open it reports
 * onAdClicked. Each step does nothing once the weakly held container or callback has been cleared.
 */
package com.bp.ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

final class BannerAdListener extends AdListener {
    final WeakReference<ViewGroup> containerRef;
    final AdView adView;
    final FrameLayout.LayoutParams layoutParams;
    final WeakReference<AdHelper.BannerCallback> callbackRef;

    BannerAdListener(WeakReference<ViewGroup> containerRef, AdView adView, FrameLayout.LayoutParams params, WeakReference<AdHelper.BannerCallback> callbackRef) {
        this.containerRef = containerRef;
        this.adView = adView;
        layoutParams = params;
        this.callbackRef = callbackRef;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onBannerClosed();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (containerRef != null && containerRef.get() != null) {
            // Clearing first leaves the ad as the container's only child, and detaches it if an
            // earlier load in this container already added it, so addView gets a view without a
            // parent.
            containerRef.get().removeAllViews();
            containerRef.get().addView(adView, layoutParams);
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onBannerLoaded();
            }
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onAdClicked();
        }
    }
}
