/*
 * Sizes the status and navigation frames from the window's visible area on every layout pass.
 */
package com.bp.launcher.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** The content is laid out behind the system bars: the status and navigation frames take their heights. */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final HomeActivity home;
    private final View content;

    GlobalLayoutListener(HomeActivity home, View content) {
        this.home = home;
        this.content = content;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        fit(home.getStatusFrame(), visible.top);
        // The bottom inset is the content height below the visible frame, e.g. a height of 2000
        // and a bottom of 1880 give 120; a negative gap becomes 0.
        fit(home.getNavigationFrame(), Math.max(0, content.getHeight() - visible.bottom));
    }

    private static void fit(View frame, int height) {
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        // Setting params requests another layout, which calls this listener again, so params
        // change only when the height differs.
        if (params.height != height) {
            params.height = height;
            frame.setLayoutParams(params);
        }
    }
}
