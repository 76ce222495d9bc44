package com.bp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.bp.model.ClassifyModel;
import com.bp.net.http.callback.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void classifyRequestDeliversTheEnvelopeOnTheMainThread() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("pkgName", "live.wallpaper.golden.deer");
        RecordingCallback callback = send(new ClassifyRequest(), params);

        assertTrue(callback.onMainThread);
        JSONObject envelope = new JSONObject(callback.body);
        assertEquals(0, envelope.getInt("code"));
        List<ClassifyModel> models = new Gson().fromJson(envelope.getString("result"),
                new TypeToken<List<ClassifyModel>>() { }.getType());
        assertEquals(3, models.size());
        for (ClassifyModel model : models) {
            assertTrue(!model.pkgName.equals("live.wallpaper.golden.deer"));
            assertTrue(model.iconPath.startsWith(server.baseUrl() + "files/"));
        }
    }

    @Test
    public void failureWhenTheServerAnswersNot200OrIsDown() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("pkgName", "live.wallpaper.golden.deer");
        RecordingCallback notFound = send(new ApiRequest("api/none") { }, params);
        assertTrue(notFound.failed && notFound.onMainThread);
        assertNull(notFound.body);

        server.stop();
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
