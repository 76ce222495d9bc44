/*
 * Fetches a URL into a cache folder on the calling thread and reports each step to a
 * DownloadListener. A cached file skips the request: the listener gets onCached, then onFinish.
 * Otherwise it gets onStart, onProgress for each buffer, onDownloaded, then onFinish, and any
 * IOException turns the rest into onFailure followed by onFinish. The streams handed to onCached
 * and onDownloaded are opened here and left for the listener to close.
 */
package com.bp.download;

import com.bp.util.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files into a cache folder on the calling thread; a file already in the cache is
 * handed over without a request.
 */
public class FileDownloader {
    private final File cacheDir;

    public FileDownloader(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getDirName(String url) {
        // Names the cache file by the URL's hash in hex, e.g. "a".hashCode() is 97, giving "61";
        // URLs with equal hashes share one file.
        return Integer.toHexString(url.hashCode());
    }

    public void download(String url, DownloadListener listener) {
        File file = new File(cacheDir, getDirName(url));
        try {
            if (file.exists()) {
                listener.onCached(new FileInputStream(file));
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException(url + " answered " + connection.getResponseCode());
                }
                // The content length is -1 when the server does not send it.
                listener.onStart(connection.getContentLength());
                cacheDir.mkdirs();
                // Written under a temporary name so a broken download is never taken as cached.
                File part = new File(cacheDir, file.getName() + ".part");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // Reports the running total of bytes, not the size of this chunk.
                        listener.onProgress(read);
                    }
                }
                connection.disconnect();
                if (!part.renameTo(file)) {
                    throw new IOException("cannot keep " + file);
                }
                listener.onDownloaded(new FileInputStream(file));
            }
        } catch (IOException e) {
            AppLog.logException(e);
            listener.onFailure();
        }
        listener.onFinish();
    }

    public interface DownloadListener {
        void onStart(int total);

        void onProgress(int read);

        void onDownloaded(InputStream inputStream);

        void onCached(InputStream inputStream);

        void onFailure();

        void onFinish();
    }
}
