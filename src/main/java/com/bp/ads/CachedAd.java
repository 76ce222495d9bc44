/*
 * Pairs an InterstitialAd with the time it was cached, in milliseconds; AdCacheManager compares
 * that time with the clock to expire entries after an hour.
 */
package com.bp.ads;

import com.google.android.gms.ads.InterstitialAd;

public class CachedAd {
    public InterstitialAd ad;
    public long cachedAtMillis;

    public CachedAd(InterstitialAd ad) {
        this.ad = ad;
        cachedAtMillis = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "ADMode{" +
                "mad=" + (ad != null ? ad.getAdUnitId() : "null") +
                ", cacheTime=" + cachedAtMillis +
                '}';
    }
}
