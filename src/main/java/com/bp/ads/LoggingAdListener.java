/*
 * Wraps a caller's AdListener for AdCacheManager: every event is logged with the ad id, then
 * forwarded to the delegate when one was given. Closing the ad also evicts its cache entry, so the
 * next getOrLoadAd for that id creates a new ad.
 */
package com.bp.ads;

import com.bp.util.AppLog;
import com.google.android.gms.ads.AdListener;

final class LoggingAdListener extends AdListener {

    /**
     * Ad unit id used both in log lines and as the cache key to evict.
     */
    final String adId;
    /**
     * May be null, in which case events are only logged.
     */
    final AdListener delegate;

    LoggingAdListener(String adUnitId, AdListener delegateListener) {
        adId = adUnitId;
        delegate = delegateListener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AppLog.info("ADManager --> onAdClicked-- ad id is " + adId);
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AppLog.info("ADManager --> onAdClosed-- ad id is " + adId);
        // Eviction runs before the delegate, so a delegate that requests the same id from
        // onAdClosed gets a fresh ad instead of the closed one.
        AdCacheManager.evictCachedAd(adId);
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AppLog.info("ADManager --> onAdFailedToLoad：" + errorCode + "-- ad id is " + adId);
        if (delegate != null) {
            delegate.onAdFailedToLoad(errorCode);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AppLog.info("ADManager --> onAdClicked-- ad id is " + adId);
        if (delegate != null) {
            delegate.onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AppLog.info("ADManager --> onAdLeftApplication-- ad id is " + adId);
        if (delegate != null) {
            delegate.onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AppLog.info("ADManager --> onAdLoaded-- ad id is " + adId);
        if (delegate != null) {
            delegate.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AppLog.info("ADManager --> onAdOpened-- ad id is " + adId);
        if (delegate != null) {
            delegate.onAdOpened();
        }
    }
}
