/*
 * Holds one drawer entry: package and class name, the label shown, and the icon drawn.
 */
package com.bp.launcher.model;

import android.graphics.drawable.Drawable;

/** An installed launchable activity. */
public class App {
    public String _packageName;
    public String _className;
    public String _label;
    public Drawable _icon;

    public App(String packageName, String className, String label, Drawable icon) {
        _packageName = packageName;
        _className = className;
        _label = label;
        _icon = icon;
    }
}
