/*
 * Draws a 48 dp icon above a single white line of text cut off with an ellipsis. The text stays
 * empty when the label is hidden. iconOf finds the icon for an intent's activity.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.bp.core.common.LauncherUtils;

/** An app's icon with its label below, unless the label is hidden. */
public class AppItemView extends TextView {
    private final boolean showLabel;

    public AppItemView(Context context, Drawable icon, String label, boolean showLabel) {
        super(context);
        this.showLabel = showLabel;
        int size = (int) LauncherUtils.dpToPx(48);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here; this changes
        // the bounds of the drawable that was passed in.
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(showLabel ? label : null);
        // The label stays the content description even when it is not drawn.
        setContentDescription(label);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(12);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean getShowLabel() {
        return showLabel;
    }

    public static Drawable iconOf(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getActivityIcon(intent);
        } catch (PackageManager.NameNotFoundException e) {
            // An activity the package manager cannot find gets the system default icon instead of
            // an error.
            return pm.getDefaultActivityIcon();
        }
    }
}
