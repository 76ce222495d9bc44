/*
 * Stores each downloaded bitmap as recommBitmap on the activity held by the ExitRecommendCallback
 * owner, replacing any earlier one.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.net.image.ImageDownloadListener;

class PrimaryImageListener implements ImageDownloadListener {
    final ExitRecommendCallback owner;

    PrimaryImageListener(ExitRecommendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onImageDownload(Bitmap bitmap) {
        owner.activity.recommBitmap = bitmap;
    }
}
