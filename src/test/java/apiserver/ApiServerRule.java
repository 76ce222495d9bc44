package apiserver;

import org.junit.rules.ExternalResource;

/** Runs the API server stand-in on a free loopback port and points the app at it during a test. */
public class ApiServerRule extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.base.url");
    }
}
