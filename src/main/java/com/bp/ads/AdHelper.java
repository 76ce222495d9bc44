/*
 * Each helper builds an ad object, attaches a listener adapter and starts a load with a default
 * AdRequest; results reach the caller only through the callbacks or listener it passed. A loaded
 * banner is placed into the container only after the load succeeds. Native loads split success and
 * failure between NativeAdLoadListener and InterstitialAdListener. Interstitials are returned
 * while still loading.
 */
package com.bp.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.ref.WeakReference;

/**
 * Static helpers for loading banner, interstitial and native ads.
 */
public class AdHelper {

    /**
     * Receives native ad results; onAdLoadFailed gets the SDK's error code unchanged.
     */
    public interface AdLoadCallback {
        void onAdLoadFailed(int errorCode);

        void onNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    /**
     * Callbacks implementing this also hear impressions, which InterstitialAdListener detects with
     * instanceof.
     */
    public interface InterstitialCallback extends AdLoadCallback {
        void onImpression();
    }

    public static void loadBannerAd(Context context, String adId, ViewGroup container, BannerCallback callback) {
        // The container and callback are held weakly, so if the caller releases them before the
        // load finishes, the banner is not added and no callback runs.
        WeakReference<ViewGroup> containerRef = new WeakReference<>(container);
        WeakReference<BannerCallback> callbackRef = new WeakReference<>(callback);
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        adView.setAdListener(new BannerAdListener(containerRef, adView, layoutParams, callbackRef));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Unlike AdCacheManager, every call creates and loads a new ad; the splash checks isLoaded
     * before showing it.
     */
    public static InterstitialAd newInterstitialAd(Context context, String adId, AdListener listener) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    public static void loadNativeAd(Context context, String adId, AdLoadCallback callback) {
        AdLoader.Builder builder = new AdLoader.Builder(context, adId);
        // The same callback serves both listeners: loaded ads go through NativeAdLoadListener,
        // failures and impressions through InterstitialAdListener.
        builder.forUnifiedNativeAd(new NativeAdLoadListener(callback));
        builder.withAdListener(new InterstitialAdListener(callback));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * BannerAdListener calls onAdClicked here when the banner ad opens.
     */
    public interface BannerCallback {
        void onBannerClosed();

        void onBannerLoaded();

        void onAdClicked();
    }
}
