/*
 * Holds the desktop's pages in a list that a PageAdapter shares, built from the layout store's
 * page count and desktop items. A long press on a page turns edit mode on, and a tap turns it off.
 * Edit mode scales and tints every page and tells the edit listener. An indicator, when set,
 * follows page changes, additions and removals. Every change to the page list is followed by
 * notifyDataSetChanged so the adapter sees the same list.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bp.core.common.ItemLocation;
import com.bp.core.common.LauncherUtils;
import com.bp.core.setup.AppConfig;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop's pages. A long press on a page starts edit mode and a tap on a page ends it; outside
 * edit mode a tap on an empty spot opens the app drawer from there.
 */
public class Desktop extends ViewPager {
    /**
     * Must be set before any long press on a page, because setEditMode calls it without a null
     * check.
     */
    public interface DesktopEditListener {
        void onEditStart();

        void onEditEnd();
    }

    private final List<CellContainer> pages = new ArrayList<>();
    private final PageAdapter adapter = new PageAdapter(pages);
    private DesktopEditListener editListener;
    private PagerIndicator indicator;
    private boolean inEditMode;

    public Desktop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        // Keeps the indicator on the page that was swiped to.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /** The desktop shows no banner page. */
    public boolean hasBanner() {
        return false;
    }

    public void initDesktop() {
        // The first build opens on the configured default page; a rebuild keeps the page already
        // shown.
        int current = pages.isEmpty() ? AppConfig.getIconManager().getDefaultPage() : getCurrentItem();
        release();
        for (int i = 0; i < HomeActivity.layoutStore.getPageCount(); i++) {
            pages.add(newPage());
        }
        for (Item item : HomeActivity.layoutStore.getItems()) {
            // Items whose page index is beyond the stored page count are not shown.
            if (item._location == ItemLocation.Desktop && item._page < pages.size()) {
                pages.get(item._page).addItem(item, true);
            }
        }
        adapter.notifyDataSetChanged();
        // Jumps straight to the page without a scroll animation.
        setCurrentItem(current, false);
        updateIndicator();
    }

    private CellContainer newPage() {
        CellContainer page = new CellContainer(getContext());
        page.setOnClickListener(v -> onPageClick(page));
        page.setOnLongClickListener(v -> {
            if (!inEditMode) {
                // A long press only turns edit mode on; a tap on a page turns it off.
                setEditMode(true);
            }
            return true;
        });
        // A page added later matches the current edit state.
        showEditMode(page);
        return page;
    }

    private void onPageClick(CellContainer page) {
        if (inEditMode) {
            setEditMode(false);
            return;
        }
        HomeActivity home = (HomeActivity) getContext();
        // Converts the press into the drawer's pixels: a page at (0, 120) inside the drawer,
        // pressed at (300, 400), opens the drawer from (300, 520).
        int[] at = LauncherUtils.offset(page, home.getAppDrawer());
        home.openAppDrawerAt(page, at[0] + (int) page.touchX, at[1] + (int) page.touchY);
    }

    private void setEditMode(boolean edit) {
        inEditMode = edit;
        for (CellContainer page : pages) {
            showEditMode(page);
        }
        if (edit) {
            editListener.onEditStart();
        } else {
            editListener.onEditEnd();
        }
    }

    private void showEditMode(CellContainer page) {
        // Edit mode shrinks each page to 85% and gives it a translucent white background; leaving
        // it undoes both.
        page.animate().scaleX(inEditMode ? 0.85f : 1f).scaleY(inEditMode ? 0.85f : 1f).setDuration(100);
        page.setBackgroundColor(inEditMode ? 0x33FFFFFF : 0);
    }

    public void addPage() {
        pages.add(newPage());
        // The new page count is stored, so a later initDesktop recreates the page.
        HomeActivity.layoutStore.setPageCount(pages.size());
        adapter.notifyDataSetChanged();
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setPages(pages.size(), getCurrentItem());
        }
    }

    public void release() {
        for (CellContainer page : pages) {
            // Item views are detached from each page before the pages are dropped.
            page.removeAllViews();
        }
        pages.clear();
        adapter.notifyDataSetChanged();
    }

    public void setDesktopEditListener(DesktopEditListener listener) {
        editListener = listener;
    }

    public void setPageIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
    }

    public boolean getInEditMode() {
        return inEditMode;
    }

    public CellContainer getCurrentPage() {
        // Requires at least one page, since the list is indexed directly.
        return pages.get(getCurrentItem());
    }

    public List<CellContainer> getPages() {
        return pages;
    }

    public boolean isCurrentPageEmpty() {
        return getCurrentPage().getChildCount() == 0;
    }

    /** Removes the current page's items, then the page itself unless it is the only one. */
    public void removeCurrentPage() {
        int index = getCurrentItem();
        CellContainer page = getCurrentPage();
        HomeActivity home = (HomeActivity) getContext();
        // Walks from the last child so indexes stay valid if each removal takes the child out of
        // the page.
        for (int i = page.getChildCount() - 1; i >= 0; i--) {
            home.removeItem((Item) page.getChildAt(i).getTag());
        }
        // The only page is emptied but kept, so the desktop always has a page.
        if (pages.size() > 1) {
            pages.remove(index);
            HomeActivity.layoutStore.removePage(index);
            adapter.notifyDataSetChanged();
            updateIndicator();
        }
    }

    public void removeItem(View view, boolean animate) {
        if (view != null) {
            ((CellContainer) view.getParent()).removeItem(view, animate);
        }
    }

    public void addItemToPage(Item item, int page) {
        // The page index must already exist in the list.
        pages.get(page).addItem(item, true);
    }
}
