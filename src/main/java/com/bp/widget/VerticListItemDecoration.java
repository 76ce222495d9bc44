package com.bp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DisplayUtils;

/**
 * Spacing of a vertical list: the given dp around each item, above the first one only.
 */
public class VerticListItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticListItemDecoration(Context context, int spaceDp) {
        space = DisplayUtils.dpToPx(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, parent.getChildAdapterPosition(view) == 0 ? space : 0, space, space);
    }
}
