/*
 * Moves one item at a time. startDrag puts a translucent copy of the icon under the finger and
 * shows the page-turn handles. onTouch must then receive each later event in root's coordinates:
 * moves reposition the copy and may turn pages, a release drops the item, and release or cancel
 * ends the drag. Page-turn timing and the item being carried are held between calls.
 */
package com.bp.launcher.activity.helper;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bp.core.common.ItemLocation;
import com.bp.core.common.LauncherUtils;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.bp.launcher.widget.AppItemView;
import com.bp.launcher.widget.CellContainer;
import com.bp.launcher.widget.Desktop;
import com.bp.launcher.widget.ItemOptionView;

/**
 * Carries an app from the drawer, or an item from a page or the dock, to a free cell of the current
 * desktop page or the dock and stores it there. Held over a side handle, the desktop turns a page
 * each second; past the last page a new one is added.
 */
public class DragController {
    private HomeActivity home;
    private View leftHandle;
    private View rightHandle;
    /**
     * Overlay that holds the shadow; every touch and offset here is measured in its pixels.
     */
    private ItemOptionView root;
    private Item item;
    private View source;
    private View shadow;
    private float downX;
    private float downY;
    /**
     * A drop happens only once this is true.
     */
    private boolean moved;
    /**
     * Event time of the last page turn, used to allow at most one turn per 1000 ms.
     */
    private long lastFlip;

    public void init(HomeActivity home, View leftHandle, View rightHandle, ItemOptionView root) {
        this.home = home;
        this.leftHandle = leftHandle;
        this.rightHandle = rightHandle;
        this.root = root;
        // Lets the cell containers reach this controller through the root when they start a drag.
        root.dragController = this;
    }

    public boolean isDragging() {
        return item != null;
    }

    /** Picks up the item shown by view; source is that view when it stands on a page or in the dock. */
    public void startDrag(View view, Item item, View source) {
        this.item = item;
        this.source = source;
        // A drawer app counts as moved at once, so even a release in place drops it. A page or
        // dock item must first pass the touch slop, so a long press and release leaves its options
        // open.
        moved = source == null;
        home.closeAppDrawer();
        int[] at = LauncherUtils.offset(view, root);
        // Start point is the pressed view's centre: a view at offset (100, 200) sized 80 by 96
        // gives (140, 248).
        downX = at[0] + view.getWidth() / 2f;
        downY = at[1] + view.getHeight() / 2f;
        // The shadow has the pressed view's size and the icon of the item's intent, with no label.
        shadow = new AppItemView(home, AppItemView.iconOf(home, item._intent), null, false);
        shadow.setAlpha(0.7f);
        root.addView(shadow, new FrameLayout.LayoutParams(view.getWidth(), view.getHeight()));
        place(downX, downY);
        leftHandle.setVisibility(View.VISIBLE);
        rightHandle.setVisibility(View.VISIBLE);
        // Keeps the ancestor pagers from taking over the touch stream while dragging.
        root.getParent().requestDisallowInterceptTouchEvent(true);
    }

    public void onTouch(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(home).getScaledTouchSlop()) {
                    moved = true;
                    // Real movement turns a long press into a drag, so the item's options are
                    // hidden.
                    root.hideOptions();
                }
                place(x, y);
                flipAt(x, ev.getEventTime());
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    drop(x, y);
                }
                end();
                break;
            case MotionEvent.ACTION_CANCEL:
                end();
                break;
        }
    }

    private void place(float x, float y) {
        // Centres the shadow on the finger, using the layout-param size because the shadow may not
        // be measured yet.
        shadow.setX(x - shadow.getLayoutParams().width / 2f);
        shadow.setY(y - shadow.getLayoutParams().height / 2f);
    }

    private void flipAt(float x, long time) {
        // -1 left of the left handle's right edge, +1 right of the right handle's left edge, else
        // 0.
        int step = x < leftHandle.getRight() ? -1 : x > rightHandle.getLeft() ? 1 : 0;
        if (step == 0 || time - lastFlip < 1000) {
            return;
        }
        lastFlip = time;
        Desktop desktop = home.getDesktop();
        int page = desktop.getCurrentItem() + step;
        // Turning right from the last page first appends an empty page, which is also stored.
        if (page == desktop.getPages().size()) {
            desktop.addPage();
        }
        desktop.setCurrentItem(page);
    }

    private void drop(float x, float y) {
        Desktop desktop = home.getDesktop();
        CellContainer dock = home.getDock();
        int[] at = LauncherUtils.offset(dock, root);
        // The dock is the target only while it is shown and the point lies inside it; otherwise
        // the current desktop page is.
        boolean toDock = dock.isShown() && x >= at[0] && x < at[0] + dock.getWidth()
                && y >= at[1] && y < at[1] + dock.getHeight();
        CellContainer target = toDock ? dock : desktop.getCurrentPage();
        at = LauncherUtils.offset(target, root);
        Point cell = target.pointToCell(x - at[0], y - at[1]);
        // An occupied cell cancels the drop, so a moved item stays where it was.
        if (target.coordinateToChildView(cell) != null) {
            return;
        }
        if (source != null) {
            // A moved item is deleted from the store and its old view is removed before it is
            // added again; a drawer app has nothing to remove.
            HomeActivity.layoutStore.deleteItem(item, false);
            ((ViewGroup) source.getParent()).removeView(source);
        }
        item._x = cell.x;
        item._y = cell.y;
        // Dock items are stored on page 0; only desktop items get labels.
        HomeActivity.layoutStore.addItem(item, toDock ? 0 : desktop.getCurrentItem(),
                toDock ? ItemLocation.Dock : ItemLocation.Desktop);
        target.addItem(item, !toDock);
    }

    private void end() {
        root.removeView(shadow);
        leftHandle.setVisibility(View.INVISIBLE);
        rightHandle.setVisibility(View.INVISIBLE);
        // Clearing the item makes isDragging false; moved is reset by the next startDrag.
        item = null;
        source = null;
    }
}
