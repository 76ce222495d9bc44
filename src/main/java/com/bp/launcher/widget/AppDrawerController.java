/*
 * Builds a pager of app pages from the loaded app list, 20 apps on each 4 by 5 page. The drawer
 * grows from a point when opened and shrinks back toward a point when closed. Tapping an app
 * launches it and a long press starts a drag. Page state reaches an IndicatorController, which
 * must be attached before init or open runs.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bp.core.common.LauncherData;
import com.bp.core.setup.AppConfig;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.helper.IndicatorController;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;

import java.util.ArrayList;
import java.util.List;

/** All apps, twenty to a page; it grows out of and shrinks back to a given point. */
public class AppDrawerController extends FrameLayout {
    /**
     * Set as soon as opening or closing starts, before the animation ends.
     */
    public boolean isOpen;
    private ViewPager drawer;
    private IndicatorController indicatorController;

    public AppDrawerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorController(IndicatorController controller) {
        indicatorController = controller;
    }

    public void init() {
        HomeActivity home = (HomeActivity) getContext();
        // The pager is created once; a later init only rebuilds its pages and adapter from the
        // current app list.
        if (drawer == null) {
            drawer = new ViewPager(home);
            drawer.setVisibility(GONE);
            drawer.setClickable(true);
            addView(drawer);
        }
        drawer.setBackgroundColor(AppConfig.getIconManager().getDrawerBackgroundColor());
        List<CellContainer> pages = new ArrayList<>();
        List<App> apps = LauncherData.getInstance().apps;
        for (int i = 0; i < apps.size(); i++) {
            // Position in the list decides the place: app 45 goes on page 2 (45 / 20), column 1
            // (45 % 4), row 1 (45 % 20 / 4 = 5 / 4).
            if (i % 20 == 0) {
                pages.add(new CellContainer(home));
            }
            App app = apps.get(i);
            // Used only as a placement tag for the grid and never stored.
            Item cell = new Item();
            cell._x = i % 4;
            cell._y = i % 20 / 4;
            AppItemView view = new AppItemView(home, app._icon, app._label, true);
            view.setOnClickListener(v -> home.launchApp(home, app, v));
            view.setOnLongClickListener(v -> {
                // A new app item with no source view, so the drop adds it rather than moving it.
                home.getItemOption().dragController.startDrag(v, Item.newAppItem(app), null);
                return true;
            });
            pages.get(pages.size() - 1).addItemView(view, cell);
        }
        drawer.setAdapter(new PageAdapter(pages));
        indicatorController.bind(drawer);
    }

    public void open(int x, int y) {
        if (drawer == null) {
            init();
        }
        isOpen = true;
        // Cancelling a running close keeps its end action from hiding the drawer again, since
        // withEndAction runs only when an animation ends normally.
        drawer.animate().cancel();
        // The pivot is the given point in this view's pixels, so the drawer grows from 10% scale
        // to full size there over 200 ms.
        drawer.setPivotX(x);
        drawer.setPivotY(y);
        drawer.setScaleX(0.1f);
        drawer.setScaleY(0.1f);
        drawer.setVisibility(VISIBLE);
        drawer.animate().scaleX(1f).scaleY(1f).setDuration(200);
        indicatorController.setShown(true);
    }

    public void close(int x, int y) {
        isOpen = false;
        drawer.setPivotX(x);
        drawer.setPivotY(y);
        // The drawer is hidden only after it has shrunk, so the close animation stays visible.
        drawer.animate().scaleX(0.1f).scaleY(0.1f).setDuration(200).withEndAction(() -> drawer.setVisibility(GONE));
        indicatorController.setShown(false);
    }

    public View getDrawer() {
        return drawer;
    }

    /** Any page after the first. */
    public boolean isInnerPageOpen() {
        return drawer.getCurrentItem() > 0;
    }

    public void closeInnerPage() {
        drawer.setCurrentItem(0);
    }
}
