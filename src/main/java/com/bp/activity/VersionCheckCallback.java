/*
 * Parses a version check response. When it succeeds and its result object has hasNew set to true,
 * it posts a VersionUpdateRunnable to the UI thread to show the update popup.
 */
package com.bp.activity;

import com.bp.model.ResponseModel;
import com.bp.net.http.callback.ApiCallback;
import com.bp.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends ApiCallback {
    final ActMainActivity activity;

    VersionCheckCallback(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        AppLog.debug("content = " + content);
        ResponseModel response = new ResponseModel();
        // Any JSON error is logged and nothing is shown, including a missing hasNew key or a
        // result that is not an object.
        try {
            JSONObject object = new JSONObject(content);
            response.code = object.getInt("code");
            response.message = object.getString("msg");
            response.result = object.getString("result");
            if (response.success()) {
                if (new JSONObject(response.result).getBoolean("hasNew")) {
                    this.activity.runOnUiThread(new VersionUpdateRunnable(this));
                }
            }
        } catch (JSONException e) {
            AppLog.logException(e);
        }
    }

    @Override
    public void onFailure() {
        AppLog.debug("check version error!!!");
    }
}
