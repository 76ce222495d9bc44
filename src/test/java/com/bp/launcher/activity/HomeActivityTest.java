/*
 * Drives HomeActivity under Robolectric, from a layout stored before start to the cells shown and
 * back into the store. Helpers register launcher apps with the shadow package manager and write
 * items into AppConfig's layout store before the activity is built. They also advance the main
 * looper by fixed amounts of time and send raw touches through the window's decor view. Each test
 * prepares apps and items, calls start, acts through clicks, long presses, drags or back presses,
 * then checks both the views and the layout store.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServerRule;

import com.bp.core.common.ItemLocation;
import com.bp.core.setup.AppConfig;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.LauncherWidgetHost;
import com.bp.launcher.widget.CellContainer;
import com.bp.launcher.widget.Desktop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.golden.deer.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Registers a launcher activity named pkg + ".Main" that has an ACTION_MAIN/CATEGORY_LAUNCHER
     * filter and uses the package name as its label, so the app shows up in launcher queries and
     * can be found by that text. It returns an App model for the same component so that store can
     * place it.
     */
    private static App install(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(main).nonLocalizedLabel = pkg;
        pm.addIntentFilterForActivity(main, filter);
        return new App(pkg, pkg + ".Main", pkg, null);
    }

    /**
     * Places an app item at cell x, y of the given page and location; the tests call this before
     * start, so the item is already in the store when the activity is built.
     */
    private static void store(App app, ItemLocation location, int page, int x, int y) {
        Item item = Item.newAppItem(app);
        item._x = x;
        item._y = y;
        AppConfig.getLayoutStore().addItem(item, page, location);
    }

    private void start() {
        // setup runs the activity through creation, resume and visibility. The 2 s idle lets work
        // posted to the main looper finish, and clearing the started-activity queue leaves later
        // checks seeing only the launches the test itself causes.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        shadowOf(home).clearNextStartedActivities();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the first view under group whose text matches, or null when none does, which the
     * tests use to assert that a view is absent.
     */
    private View find(ViewGroup group, String text) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Clicking the current desktop page opens the app drawer. After 500 ms of looper time, the
     * drawer's child 0 is taken as the first drawer page.
     */
    private CellContainer drawerPage() {
        home.getDesktop().getCurrentPage().performClick();
        idle(500);
        return (CellContainer) ((ViewGroup) home.getAppDrawer().getDrawer()).getChildAt(0);
    }

    /** Sends a touch through the window, at x, y in window pixels. */
    private void touch(int action, float x, float y) {
        // Down time and event time are both now, and metaState is 0.
        long now = SystemClock.uptimeMillis();
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Puts a finger down on the middle of view and, after ms, lifts it there or at the given window point. */
    private void press(View view, long ms, float... liftAt) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The finger goes down at the view's centre in window coordinates: its window location
        // plus half its width and height.
        touch(MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        // Holding for ms decides between a tap and a long press; the tests use 1000 for a long
        // press and 50 for a tap.
        idle(ms);
        // With no lift point the finger lifts where it went down. With one, a single MOVE jumps
        // straight there first, which is how the drag test drops an item.
        if (liftAt.length == 0) {
            liftAt = new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
        } else {
            touch(MotionEvent.ACTION_MOVE, liftAt[0], liftAt[1]);
        }
        touch(MotionEvent.ACTION_UP, liftAt[0], liftAt[1]);
        // Lets the work posted by the up event run before the test checks the results.
        idle(100);
    }

    @Test
    public void storedItemsShownOnTheirPageAndInTheDock() {
        // Notes goes on desktop page 1 at cell (2, 3) and page 0 is left empty, so the test also
        // checks that an empty page before a used one still gets created.
        store(install("com.example.notes"), ItemLocation.Desktop, 1, 2, 3);
        store(install("com.example.mail"), ItemLocation.Dock, 0, 0, 0);
        start();
        Desktop desktop = home.getDesktop();
        // Two pages are expected: the empty page 0 and page 1, which holds the stored item.
        assertEquals(2, desktop.getPages().size());
        assertEquals(0, desktop.getPages().get(0).getChildCount());
        assertEquals("com.example.notes", ((TextView) desktop.getPages().get(1).coordinateToChildView(new Point(2, 3))).getText().toString());
        assertEquals(1, home.getDock().getChildCount());
        // Once started, the loading text must be gone from the whole window.
        assertNull(find((ViewGroup) home.getWindow().getDecorView(), home.getString(R.string.loading_desktop)));
    }

    @Test
    public void drawerOpensAndLaunchesAnAppButNotTheLauncher() {
        install("com.example.notes");
        start();
        CellContainer page = drawerPage();
        assertTrue(home.getAppDrawer().isOpen);
        // Clicking the launcher's own drawer entry, found by app_name, must start no activity.
        find(page, home.getString(R.string.app_name)).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        find(page, "com.example.notes").performClick();
        assertEquals("com.example.notes", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        // Launching an app closes the drawer and puts the status frame back to the icon manager's
        // bar colour.
        assertFalse(home.getAppDrawer().isOpen);
        assertEquals(AppConfig.getIconManager().getBarColor(), ((ColorDrawable) home.getStatusFrame().getBackground()).getColor());
    }

    @Test
    public void appDraggedFromTheDrawerIsStoredOnTheDesktop() {
        install("com.example.notes");
        start();
        View app = find(drawerPage(), "com.example.notes");
        // The drop point is the middle of cell (2, 1): 2.5 cell widths across and 1.5 cell heights
        // down from the page's corner in the window. With 100 px cells, for example, that is 250
        // px right and 150 px down.
        CellContainer target = home.getDesktop().getCurrentPage();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The 1000 ms hold turns the press into a long press that starts the drag; the finger then
        // moves to the drop point and lifts there.
        press(app, 1000, at[0] + target.getCellWidth() * 2.5f, at[1] + target.getCellHeight() * 1.5f);
        // The dragged app is the store's only item, so it is at index 0, and it must be on the
        // desktop at the cell under the drop point.
        Item item = AppConfig.getLayoutStore().getItems().get(0);
        assertEquals(ItemLocation.Desktop, item._location);
        assertEquals(new Point(2, 1), new Point(item._x, item._y));
        assertNotNull(target.coordinateToChildView(new Point(2, 1)));
    }

    @Test
    public void removeFromTheItemOptionsShownAboveADockItem() {
        store(install("com.example.notes"), ItemLocation.Dock, 0, 1, 0);
        start();
        // A long press on the dock item at (1, 0) shows the item options; a tap on Remove there
        // must clear it from both the dock and the store.
        press(home.getDock().coordinateToChildView(new Point(1, 0)), 1000);
        press(find(home.getItemOption(), home.getString(R.string.remove)), 50);
        assertEquals(0, home.getDock().getChildCount());
        assertTrue(AppConfig.getLayoutStore().getItems().isEmpty());
    }

    @Test
    public void backIsNotSkippedAfterAnItemThatStartsNothing() {
        // This item points at ActSplashActivity in the app's own package. Tapping it must start no
        // activity, and back must still move the desktop from page 1 to page 0.
        store(new App(RuntimeEnvironment.getApplication().getPackageName(), "com.bp.activity.ActSplashActivity", "own", null), ItemLocation.Desktop, 1, 0, 0);
        start();
        // false skips the paging animation, so page 1 is current at once.
        home.getDesktop().setCurrentItem(1, false);
        press(home.getDesktop().getCurrentPage().coordinateToChildView(new Point(0, 0)), 50);
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        assertEquals(0, home.getDesktop().getCurrentItem());
    }

    @Test
    public void editModeRemovesAPageWithItemsAfterConfirmation() {
        store(install("com.example.notes"), ItemLocation.Desktop, 0, 0, 0);
        store(install("com.example.mail"), ItemLocation.Desktop, 1, 0, 0);
        start();
        // A long click on a desktop page enters edit mode and shows the desktop options.
        home.getDesktop().getCurrentPage().performLongClick();
        assertTrue(home.getDesktop().getInEditMode());
        assertEquals(View.VISIBLE, home.getDesktopOption().getVisibility());
        // Remove page on page 0, which holds an item, only asks for confirmation, so both pages
        // stay until the dialog's positive button is pressed.
        find(home.getDesktopOption(), home.getString(R.string.remove_page)).performClick();
        assertEquals(2, home.getDesktop().getPages().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // After confirming, one page is left in both the view and the store. The mail item from
        // page 1 becomes the only stored item, now with page index 0, and shows on the current
        // page.
        assertEquals(1, home.getDesktop().getPages().size());
        assertEquals(1, AppConfig.getLayoutStore().getPageCount());
        assertEquals(0, AppConfig.getLayoutStore().getItems().get(0)._page);
        assertEquals(1, home.getDesktop().getCurrentPage().getChildCount());
    }

    @Test
    public void widgetTakesTheFirstFreeBlockOfItsSpanAndIsReleasedOnCancel() {
        store(install("com.example.notes"), ItemLocation.Desktop, 0, 0, 0);
        start();
        List<Integer> released = new ArrayList<>();
        // Replaces the static widget host with one whose deleteAppWidgetId only records the id, so
        // the test can see which ids are released.
        HomeActivity.widgetHost = new LauncherWidgetHost(home, 1) {
            @Override
            public void deleteAppWidgetId(int id) {
                released.add(id);
            }
        };
        // The shadow host hands out 7 as the next id, so the picker request must carry appWidgetId
        // 7.
        shadowOf(HomeActivity.widgetHost).setAppWidgetIdToAllocate(7);
        home.onWidgetRequested();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(7, pick.getIntExtra("appWidgetId", -1));
        CellContainer page = home.getDesktop().getCurrentPage();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(home, "com.bp.launcher.widget.clock.ClockWidgetProvider");
        // The minimum width is one pixel over two cells and the height is exactly one cell. The
        // expected span of 3 by 1 below shows that a partial cell rounds up to a whole one.
        info.minWidth = page.getCellWidth() * 2 + 1;
        info.minHeight = page.getCellHeight();
        shadowOf(HomeActivity.appWidgetManager).addBoundWidget(7, info);
        // Returning RESULT_OK with id 7 places the widget. Notes holds (0, 0), so the first free 3
        // by 1 block on page 0 starts at (1, 0) and covers cells 1 to 3 of row 0.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("appWidgetId", 7));
        // Index 1, because the notes item stored before start is at index 0.
        Item widget = AppConfig.getLayoutStore().getItems().get(1);
        assertEquals(7, widget.getWidgetValue());
        assertEquals(new Point(1, 0), new Point(widget._x, widget._y));
        assertEquals(new Point(3, 1), new Point(widget._spanX, widget._spanY));
        // Both ends of the span resolve to the same view, so a single widget view covers cells (1,
        // 0) to (3, 0).
        assertSame(page.coordinateToChildView(new Point(3, 0)), page.coordinateToChildView(new Point(1, 0)));
        idle(100);
        press(page.coordinateToChildView(new Point(1, 0)), 1000);
        press(find(home.getItemOption(), home.getString(R.string.remove)), 50);
        assertNull(page.coordinateToChildView(new Point(1, 0)));
        // Removing the widget through its item options must release id 7 through the host.
        assertEquals(List.of(7), released);
        home.onWidgetRequested();
        pick = shadowOf(home).getNextStartedActivity();
        // Cancelling the picker must release the id that came back with the cancel, 8, even though
        // nothing was placed.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().putExtra("appWidgetId", 8));
        assertEquals(List.of(7, 8), released);
    }

    @Test
    public void backClosesOneThingAtATimeInOrder() {
        // Installs 21 apps, com.example.appa to com.example.appu; the test relies on them filling
        // more than one drawer page, so that drawer page 1 exists to switch to.
        for (int i = 0; i < 21; i++) {
            install("com.example.app" + (char) ('a' + i));
        }
        start();
        Desktop desktop = home.getDesktop();
        drawerPage();
        ((ViewPager) home.getAppDrawer().getDrawer()).setCurrentItem(1);
        // From drawer page 1, the first back press must leave the drawer open with its inner page
        // closed, and the second must close the drawer.
        home.onBackPressed();
        assertTrue(home.getAppDrawer().isOpen);
        assertFalse(home.getAppDrawer().isInnerPageOpen());
        home.onBackPressed();
        assertFalse(home.getAppDrawer().isOpen);
        idle(500);
        // On page 1 in edit mode, back must leave edit mode and stay on page 1.
        desktop.getCurrentPage().performLongClick();
        desktop.setCurrentItem(1);
        home.onBackPressed();
        assertFalse(desktop.getInEditMode());
        assertEquals(1, desktop.getCurrentItem());
        // With the static skipBackPress flag set, one back press is ignored and the page stays 1;
        // the next back press then goes to page 0.
        HomeActivity.skipBackPress = true;
        home.onBackPressed();
        assertEquals(1, desktop.getCurrentItem());
        home.onBackPressed();
        assertEquals(0, desktop.getCurrentItem());
    }
}
