/*
 * GET request to the api/version path, built and sent by ApiRequest.
 */
package com.bp.api;

public class VersionInfoRequest extends ApiRequest {
    public VersionInfoRequest() {
        super("api/version");
    }
}
