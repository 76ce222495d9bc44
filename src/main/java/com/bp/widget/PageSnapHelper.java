/*
 * Narrows the parent's fling target to within one item of page, the snap position recorded when
 * the drag began.
 */
package com.bp.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A fling moves at most one page.
 */
public class PageSnapHelper extends SnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (target == RecyclerView.NO_POSITION) {
            return target;
        }
        // Clamps the target to the range page-1 to page+1. From page 4, a target of 9 becomes 5
        // and a target of 1 becomes 3.
        return Math.max(page - 1, Math.min(page + 1, target));
    }
}
