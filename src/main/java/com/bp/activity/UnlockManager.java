/*
 * Lazy singleton that loads one rewarded ad at a time and shows it when a scene asks for an
 * unlock. Listeners are registered per scene id, and showAd picks the current one.
 * RewardedAdLoadListener and RewardedAdListener write back into loadFailed, rewarded and
 * unlockRequested, and a closed ad triggers a new load. setContext must come before preload or
 * showAd because loading reads the context from the weak reference.
 */
package com.bp.activity;

import android.app.Activity;
import android.content.Context;

import com.bp.unlock.UnlockListener;
import com.bp.util.AppLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import live.wallpaper.golden.deer.R;

public class UnlockManager {
    private static UnlockManager instance = null;
    /**
     * Held weakly so the singleton does not keep the context alive; showing also needs the
     * referent to be an Activity.
     */
    private WeakReference<Context> contextRef;
    private RewardedAd rewardAd;
    boolean loadFailed;
    boolean rewarded;
    UnlockListener listener;
    volatile boolean unlockRequested = false;
    private HashMap<Integer, UnlockListener> listenerMap = new HashMap<>();

    private UnlockManager() {
    }

    final void loadRewardAd() {
        AppLog.info("RewardedVideoAd  -->start load!!!");
        if (this.listener != null) {
            this.listener.onLoadStarted();
        }
        this.loadFailed = false;
        AppLog.debug("RewardedVideoAd  --> start load reward video ");
        // Each call replaces rewardAd, so an ad loaded earlier but not shown is dropped.
        this.rewardAd = new RewardedAd(this.contextRef.get(), this.contextRef.get().getString(R.string.wallpaper_reward_ad_id));
        RewardedAdLoadListener adLoadCallback = new RewardedAdLoadListener(this);
        this.rewardAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    final void showLoadedAd() {
        // Without a pending request, a loaded ad is kept for the next showAd.
        if (this.unlockRequested) {
            RewardedAdListener adListener = new RewardedAdListener(this);
            if (this.contextRef != null && (this.contextRef.get() instanceof Activity)) {
                this.rewardAd.show((Activity) this.contextRef.get(), adListener);
            }
            this.unlockRequested = false;
            if (this.listener != null) {
                this.listener.onLoadFinished();
            }
        }
    }

    public static UnlockManager getInstance() {
        if (instance == null) {
            instance = new UnlockManager();
        }
        return instance;
    }

    public void registerListener(int i, UnlockListener unlockServerListener) {
        this.listenerMap.put(Integer.valueOf(i), unlockServerListener);
    }

    public void preload() {
        if (this.rewardAd == null && this.contextRef != null && this.contextRef.get() != null) {
            loadRewardAd();
        }
    }

    public void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void showAd(int scene) {
        this.listener = this.listenerMap.get(Integer.valueOf(scene));
        this.rewarded = false;
        this.unlockRequested = true;
        // After a failed load, the request stays pending, so the new load's success callback shows
        // the ad without another showAd call.
        if (this.loadFailed) {
            loadRewardAd();
            if (this.listener != null) {
                this.listener.onAdNotReady();
                return;
            }
            return;
        }
        if (this.rewardAd != null && this.rewardAd.isLoaded()) {
            showLoadedAd();
            this.unlockRequested = false;
        } else if (this.listener != null) {
            this.listener.onAdNotReady();
        }
    }

    public void cancelRequest() {
        AppLog.info("RewardedVideoAd cancle request");
        this.unlockRequested = false;
    }
}
