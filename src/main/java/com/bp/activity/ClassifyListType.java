/*
 * Gson type token for List<ClassifyModel>; MoreDataCallback uses its getType to parse response
 * results.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ClassifyListType extends TypeToken<List<ClassifyModel>> {
    final Object owner;

    ClassifyListType(Object owner) {
        this.owner = owner;
    }
}
