/*
 * Relays rewarded ad show events to the UnlockManager's current listener and records on the
 * manager whether a reward was earned and whether showing failed.
 */
package com.bp.activity;

import androidx.annotation.NonNull;

import com.bp.util.AppLog;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class RewardedAdListener extends RewardedAdCallback {
    final UnlockManager manager;

    RewardedAdListener(UnlockManager unlockManager) {
        this.manager = unlockManager;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        AppLog.info("RewardedVideoAd  -->onRewarded");
        // rewarded stays true until the next showAd resets it, and onRewardedAdClosed reads it to
        // tell the listener whether the reward came.
        this.manager.rewarded = true;
        if (this.manager.listener != null) {
            AppLog.debug("unlockserver listener != null");
            this.manager.listener.onRewarded();
            return;
        }
        AppLog.debug("unlockserver listener = null");
    }

    @Override
    public void onRewardedAdOpened() {
        super.onRewardedAdOpened();
        AppLog.info("RewardedVideoAd  -->onRewardedVideoAdOpened");
        if (this.manager.listener != null) {
            this.manager.listener.onAdOpened();
        }
    }

    @Override
    public void onRewardedAdClosed() {
        AppLog.info("RewardedVideoAd  -->onRewardedVideoAdClosed");
        // Loading a fresh ad on every close replaces the one just shown, so the next showAd has a
        // new ad to use.
        this.manager.loadRewardAd();
        if (this.manager.listener != null) {
            this.manager.listener.onAdClosed(this.manager.rewarded);
            // Closing without a reward sends onAdClosed(false) followed by error 1001.
            if (!this.manager.rewarded) {
                this.manager.listener.onError(1001);
            }
        }
    }

    @Override
    public void onRewardedAdFailedToShow(int errCode) {
        super.onRewardedAdFailedToShow(errCode);
        AppLog.info("RewardedVideoAd  --> onRewardedVideoAdFailedToLoad " + errCode);
        // Setting loadFailed makes the next showAd start a fresh load; listeners hear of the
        // failure only if an unlock was pending.
        this.manager.loadFailed = true;
        if (this.manager.unlockRequested) {
            this.manager.unlockRequested = false;
            if (this.manager.listener != null) {
                this.manager.listener.onLoadFinished();
                this.manager.listener.onError(1000);
            }
        }
    }
}
