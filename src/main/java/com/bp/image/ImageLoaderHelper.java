package com.bp.image;

import android.content.Context;

import com.bp.net.image.ImageDownloadListener;
import com.bp.util.ThreadPool;

public class ImageLoaderHelper {
    /**
     * Fetches the image at url on the shared executor and hands the bitmap (null on failure) to
     * the listener on the main thread.
     */
    public static void loadImage(Context context, String url, ImageDownloadListener listener) {
        ThreadPool.getExecutor().execute(new ImageLoadRunnable(url, listener));
    }
}
