/*
 * Parses the config response and, when its code is 0, stores three flags and marks the settings
 * ready. Other codes change nothing, and a failed request is only logged.
 */
package com.bp.launcher.activity;

import com.bp.core.setup.AppConfig;
import com.bp.util.AppLog;
import com.bp.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Stores the launcher config from the API server and marks the settings ready. */
class ConfigCallback extends com.bp.net.http.callback.ApiCallback {
    private final HomeActivity home;

    ConfigCallback(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject body = new JSONObject(content);
            if (body.getInt("code") == 0) {
                // result holds JSON as a string, so it is parsed a second time.
                JSONObject config = new JSONObject(body.getString("result"));
                // A missing key throws midway, leaving earlier flags stored and the settings not
                // marked ready.
                PrefsUtils.putBoolean(home, "sp_key_ad_show", config.getBoolean("adShow"));
                PrefsUtils.putBoolean(home, "sp_key_hide_more_button", config.getBoolean("hideMoreButton"));
                AppConfig.getInstance().setShowLoad(config.getBoolean("showLoad"));
                AppConfig.getSettings().setReady(true);
            }
        } catch (JSONException e) {
            AppLog.logException(e);
        }
    }

    @Override
    public void onFailure() {
        AppLog.error("launcher config request failed");
    }
}
