package com.bp.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A drag reports a page scroll; coming to rest on a snapped page reports its selection.
 */
class SnapScrollListener extends RecyclerView.OnScrollListener {
    final SnapHelper helper;

    SnapScrollListener(SnapHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = helper.findSnapView(layoutManager);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (view != null) {
                helper.page = layoutManager.getPosition(view);
            }
            helper.listener.onPageScroll();
            return;
        }
        // A rest before the snap scroll (which follows) is not a selection.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                || view == null || helper.calculateDistanceToFinalSnap(layoutManager, view)[0] != 0) {
            return;
        }
        int position = layoutManager.getPosition(view);
        helper.listener.onPageSelect(position);
        if (position == layoutManager.getItemCount() - 1) {
            helper.listener.onLastPage();
        }
    }
}
