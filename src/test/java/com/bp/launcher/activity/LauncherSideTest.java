/*
 * Covers the HomeActivity paths that hand off to other screens or to stored settings: the game
 * screen, app options, notification intents, the load screen, the fetched config and package
 * broadcasts. It reuses LeftPageTest's startHome, idle and install helpers. open takes the next
 * activity a screen asked to start, checks its class and builds that activity from the same
 * intent, so control is followed from one screen into the next.
 */
package com.bp.launcher.activity;

import static com.bp.launcher.activity.LeftPageTest.idle;
import static com.bp.launcher.activity.LeftPageTest.install;
import static com.bp.launcher.activity.LeftPageTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import apiserver.ApiServerRule;

import com.bp.activity.ActMainActivity;
import com.bp.core.common.LauncherData;
import com.bp.core.setup.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import live.wallpaper.golden.deer.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherSideTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Fails when the next started intent names another class; with no started intent, it throws on
     * the null intent instead.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void gameScreenPlaysTheUrlItIsPassed() {
        HomeActivity home = startHome();
        home.openGameUrl("http://localhost/game/index.html");
        // The game screen's content view holds the WebView as its first child, and the URL it last
        // loaded must be exactly the one passed to openGameUrl.
        ViewGroup content = open(home, GameActivity.class).findViewById(android.R.id.content);
        assertEquals("http://localhost/game/index.html", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void appOptionsSwitchOffTheDock() {
        HomeActivity home = startHome();
        home.openAppOptions();
        idle(100);
        // Clicking item 0 of the options dialog's list must turn the dock off in the icon manager.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertFalse(AppConfig.getIconManager().isDockShown());
    }

    @Test
    public void notificationClicksOpenTheWallpaperOrTheThemeChosenThere() {
        HomeActivity home = startHome();
        // Notify type 1 with wallppaperPkgName must open ActMainActivity with that name as
        // param_name. The 1100 ms idle lets a delayed start run before the check.
        home.onNewIntent(new Intent().putExtra("notify_click_type", 1).putExtra("wallppaperPkgName", "com.deer.wp"));
        idle(1100);
        Intent wallpaper = shadowOf(home).getNextStartedActivity();
        assertEquals(ActMainActivity.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals("com.deer.wp", wallpaper.getStringExtra("param_name"));

        // Type 2 with iconId 2 must open the theme list with row 2 checked. Clicking row 1 must
        // then set the status frame to entry 4 of theme_colors.
        home.onNewIntent(new Intent().putExtra("notify_click_type", 2).putExtra("iconId", 2));
        idle(1100);
        ThemeListActivity themes = open(home, ThemeListActivity.class);
        ListView list = (ListView) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCheckedItemPosition());
        list.performItemClick(null, 1, 1);
        idle(100);
        TypedArray colors = home.getResources().obtainTypedArray(R.array.theme_colors);
        assertEquals(colors.getColor(4, 0), ((ColorDrawable) home.getStatusFrame().getBackground()).getColor());
    }

    @Test
    public void loadScreenOpensHomeOnceLoadedPassingHasWallpaper() {
        // The load screen gets hasWallpaper true and, after 100 ms of looper time, must start
        // HomeActivity with the same extra.
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class,
                new Intent().putExtra("hasWallpaper", true)).setup().get();
        idle(100);
        Intent home = shadowOf(load).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("hasWallpaper", false));
    }

    @Test
    public void configIsStoredAndSettingsMarkedReady() throws Exception {
        HomeActivity home = startHome();
        // Each round both sleeps and idles the looper, covering work done on another thread and on
        // the main looper. There are at most 50 rounds of 50 ms each before the ready check.
        for (int i = 0; i < 50 && !AppConfig.getSettings().isReady(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(AppConfig.getSettings().isReady());
        // The fetched values are checked in the bp_prefs preferences file.
        Map<String, ?> prefs = home.getSharedPreferences("bp_prefs", 0).getAll();
        assertEquals(true, prefs.get("sp_key_ad_show"));
        assertEquals(false, prefs.get("sp_key_hide_more_button"));
        assertEquals(false, prefs.get("show_load"));

        // Readiness is cleared first, so the check shows that an answer with code 1 does not set
        // it again.
        AppConfig.getSettings().setReady(false);
        new ConfigCallback(home).onSuccess("{\"code\":1,\"msg\":\"error\",\"result\":\"\"}");
        assertFalse(AppConfig.getSettings().isReady());
    }

    @Test
    public void anAddedPackageReloadsTheApps() {
        HomeActivity home = startHome();
        // The package is registered only after start, so it can reach LauncherData only through
        // the reload triggered by the PACKAGE_ADDED broadcast.
        install(home, "com.example.added");
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
        idle(100);
        assertTrue(LauncherData.getInstance().apps.stream().anyMatch(app -> "com.example.added".equals(app._packageName)));
    }
}
