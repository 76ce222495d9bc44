/*
 * GET request to the api/classify path, built and sent by ApiRequest.
 */
package com.bp.api;

public class ClassifyRequest extends ApiRequest {
    public ClassifyRequest() {
        super("api/classify");
    }
}
