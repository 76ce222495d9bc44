package com.bp.net.image;

import android.graphics.Bitmap;

public interface ImageDownloadListener {
    /**
     * Called on the main thread; bitmap is null when the image could not be fetched.
     */
    void onImageDownload(Bitmap bitmap);
}
