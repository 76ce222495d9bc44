package com.bp.unlock;

public interface UnlockListener {
    void onLoadStarted();

    void onAdLoaded();

    void onLoadFinished();

    void onAdNotReady();

    void onRewarded();

    void onAdOpened();

    void onAdClosed(boolean rewarded);

    void onError(int code);
}
