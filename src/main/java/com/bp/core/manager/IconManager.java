/*
 * Reads and writes the chosen icon pack as one string under the preference key current_icon. It
 * keeps no state of its own, so every caller sees the stored value.
 */
package com.bp.core.manager;

import com.bp.BpApplication;
import com.bp.util.PrefsUtils;

/** The selected icon pack ("<type>_<id>"), kept in preferences. */
public class IconManager {
    private static final IconManager INSTANCE = new IconManager();

    public static IconManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentIcon() {
        return PrefsUtils.getString(BpApplication.getContext(), "current_icon", "");
    }

    public void setCurrentIcon(String icon) {
        PrefsUtils.putString(BpApplication.getContext(), "current_icon", icon);
    }
}
