package com.bp.loader;

import com.bp.BpApplication;
import com.bp.model.WallpaperModel;
import com.bp.util.AppLog;
import com.bp.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallpaper list: the app's own set (the bundled packages described by an asset data file,
 * plus the list cached by the wallpaper screen), then more from the server.
 */
public class WallpaperLoader {
    static final Type LIST_TYPE = TypeToken.getParameterized(List.class, WallpaperModel.class).getType();
    private static final String DATA_FILE = "wallpapers/wallpapers.json";
    private static WallpaperLoader instance;

    /** Every model delivered so far, one per package. */
    private final List<WallpaperModel> models = new ArrayList<>();
    Listener listener;

    public interface Listener {
        void onLoaded(List<WallpaperModel> models, boolean isWeb);

        void onFailed();
    }

    public static synchronized WallpaperLoader getInstance() {
        if (instance == null) {
            instance = new WallpaperLoader();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Delivers the app's own set as the current list. */
    public void load() {
        models.clear();
        try {
            addNew(read(BpApplication.getInstance().getAssets().open(DATA_FILE)));
            File cache = new File(cachePath());
            if (cache.isFile()) {
                addNew(read(new FileInputStream(cache)));
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        if (listener != null) {
            listener.onLoaded(new ArrayList<>(models), true);
        }
    }

    public void requestWallpapers(int typeCode, String pkgName) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(typeCode));
        params.put("pkgName", pkgName);
        WallpapersRequest request = new WallpapersRequest();
        request.setParams(params);
        request.execute(new WallpapersCallback(this));
    }

    /** Keeps the models whose package is not listed yet, and returns them. */
    final List<WallpaperModel> addNew(List<WallpaperModel> found) {
        List<WallpaperModel> added = new ArrayList<>();
        for (WallpaperModel model : found) {
            boolean known = false;
            for (WallpaperModel old : models) {
                known |= old.pkgName.equals(model.pkgName);
            }
            if (!known) {
                models.add(model);
                added.add(model);
            }
        }
        return added;
    }

    /** Marks the rewarded model unlocked and saves the list with it. */
    public void update(WallpaperModel model) {
        model.unLock = 1;
        AppUtils.writeToFile(new Gson().toJson(models, LIST_TYPE), cachePath());
    }

    /**
     * Nothing is fetched ahead of the screen: once its views are laid out, the screen gets its
     * first list, however it was opened.
     */
    public void stopPreload() {
        load();
    }

    private static List<WallpaperModel> read(InputStream in) throws Exception {
        try (Reader reader = new InputStreamReader(in, "UTF-8")) {
            return new Gson().fromJson(reader, LIST_TYPE);
        }
    }

    private static String cachePath() {
        return BpApplication.rootDir + File.separator + "wallpapers" + File.separator + "local_data_json.txt";
    }
}
