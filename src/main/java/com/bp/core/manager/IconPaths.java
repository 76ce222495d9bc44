/*
 * Joins the application root, icons and the key with the platform separator, e.g.
 * rootDir/icons/key.
 */
package com.bp.core.manager;

import com.bp.BpApplication;

import java.io.File;

public class IconPaths {
    public static String getIconDir(String iconKey) {
        return BpApplication.rootDir + File.separator + "icons" + File.separator + iconKey;
    }
}
