package com.bp.wp.remote.result;

/**
 * Handle of a request sent by ApiRequest.execute; the answer itself goes to its ApiCallback.
 */
public class RemoteResponse {
}
