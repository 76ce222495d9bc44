package com.bp.loader;

import com.bp.api.ApiRequest;

class WallpapersRequest extends ApiRequest {
    WallpapersRequest() {
        super("api/wallpapers");
    }
}
