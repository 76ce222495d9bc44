/*
 * Parses the exit recommendation API response into the activity's recommList. When the list has
 * entries, it preloads the first entry's icon and recommendation image through ImageLoaderHelper,
 * each with its own listener.
 */
package com.bp.activity;

import com.bp.BpApplication;
import com.bp.image.ImageLoaderHelper;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.ApiCallback;
import com.bp.util.AppLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class ExitRecommendCallback extends ApiCallback {
    final ActMainActivity activity;

    ExitRecommendCallback(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        AppLog.debug("Exit Recommend result:" + content);
        // On a JSON error, parsing stops at the failing field and the rest keep a new
        // ResponseModel's values; the code check below then decides whether anything is decoded.
        ResponseModel response = new ResponseModel();
        try {
            JSONObject object = new JSONObject(content);
            response.code = object.getInt("code");
            response.message = object.getString("msg");
            response.result = object.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (response.code == 0) {
            AppLog.debug("Exit Recommend result: result = " + response.result);
            Gson gson = new Gson();
            Type type = new RecommendListType(this).getType();
            // recommList is assigned even when the decode yields null, so a reply with code 0 and
            // an empty result leaves it null and skips the preload.
            this.activity.recommList = gson.fromJson(response.result, type);
            if (this.activity.recommList != null && this.activity.recommList.size() > 0) {
                // Preload the icon and the promo image of the first recommendation
                ImageLoaderHelper.loadImage(BpApplication.getInstance(), this.activity.recommList.get(0).iconPath, new PrimaryImageListener(this));
                ImageLoaderHelper.loadImage(BpApplication.getInstance(), this.activity.recommList.get(0).recomPath, new SecondaryImageListener(this));
            }
        }
    }

    @Override
    public void onFailure() {
        AppLog.error("load recommend data error");
    }
}
