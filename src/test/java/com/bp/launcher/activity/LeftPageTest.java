/*
 * Tests the left page's clean, boost and app-list buttons on a started HomeActivity. It also holds
 * the static helpers LauncherSideTest imports: install registers a launcher activity for a
 * package, startHome builds HomeActivity and runs 2 s of main-looper time, and idle advances the
 * main looper. The clean and boost tests read their result text from the latest alert dialog and
 * compare it with the formatted string resources.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
import android.widget.LinearLayout;
import android.widget.ListView;

import apiserver.ApiServerRule;

import com.bp.core.setup.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import live.wallpaper.golden.deer.R;

@RunWith(RobolectricTestRunner.class)
public class LeftPageTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Unlike HomeActivityTest's install, this one sets no label and returns nothing. It takes a
     * Context so it can register an app on an already started activity.
     */
    static void install(Context context, String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 2 s of looper time lets startup work posted to the main looper run before the test acts.
        idle(2000);
        return home;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String resultMessage() {
        // String.valueOf turns a missing message into the text "null", so a wrong result shows up
        // as a mismatch rather than an exception.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void cleanDeletesTheCacheAndShowsItsSizeThenRestoresTheBars() throws Exception {
        HomeActivity home = startHome();
        // A 3000-byte file in a subfolder of the cache dir. The clean must delete it and report
        // the size Formatter gives for 3000 bytes.
        File cached = new File(home.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        home.leftPage.findViewById(R.id.btn_clean).performClick();
        idle(2000);

        assertFalse(cached.exists());
        assertEquals(home.getString(R.string.clean_result, Formatter.formatFileSize(home, 3000)), resultMessage());
        // Dismissing the result dialog must bring the status frame back to the icon manager's bar
        // colour.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle(100);
        assertEquals(AppConfig.getIconManager().getBarColor(), ((ColorDrawable) home.getStatusFrame().getBackground()).getColor());
    }

    @Test
    public void boostStopsTheOtherAppsAndShowsTheFreedMemory() {
        HomeActivity home = startHome();
        install(home, "com.example.game");
        home.leftPage.findViewById(R.id.btn_boost).performClick();
        idle(2000);

        // The shadow ActivityManager records the package last passed to killBackgroundProcesses,
        // so the installed app must be the one stopped.
        assertEquals("com.example.game",
                shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // The expected result text formats 0 freed bytes.
        assertEquals(home.getString(R.string.boost_result, Formatter.formatFileSize(home, 0)), resultMessage());
    }

    @Test
    public void appsChosenInTheListShowOnTheCard() {
        HomeActivity home = startHome();
        install(home, "com.example.notes");
        home.leftPage.findViewById(R.id.btn_apps).performClick();
        // The app list is started for a result with request code 9847, and its result is delivered
        // back below.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(9847, started.requestCode);

        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, started.intent).setup().get();
        ListView apps = list.findViewById(R.id.lv_apps);
        // Checks only the rows whose text contains "notes" and unchecks the rest, so the result
        // should carry just that package.
        for (int i = 0; i < apps.getCount(); i++) {
            apps.setItemChecked(i, String.valueOf(apps.getItemAtPosition(i)).contains("notes"));
        }
        list.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The list's result intent is handed to HomeActivity as if the list had finished.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        LinearLayout row = home.leftPage.findViewById(R.id.ll_apps);
        assertEquals(1, row.getChildCount());
        // The card must show exactly one entry, tagged with the package name.
        assertEquals("com.example.notes", row.getChildAt(0).getTag());
    }
}
