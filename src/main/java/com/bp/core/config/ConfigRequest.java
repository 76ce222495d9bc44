/*
 * Config fetch in two steps: prepare sets up the request, then request sends it.
 */
package com.bp.core.config;

import com.bp.net.http.callback.ApiCallback;

public interface ConfigRequest {
    void prepare();

    void request(ApiCallback callback);
}
