/*
 * Loads one image over HTTP on a worker and then reposts itself to the main looper. The second run
 * hands the result to the listener, and loaded tells the two runs apart.
 */
package com.bp.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bp.net.image.ImageDownloadListener;
import com.bp.util.AppLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoadRunnable implements Runnable {
    private final String url;
    private final ImageDownloadListener listener;
    private Bitmap bitmap;
    private boolean loaded;

    ImageLoadRunnable(String url, ImageDownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs twice: first on the executor to fetch, then on the main thread to deliver.
        if (loaded) {
            listener.onImageDownload(bitmap);
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            connection.disconnect();
        } catch (Exception e) {
            AppLog.logException(e);
        }
        // bitmap stays null when decoding fails or any exception is thrown, and the listener is
        // still called with null.
        loaded = true;
        new Handler(Looper.getMainLooper()).post(this);
    }
}
