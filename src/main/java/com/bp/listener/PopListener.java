package com.bp.listener;

/**
 * Told when a popup is shown and again when it is dismissed.
 */
public interface PopListener {
    void onPopShow();

    void onPopDismiss();
}
