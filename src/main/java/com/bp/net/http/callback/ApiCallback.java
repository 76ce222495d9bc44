package com.bp.net.http.callback;

/**
 * Answer of an ApiRequest, delivered on the main thread.
 */
public abstract class ApiCallback {
    public abstract void onSuccess(String content);

    public abstract void onFailure();
}
