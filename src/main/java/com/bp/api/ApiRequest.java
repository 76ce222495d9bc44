package com.bp.api;

import android.net.Uri;

import com.bp.BpApplication;
import com.bp.net.http.callback.ApiCallback;
import com.bp.util.ThreadPool;
import com.bp.wp.remote.result.RemoteResponse;

import java.util.HashMap;
import java.util.Map;

import live.wallpaper.golden.deer.R;

/**
 * GET request to the app's server: base URL (system property api.base.url, else the api_base_url
 * string) + path + query. It runs on the shared executor; the callback gets the body on the main
 * thread, or onFailure on any error or a status other than 200.
 */
public abstract class ApiRequest {
    private final String path;
    private Map<String, String> params = new HashMap<>();

    protected ApiRequest(String path) {
        this.path = path;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public RemoteResponse execute(ApiCallback callback) {
        String base = System.getProperty("api.base.url");
        if (base == null) {
            base = BpApplication.getContext().getString(R.string.api_base_url);
        }
        StringBuilder url = new StringBuilder(base).append(path);
        char separator = '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(param.getKey()).append('=')
                    .append(Uri.encode(param.getValue()));
            separator = '&';
        }
        ThreadPool.getExecutor().execute(new RequestRunnable(url.toString(), callback));
        return new RemoteResponse();
    }
}
