/*
 * Performs one HTTP GET and delivers the result to an ApiCallback on the main thread, using the
 * same object for both steps. The fetch keeps the body only on status 200. Any exception or other
 * status leaves the body null, and the delivery step turns that into onFailure.
 */
package com.bp.api;

import android.os.Handler;
import android.os.Looper;

import com.bp.net.http.callback.ApiCallback;
import com.bp.util.AppLog;
import com.bp.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

class RequestRunnable implements Runnable {
    private final String url;
    private final ApiCallback callback;
    private String body;
    /**
     * Set on the executor thread just before the object is posted to the main looper, so the
     * second run sees it, together with the body.
     */
    private boolean finished;

    RequestRunnable(String url, ApiCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs twice: first on the executor to fetch, then on the main thread to deliver.
        if (finished) {
            if (body != null) {
                callback.onSuccess(body);
            } else {
                callback.onFailure();
            }
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Fixed 15-second connect and read timeouts; a timeout throws and ends up in the catch
            // below as a failure.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    AppUtils.copy(in, out);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } else {
                AppLog.error("request " + url + " answered " + connection.getResponseCode());
            }
            connection.disconnect();
        } catch (Exception e) {
            AppLog.logException(e);
        }
        // Set after failures too, so the run on the main thread still reports onFailure and the
        // callback is not left waiting.
        finished = true;
        new Handler(Looper.getMainLooper()).post(this);
    }
}
