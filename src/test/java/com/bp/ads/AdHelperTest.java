/*
 * Checks AdHelper's banner and native loaders through callbacks that append to a shared log
 * string. A banner replaces the container's existing child only once its load completes on the
 * main looper. A native load hands the callback either the ad or the error code.
 * MobileAds.failNextLoads(1) makes the next load fail, and @Before resets it to 0.
 */
package com.bp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StringBuilder log = new StringBuilder();

    /**
     * Only the load event is logged; close and click are ignored in these tests.
     */
    private final AdHelper.BannerCallback banner = new AdHelper.BannerCallback() {
        @Override
        public void onBannerClosed() {
        }

        @Override
        public void onBannerLoaded() {
            log.append("loaded;");
        }

        @Override
        public void onAdClicked() {
        }
    };

    private final AdHelper.AdLoadCallback nativeCallback = new AdHelper.AdLoadCallback() {
        @Override
        public void onAdLoadFailed(int errorCode) {
            log.append("failed").append(errorCode).append(';');
        }

        @Override
        public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
            assertNotNull(nativeAd);
            log.append("native;");
        }
    };

    @Before
    public void reset() {
        MobileAds.failNextLoads(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerReplacesTheContainerContentOnlyOnceLoaded() {
        FrameLayout container = new FrameLayout(context);
        container.addView(new View(context));
        AdHelper.loadBannerAd(context, "banner", container, banner);
        // Before idling, the placeholder view is still the only child and nothing has been logged.
        assertEquals(1, container.getChildCount());
        assertEquals("", log.toString());
        idle();
        // After the load, the AdView has replaced the placeholder rather than being added beside
        // it.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals("loaded;", log.toString());
    }

    @Test
    public void nativeLoadHandsTheAdOrTheFailureToTheCallback() {
        AdHelper.loadNativeAd(context, "native", nativeCallback);
        idle();
        // The second load fails, so its code 3 is logged after the first load's native entry.
        MobileAds.failNextLoads(1);
        AdHelper.loadNativeAd(context, "native", nativeCallback);
        idle();
        assertEquals("native;failed3;", log.toString());
    }
}
