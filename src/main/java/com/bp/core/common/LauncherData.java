package com.bp.core.common;

import com.bp.launcher.model.App;

import java.util.ArrayList;
import java.util.List;

/** The installed launchable apps, as the data loader last found them. */
public class LauncherData {
    private static final LauncherData INSTANCE = new LauncherData();
    public final List<App> apps = new ArrayList<>();

    public static LauncherData getInstance() {
        return INSTANCE;
    }
}
