/*
 * After a Firebase Remote Config fetch completes, copies three boolean flags into the activity and
 * logs them. An unsuccessful task leaves all three activity flags unchanged.
 */
package com.bp.activity;

import androidx.annotation.NonNull;

import com.bp.util.AppLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    final FirebaseRemoteConfig remoteConfig;
    final ActMainActivity activity;

    RemoteConfigFetchListener(ActMainActivity activity, FirebaseRemoteConfig firebaseRemoteConfig) {
        this.activity = activity;
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            // Config keys and fields do not share names: isShowSetting feeds canShowAd,
            // showForbidToast feeds isSetWallpaperFlow, and show_static_wallpaper_ad feeds
            // showInterstitial.
            this.activity.canShowAd = this.remoteConfig.getBoolean("isShowSetting");
            this.activity.isSetWallpaperFlow = this.remoteConfig.getBoolean("showForbidToast");
            this.activity.showInterstitial = this.remoteConfig.getBoolean("show_static_wallpaper_ad");
            AppLog.info("firebase remote config fetch isShowSetting is " + this.activity.canShowAd);
            AppLog.info("firebase remote config fetch showForbidToast is " + this.activity.isSetWallpaperFlow);
            AppLog.info("firebase remote config fetch showForbidToast is " + this.activity.showInterstitial);
        }
    }
}
