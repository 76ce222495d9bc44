/*
 * Keeps at most one InterstitialAd per ad unit id in a static map shared by all callers.
 * getOrLoadAd returns the stored ad while isCacheValid accepts it; otherwise createAndCacheAd
 * builds a new one, starts its load and stores it. Each returned ad carries a LoggingAdListener
 * that wraps the caller's listener. When the ad closes, that listener calls evictCachedAd, so the
 * next request for that id loads a fresh ad.
 */
package com.bp.ads;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.bp.util.AppLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告缓存类，按ad_id对广告缓存，广告关闭后删除缓存
 */
public class AdCacheManager {

    /**
     * Keyed by ad unit id; putCache replaces any older entry for the same id.
     */
    private static final Map<String, CachedAd> cache = new HashMap<String, CachedAd>();


   /**
     * 获得广告，如果存在缓存且缓存有效则直接使用前面已经申请的广告，否则重新申请广告
     */
    public static InterstitialAd getOrLoadAd(Context context, String adId, AdListener adLoadListener) {
        // A null context or empty id yields null, so callers must handle a missing ad.
        if (context == null || TextUtils.isEmpty(adId)) {
            return null;
        }
        if (isCacheValid(adId)) {
            AppLog.debug("ADManager get cache ad id is=" + adId);
            InterstitialAd ad = cache.get(adId).ad;
            AppLog.debug("ADManager get cache ad hashCode=" + ad.hashCode());
            // The reused ad gets a new wrapper around this caller's listener, replacing the one
            // set by the earlier caller, so only the latest caller receives its events.
            ad.setAdListener(wrapWithLogging(context, adId, adLoadListener, ad));
            return ad;
        } else {
            return createAndCacheAd(context, adId, adLoadListener);
        }
    }

    @NonNull
    private static InterstitialAd createAndCacheAd(Context context,
                                        String adId,
                                        AdListener adLoadListener) {
        AppLog.debug("ADManager has no cache ad id is=" + adId);
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(adId);
        // The listener is attached before loadAd so load results are reported, and the entry is
        // stored right after loading starts. A second request for the same id during the load sees
        // isLoading true and gets this same instance.
        ad.setAdListener(wrapWithLogging(context, ad.getAdUnitId(), adLoadListener, ad));
        ad.loadAd(new AdRequest.Builder().build());
        AppLog.debug("ADManager get new ad hashCode=" + ad.hashCode());
        putCache(adId, ad);
        return ad;
    }

    @NonNull
    private static AdListener wrapWithLogging(Context context,
                                              String adId,
                                              AdListener adLoadListener,
                                              InterstitialAd ad) {
        // The wrapper receives adId so that closing the ad evicts exactly this cache entry.
        return new LoggingAdListener(adId, adLoadListener);
    }

    /**
     * 移除缓存
     */
    private static void removeCache(String adId) {
        // An id with no entry is ignored.
        if (cache.containsKey(adId)) {
            cache.remove(adId);
            AppLog.debug("ADManager removeCache ad is=" + adId);
        }
    }

    /**
     * 检查缓存广告是否有效可用
     */
    private static boolean isCacheValid(String adId) {
        if (!cache.containsKey(adId)) {
            AppLog.error("ADManager checkCache ad is null");
            return false;
        } else {
            CachedAd cachedAd = cache.get(adId);
            // An entry whose ad is null counts as invalid and is replaced by a new load.
            if (cachedAd == null || cachedAd.ad == null) {
                return false;
            }
            AppLog.debug("ADManager checkCache ad id=" + adId + "|adMode=" + cachedAd.toString());
            AppLog.debug("ADManager checkCache ad isLoaded=" + cachedAd.ad.isLoaded());

            // While isLoading() returns true, the entry counts as valid whatever its age.
            if (cachedAd.ad.isLoading()) {
                AppLog.debug("ADManager checkCache ad isLoading return");
                return true;
            }

            //验证缓存是否过期（超过1小时即过期）
            long interval = System.currentTimeMillis() - cachedAd.cachedAtMillis;
            AppLog.debug("ADManager checkCache ad interval=" + interval / 1000 + " seconds");
            // Otherwise the entry is valid only if isLoaded() is true and it is under an hour old.
            // For example, an entry cached 59 minutes ago passes, while one cached 61 minutes ago
            // fails and is replaced.
            return cachedAd.ad.isLoaded() && interval < DateUtils.HOUR_IN_MILLIS;
        }
    }

    /**
     * 存入缓存
     */
    private static void putCache(String adId, InterstitialAd ad) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        AppLog.debug("ADManager put cache ad is=" + adId);
        cache.put(adId, new CachedAd(ad));
    }

    /**
     * 删除特定的广告ID，用于在广告关闭后清除广告缓存
     */
    static void evictCachedAd(String adId) {
        // Package-private, so only classes in com.bp.ads can clear an entry; LoggingAdListener
        // calls it from onAdClosed.
        removeCache(adId);
    }
}
