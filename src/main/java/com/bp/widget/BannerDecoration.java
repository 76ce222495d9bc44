package com.bp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DisplayUtils;

/**
 * Space (in dp) on both sides of each banner page.
 */
public class BannerDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public BannerDecoration(int spacingDp) {
        spacing = DisplayUtils.dpToPx(spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
