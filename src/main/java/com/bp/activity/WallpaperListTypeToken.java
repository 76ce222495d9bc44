/*
 * Captures the generic type List<WallpaperModel> through the Gson TypeToken superclass, so getType
 * returns the full parameterised type.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WallpaperListTypeToken extends TypeToken<List<WallpaperModel>> {
    final ActMainActivity activity;

    WallpaperListTypeToken(ActMainActivity activity) {
        this.activity = activity;
    }
}
