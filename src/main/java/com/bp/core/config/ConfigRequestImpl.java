/*
 * Implements the two-step config request on top of ApiRequest, at the api/config path.
 */
package com.bp.core.config;

import com.bp.api.ApiRequest;
import com.bp.core.setup.AppConfig;
import com.bp.net.http.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/** The launcher config from the API server. */
public class ConfigRequestImpl extends ApiRequest implements ConfigRequest {

    public ConfigRequestImpl() {
        super("api/config");
    }

    @Override
    public void prepare() {
        // prepare must run before request, or the GET goes out without the pkgName query
        // parameter.
        Map<String, String> params = new HashMap<>();
        params.put("pkgName", AppConfig.getContext().getPackageName());
        setParams(params);
    }

    @Override
    public void request(ApiCallback callback) {
        execute(callback);
    }
}
