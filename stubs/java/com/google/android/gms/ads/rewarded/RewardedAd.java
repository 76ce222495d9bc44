// Stand-in for Google Mobile Ads' RewardedAd: a show reports opened, reward earned (unless a test says no), closed; each ad shows once; a failed show is reported at once, within show.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public final class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            loaded = !fails;
            if (fails) {
                callback.onRewardedAdFailedToLoad(3);
            } else {
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded || MobileAds.nextShowFails()) {
            loaded = false;
            callback.onRewardedAdFailedToShow(1);
            return;
        }
        loaded = false;
        boolean earned = MobileAds.rewardEarned();
        MobileAds.post(() -> {
            callback.onRewardedAdOpened();
            if (earned) {
                callback.onUserEarnedReward(new RewardItem());
            }
            callback.onRewardedAdClosed();
        });
    }
}
