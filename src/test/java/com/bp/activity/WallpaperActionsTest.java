/*
 * Drives the wallpaper screen (ActMainActivity) under Robolectric against the server held by
 * ApiServerRule, covering live and static apply, rewarded unlock, share, the more panel and the
 * exit, version and rating popups. Before every test an empty remote-config properties file is
 * written and its path is put in the remote.config.file system property; a test that needs a flag
 * calls remoteConfig again before starting the activity. Most tests then start the screen through
 * start() or startFromLauncherAfterFirstStart and pump the main looper with waitFor or idle until
 * the background loads land. Popups are read through the application shadow's latest PopupWindow,
 * so click and popupText act on whichever popup opened last.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.BpApplication;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.PrefsUtils;
import com.bp.util.WallpaperHelper;
import com.bp.widget.appsuccess.ApplySuccessActivityForAd;
import com.bp.wp.local.store.LiveWallpaperStore;
import com.google.android.gms.ads.MobileAds;

import apiserver.ApiServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import live.wallpaper.golden.deer.R;

/** The wallpaper screen's actions and popups, started as the app starts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperManagerSdk35.class)
public class WallpaperActionsTest {
    /**
     * The Robolectric application; its shadow records started activities and popup windows, which
     * the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Provides the server whose baseUrl the image URLs in the assertions are built from, and which
     * a test can query for wallpapers, categories and version data.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * An empty config leaves every flag at its default unless the test calls remoteConfig again,
     * because a later call repoints the property at a new file.
     */
    @Before
    public void noRemoteFlags() throws Exception {
        remoteConfig("");
    }

    /**
     * The property is JVM-wide, so without this it would still point at the last temp file for
     * later test classes in the same run.
     */
    @After
    public void clearRemoteConfig() {
        System.clearProperty("remote.config.file");
    }

    /**
     * Writes the given properties text to a new temp file and points remote.config.file at it; the
     * last call made before the activity reads the config is the one that counts.
     */
    private static void remoteConfig(String values) throws Exception {
        File file = File.createTempFile("remote", ".properties");
        Files.write(file.toPath(), values.getBytes());
        System.setProperty("remote.config.file", file.getPath());
    }

    /**
     * Polls up to 150 rounds, each advancing the main looper's simulated clock by 200 ms and
     * sleeping 50 ms of real time so worker threads can progress; at worst that is 30 s of looper
     * time and 7.5 s of wall time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop so a timeout fails the test instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Advances the simulated clock by whole seconds and runs every task due in that span; used
     * where a delay itself is under test rather than a condition.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Null until some popup has been shown; once one has, it stays the result even after it is
     * dismissed, until a newer one appears.
     */
    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private void click(int id) {
        popup().getContentView().findViewById(id).performClick();
    }

    private String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the start from the shadow's queue, so each call consumes one
     * started activity and a second call sees the next one.
     */
    private void assertStoreOpened(String pkgName, String tag) {
        assertEquals("https://play.google.com/store/apps/details?id=" + pkgName + "&referrer=utm_source=" + tag,
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Waits for the four wallpapers (mobile data allowed) and the version popup (the server has 2.4.0). */
    private ActMainActivity start() throws InterruptedException {
        // Lets loading proceed over mobile data so the server list is not held back behind the
        // mobile-data prompt.
        PrefsUtils.putBoolean(app, "can_load_mobie", true);
        ActMainActivity activity = Robolectric.buildActivity(ActMainActivity.class).setup().get();
        // Both conditions must hold, so every test that uses start() begins after the list load
        // and the version popup; later steps click or read that popup or stack newer ones on it.
        waitFor(() -> activity.wallpapers.size() == 4 && popup() != null);
        return activity;
    }

    /**
     * Peeking waits without consuming; the final get then takes the request off the shadow's queue
     * so the test can inspect and answer it.
     */
    private ShadowActivity.IntentForResult applyCurrent(ActMainActivity activity) throws InterruptedException {
        activity.findViewById(R.id.aplay).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void liveApplyGoesThroughThePickerThenTicksAndStoresTheScene() throws Exception {
        remoteConfig("showForbidToast=true");
        ActMainActivity activity = start();
        // Live scenes are previewed from the task's local directory plus /lwp/, and page 0 is a
        // live wallpaper previewed once it is ready.
        String scene = activity.wallpapers.get(0).task.localDir + "/lwp/";
        waitFor(() -> scene.equals(activity.currentShowPath) && activity.isShowingPreview);

        ShadowActivity.IntentForResult picker = applyCurrent(activity);
        // Live apply goes through the system live-wallpaper change action with request code 10.
        assertEquals(10, picker.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        // Answering RESULT_OK makes the activity show the success text and record the scene as the
        // applied path.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        waitFor(() -> activity.applySuccessText.getVisibility() == View.VISIBLE);
        assertEquals(scene, LiveWallpaperStore.getInstance(activity).getAppliedPath(false));
    }

    @Test
    public void staticApplyOpensTheSuccessScreenForRequest100ThenLauncherPopupsLeadHome() throws Exception {
        // With this flag on, static apply hands off to ApplySuccessActivityForAd for request 100,
        // whereas the test without the flag sees the screen set the image itself.
        remoteConfig("show_static_wallpaper_ad=true");
        ActMainActivity activity = start();
        // onPageSelect switches the current page directly, without scrolling; page 1 is a static
        // wallpaper.
        new PagePositionListener(activity).onPageSelect(1);
        ShadowActivity.IntentForResult request = applyCurrent(activity);
        assertEquals(100, request.requestCode);
        assertEquals(api.server.baseUrl() + "files/meadow.png", request.intent.getStringExtra("img_url"));

        // The shadow only records the request, so the success screen is built here by hand from
        // the same intent.
        ApplySuccessActivityForAd success = Robolectric.buildActivity(ApplySuccessActivityForAd.class, request.intent).setup().get();
        waitFor(() -> shadowOf(success).getResultCode() == Activity.RESULT_OK);
        assertEquals("Wallpaper set", ((TextView) success.findViewById(R.id.tv_apply_status)).getText().toString());
        // The wallpaper manager shadow keeps the last bitmap set in a static field, which is
        // non-null once the success screen has set the image.
        assertNotNull(ShadowWallpaperManagerSdk35.bitmap);

        // Answering OK hides the loader and shows the toast; the first action click acts on
        // whatever popup is latest, and after it the latest must be the launcher prompt, whose
        // action finishes the screen and opens HomeActivity.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_pop_action);
        assertEquals("Try the launcher made for this wallpaper", popupText(R.id.tv_pop_msg));
        click(R.id.btn_pop_action);
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void successScreenReportsAFailedSetWithoutOk() throws Exception {
        // With an image URL for which setting fails, the status ends at the failure text and the
        // result stays RESULT_CANCELED, the activity default, because RESULT_OK is never set.
        Intent intent = new Intent(app, ApplySuccessActivityForAd.class).putExtra("img_url", api.server.baseUrl() + "files/none.png");
        ApplySuccessActivityForAd success = Robolectric.buildActivity(ApplySuccessActivityForAd.class, intent).setup().get();
        TextView status = success.findViewById(R.id.tv_apply_status);
        waitFor(() -> "Setting the wallpaper failed".equals(status.getText().toString()));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(success).getResultCode());
    }

    @Test
    public void withoutTheInterstitialFlagStaticApplySetsTheFetchedImageDirectly() throws Exception {
        // Only the empty config from @Before applies, so the interstitial flag is off.
        ActMainActivity activity = start();
        new PagePositionListener(activity).onPageSelect(1);
        activity.findViewById(R.id.aplay).performClick();
        // The loader shows at once on click and hides only after the image is fetched, saved at
        // WallpaperHelper.getLocalPath for its URL, and set.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        waitFor(() -> activity.loadingLayout.getVisibility() == View.GONE);
        assertNotNull(ShadowWallpaperManagerSdk35.bitmap);
        assertTrue(new File(WallpaperHelper.getLocalPath(api.server.baseUrl() + "files/meadow.png")).isFile());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedAdUnlocksTheLockedWallpaperAndSavesIt() throws Exception {
        ActMainActivity activity = start();
        // Page 3 is locked: its reward overlay is shown until the rewarded ad has been watched.
        new PagePositionListener(activity).onPageSelect(3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_reward_ad).getVisibility());
        activity.findViewById(R.id.btn_unlock).performClick();
        String pkgName = activity.wallpapers.get(3).pkgName;
        // The click logs a BpApp event whose fields are page, action, package name and a trailing
        // 0.
        assertTrue(ShadowLog.getLogsForTag("BpApp").stream().anyMatch(l -> l.msg.equals("event LWP_MainPage / Unlock_Click / " + pkgName + " / 0")));
        waitFor(() -> activity.findViewById(R.id.fl_reward_ad).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aplay).getVisibility());
        // The unlock is written into the cached list JSON as isFirstUnLock true.
        String cached = new String(Files.readAllBytes(new File(BpApplication.rootDir, "wallpapers/local_data_json.txt").toPath()));
        assertTrue(cached.contains("\"isFirstUnLock\":true"));
    }

    @Test
    public void backOnTheLoadingDialogCancelsAPendingUnlock() throws Exception {
        ActMainActivity activity = start();
        new PagePositionListener(activity).onPageSelect(3);
        // The next ad show fails, so the first unlock click does not unlock; after idling, a
        // second click leaves a loading dialog up.
        MobileAds.failNextShows(1);
        activity.findViewById(R.id.btn_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_unlock).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The back key goes to the dialog itself rather than the activity; two seconds later the
        // overlay is still visible, so the pending unlock was dropped.
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_reward_ad).getVisibility());
    }

    @Test
    public void shareSendsTheStoreLinkWithTheReferrer() throws Exception {
        // The share button starts a chooser wrapping the send intent; its text is this app's store
        // link with the share referrer tag.
        start().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=live.wallpaper.golden.deer&referrer=utm_source=lwp_magicbox_share",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void morePanelListsServerCategoriesOpensOneAndClosesBySwipeOrBack() throws Exception {
        ActMainActivity activity = start();
        View more = activity.findViewById(R.id.rl_more);
        activity.findViewById(R.id.getmore).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        // Waiting for adapter position 1 ensures at least two category rows are bound before row 0
        // is read.
        waitFor(() -> activity.classifyRecycler.findViewHolderForAdapterPosition(1) != null);
        View first = activity.classifyRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ocean Wave", ((TextView) first.findViewById(R.id.tv_classify_title)).getText().toString());
        first.performClick();
        assertStoreOpened("live.wallpaper.ocean.wave", "lwp_magicbox_more");
        // An ad entry joins the category models only after the server list has loaded, hence the
        // wait.
        waitFor(() -> activity.classifyModels.stream().anyMatch(model -> model.isAd));

        // A horizontal swipe: down at x=10, up at x=400 50 ms later with only 10 px of vertical
        // drift, after which the panel is gone.
        more.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 400, 110, 0));
        assertEquals(View.GONE, more.getVisibility());
        // Reaching past the last page reopens the panel once the looper runs.
        new PagePositionListener(activity).onLastPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, more.getVisibility());
        // Back with the panel open only closes it; the activity keeps running.
        activity.onBackPressed();
        assertEquals(View.GONE, more.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backShowsTheExitRecommendationWhoseButtonsOpenTheStoreOrFinish() throws Exception {
        ActMainActivity activity = start();
        // Back shows the exit popup only after both recommendation bitmaps have loaded.
        waitFor(() -> activity.recommBitmap != null && activity.recommBitmapAlt != null);
        activity.onBackPressed();
        assertEquals("Ocean Wave", popupText(R.id.tv_recom_title));
        // A second back while the exit popup is up does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(R.id.btn_recom_download);
        assertStoreOpened("live.wallpaper.ocean.wave", "lwp_magicbox_exit_pop");
        // Back after the store was opened shows the exit popup again, and its cancel button
        // finishes the screen.
        activity.onBackPressed();
        assertTrue(popup().isShowing());
        click(R.id.btn_recom_cancel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void versionPopupOffersTheUpdateWhenTheServerHasANewerVersion() throws Exception {
        start();
        // start() already waited for this popup, so it is still the latest one.
        assertEquals("A new version is available", popupText(R.id.tv_pop_msg));
        click(R.id.btn_pop_action);
        assertFalse(popup().isShowing());
        assertStoreOpened("live.wallpaper.golden.deer", "lwp_magicbox_update");
    }

    /**
     * Imitates a later launch from the launcher: the first-start flag is cleared and the rating
     * popup's last dismissal time is set before starting with fromLauncher. Unlike start(),
     * nothing is awaited, so tests drive the clock with idle.
     */
    private ActMainActivity startFromLauncherAfterFirstStart(long lastMarkDismiss) {
        PrefsUtils.putBoolean(app, "wallpaper_first_start", false);
        PrefsUtils.putLong(app, "POP_MARK_DISMISSTIME", lastMarkDismiss);
        Intent intent = new Intent(app, ActMainActivity.class).putExtra("fromLauncher", true);
        return Robolectric.buildActivity(ActMainActivity.class, intent).setup().get();
    }

    @Test
    public void fromTheLauncherTheListShowsAndTheMarkPopupFollowsThreeSecondsLater() {
        // A dismissal time of 0 leaves the rating popup allowed; after 2 s no popup has opened and
        // the list holds a single item, and by 4 s the rating popup is up.
        ActMainActivity activity = startFromLauncherAfterFirstStart(0L);
        idle(2);
        assertNull(popup());
        assertEquals(1, activity.bannerRecycler.getAdapter().getItemCount());
        idle(2);
        assertEquals("Enjoying this wallpaper? Please rate it.", popupText(R.id.tv_pop_msg));
        assertTrue(activity.hasShownMark);
        click(R.id.btn_pop_close);
        // Closing stores the current time as the dismissal time, which later launches compare
        // against.
        assertTrue(PrefsUtils.getLong(app, "POP_MARK_DISMISSTIME", 0L) > 0L);
    }

    @Test
    public void markPopupStaysAwayWithinThreeDaysOfItsDismissal() {
        // Dismissed 2 × 24 × 3600 × 1000 = 172,800,000 ms ago; popup() stays null after 5 s, so no
        // popup of any kind opened, the rating one included.
        startFromLauncherAfterFirstStart(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        idle(5);
        assertNull(popup());
    }
}
