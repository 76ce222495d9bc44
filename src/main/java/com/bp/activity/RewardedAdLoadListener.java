/*
 * Receives load results for the UnlockManager's rewarded ad. Success tells the listener and calls
 * showLoadedAd, which shows the ad only if an unlock is pending. Failure sets loadFailed and
 * reports error 1000 to a waiting listener.
 */
package com.bp.activity;

import com.bp.util.AppLog;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedAdLoadListener extends RewardedAdLoadCallback {
    final UnlockManager manager;

    RewardedAdLoadListener(UnlockManager unlockManager) {
        this.manager = unlockManager;
    }

    @Override
    public void onRewardedAdLoaded() {
        if (this.manager.listener != null) {
            this.manager.listener.onAdLoaded();
        }
        AppLog.info("RewardedVideoAd -->onRewardedVideoAdLoaded unLockRequest = " + this.manager.unlockRequested);
        this.manager.showLoadedAd();
    }

    @Override
    public void onRewardedAdFailedToLoad(int errCode) {
        AppLog.info("RewardedVideoAd  --> onRewardedVideoAdFailedToLoad " + errCode);
        this.manager.loadFailed = true;
        if (this.manager.unlockRequested) {
            // Clearing the request first means a later successful load will not show the ad
            // unprompted.
            this.manager.unlockRequested = false;
            if (this.manager.listener != null) {
                this.manager.listener.onLoadFinished();
                this.manager.listener.onError(1000);
            }
        }
    }
}
