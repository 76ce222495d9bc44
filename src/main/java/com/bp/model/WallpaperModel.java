package com.bp.model;

import com.bp.activity.WallpaperTask;

public class WallpaperModel {
    public int id;
    public String pkgName;
    public String resPath;
    public String guidePath;
    /**
     * 0 static, 1 live, 2 special (kept at the end of the list).
     */
    public byte wallpaperType;
    public int type;
    public int level;
    public byte unLock;
    public boolean fromAssets;
    public boolean isFirstUnLock;
    public transient WallpaperTask task;

    public boolean hasReady() {
        return task != null && task.state == 2;
    }
}
