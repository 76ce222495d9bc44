/*
 * All loading runs as a task posted to the main looper. So reload returns at once, and the work
 * happens on the main thread after the current message. Any listener added before that task runs
 * is called, including one added right after bindHome.
 */
package com.bp.core.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.bp.BpApplication;
import com.bp.core.setup.AppConfig;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;

import java.util.ArrayList;
import java.util.List;

/** Loads the installed launchable apps and the stored layout, then tells its listeners. */
public class DataLoader {
    public interface Listener {
        void onDataLoaded();
    }

    public boolean loaded;
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** A new home screen replaces the listeners of the one before it. */
    public void bindHome(HomeActivity home) {
        listeners.clear();
        reload();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void reload() {
        handler.post(this::load);
    }

    private void load() {
        PackageManager pm = BpApplication.getContext().getPackageManager();
        List<App> apps = LauncherData.getInstance().apps;
        // The shared list is cleared in place, so anyone already holding LauncherData's list sees
        // the new entries through the same reference.
        apps.clear();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            apps.add(new App(info.activityInfo.packageName, info.activityInfo.name,
                    String.valueOf(info.loadLabel(pm)), info.loadIcon(pm)));
        }
        // Case is ignored, so "camera" sorts before "Clock".
        apps.sort((a, b) -> a._label.compareToIgnoreCase(b._label));
        AppConfig.getLayoutStore().load();
        loaded = true;
        // Iterates over a copy, so a listener may add listeners during its callback without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDataLoaded();
        }
    }
}
