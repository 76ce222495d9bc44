/*
 * Parses the more-data response for ActMainActivity. It reads code, msg and result from the JSON
 * envelope, and when code is 0 it turns result into a ClassifyModel list. A non-empty list
 * replaces activity.classifyModels. The adapter is refreshed only while the classify panel is
 * showing, and a native ad is requested when hastopic is true.
 */
package com.bp.activity;

import com.bp.net.http.callback.ApiCallback;
import com.bp.model.ClassifyModel;
import com.bp.model.ResponseModel;
import com.bp.util.AppLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MoreDataCallback extends ApiCallback {
    final ActMainActivity activity;

    MoreDataCallback(ActMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String content) {
        AppLog.info("moredata content = " + content);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(content);
            responseModel.code = jsonObject.getInt("code");
            responseModel.message = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");
            // hastopic is optional and reads false when absent. code, msg and result are required:
            // a missing one throws JSONException, which is printed and leaves the fields after it
            // unread.
            responseModel.hastopic = jsonObject.optBoolean("hastopic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.code == 0) {
            Gson gson = new Gson();
            Type type = new ClassifyListType(this).getType();
            List<ClassifyModel> dataList = gson.fromJson(responseModel.result, type);
            // A null or empty list keeps the previous data and skips the native ad.
            if (dataList != null && dataList.size() > 0) {
                activity.classifyModels.clear();
                activity.classifyModels.addAll(dataList);
                if (activity.classifyShowing) {
                    activity.classifyAdapter.setData(activity.classifyModels);
                }
                if (responseModel.hastopic) {
                    activity.loadNativeAd();
                }
            }
        }
    }
}
