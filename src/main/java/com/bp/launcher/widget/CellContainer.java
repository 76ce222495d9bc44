/*
 * Lays out children on a fixed grid, 4 by 5 unless a subclass changes it. Each child's Item tag
 * gives its cell and span, and onMeasure sizes each child to its span before onLayout places it at
 * its cell. The same tags answer which child covers a cell, where a free block lies and which cell
 * is under a point. Every child must be added through addItemView, because the grid code casts
 * every child's tag to Item.
 */
package com.bp.launcher.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

/** A grid of cells; each child's tag is the Item giving its cell and span. */
public class CellContainer extends ViewGroup {
    int cellCountX = 4;
    int cellCountY = 5;
    /**
     * Taken from the context; the Dock can replace it.
     */
    HomeActivity home;
    /**
     * Last press position in this view's pixels, read by Desktop when a page is tapped.
     */
    float touchX;
    float touchY;

    public CellContainer(Context context) {
        this(context, null);
    }

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        home = (HomeActivity) context;
    }

    public int getCellWidth() {
        // Integer division leaves the remainder unused: a width of 1081 over 4 columns gives cells
        // 270 wide.
        return getWidth() / cellCountX;
    }

    public int getCellHeight() {
        return getHeight() / cellCountY;
    }

    /**
     * Scans children in order and returns the first one whose span covers the cell, or null.
     */
    public View coordinateToChildView(Point cell) {
        for (int i = 0; i < getChildCount(); i++) {
            Item item = (Item) getChildAt(i).getTag();
            if (cell.x >= item._x && cell.x < item._x + item._spanX
                    && cell.y >= item._y && cell.y < item._y + item._spanY) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The first cell, row by row, from which spanX by spanY cells lie inside the grid and are empty; null when none does. */
    public Point findFreeSpace(int spanX, int spanY) {
        // Only starts where the block fits: a 2 by 2 block on the 4 by 5 grid tries x 0 to 2 and y
        // 0 to 3.
        for (int y = 0; y + spanY <= cellCountY; y++) {
            for (int x = 0; x + spanX <= cellCountX; x++) {
                if (isFree(x, y, spanX, spanY)) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    /**
     * The block is free only if no cell in it is covered.
     */
    private boolean isFree(int x, int y, int spanX, int spanY) {
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (coordinateToChildView(new Point(i, j)) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The cell under a point in this container's pixels, kept inside the grid. */
    public Point pointToCell(float x, float y) {
        // Clamped to the grid: with cells 270 wide, x = 600 gives column 2, x = 2000 gives 3 and x
        // = -10 gives 0.
        return new Point(Math.max(0, Math.min(cellCountX - 1, (int) (x / getCellWidth()))),
                Math.max(0, Math.min(cellCountY - 1, (int) (y / getCellHeight()))));
    }

    public void addItemView(View view, Item item) {
        // The tag is set before addView because measuring and layout read it.
        view.setTag(item);
        addView(view);
    }

    /** Shows a stored item: a long press offers its options, and for an app a drag; an app opens on a tap. */
    public void addItem(Item item, boolean showLabel) {
        // Widget views come from the shared widget host; a long press offers options only and does
        // not drag.
        if (item._type == Item.Type.WIDGET) {
            int id = item.getWidgetValue();
            View widget = HomeActivity.widgetHost.createView(home, id, HomeActivity.appWidgetManager.getAppWidgetInfo(id));
            widget.setOnLongClickListener(v -> {
                home.getItemOption().showOptions(item, v);
                return true;
            });
            addItemView(widget, item);
            return;
        }
        View view = new AppItemView(home, AppItemView.iconOf(home, item._intent), item._label, showLabel);
        view.setOnClickListener(v -> home.launchItem(item));
        view.setOnLongClickListener(v -> {
            home.getItemOption().showOptions(item, v);
            // The view is passed as its own source, so a successful drop removes it here and adds
            // the item at the new cell.
            home.getItemOption().dragController.startDrag(v, item, v);
            return true;
        });
        addItemView(view, item);
    }

    public void removeItem(View view, boolean animate) {
        if (view != null) {
            // A non-null transition animates this removal; null makes it instant.
            setLayoutTransition(animate ? new LayoutTransition() : null);
            removeView(view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the press position is recorded; the superclass still handles clicks and long
        // clicks.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = ev.getX();
            touchY = ev.getY();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int cellWidth = getMeasuredWidth() / cellCountX;
        int cellHeight = getMeasuredHeight() / cellCountY;
        for (int i = 0; i < getChildCount(); i++) {
            Item item = (Item) getChildAt(i).getTag();
            // Each child is sized to exactly its span: with 270 by 300 cells, a 2 by 1 widget gets
            // 540 by 300.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth * item._spanX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * item._spanY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Item item = (Item) child.getTag();
            // Placed at its cell's top-left corner: cell (3, 4) with 270 by 300 cells starts at
            // (810, 1200).
            int x = item._x * getCellWidth();
            int y = item._y * getCellHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
