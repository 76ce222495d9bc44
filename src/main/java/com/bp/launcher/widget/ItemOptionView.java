/*
 * Builds a small options box for a pressed item, places it from the anchor's offset inside this
 * view, and removes it when an option is picked or a touch lands outside it. While dragController
 * reports a drag, every touch event, whether intercepted or direct, goes to it and is consumed, so
 * children see none. dragController has to be set before the first touch arrives.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bp.core.common.LauncherUtils;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.helper.DragController;
import com.bp.launcher.model.Item;

import live.wallpaper.golden.deer.R;

/** The home page's root: shows an item's options below it (above it near the bottom), and hands touches to a running drag. */
public class ItemOptionView extends FrameLayout {
    public DragController dragController;
    private View options;

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any earlier box is removed first, so at most one options box is attached at a time.
     */
    public void showOptions(Item item, View anchor) {
        hideOptions();
        HomeActivity home = (HomeActivity) getContext();
        LinearLayout box = new LinearLayout(home);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xEE333333);
        addOption(box, R.string.remove, () -> home.removeItem(item));
        addOption(box, R.string.app_info, () -> home.openAppSettings(item));
        int[] at = LauncherUtils.offset(anchor, this);
        // The box is not laid out yet, so it is measured at its natural size here to get the
        // height used below.
        box.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Example: anchor top 800, anchor height 100, box height 200 and view height 1000 give
        // 1100 > 1000, so the box goes above the anchor at y 600.
        boolean below = at[1] + anchor.getHeight() + box.getMeasuredHeight() <= getHeight();
        box.setX(at[0]);
        box.setY(below ? at[1] + anchor.getHeight() : at[1] - box.getMeasuredHeight());
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        options = box;
    }

    private void addOption(LinearLayout box, int label, Runnable action) {
        TextView option = new TextView(getContext());
        option.setText(label);
        option.setTextColor(Color.WHITE);
        int pad = (int) LauncherUtils.dpToPx(12);
        option.setPadding(pad, pad, pad, pad);
        // The box closes before the action runs, so a removal or settings screen never leaves it
        // on screen.
        option.setOnClickListener(v -> {
            hideOptions();
            action.run();
        });
        box.addView(option);
    }

    public void hideOptions() {
        removeView(options);
        options = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down outside the box's bounds closes it but is not consumed, so the same touch still
        // reaches the views underneath.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && options != null
                && (ev.getX() < options.getX() || ev.getX() > options.getX() + options.getWidth()
                || ev.getY() < options.getY() || ev.getY() > options.getY() + options.getHeight())) {
            hideOptions();
        }
        // The touch that is taken from the pressed view may be the one that ends the drag.
        if (dragController.isDragging()) {
            dragController.onTouch(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This catches drag moves that reach this view directly rather than through interception.
        if (dragController.isDragging()) {
            dragController.onTouch(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
