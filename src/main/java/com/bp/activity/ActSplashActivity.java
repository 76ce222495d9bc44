/*
 * Runs the launch splash. onCreate reads notification extras into notifyType, iconId and pkgName,
 * records whether settings are ready, plays an optional Lottie animation, requests permissions,
 * installs a default icon, logs open events and starts loading an interstitial ad. A countdown
 * runnable posted on the activity's handler is stopped in onPause and reposted in onResume.
 * showAdOrNavigate cancels that tick and either shows the loaded ad or calls navigateNext at once.
 * When the ad closes, SplashAdListener calls navigateNext, which starts the next page and finishes
 * the splash.
 */
package com.bp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bp.BpApplication;
import com.bp.ads.AdHelper;
import com.bp.common.act.BaseActivity;
import com.bp.core.setup.AppConfig;
import com.bp.core.manager.IconManager;
import com.bp.core.manager.IconPaths;
import com.bp.core.common.PermissionHelper;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.LoadActivity;
import com.bp.util.AppLog;
import com.bp.util.AppUtils;
import com.bp.util.EventTracker;
import com.bp.util.PrefsUtils;
import com.bp.util.ZipUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import live.wallpaper.golden.deer.R;

public class ActSplashActivity extends BaseActivity {

    /**
     * Seconds left on the countdown; onResume reposts the tick only while this is at least 1.
     */
    int skipSeconds = 15;
    Runnable skipRunnable;
    Button loadingButton;
    private InterstitialAd interstitialAd;
    /**
     * True from the end of onCreate until onPause; onResume reposts the tick only when it is
     * false, so the resume that follows creation posts nothing.
     */
    private boolean isResumed;
    /**
     * Set in onCreate when settings are ready; navigateNext uses it to choose between the main
     * page and the notification or home route.
     */
    private boolean openMainPage;
    private String pkgName;
    /**
     * Read from the sp_key_ad_show preference in onCreate, and true when that key is absent; false
     * makes showAdOrNavigate skip the ad.
     */
    private boolean adEnabled = true;
    /**
     * Zero unless the resourceType extra parses as an integer; the values 1 and 2 also log their
     * own click events.
     */
    private int notifyType;
    /**
     * Stays -1 when the resourceId extra is absent or fails to parse.
     */
    private int iconId = -1;
    private int counter = 0;
    private LottieAnimationView splashAnimation;

    @Override
    public void onBackPressed() {
        // 屏蔽回退键
    }

    /**
     * Picks the next page from notifyType, taken from the launch extras, and openMainPage, set
     * when settings are ready. The splash finishes on every branch.
     */
    private void navigateNext() {
        // For example, resourceType "1" with settings ready and wallpaperMode on sends pkgName to
        // ActMainActivity under param_name. With notifyType 0 and wallpaperMode off, LoadActivity
        // opens when settings are ready and HomeActivity otherwise.
        if (notifyType != 0) {
            if (openMainPage) {
                if (BpApplication.wallpaperMode) {
                    Bundle recommendBd = new Bundle();
                    recommendBd.putString("param_name", pkgName);
                    startPageWithExtras(ActMainActivity.class, recommendBd);
                } else {
                    if (AppConfig.getSettings().isReady()) {
                        startPage(LoadActivity.class);
                    } else {
                        startPage(HomeActivity.class);
                    }
                }
                finish();
                return;
            } else {
                // getNotifyIntent may return null; then nothing is started, but the code still
                // reaches the finish call at the end.
                Intent notifyIntent = AppUtils.getNotifyIntent(this,
                        pkgName, notifyType, iconId);
                if (notifyIntent != null) {
                    startActivity(notifyIntent);
                }
            }
        } else {
            if (BpApplication.wallpaperMode) {
                if (!openMainPage) {
                    Intent mainIntent = new Intent(this, HomeActivity.class);
                    if (notifyType != 0) {
                        mainIntent.putExtra("notify_click_type", notifyType);
                    }
                    if (2 == notifyType) {
                        mainIntent.putExtra("iconId", iconId);
                    }
                    if (1 == notifyType) {
                        mainIntent.putExtra("wallppaperPkgName", pkgName);
                    }
                    startActivity(mainIntent);
                } else {
                    Bundle recommendBd = new Bundle();
                    recommendBd.putString("param_name", pkgName);
                    startPageWithExtras(ActMainActivity.class, recommendBd);
                }
            } else {
                if (AppConfig.getSettings().isReady()) {
                    startPage(LoadActivity.class);
                } else {
                    startPage(HomeActivity.class);
                }
            }
        }
        finish();
    }

    private boolean isSplashAdEnabled() {
        // A missing key reads as true, so ads stay enabled until the preference is written false.
        return PrefsUtils.getBoolean(this,
                "sp_key_ad_show", true);
    }

    /**
     * Cancels the pending countdown tick first so it cannot navigate a second time. The ad is
     * shown only when ads are enabled and the ad is loaded. Otherwise this navigates at once, and after
     * a shown ad closes, SplashAdListener calls navigateNext.
     */
    final void showAdOrNavigate() {
        // An exception while removing the tick is printed and ignored, so the ad or navigation
        // step below still runs.
        try {
            handler.removeCallbacks(skipRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adEnabled && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            navigateNext();
        }
    }

    private void checkPermissionsAndIcon() {
        // The permission request with code 101 is made only while AppConfig has not recorded the
        // check; the default icon step runs every time.
        if (!AppConfig.getInstance().permissionChecked) {
            PermissionHelper.with(this).request(101);
        }
        prepareDefaultIcon(this);
    }

    private void setupAnimation() {
        // Created once and reused, because removeCallbacks in onPause and showAdOrNavigate removes
        // only the same runnable instance that was posted.
        if (skipRunnable == null) {
            skipRunnable = new SplashCountdownRunnable(this);
        }
        // The animation is set up only when the asset exists. It loops
        // indefinitely. Any exception is caught so that setup failures do not stop onCreate.
        if (AppUtils.hasAsset(this, "splash_anim.json")) {
            try {
                splashAnimation = findViewById(R.id.animation_view);
                splashAnimation.setAnimation("splash_anim.json");
                splashAnimation.setImageAssetsFolder("images");
                splashAnimation.setProgress(0.0F);
                splashAnimation.setRepeatCount(LottieDrawable.INFINITE);
                splashAnimation.addLottieOnCompositionLoadedListener(new LottieLoadListener(this));
                splashAnimation.setFailureListener(new LottieErrorListener(this));
                splashAnimation.addAnimatorListener(new SplashAnimatorListener(this));
                splashAnimation.playAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadInterstitialAd() {
        // newInterstitialAd starts loading at once; SplashAdListener holds this activity weakly
        // and calls navigateNext when the ad closes.
        interstitialAd = AdHelper.newInterstitialAd(this,
                getString(R.string.Interstitial_ad_splash_id), new SplashAdListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        AppLog.debug("ActSplashActivity begin");
        if (extras != null) {
            String resType = extras.getString("resourceType");
            String resourceId = extras.getString("resourceId");
            AppLog.info("FCM : receive res type = " + resType + " receive id = " + resourceId);
            pkgName = extras.getString("pkgName");
            // A non-numeric resourceType or resourceId makes Integer.valueOf throw and lands in
            // the catch, which clears pkgName but keeps values already set. For example,
            // resourceType "2" with resourceId "abc" gives notifyType 2 and logs fcm_icon_click,
            // then iconId stays -1 and pkgName becomes empty.
            try {
                if (!TextUtils.isEmpty(resType)) {
                    notifyType = Integer.valueOf(resType);
                }
                if (notifyType == 2) {
                    EventTracker.logEvent("Firebase_msg",
                            "fcm_icon_click",
                            "",
                            1);
                }
                if (notifyType == 1) {
                    EventTracker.logEvent("Firebase_msg",
                            "fcm_wallpaper_click",
                            pkgName,
                            1);
                }
                if (!TextUtils.isEmpty(resourceId)) {
                    iconId = Integer.valueOf(resourceId);
                }

            } catch (Exception e) {
                pkgName = "";
            }
        }
        AppLog.debug("ActSplashActivity process extra");
        // Read once here; later changes to the settings do not update openMainPage.
        if (AppConfig.getSettings().isReady()) {
            openMainPage = true;
        }
        // The layout must be set before setupAnimation and setupLoadingButton look up their views.
        setContentView(R.layout.w_activity_splash);

        setupAnimation();

        checkPermissionsAndIcon();

        AppLog.debug("ActSplashActivity initAppLoader");
        initAppLoader(getPackageName());
        setupLoadingButton();

        AppLog.debug("ActSplashActivity initView");
        // First start or not
        if (PrefsUtils.getBoolean(this,
                "First_start", true)) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
            String dateString = dateFormat.format(date);

            PrefsUtils.putString(this,
                    "First_start_time", dateString);
            PrefsUtils.putBoolean(this,
                    "First_start", false);
            // record First launch
            EventTracker.logEvent("LWP_Splash",
                    "Splash_First_Open",
                    null,
                    0);
            float storageUsage = AppUtils.getStorageUsage(this);
            // Storage usage above 0.7 is logged in its string form, so 0.75 is sent as "0.75"; 0.7
            // itself is not logged.
            if (storageUsage > 0.7f) {
                EventTracker.logEvent("monitor",
                        "storage_size",
                        String.valueOf(storageUsage),
                        0);
            }
        } else {
            EventTracker.logEvent("LWP_Splash",
                    "Splash_Open",
                    null,
                    0);
        }
        AppLog.debug("ActSplashActivity GAUtils.action");
        adEnabled = isSplashAdEnabled();
        isResumed = true;
        // 初始化广告数据请求SDK
        try {
            AppLog.debug("ActSplashActivity MobileAds.initialize");
            // If initialisation or the load throws, the exception is printed and interstitialAd
            // stays null, so showAdOrNavigate navigates without an ad.
            MobileAds.initialize(this, getString(R.string.app_id));
            AppLog.debug("ActSplashActivity loadIntersitialAd start");
            loadInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAppLoader(String pkgName) {
    }

    @Override
    protected void onDestroy() {
        // Drops the reference to the ad so the destroyed activity no longer points at it.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Stops the countdown while paused. The animation is paused only while it is animating.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        if (handler != null && skipRunnable != null) {
            handler.removeCallbacks(skipRunnable);
            if (splashAnimation != null && splashAnimation.isAnimating()) {
                splashAnimation.pauseAnimation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause, with seconds still left, the tick is reposted one second later and the
        // animation resumes.
        if (!isResumed && skipSeconds >= 1) {
            handler.postDelayed(skipRunnable, 1000);
            if (splashAnimation != null) {
                splashAnimation.resumeAnimation();
            }
        }
    }

    protected void setupLoadingButton() {
        // Needs the layout from setContentView; taps go to SplashSkipClickListener, which is given
        // this activity.
        loadingButton = findViewById(R.id.btn_loading);
        loadingButton.setOnClickListener(new SplashSkipClickListener(this));
    }

    public static void prepareDefaultIcon(Context context) {
        // Runs only when no current icon is set. The name joins two string resources with an
        // underscore, so type "x" and id "7" give "x_7". The bundled default_icon.zip is copied to
        // that name plus .zip in the cache dir and unzipped into that icon's directory. The icon
        // becomes current only if unzip reports success.
        if (TextUtils.isEmpty(IconManager.getInstance().getCurrentIcon())) {
            String defaultIcon = context.getResources().getString(R.string.default_icon_type)
                    + "_" + context.getResources().getString(R.string.default_icon_id);
            File defaultTmpIcon = new File(BpApplication.cacheDir,
                    defaultIcon + ".zip");
            AppLog.info("Load icon path" + defaultTmpIcon.getAbsolutePath());
            File defaultInstallIcon = new File(IconPaths.getIconDir(defaultIcon));
            try {
                InputStream in = context.getAssets().open("default_icon.zip");
                AppUtils.copyToFile(in,
                        defaultTmpIcon.getAbsolutePath());
                if (ZipUtils.unzip(defaultTmpIcon.getAbsolutePath(),
                        defaultInstallIcon.getAbsolutePath() + File.separator)) {
                    IconManager.getInstance().setCurrentIcon(defaultIcon);
                }
                // The temporary zip is deleted whether or not unzip succeeded; an IOException
                // before this line skips the delete.
                defaultTmpIcon.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static class SplashAdListener extends AdListener {
        /**
         * Weak, so the listener held by the ad does not keep a finished splash reachable.
         */
        private final WeakReference<Activity> activityRef;

        public SplashAdListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            AppLog.info("ads --> onAdClicked");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            AppLog.info("ads --> onAdClosed");
            // Navigation happens only if the activity is still reachable; the other callbacks in
            // this listener only log.
            if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof ActSplashActivity) {
                ((ActSplashActivity) activityRef.get()).navigateNext();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            AppLog.info("ads --> onAdFailedToLoad：" + errorCode);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            AppLog.info("ads --> onAdLoaded");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            AppLog.info("ads --> onAdOpened");
        }
    }
}
