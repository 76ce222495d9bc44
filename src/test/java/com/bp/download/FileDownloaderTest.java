/*
 * Checks that FileDownloader serves a repeat download from its cache and does not cache a failed
 * one, using a local HTTP server that is started before each test and stopped after it. Each test
 * downloads once, stops the server so that no network answer is possible, and then downloads the
 * same URL again. RecordingListener logs callback names in call order as a space-separated string
 * and keeps the bytes handed to onCached, which the assertions compare.
 */
package com.bp.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServer server;
    private FileDownloader downloader;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, so every URL is built from baseUrl rather than
        // from a fixed port.
        server = ApiServer.start(0);
        // Each test gets a fresh, empty cache folder from the TemporaryFolder rule, so nothing
        // cached in one test can be seen by another.
        downloader = new FileDownloader(folder.newFolder("cache"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadedFileIsServedFromTheCache() throws IOException {
        // The expected bytes are read straight from the data file on disk that sits under the same
        // files/ path as the URL.
        byte[] expected = Files.readAllBytes(Paths.get("stubs/data/files/forest.lwp"));
        String url = server.baseUrl() + "files/forest.lwp";
        downloader.download(url, new RecordingListener());

        // With the server stopped, the second download can only be answered from the cache, so
        // "cached finish" is the only log that passes; onDownloaded or onFailure here would fail
        // the test.
        server.stop();
        RecordingListener second = new RecordingListener();
        downloader.download(url, second);
        assertEquals("cached finish", second.events.toString());
        assertArrayEquals(expected, second.data);
    }

    @Test
    public void failedDownloadIsNotCached() {
        String url = server.baseUrl() + "files/missing.lwp";
        RecordingListener first = new RecordingListener();
        downloader.download(url, first);
        assertEquals("failure finish", first.events.toString());

        // Had the failed response been cached, this second call would log "cached finish" instead
        // of "failure finish".
        server.stop();
        RecordingListener second = new RecordingListener();
        downloader.download(url, second);
        assertEquals("failure finish", second.events.toString());
    }

    /**
     * Leaves onStart and onProgress unrecorded, so the expected strings don't depend on the total
     * size or on how the body is chunked.
     */
    static class RecordingListener implements FileDownloader.DownloadListener {
        final StringBuilder events = new StringBuilder();
        byte[] data;

        private void event(String name) {
            // Puts one space before every name except the first, giving strings such as "cached
            // finish".
            events.append(events.length() == 0 ? "" : " ").append(name);
        }

        private void read(InputStream in) {
            // try-with-resources closes the stream the downloader hands over once it has been
            // fully read.
            try (InputStream stream = in) {
                data = stream.readAllBytes();
            } catch (IOException e) {
                // A read error fails the test instead of leaving data null.
                throw new AssertionError(e);
            }
        }

        @Override
        public void onStart(int total) {
        }

        @Override
        public void onProgress(int read) {
        }

        @Override
        public void onDownloaded(InputStream inputStream) {
            event("downloaded");
        }

        @Override
        public void onCached(InputStream inputStream) {
            event("cached");
            read(inputStream);
        }

        @Override
        public void onFailure() {
            event("failure");
        }

        @Override
        public void onFinish() {
            event("finish");
        }
    }
}
