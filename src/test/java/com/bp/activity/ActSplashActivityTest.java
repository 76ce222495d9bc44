/*
 * Tests the splash screen: first-run bookkeeping and events, the countdown that enables skip and
 * moves to the home page, the interstitial shown at its end, and launches from a notification.
 * MobileAds.failNextLoads decides whether the ad load fails, so each test chooses ad or no ad
 * before start. The looper is stepped one task at a time so that checks land at an exact countdown
 * value. Events are read back from log lines under the BpApp tag.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.airbnb.lottie.LottieTask;
import com.bp.core.manager.IconManager;
import com.bp.core.manager.IconPaths;
import com.bp.core.setup.AppConfig;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.PrefsUtils;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import live.wallpaper.golden.deer.R;

@RunWith(RobolectricTestRunner.class)
public class ActSplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActSplashActivity activity;
    private Button skip;

    @Before
    public void setUp() {
        // Runs Lottie tasks on the calling thread, so animation loading completes within the
        // looper steps the tests drive.
        LottieTask.EXECUTOR = Runnable::run;
        // Resets the load-failure count before each test. Tests that want no ad set it to 1
        // themselves.
        MobileAds.failNextLoads(0);
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(ActSplashActivity.class, intent).setup().get();
        skip = activity.findViewById(R.id.btn_loading);
    }

    /** Runs the main looper task by task until the skip button shows the given count. */
    private void runUntilSkipShows(int seconds) {
        String label = activity.getString(R.string.splash_skip) + "(" + seconds + ")";
        // Steps one task at a time rather than idling, so the loop stops on the exact label, the
        // splash_skip text followed by the count in brackets, before the next tick changes it. The
        // 100000-task bound keeps a broken countdown from looping forever.
        for (int i = 0; i < 100000 && !label.contentEquals(skip.getText()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(label, skip.getText().toString());
    }

    /** The next page started, past the permission request. */
    private Intent nextPage() {
        Intent next;
        do {
            // Skips intents without a component, such as the permission request, and returns the
            // first intent that names a page, or null.
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static boolean logged(String event) {
        // Matches by prefix, so an expected event must reproduce the start of the logged message
        // exactly, spaces included.
        return ShadowLog.getLogsForTag("BpApp").stream().anyMatch(l -> l.msg.startsWith("event " + event));
    }

    @Test
    public void firstOpenStoresTimeAsksPermissionAndInstallsTheIconPack() {
        start(null);
        assertFalse(PrefsUtils.getBoolean(app, "First_start", true));
        // The stored first-start time must be a date, a time and three-digit milliseconds,
        // separated as in the pattern.
        assertTrue(PrefsUtils.getString(app, "First_start_time", "").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\d{3}"));
        assertTrue(logged("LWP_Splash / Splash_First_Open / null / 0"));
        assertFalse(logged("LWP_Splash / Splash_Open"));
        // Request code 101 marks the permission request that the first open makes.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("1_1", IconManager.getInstance().getCurrentIcon());
        // The first open also selects icon 1_1 and writes its icon.png into that icon's directory.
        assertTrue(new File(IconPaths.getIconDir("1_1"), "icon.png").isFile());
    }

    @Test
    public void laterOpenSendsSplashOpen() {
        // Marks the app as opened before, so the first-run event and the stored time must both be
        // absent.
        PrefsUtils.putBoolean(app, "First_start", false);
        start(null);
        assertTrue(logged("LWP_Splash / Splash_Open / null / 0"));
        assertFalse(logged("LWP_Splash / Splash_First_Open"));
        assertEquals("", PrefsUtils.getString(app, "First_start_time", ""));
    }

    @Test
    public void countdownEnablesSkipThenOpensTheNextPageWithoutAnAd() {
        // The single ad load fails, so the countdown ends without an interstitial.
        MobileAds.failNextLoads(1);
        start(null);
        // Skip starts disabled and is enabled by the time the count reads 10. No page has started
        // at that point.
        assertFalse(skip.isEnabled());
        runUntilSkipShows(10);
        assertTrue(skip.isEnabled());
        assertNull(nextPage());
        runUntilSkipShows(1);
        // Without an ad, the home page is already started in the task that shows a count of 1, and
        // the splash is finishing.
        assertEquals(HomeActivity.class.getName(), nextPage().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownShowsTheLoadedInterstitialBeforeTheNextPage() {
        start(null);
        runUntilSkipShows(1);
        // With the ad loaded, reaching 1 starts no page yet. Idling the looper runs the
        // interstitial step, after which the home page starts.
        assertNull(nextPage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), nextPage().getComponent().getClassName());
    }

    @Test
    public void skipReportsTheSecondsSkippedAndMovesOn() {
        MobileAds.failNextLoads(1);
        start(null);
        runUntilSkipShows(8);
        skip.performClick();
        // The event value is 8, the count shown when skip was pressed.
        assertTrue(logged("LWP_Splash / Splash_Skip / null / 8"));
        assertEquals(HomeActivity.class.getName(), nextPage().getComponent().getClassName());
    }

    @Test
    public void notificationLaunchOpensTheNotificationIntent() {
        MobileAds.failNextLoads(1);
        // These extras make this a notification launch. resourceType 1 logs fcm_wallpaper_click
        // with the package name.
        start(new Intent(app, ActSplashActivity.class).putExtra("resourceType", "1")
                .putExtra("resourceId", "5").putExtra("pkgName", "wp.one"));
        assertTrue(logged("Firebase_msg / fcm_wallpaper_click / wp.one / 1"));
        runUntilSkipShows(1);
        Intent next = nextPage();
        // The next page receives click type 1 and the package name under the key
        // wallppaperPkgName, spelled as the code uses it.
        assertEquals(1, next.getIntExtra("notify_click_type", 0));
        assertEquals("wp.one", next.getStringExtra("wallppaperPkgName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationLaunchWithReadySettingsOpensTheWallpaperPage() {
        // With settings ready, resourceType 2 leads to ActMainActivity with the package as
        // param_name. Its logged event has an empty package field.
        AppConfig.getSettings().setReady(true);
        MobileAds.failNextLoads(1);
        start(new Intent(app, ActSplashActivity.class).putExtra("resourceType", "2")
                .putExtra("resourceId", "7").putExtra("pkgName", "wp.two"));
        assertTrue(logged("Firebase_msg / fcm_icon_click /  / 1"));
        runUntilSkipShows(1);
        Intent next = nextPage();
        assertEquals(ActMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wp.two", next.getStringExtra("param_name"));
        assertTrue(activity.isFinishing());
    }
}
