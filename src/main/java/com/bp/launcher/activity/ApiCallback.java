/*
 * Only logs how the app-info report ended, with the response body on success; the home screen
 * passed to the constructor is not kept.
 */
package com.bp.launcher.activity;

import com.bp.util.AppLog;

/** The answer to the launcher's app-info report. */
class ApiCallback extends com.bp.net.http.callback.ApiCallback {

    ApiCallback(HomeActivity home) {
    }

    @Override
    public void onSuccess(String content) {
        AppLog.debug("app info reported: " + content);
    }

    @Override
    public void onFailure() {
        AppLog.error("app info report failed");
    }
}
