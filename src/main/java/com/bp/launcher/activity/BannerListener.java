/*
 * Two callbacks, one for when a banner opens and one for when it closes.
 */
package com.bp.launcher.activity;

public interface BannerListener {
    void onOpen();

    void onClose();
}
