/*
 * Parses the body as a ResponseModel and then its result as a wallpaper list. Only packages not
 * yet listed are kept, and they go to the listener with isWeb false. An unsuccessful response goes
 * to onFailure.
 */
package com.bp.loader;

import com.bp.model.ResponseModel;
import com.bp.model.WallpaperModel;
import com.bp.net.http.callback.ApiCallback;
import com.google.gson.Gson;

import java.util.List;

/**
 * Hands the server's wallpapers that are new to the list on as the local list.
 */
class WallpapersCallback extends ApiCallback {
    final WallpaperLoader loader;

    WallpapersCallback(WallpaperLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String content) {
        ResponseModel response = new Gson().fromJson(content, ResponseModel.class);
        if (!response.success()) {
            onFailure();
            return;
        }
        List<WallpaperModel> found = new Gson().fromJson(response.result, WallpaperLoader.LIST_TYPE);
        if (loader.listener != null) {
            // addNew runs only when a listener is set, so without one the server list is not added
            // to the loader's list.
            loader.listener.onLoaded(loader.addNew(found), false);
        }
    }

    @Override
    public void onFailure() {
        if (loader.listener != null) {
            loader.listener.onFailed();
        }
    }
}
