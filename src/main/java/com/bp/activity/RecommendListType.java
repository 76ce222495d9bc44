/*
 * Gson type token for List<RecommdModel>, created with its ExitRecommendCallback owner.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListType extends TypeToken<List<RecommdModel>> {
    final ExitRecommendCallback owner;

    RecommendListType(ExitRecommendCallback owner) {
        this.owner = owner;
    }
}
