/*
 * Checks how the wallpaper screen builds its list and previews: the bundled wallpaper plus the
 * server's three on wifi, the mobile-data prompt that holds the server list back, live download
 * and preview, the static apply panel, and WallpaperTask's reset on a failed unzip or download.
 * Tests set the active network through the ConnectivityManager shadow before starting the
 * activity. They then pump the main looper with waitFor until the background loads finish.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.bp.BpApplication;
import com.bp.model.WallpaperModel;
import com.bp.util.AppUtils;

import apiserver.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import live.wallpaper.golden.deer.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreenTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Installs a connected network of the given type as the active one, so the activity's
     * connectivity check sees wifi or mobile data.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Up to 150 rounds of 200 ms simulated looper time plus a 50 ms real sleep, then a final
     * assert so a timeout fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the screen on wifi and waits for the bundled set plus the server's three. */
    private static ActMainActivity startOnWifi() throws InterruptedException {
        network(ConnectivityManager.TYPE_WIFI);
        ActMainActivity activity = Robolectric.buildActivity(ActMainActivity.class).setup().get();
        waitFor(() -> activity.wallpapers.size() == 4);
        return activity;
    }

    @Test
    public void listLoadsOnStartThenServerWallpapersAreAppendedAndCached() throws Exception {
        ActMainActivity activity = startOnWifi();
        // The bundled wallpaper is first and the server entries follow it.
        assertEquals("live.wallpaper.golden.deer", activity.wallpapers.get(0).pkgName);
        assertEquals("live.wallpaper.golden.forest", activity.wallpapers.get(2).pkgName);
        assertEquals(4, activity.bannerRecycler.getAdapter().getItemCount());
        // contentHeight is measured from the layout and applied as the pager's height, so both
        // must match and be positive.
        assertTrue(activity.contentHeight > 0 && activity.bannerRecycler.getHeight() == activity.contentHeight);
        // The server list is cached as JSON under the root directory, and sunset.glow is one of
        // its entries.
        String cached = new String(Files.readAllBytes(new File(BpApplication.rootDir, "wallpapers/local_data_json.txt").toPath()));
        assertTrue(cached.contains("live.wallpaper.sunset.glow"));
    }

    @Test
    public void onMobileDataTheServerListIsHeldUntilThePromptIsConfirmed() throws Exception {
        // Seeds the cache with two entries; on mobile data the local list reaches 3 while the
        // server list is held back.
        AppUtils.writeToFile("[{\"pkgName\":\"cached.one\",\"wallpaperType\":0},{\"pkgName\":\"cached.two\",\"wallpaperType\":0}]",
                BpApplication.rootDir + "/wallpapers/local_data_json.txt");
        network(ConnectivityManager.TYPE_MOBILE);
        ActMainActivity activity = Robolectric.buildActivity(ActMainActivity.class).setup().get();
        waitFor(() -> activity.localWallpapers.size() == 3);
        assertEquals(3, activity.wallpapers.size());

        // Selecting a page brings up the mobile-data prompt; confirming it appends the server's
        // three, giving 3 + 3 = 6.
        new PagePositionListener(activity).onPageSelect(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, activity.wallpapers.size());
    }

    @Test
    public void liveWallpaperPreviewsFromAssetsThenSelectedOneDownloadsAndPreviews() throws Exception {
        ActMainActivity activity = startOnWifi();
        WallpaperTask bundled = activity.wallpapers.get(0).task;
        waitFor(() -> (bundled.localDir + "/lwp/").equals(activity.currentShowPath) && activity.isShowingPreview);

        // Scroll then select imitates a swipe to page 2: currentPath is set at once, while
        // currentShowPath follows only after the scene is downloaded and unpacked to lwp.xml.
        new PagePositionListener(activity).onPageScroll();
        new PagePositionListener(activity).onPageSelect(2);
        WallpaperTask forest = activity.wallpapers.get(2).task;
        String scene = forest.localDir + "/lwp/";
        assertEquals(scene, activity.currentPath);
        waitFor(() -> scene.equals(activity.currentShowPath) && activity.isShowingPreview);
        assertEquals(2, forest.state);
        assertTrue(new File(scene, "lwp.xml").isFile());
        assertEquals(View.GONE, activity.loadingContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_surfaceview).getVisibility());
        // The live-page lock label, with its double space as shown.
        assertEquals("the live  wallpaper", activity.lockText.getText().toString());
    }

    @Test
    public void selectingStaticPageShowsTheApplyPanel() throws Exception {
        ActMainActivity activity = startOnWifi();
        waitFor(() -> activity.isShowingPreview);
        // The appended list previews the live page once more (1 s later); it ends before the page changes.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> activity.isShowingPreview);
        // A scroll hides the apply panel until a page is selected again.
        new PagePositionListener(activity).onPageScroll();
        assertEquals(View.GONE, activity.findViewById(R.id.re_aplay).getVisibility());

        // The pager's snap helper reports the page it comes to rest on.
        activity.bannerRecycler.smoothScrollToPosition(1);
        waitFor(() -> activity.currentIndex == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_aplay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aplay).getVisibility());
        assertEquals(View.VISIBLE, activity.bannerImage.getVisibility());
        assertEquals("the wallpaper", activity.lockText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_surfaceview).getVisibility());
    }

    @Test
    public void failedUnzipOrDownloadResetsTheTask() throws Exception {
        // The first task downloads a png that can't be unzipped: progress reaches 100, yet state
        // returns to 0, the local directory is deleted and onDone never fires.
        WallpaperModel model = new WallpaperModel();
        model.resPath = api.server.baseUrl() + "files/meadow.png";
        model.wallpaperType = 1;
        WallpaperTask task = new WallpaperTask(0, model);
        boolean[] done = {false};
        task.callback = new WallpaperTask.TaskCallback() {
            @Override
            public void onDone() {
                done[0] = true;
            }

            @Override
            public void onProgress(int progress) {
            }
        };
        task.load();
        waitFor(() -> task.progress == 100 && task.state == 0);
        assertFalse(new File(task.localDir).exists());
        assertFalse(done[0]);

        // The second task points at a missing .lwp, so the download fails; state returns to 0 and
        // a failure event is logged under lwp_download_time.
        model.resPath = api.server.baseUrl() + "files/missing.lwp";
        WallpaperTask missing = new WallpaperTask(1, model);
        missing.load();
        waitFor(() -> missing.state == 0 && ShadowLog.getLogsForTag("BpApp").stream()
                .anyMatch(log -> log.msg.startsWith("event monitor / lwp_download_time / fail")));
    }
}
