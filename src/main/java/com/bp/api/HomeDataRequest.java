/*
 * GET request to the api/homedata path, built and sent by ApiRequest.
 */
package com.bp.api;

public class HomeDataRequest extends ApiRequest {
    public HomeDataRequest() {
        super("api/homedata");
    }
}
