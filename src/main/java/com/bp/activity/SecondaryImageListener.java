/*
 * Stores each downloaded bitmap as recommBitmapAlt on the activity held by the
 * ExitRecommendCallback owner, replacing any earlier one.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.net.image.ImageDownloadListener;

class SecondaryImageListener implements ImageDownloadListener {
    final ExitRecommendCallback owner;

    SecondaryImageListener(ExitRecommendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onImageDownload(Bitmap bitmap) {
        owner.activity.recommBitmapAlt = bitmap;
    }
}
