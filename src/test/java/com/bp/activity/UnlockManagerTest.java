/*
 * Tests the rewarded-ad unlock flow by recording every UnlockListener callback into one string and
 * comparing the whole sequence. setUp resets the MobileAds load, show and reward switches. It also
 * clears UnlockManager's static instance by reflection so each test gets a fresh singleton, gives
 * that singleton a real activity, and registers the listener under key 0. Tests then call preload,
 * showAd and cancelRequest, idling the main looper between steps so queued callbacks run.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bp.unlock.UnlockListener;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UnlockManagerTest {
    /**
     * Each callback appends a token ending in a semicolon, so the assertions check both which
     * callbacks ran and their exact order.
     */
    private final StringBuilder log = new StringBuilder();
    private UnlockManager manager;

    private final UnlockListener listener = new UnlockListener() {
        public void onLoadStarted() {
            log.append("loadStarted;");
        }

        public void onAdLoaded() {
            log.append("adLoaded;");
        }

        public void onLoadFinished() {
            log.append("loadFinished;");
        }

        public void onAdNotReady() {
            log.append("notReady;");
        }

        public void onRewarded() {
            log.append("rewarded;");
        }

        public void onAdOpened() {
            log.append("opened;");
        }

        public void onAdClosed(boolean rewarded) {
            log.append("closed:").append(rewarded).append(';');
        }

        public void onError(int code) {
            log.append("error").append(code).append(';');
        }
    };

    @Before
    public void setUp() throws Exception {
        MobileAds.failNextLoads(0);
        MobileAds.failNextShows(0);
        MobileAds.setRewardEarned(true);
        // Without this reset, the singleton would carry ads, requests and listeners over from an
        // earlier test.
        Field instance = UnlockManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = UnlockManager.getInstance();
        manager.setContext(Robolectric.buildActivity(Activity.class).setup().get());
        manager.registerListener(0, listener);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedAdShowsAndRewards() {
        manager.preload();
        idle();
        manager.showAd(0);
        idle();
        assertTrue(manager.rewarded);
        // Shows a preloaded, rewarded ad. The manager starts loading the next ad before reporting
        // the close with reward true, and that load's adLoaded comes last.
        assertEquals("loadFinished;opened;rewarded;loadStarted;closed:true;adLoaded;", log.toString());
    }

    @Test
    public void pendingRequestShowsTheAdOnceLoaded() {
        manager.preload();
        manager.showAd(0);
        idle();
        // Calling showAd before the load ends reports notReady, and the ad is then shown as soon
        // as it loads.
        assertEquals("notReady;adLoaded;loadFinished;opened;rewarded;loadStarted;closed:true;adLoaded;",
                log.toString());
    }

    @Test
    public void cancelledRequestKeepsTheAdForTheNextShow() {
        manager.preload();
        manager.showAd(0);
        // Cancelling the pending request keeps the loaded ad unshown, so the next showAd plays it.
        manager.cancelRequest();
        idle();
        assertEquals("notReady;adLoaded;", log.toString());
        manager.showAd(0);
        idle();
        assertTrue(log.toString().contains("opened;rewarded;"));
    }

    @Test
    public void closingWithoutRewardReportsError1001() {
        MobileAds.setRewardEarned(false);
        manager.preload();
        idle();
        manager.showAd(0);
        idle();
        assertFalse(manager.rewarded);
        // Closing without a reward reports closed:false, followed by error 1001.
        assertEquals("loadFinished;opened;loadStarted;closed:false;error1001;adLoaded;", log.toString());
    }

    @Test
    public void preloadLoadsOnceAndAFailedLoadIsRetriedByShowAd() {
        MobileAds.failNextLoads(2);
        manager.preload();
        idle();
        manager.preload();
        idle();
        manager.showAd(0);
        idle();
        // With two failures queued, a single loadStarted and a failing showAd load show that the
        // second preload started no load. The first failure was used by preload without any
        // callback, and the second by showAd's reload, which reports error 1000.
        assertEquals("loadStarted;notReady;loadFinished;error1000;", log.toString());
        log.setLength(0);
        manager.showAd(0);
        idle();
        // Once failures are used up, showAd loads afresh and completes the full show sequence.
        assertEquals("loadStarted;notReady;adLoaded;loadFinished;opened;rewarded;loadStarted;closed:true;adLoaded;",
                log.toString());
    }

    @Test
    public void failedShowReportsError1000AndShowAdReloads() {
        MobileAds.failNextShows(1);
        manager.preload();
        idle();
        manager.showAd(0);
        // No idle ran after showAd, so the failed show reports error 1000 and loadFinished within
        // showAd itself. The next showAd has to start a new load.
        assertEquals("loadFinished;error1000;loadFinished;", log.toString());
        log.setLength(0);
        manager.showAd(0);
        idle();
        assertEquals("loadStarted;notReady;adLoaded;loadFinished;opened;rewarded;loadStarted;closed:true;adLoaded;",
                log.toString());
    }
}
