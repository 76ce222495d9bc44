/*
 * Shows the stored dock items on a single row of five cells, without labels.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bp.core.common.ItemLocation;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

/** One row of five cells below the desktop; its apps show no labels. */
public class Dock extends CellContainer {
    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overrides the 4 by 5 grid set by CellContainer.
        cellCountX = 5;
        cellCountY = 1;
    }

    public void setHome(HomeActivity home) {
        // Replaces the activity that CellContainer took from the context.
        this.home = home;
    }

    public void initDock() {
        // Clears the row first so that calling this again rebuilds the dock rather than adding
        // duplicates.
        removeAllViews();
        for (Item item : HomeActivity.layoutStore.getItems()) {
            if (item._location == ItemLocation.Dock) {
                addItem(item, false);
            }
        }
    }
}
