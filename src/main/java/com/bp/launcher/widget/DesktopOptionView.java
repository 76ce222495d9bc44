/*
 * Fills a row with five equal-width white text buttons for edit mode. Each button calls one method
 * of the listener.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.wallpaper.golden.deer.R;

/** The options of edit mode. */
public class DesktopOptionView extends LinearLayout {
    public interface DesktopOptionListener {
        void onEditRemove();

        void onPageChosen();

        void onWidgetRequested();

        void openThemes();

        void openAppOptions();
    }

    private DesktopOptionListener listener;

    public DesktopOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDesktopOptionViewListener(DesktopOptionListener listener) {
        this.listener = listener;
    }

    public void init() {
        // Clearing first lets init run again without duplicating the buttons.
        removeAllViews();
        int[] labels = {R.string.remove_page, R.string.default_page, R.string.widgets, R.string.themes, R.string.app_options};
        // Labels and actions are parallel arrays, so index 2 pairs the widgets label with
        // onWidgetRequested. Each lambda reads the listener when clicked, so the listener may be
        // set after init.
        Runnable[] actions = {() -> listener.onEditRemove(), () -> listener.onPageChosen(),
                () -> listener.onWidgetRequested(), () -> listener.openThemes(), () -> listener.openAppOptions()};
        for (int i = 0; i < labels.length; i++) {
            TextView option = new TextView(getContext());
            option.setText(labels[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextColor(Color.WHITE);
            Runnable action = actions[i];
            option.setOnClickListener(v -> action.run());
            // Weight 1 with zero width gives every button an equal share of the row.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
