package com.bp.widget;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list to the page nearest the centre and reports the pages to its listener.
 */
public class SnapHelper extends LinearSnapHelper {
    PageChangeListener listener;
    /** The page a drag started from. */
    int page;

    public interface PageChangeListener {
        void onLastPage();

        void onPageScroll();

        void onPageSelect(int position);
    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new SnapScrollListener(this));
        }
    }
}
