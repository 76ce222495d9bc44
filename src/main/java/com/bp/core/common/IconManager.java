/*
 * Reads and writes the launcher's flags and colours through PrefsUtils on the application context.
 * Each value sits under a fixed preference key and has a default for when nothing is stored.
 * Integers such as the default page and the colours go through the long accessors and are cast
 * back to int.
 */
package com.bp.core.common;

import android.content.Context;

import com.bp.BpApplication;
import com.bp.util.PrefsUtils;

/** The launcher's settings, kept in preferences. */
public class IconManager {
    private final Context ctx = BpApplication.getContext();

    private boolean get(String key, boolean def) {
        return PrefsUtils.getBoolean(ctx, key, def);
    }

    private int color(String key, int def) {
        // The setters store ints widened to long, so the cast gives the ARGB value back unchanged.
        // Example: 0xFF1B3B33 is negative as an int, widens to the same negative long and casts
        // back to the same colour.
        return (int) PrefsUtils.getLong(ctx, key, def);
    }

    public boolean isFirstLaunch() {
        return get("launcher_first_launch", true);
    }

    public void setFirstLaunch(boolean first) {
        PrefsUtils.putBoolean(ctx, "launcher_first_launch", first);
    }

    public int getDefaultPage() {
        return (int) PrefsUtils.getLong(ctx, "launcher_default_page", 0);
    }

    public void setDefaultPage(int page) {
        PrefsUtils.putLong(ctx, "launcher_default_page", page);
    }

    public boolean isDockShown() {
        return get("launcher_dock", true);
    }

    public boolean isIndicatorShown() {
        return get("launcher_indicator", true);
    }

    public boolean isTopVisible() {
        return get("launcher_top", true);
    }

    public boolean isFullscreen() {
        return get("launcher_fullscreen", false);
    }

    /** Switches one of the shown/visible/fullscreen settings above: "dock", "indicator", "top" or "fullscreen". */
    public void setShown(String part, boolean shown) {
        // The key is "launcher_" plus the part, so it matches a getter's key only for those four
        // parts; any other part writes a key that nothing here reads.
        PrefsUtils.putBoolean(ctx, "launcher_" + part, shown);
    }

    public int getBarColor() {
        return color("launcher_bar_color", 0xFF1B3B33);
    }

    public int getDrawerBackgroundColor() {
        return color("launcher_drawer_color", 0xF0202830);
    }

    public int getDesktopBackgroundColor() {
        return color("launcher_desktop_color", 0xFF2E5E4E);
    }

    public int getDockBackgroundColor() {
        return color("launcher_dock_color", 0x66000000);
    }

    /** Stores a theme's colours. */
    public void setColors(int bar, int drawer, int desktop, int dock) {
        PrefsUtils.putLong(ctx, "launcher_bar_color", bar);
        PrefsUtils.putLong(ctx, "launcher_drawer_color", drawer);
        PrefsUtils.putLong(ctx, "launcher_desktop_color", desktop);
        PrefsUtils.putLong(ctx, "launcher_dock_color", dock);
    }
}
