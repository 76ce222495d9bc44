/*
 * Checks that ApiRequest reports failure on the main thread when the server answers with a non-200
 * status or isn't running. send() sets the params and executes the request. It then alternates 25
 * ms sleeps with idling the main looper, for up to 200 rounds (about 5 s), until the callback
 * records a body or a failure.
 */
package com.bp.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServerRule;

import com.bp.net.http.callback.ApiCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void failureWhenTheServerAnswersNot200OrIsDown() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("pkgName", "live.wallpaper.golden.deer");
        // An anonymous ApiRequest subclass targets api/none, which the server doesn't answer with
        // 200.
        RecordingCallback notFound = send(new ApiRequest("api/none") { }, params);
        assertTrue(notFound.failed && notFound.onMainThread);
        assertNull(notFound.body);

        // Once the server is stopped, a real request type fails as well and no body is recorded.
        api.server.stop();
        RecordingCallback down = send(new VersionInfoRequest(), params);
        assertTrue(down.failed);
        assertNull(down.body);
    }

    private static RecordingCallback send(ApiRequest request, Map<String, String> params) throws InterruptedException {
        RecordingCallback callback = new RecordingCallback();
        request.setParams(params);
        request.execute(callback);
        for (int i = 0; i < 200 && callback.body == null && !callback.failed; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return callback;
    }

    /**
     * Captures the outcome and whether the callback ran on the main looper's thread.
     */
    static class RecordingCallback extends ApiCallback {
        String body;
        boolean failed;
        boolean onMainThread;

        @Override
        public void onSuccess(String content) {
            body = content;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure() {
            failed = true;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }
}
