/*
 * Parses a classify API response and, when the code is 0, replaces the activity's category list
 * with the decoded ClassifyModel list and refreshes its adapter.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ClassifyResultCallback extends ApiCallback {
    final ActClassifyActivity activity;

    ClassifyResultCallback(ActClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        ResponseModel response = new ResponseModel();
        // A malformed reply or a missing key stops parsing at that field, and the fields after it
        // keep whatever a new ResponseModel holds.
        try {
            JSONObject object = new JSONObject(content);
            response.code = object.getInt("code");
            response.message = object.getString("msg");
            response.result = object.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (response.code == 0) {
            Gson gson = new Gson();
            Type type = new ClassifyListType(this).getType();
            List<ClassifyModel> list = gson.fromJson(response.result, type);
            // A null or empty result leaves the current list and adapter untouched, so a blank
            // reply never clears categories shown earlier.
            if (list != null && list.size() > 0) {
                this.activity.list.clear();
                this.activity.list.addAll(list);
                this.activity.classifyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure() {
    }
}
