/*
 * Keeps one config tied to the current application context, with the launcher's shared icon
 * manager, data loader, layout store and item launcher. A static getter creates each of these on
 * its first request. The four part getters are synchronized on the class and each goes through
 * getInstance, so a context change swaps in a fresh config whose parts are built again on their
 * next request. Flags and settings live in preferences rather than in fields, so they survive that
 * swap.
 */
package com.bp.core.setup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bp.BpApplication;
import com.bp.core.common.DataLoader;
import com.bp.core.common.IconManager;
import com.bp.core.common.ItemLauncher;
import com.bp.core.common.LayoutStore;
import com.bp.util.PrefsUtils;

/** App settings and the launcher's shared parts: one of each for the running application. */
public class AppConfig {
    private static AppConfig instance;
    private static final Settings SETTINGS = new Settings();
    /**
     * Captured at construction; getInstance compares it with the current context to decide whether
     * this config is stale.
     */
    private final Context app = BpApplication.getContext();
    private IconManager iconManager;
    private DataLoader dataLoader;
    private LayoutStore layoutStore;
    private ItemLauncher itemLauncher;

    /** True once the storage permission is granted or has been asked for. */
    public boolean permissionChecked = app.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;

    public static synchronized AppConfig getInstance() {
        // A new object is made on first use and whenever the application context differs by
        // reference from the captured one; parts created for the old config are not carried over.
        if (instance == null || instance.app != BpApplication.getContext()) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static Context getContext() {
        return BpApplication.getContext();
    }

    /** Nothing reads whether the recommendation popup was shown, so nothing is kept. */
    public void setRecommPopShown(boolean shown) {
    }

    public boolean shouldShowLoad() {
        return PrefsUtils.getBoolean(app, "show_load", false);
    }

    public void setShowLoad(boolean show) {
        PrefsUtils.putBoolean(app, "show_load", show);
    }

    public static synchronized IconManager getIconManager() {
        AppConfig config = getInstance();
        // Created lazily under the same class lock that getInstance takes, so two threads cannot
        // build two managers for one config.
        if (config.iconManager == null) {
            config.iconManager = new IconManager();
        }
        return config.iconManager;
    }

    public static synchronized DataLoader getDataLoader() {
        AppConfig config = getInstance();
        if (config.dataLoader == null) {
            config.dataLoader = new DataLoader();
        }
        return config.dataLoader;
    }

    public static synchronized LayoutStore getLayoutStore() {
        AppConfig config = getInstance();
        if (config.layoutStore == null) {
            config.layoutStore = new LayoutStore();
        }
        return config.layoutStore;
    }

    public static synchronized ItemLauncher getItemLauncher() {
        AppConfig config = getInstance();
        if (config.itemLauncher == null) {
            config.itemLauncher = new ItemLauncher();
        }
        return config.itemLauncher;
    }

    public static class Settings {
        public boolean isReady() {
            return PrefsUtils.getBoolean(getContext(), "settings_ready", false);
        }

        public void setReady(boolean ready) {
            PrefsUtils.putBoolean(getContext(), "settings_ready", ready);
        }
    }
}
