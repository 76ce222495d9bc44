/*
 * Checks AdCacheManager's cache of InterstitialAd objects by unit id: a request returns the same
 * ad while it is loading, or loaded and under an hour old, and a new ad once it has failed,
 * expired or been closed. Load results arrive on the main looper, so tests idle it before reading
 * listener logs. MobileAds.failNextLoads makes the next loads fail, and @Before resets it to 0.
 */
package com.bp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records listener callbacks in call order as a compact string, for example loaded;closed;.
     */
    static class Events extends AdListener {
        final StringBuilder log = new StringBuilder();

        @Override
        public void onAdLoaded() {
            log.append("loaded;");
        }

        @Override
        public void onAdClosed() {
            log.append("closed;");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            log.append("failed").append(errorCode).append(';');
        }
    }

    @Before
    public void reset() {
        MobileAds.failNextLoads(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nullContextOrEmptyIdGivesNoAd() {
        assertNull(AdCacheManager.getOrLoadAd(null, "unit-a", null));
        assertNull(AdCacheManager.getOrLoadAd(context, "", null));
    }

    @Test
    public void adIsReusedWhileLoadingAndLoadedWithTheLatestListener() {
        Events first = new Events();
        Events second = new Events();
        InterstitialAd ad = AdCacheManager.getOrLoadAd(context, "unit-reuse", first);
        assertTrue(ad.isLoading());
        assertSame(ad, AdCacheManager.getOrLoadAd(context, "unit-reuse", second));
        idle();
        assertEquals("", first.log.toString());
        assertEquals("loaded;", second.log.toString());
        assertSame(ad, AdCacheManager.getOrLoadAd(context, "unit-reuse", second));
    }

    @SuppressWarnings("unchecked")
    private static void age(String adId, long minutes) throws Exception {
        Field cache = AdCacheManager.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<String, CachedAd>) cache.get(null)).get(adId).cachedAtMillis -= minutes * 60_000;
    }

    @Test
    public void loadedAdExpiresAfterAnHour() throws Exception {
        InterstitialAd ad = AdCacheManager.getOrLoadAd(context, "unit-age", null);
        idle();
        // After 59 minutes the same ad is returned; 2 more make 61, past the hour, so a new ad
        // replaces it.
        age("unit-age", 59);
        assertSame(ad, AdCacheManager.getOrLoadAd(context, "unit-age", null));
        age("unit-age", 2);
        assertNotSame(ad, AdCacheManager.getOrLoadAd(context, "unit-age", null));
    }

    @Test
    public void failedAdIsReplacedByANewLoad() {
        MobileAds.failNextLoads(1);
        Events events = new Events();
        InterstitialAd failed = AdCacheManager.getOrLoadAd(context, "unit-fail", events);
        idle();
        // The failing load reports error code 3, and the next request replaces the failed ad with
        // a new one that is already loading.
        assertEquals("failed3;", events.log.toString());
        InterstitialAd next = AdCacheManager.getOrLoadAd(context, "unit-fail", events);
        assertNotSame(failed, next);
        assertTrue(next.isLoading());
    }

    @Test
    public void closingTheAdEvictsIt() {
        Events events = new Events();
        InterstitialAd ad = AdCacheManager.getOrLoadAd(context, "unit-close", events);
        idle();
        // Showing and then closing the ad evicts it, so the next request builds a new one.
        ad.show();
        idle();
        assertEquals("loaded;closed;", events.log.toString());
        assertNotSame(ad, AdCacheManager.getOrLoadAd(context, "unit-close", events));
    }
}
