/*
 * Hosts the main wallpaper screen on top of a Cocos2d-x engine activity: a horizontal,
 * page-snapping banner list of wallpapers, a slide-in category panel, unlock and apply buttons,
 * and banner, interstitial and rewarded ads. Wallpaper lists arrive through onWallpapersLoaded,
 * which wraps each live wallpaper in a download task and picks the starting position.
 * onWallpaperSelected reads currentIndex and either reveals a live scene that is already shown or
 * starts that model's task, while onReplaceEnd reports which scene path the engine finished
 * showing. Applying runs from the apply click, through an optional interstitial whose close
 * handler calls applyWallpaper, to onWallpaperApplied, which onActivityResult can also reach. The
 * selected package is saved in onPause and restored on the next create when it is recent enough.
 */
package com.bp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.ads.AdCacheManager;
import com.bp.ads.AdHelper;
import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.activity.adapter.ResPreAdapter;
import com.bp.api.ApiRequest;
import com.bp.api.ClassifyRequest;
import com.bp.api.HomeDataRequest;
import com.bp.api.VersionInfoRequest;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.core.setup.AppConfig;
import com.bp.image.ImageLoaderHelper;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.LoadActivity;
import com.bp.listener.ShareCallback;
import com.bp.unlock.UnlockListener;
import com.bp.loader.WallpaperLoader;
import com.bp.model.ClassifyModel;
import com.bp.model.RecommdModel;
import com.bp.model.WallpaperModel;
import com.bp.util.AppLog;
import com.bp.util.AppUtils;
import com.bp.util.DisplayUtils;
import com.bp.util.EventTracker;
import com.bp.util.NetworkUtils;
import com.bp.util.PrefsUtils;
import com.bp.util.ThreadPool;
import com.bp.util.WallpaperHelper;
import com.bp.widget.BannerDecoration;
import com.bp.widget.DialogHelper;
import com.bp.widget.ExitRecomDialog;
import com.bp.widget.MoreContainer;
import com.bp.widget.PageSnapHelper;
import com.bp.widget.PopLauncher;
import com.bp.widget.PopMark;
import com.bp.widget.PopRecommLauncher;
import com.bp.widget.SnapHelper;
import com.bp.widget.SufaceContainer;
import com.bp.widget.VerticListItemDecoration;
import com.bp.widget.appsuccess.ApplySuccessActivityForAd;
import com.bp.wp.local.store.LiveWallpaperStore;
import com.bp.wp.remote.result.RemoteResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chengang.library.TickView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import live.wallpaper.golden.deer.R;

public class ActMainActivity extends CustomCocos2dxLayerActivity implements View.OnClickListener {

	static {
		// Runs once, when the class is first initialized, so the native engine library is loaded
		// before any instance or engine view is created.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * 3 days.
	 */
	private static final long RECOMMEND_INTERVAL_MS = 3 * DateUtils.DAY_IN_MILLIS;

	/**
	 * Passed to the banner load because the helper requires a callback; every event is ignored.
	 */
	private static class EmptyAdCallback implements AdHelper.BannerCallback {
		@Override
		public void onBannerLoaded() {
		}

		@Override
		public void onBannerClosed() {
		}

		@Override
		public void onAdClicked() {
		}
	}

	/**
	 * Interstitial ad events; after the ad closes it is reloaded and the pending apply continues.
	 */
	private static class InterstitialListener extends AdListener {
		/**
		 * The listener is handed to AdCacheManager, and the weak reference means it does not by
		 * itself keep a finished activity reachable.
		 */
		private final WeakReference<Activity> activityRef;

		public InterstitialListener(Activity activity) {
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
			// Acts only if the activity is still reachable; otherwise the close event is dropped.
			if (activityRef != null && activityRef.get() != null
					&& activityRef.get() instanceof ActMainActivity) {
				ActMainActivity activity = (ActMainActivity) activityRef.get();
				// The next interstitial is requested before the apply continues, so a later apply
				// click can find a loaded ad.
				activity.loadInterstitialAd();
				// This is where the apply click resumes after showing the ad: the banner container
				// that the click hid is shown again and the current model is applied. When
				// pendingApply is set instead, the flag is cleared and the success handling runs
				// directly.
				if (!activity.pendingApply) {
					WallpaperModel model = activity.getCurrentModel();
					activity.linearContainer.setVisibility(View.VISIBLE);
					if (model != null) {
						activity.applyWallpaper(model);
					}
				} else {
					activity.pendingApply = false;
					activity.onWallpaperApplied();
				}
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

	private static class UnlockCallback implements UnlockListener {
		/**
		 * Same weak-reference pattern as the interstitial listener, because UnlockManager is a
		 * shared instance that holds this callback.
		 */
		private final WeakReference<ActMainActivity> activityRef;

		public UnlockCallback(ActMainActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		/**
		 * scene is the value passed by the caller, which onClick sends as 0; it is logged as the
		 * event value together with the current package name, or an empty string when there is no
		 * current model.
		 */
		public void onUnlockClick(int scene) {
			if (activityRef != null && activityRef.get() != null) {
				WallpaperModel model = activityRef.get().getCurrentModel();
				EventTracker.logEvent("LWP_MainPage", "Unlock_Click", model != null ? model.pkgName : "", scene);
			}
		}

		@Override
		public void onLoadFinished() {
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().dismissProgressDialog();
			}
		}

		@Override
		public void onAdNotReady() {
			if (activityRef != null && activityRef.get() != null) {
				// The same activity is both the receiver and the dialog context; the dialog is
				// dismissed again from onLoadFinished.
				activityRef.get().showLoadingDialog(activityRef.get());
			}
		}

		@Override
		public void onRewarded() {
			AppLog.info("unlockserver unlock success");
			if (activityRef != null && activityRef.get() != null) {
				// Swaps the locked layout for the apply button on screen without re-reading the
				// lock level.
				activityRef.get().rewardAdContainer.setVisibility(View.GONE);
				activityRef.get().applyButton.setVisibility(View.VISIBLE);
				activityRef.get().unlockButton.setVisibility(View.GONE);
				WallpaperModel model = activityRef.get().getCurrentModel();
				if (model != null) {
					// isFirstUnLock lets the next apply click skip the interstitial once, because
					// onClick requires it to be false for an unlocked model; applyWallpaper resets
					// it to false. The loader is updated so the flag is stored with the model.
					model.isFirstUnLock = true;
					activityRef.get().wallpaperLoader.update(model);
					EventTracker.logEvent("LWP_MainPage", "Unlock_Click", model.pkgName, 1L);
				}
			}
		}

		@Override
		public void onLoadStarted() {
		}

		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdClosed(boolean rewarded) {
		}

		@Override
		public void onError(int code) {
		}
	}

	/**
	 * Shared loader instance; its listener is set in onStartCreateView and cleared in onDestroy,
	 * which also sets this field to null.
	 */
	WallpaperLoader wallpaperLoader;
	private BroadcastReceiver loadReceiver;
	FrameLayout loadingContainer;
	List<WallpaperModel> wallpapers = new ArrayList<>();
	List<WallpaperModel> localWallpapers = new ArrayList<>();
	List<ClassifyModel> classifyModels = new ArrayList<>();
	/**
	 * Download tasks of live wallpapers that were not in state 2 when created; onDestroy drains
	 * this list and sets it to null.
	 */
	ArrayList<WallpaperTask> tasks = new ArrayList<>();
	private LinearLayoutManager bannerLayoutManager;
	private ResPreAdapter bannerAdapter;
	ClassifyAdapter classifyAdapter;
	/**
	 * applyPath and applyTarget record what applyWallpaper asked the system to set, so
	 * onActivityResult and onWallpaperApplied can store the applied path afterwards.
	 */
	private String applyPath;
	private String applyTarget;
	RecyclerView bannerRecycler;
	RecyclerView classifyRecycler;
	private String typeCode = "";
	boolean isShowingPreview = false;
	Handler handler = new Handler();
	private String paramName;
	boolean hasShownMark = false;

	boolean canShowMark = true;

	private TextView moreButton = null;
	boolean classifyShowing;
	private MoreContainer moreContainer;
	private FrameLayout rewardAdContainer;
	boolean canShowAd = true;
	private byte applyWallpaperType;
	/**
	 * currentIndex is the wallpaper list position being shown; lastIndex, when it equals
	 * currentIndex, lets onWallpaperSelected reuse a scene that is already displayed.
	 */
	int currentIndex = 0;
	int lastIndex = 0;
	/**
	 * currentPath is the scene directory requested for the current live wallpaper, currentShowPath
	 * the one the engine last reported through onReplaceEnd.
	 */
	String currentPath;
	private boolean pendingApply;
	/**
	 * Allows onReplaceEnd to queue its follow-up work; set by onWallpaperSelected for live
	 * wallpapers and cleared by resetLoadState.
	 */
	private boolean pendingShowDynamic = true;
	String currentShowPath;
	private String lastPosition;
	private CircleImageView typeImage;
	private ImageView redDot;
	private boolean useFirstIndex;
	private boolean typeChanged = false;
	private UnlockCallback unlockCallback;
	UnlockManager unlockManager;
	AlphaAnimation alphaAnim;
	private ViewGroup linearContainer;
	private View bgBlackView;
	private Handler mHandler = new Handler();
	/**
	 * When set, the next onWallpaperSelected only clears it and returns, optionally scrolling
	 * after a delay.
	 */
	boolean skipNextSelect;
	/**
	 * Set when onWallpapersLoaded starts the first live wallpaper's task, so the first loadPreview
	 * call delays the display instead of reloading the scene.
	 */
	private boolean pendingPreview;
	boolean isSetWallpaperFlow = false;
	private InterstitialAd interstitialAd;
	private boolean firstResume = true;
	private boolean firstStart;
	int bannerSpan = 4;

	private boolean fromLauncher = false;
	boolean hasMultiple;
	// 退出推荐弹窗
	private ExitRecomDialog exitRecommDialog;
	private PopRecommLauncher recommPopup;
	private PopMark markPopup;
	List<RecommdModel> recommList;
	Bitmap recommBitmap;
	Bitmap recommBitmapAlt;
	private View lockIcon;
	TextView lockText;
	ImageView bannerImage;
	private SufaceContainer surfaceContainer;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnim;
	RelativeLayout contentLayout;
	private RelativeLayout applyButton;
	private RelativeLayout unlockButton;
	boolean showInterstitial = true;
	RelativeLayout progressDisplay;
	RelativeLayout loadingLayout;
	ProgressBar progressBar;
	TextView progressText;
	ViewTreeObserver.OnDrawListener drawListener;
	int itemWidthPadding;
	int contentWidth;
	int contentHeight;
	View successView;
	TickView tickView;
	TextView applySuccessText;

	@Override
	protected int getLayoutId() {
		return R.layout.w_activity_main_noemoji;
	}

	@Override
	protected int getCocos2dxGLSurfaceViewId() {
		return R.id.surface;
	}

	@Override
	protected int getCocos2dxEditTextId() {
		return 0;
	}

	public void onReplaceStart() {
	}

	public void onReplaceEnd(String currentEffect) {
		// The engine reports the directory it has just finished loading; comparing it with
		// currentPath drops results for a wallpaper the user has already scrolled away from.
		currentShowPath = currentEffect; // 设置当前显示的路径
		AppLog.debug("onReplaceEnd: currentshowpath = " + currentShowPath);
		AppLog.debug("onReplaceEnd: currentPath = " + currentPath);
		// 检查当前显示的路径是否是当前选择的壁纸的路径
		if (pendingShowDynamic && currentEffect.equals(currentPath)) {
			// The engine callback may arrive off the main thread, so the follow-up runnable is
			// posted to the UI thread.
			runOnUiThread(new DelayedQueueRunnable(this));
		}
	}

	@Override
	public void onEngineInitialized() {
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.info("ActMainActivity onResume !!!");
		if (firstResume) {
			firstResume = false;
		}
	}

	final void onLoadComplete() {
	}

	final long getRecommendInterval() {
		return RECOMMEND_INTERVAL_MS;
	}

	public void showToast(final CharSequence text) {
		try {
			// Toasts are shown directly on the main thread; any other thread posts a runnable to
			// the UI thread instead.
			if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
				Toast.makeText(this, text, Toast.LENGTH_LONG).show();
			} else {
				runOnUiThread(new ToastRunnable(this, text));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void shareWallpaper(String imageUrl, ShareCallback callback) {
		String file = WallpaperHelper.getLocalPath(imageUrl);
		// The wallpaper is set from the file when it exists, with the decoded bitmap as the fallback
		// if that throws. Otherwise it is downloaded first.
		if (new File(file).exists()) {
			try {
				WallpaperHelper.setWallpaperFromFile(this, file, "live.wallpaper.golden.deer.fileprovider");
			} catch (Exception e) {
				WallpaperHelper.setWallpaper(this, BitmapFactory.decodeFile(file), callback);
			}
		} else {
			ImageLoaderHelper.loadImage(BpApplication.getContext(), imageUrl, new ImageShareListener(this, file, callback));
		}
	}

	@Override
	protected void onStartCreateView(Bundle bundle) {
		super.onStartCreateView(bundle);
		AppLog.info("ActMainActivity onStartCreateView !!!");
		registerLoadReceiver();
		// Intent extras are all optional: param_name picks the wallpaper to open, fcm_wallpaper
		// only logs an event, and fromLauncher suppresses the delayed load, the home data request
		// and the launcher popups.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("param_name")) {
			paramName = extras.getString("param_name", "");
		}
		if (extras != null && extras.containsKey("fcm_wallpaper") && extras.getBoolean("fcm_wallpaper")) {
			EventTracker.logEvent("Firebase_msg", "fcm_wallpaper_click", paramName, 0);
		}
		if (extras != null && extras.containsKey("fromLauncher")) {
			fromLauncher = extras.getBoolean("fromLauncher", false);
		}
		long last_close_time = PrefsUtils.getLong(this, "wallpaper_list_destroy_time", 0L);
		// The saved position is reused only if the screen was paused less than ten minutes ago.
		// For example, paused eight minutes earlier the package saved in onPause is restored,
		// while after eleven minutes lastPosition stays null and indexOfPackage falls back to 0.
		if (System.currentTimeMillis() - last_close_time < 10 * DateUtils.MINUTE_IN_MILLIS) {
			lastPosition = PrefsUtils.getString(this, "wallpaper_list_last_position", "");
		}
		if (!fromLauncher) {
			handler.postDelayed(new DelayedLoadRunnable(this), 1000);
		}
		// The interstitial is requested before the views exist, so it can be loading while the
		// list arrives.
		loadInterstitialAd();

		wallpaperLoader = WallpaperLoader.getInstance();
		wallpaperLoader.setListener(new WallpaperListCallback(this));

		unlockManager = UnlockManager.getInstance();
		// The context must be set before the listener is registered and the rewarded ad preloaded.
		unlockManager.setContext(this);
		unlockCallback = new UnlockCallback(this);
		unlockManager.registerListener(0, unlockCallback);
		unlockManager.preload();
		AppLog.info("ActMainActivity initView !!!");
		// Views must be bound before contentLayout.post runs, because the posted runnable is
		// queued on a view that initViews looks up.
		initViews();
		contentLayout.post(new LayoutReadyRunnable(this));
		// The first-start flag is read once and flipped to false, so only the first launch skips
		// the three-second delayed popup check, and only a first launch can trigger the scroll
		// draw listener in onWallpapersLoaded.
		firstStart = PrefsUtils.getBoolean(this, "wallpaper_first_start", true);
		if (firstStart) {
			PrefsUtils.putBoolean(this, "wallpaper_first_start", false);
		} else {
			mHandler.postDelayed(new PopDismissCheckRunnable(this), 3000L);
		}

		AppLog.info("ActMainActivity FirebaseRemoteConfig !!!");
		FirebaseRemoteConfig fetcher = BpApplication.getRemoteConfig();
		if (fetcher != null) {
			// The fetch is tied to this activity, so its completion listener is not called once
			// the activity is destroyed.
			fetcher.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigFetchListener(this, fetcher));
		}

		AppLog.info("ActMainActivity loadData !!!");
		loadRemoteData();
	}

	@Override
	protected void onDestroy() {
		if (loadReceiver != null) {
			unregisterReceiver(loadReceiver);
		}
		if (wallpaperLoader != null) {
			wallpaperLoader.setListener(null);
			wallpaperLoader = null;
		}
		try {
			// Each task has its callback cleared before being dropped, so a download still running
			// does not call back into this destroyed activity.
			while (!tasks.isEmpty()) {
				tasks.remove(0).clearCallback();
			}
			tasks.clear();
			tasks = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (linearContainer != null) {
			// Removing the children of the container also removes the banner ad view that
			// loadBannerAd added to it.
			linearContainer.removeAllViews();
		}
		super.onDestroy();
	}

	private void registerLoadReceiver() {
		// The receiver object is created once and reused, but it is registered again on every
		// call.
		if (loadReceiver == null) {
			loadReceiver = new ReplaceBroadcastReceiver(this);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("load_sence");
		registerReceiver(loadReceiver, intentFilter);
	}

	/**
	 * 调整cocos显示画面中间，最大宽度 满屏
	 */
	final void initLockView() {
		// Width of a centred item derived from the content height, with the remaining width split
		// into equal side padding. For example, a content height of 1920 gives nWidth about
		// 1079.8, so a content width of 1440 gives a padding of (1440 - 1079.8) / 2 = 180.
		float nWidth = contentHeight / 1.778f;
		AppLog.info("bannerview content\u00a0width = " + contentWidth + " height = " + contentHeight + " itemWidth = " + nWidth);
		int padding = (int) ((contentWidth - nWidth) / 2f);
		surfaceContainer.setPadding(padding, 0, padding, 0);
		rewardAdContainer.setPadding(padding, 0, padding, 0);

		loadingContainer.setPadding(padding, 0, padding, 0);

		bannerImage.setPadding(padding + 28, 28, 0, 0);
		itemWidthPadding = (int) (nWidth / 2f);
		// The banner list gets the same side padding reduced by 9dp on each side, so neighbouring
		// pages can show at the edges.
		bannerRecycler.setPadding(padding - DisplayUtils.dpToPx(9.0f), 0, padding - DisplayUtils.dpToPx(9.0f), 0);
		View lockLayout = LayoutInflater.from(this).inflate(R.layout.w_lock_layout, rewardAdContainer, false);
		lockText = lockLayout.findViewById(R.id.tv_lock_2);
		lockIcon = lockLayout.findViewById(R.id.iv_lock);
		lockIcon.setOnClickListener(this);
		rewardAdContainer.addView(lockLayout);

		View loadingView = LayoutInflater.from(this).inflate(R.layout.w_load_layout, loadingContainer, false);
		loadingImage = loadingView.findViewById(R.id.iv_loading);
		loadingContainer.addView(loadingView);
		// The animation drawable is started immediately; loadingContainer's visibility decides
		// whether it is seen.
		loadingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_loading_anim);
		loadingImage.setBackground(loadingAnim);
		loadingAnim.start();
	}

	private void initViews() {
		// The category panel is bound first because it looks up its own views independently of the
		// rest.
		initClassifyView();
		rewardAdContainer = findViewById(R.id.fl_reward_ad);
		loadingContainer = findViewById(R.id.fl_loading);
		contentLayout = findViewById(R.id.rl_content);

		ImageView luckbox = findViewById(R.id.lucky_boxy);
		applyButton = findViewById(R.id.aplay);
		unlockButton = findViewById(R.id.btn_unlock);
		unlockButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		progressDisplay = findViewById(R.id.progress_display);
		progressBar = findViewById(R.id.proress);
		progressText = findViewById(R.id.proresstext);
		bannerImage = findViewById(R.id.bannericon);
		luckbox.setOnClickListener(this);
		surfaceContainer = findViewById(R.id.frame_surfaceview);
		typeImage = findViewById(R.id.type_image);
		redDot = findViewById(R.id.iv_red_dot);
		moreButton = findViewById(R.id.btn_more);
		loadingLayout = findViewById(R.id.wallpaper_loging);
		int moreVisible = View.VISIBLE;
		// A stored preference can hide the more button; its click listener is attached only while
		// it is visible.
		if (PrefsUtils.getBoolean(BpApplication.getContext(), "sp_key_hide_more_button", false)) {
			moreVisible = View.GONE;
		}
		moreButton.setVisibility(moreVisible);
		if (moreVisible == View.VISIBLE) {
			findViewById(R.id.getmore).setOnClickListener(this);
		}
		linearContainer = findViewById(R.id.rl_linear);
		loadBannerAd();
		alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		Glide.with(this).load(R.drawable.icon_type).apply(RequestOptions.circleCropTransform()).into(typeImage);
		// Resets the progress and ad layout through a UI-thread runnable before any wallpaper is
		// loaded.
		refreshAdLayout();

		if (!fromLauncher) {
			requestHomeData();
		}
		successView = findViewById(R.id.rl_success);
		tickView = findViewById(R.id.tick_view_accent);
		applySuccessText = findViewById(R.id.tv_apply_success_long);
	}

	/**
	 * Asks for the home data of the default type for this package; the response goes to the
	 * callback, and initViews discards the returned value.
	 */
	private RemoteResponse requestHomeData() {
		Map<String, String> getParams = new HashMap<>();
		String type = getString(R.string.default_type_code);
		getParams.put("type", type);
		getParams.put("pkgName", getPackageName());
		ApiRequest request = new HomeDataRequest();
		request.setParams(getParams);
		return request.execute(new ExitRecommendCallback(this));
	}

	private void initClassifyView() {
		moreContainer = findViewById(R.id.rl_more);
		moreContainer.setListener(new MoreSlideListener(this));
		bgBlackView = findViewById(R.id.bg_black_view);
		classifyRecycler = findViewById(R.id.classify_recycle);
		findViewById(R.id.classify_back).setOnClickListener(this);
		findViewById(R.id.classify_set).setOnClickListener(this);
		classifyAdapter = new ClassifyAdapter(this);
		classifyRecycler.setLayoutManager(new LinearLayoutManager(this));
		classifyRecycler.addItemDecoration(new VerticListItemDecoration(this, 12));
		classifyRecycler.setAdapter(classifyAdapter);
		classifyAdapter.setOnItemClickListener(new ClassifyItemClickListener(this));
	}

	private void loadBannerAd() {
		// The banner is loaded into linearContainer, whose visibility updateLevelView and the
		// apply flow toggle.
		AdHelper.loadBannerAd(this, getString(R.string.banner_ad_id), linearContainer, new EmptyAdCallback());
	}

	final void stopPreloading() {
		try {
			// A failure while stopping the preload is only logged.
			wallpaperLoader.stopPreload();
		} catch (Exception e) {
			AppLog.logException(e);
		}
	}

	private void loadInterstitialAd() {
		AppLog.info("ads --> id = " + getString(R.string.Interstitial_ad_apply_id));
		// Fetches a cached interstitial or starts loading one; this is called again from the ad's
		// close handler to keep one ready.
		interstitialAd = AdCacheManager.getOrLoadAd(getApplicationContext(),
				getString(R.string.Interstitial_ad_apply_id), new InterstitialListener(this));
	}

	@Override
	public void onBackPressed() {
		AppLog.info("onbackpress!!1");
		// Back first closes the category panel, then may show the exit recommendation, and only
		// otherwise finishes.
		if (classifyShowing) {
			hideClassifyPanel();
			return;
		}
		// The exit dialog needs a non-empty recommendation list and both bitmaps, is skipped when
		// opened from the launcher or when the application already holds an exit recommendation,
		// and a back press while it is showing is consumed.
		if (!fromLauncher && BpApplication.getExitRecommend() == null
				&& recommList != null && recommList.size() != 0 && recommBitmap != null && recommBitmapAlt != null) {
			if (exitRecommDialog != null && exitRecommDialog.isShow()) {
				return;
			}
			showRecommDialog(recommList.get(0), recommBitmap, recommBitmapAlt);
			return;
		}
		AppLog.info("recommd == null ");
		finish();
		super.onBackPressed();
	}

	public void applyWallpaper(WallpaperModel model) {
		if (model != null) {
			Log.i("setWallpaper  : ", model.guidePath + ":" + model.resPath);
			// Clears the one-time skip granted by a rewarded unlock, so the next apply click may
			// show the interstitial again.
			if (model.isFirstUnLock) {
				model.isFirstUnLock = false;
			}
			// Only a model that has a guide image or a resource path is applied; otherwise the
			// call does nothing.
			if (!TextUtils.isEmpty(model.guidePath) || !TextUtils.isEmpty(model.resPath)) {
				EventTracker.logEvent("LWP_MainPage", "Apply_Click", model.pkgName, currentIndex);
				applyWallpaperType = model.wallpaperType;
				// wallpaperType 1 is handled as a live wallpaper scene and needs a ready model and
				// a visible engine surface; otherwise only a loading toast is shown.
				if (applyWallpaperType == 1) {
					if (!model.hasReady() || surfaceContainer.getVisibility() != View.VISIBLE) {
						Toast.makeText(this, R.string.tip_wallpaper_loading, Toast.LENGTH_SHORT).show();
					} else {
						applyPath = currentPath;
						applyTarget = WallpaperHelper.getLiveWallpaperService(this);
						String savePath = LiveWallpaperStore.getInstance(this).getAppliedPath(false);
						boolean isActive = WallpaperHelper.isLiveWallpaperActive(this, applyTarget);
						// If the live wallpaper service is already active with the same scene
						// directory stored as applied, the system picker is skipped and success is
						// reported directly.
						if (isActive && TextUtils.equals(savePath, applyPath)) {
							onWallpaperApplied();
						} else {
							WallpaperHelper.setLiveWallpaper(this, currentPath, applyTarget);
						}
					}
				} else if (!showInterstitial) {
					loadingLayout.setVisibility(View.VISIBLE);
					new Handler().postDelayed(new GuideLoadRunnable(this, model), 100L);
				} else {
					Intent intent = new Intent(this, ApplySuccessActivityForAd.class);
					intent.putExtra("img_url", model.guidePath);
					intent.putExtra("fromLauncher", fromLauncher);
					startActivityForResult(intent, 100);
				}
			}
		}

	}

	final void loadNativeAd() {
		AppLog.info("native ad id = " + stringOf(R.string.native_ad_id_more));
		AdHelper.loadNativeAd(this, stringOf(R.string.native_ad_id_more), new NativeAdListener(this));
	}

	final void resetLoadState() {
		// Clears the pending scene display so a late onReplaceEnd no longer queues its work, then
		// hides the surface, progress, lock, loading and banner views.
		pendingShowDynamic = false;
		isShowingPreview = false;
		setSurfaceVisible(false);
		progressDisplay.setVisibility(View.GONE);
		rewardAdContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.GONE);
		bannerImage.setVisibility(View.GONE);
		refreshAdLayout();
	}

	final void onWallpaperSelected() {
		// A skipped selection scrolls back after 300 ms, but only when it is at position 1.
		if (skipNextSelect) {
			skipNextSelect = false;
			if (currentIndex == 1) {
				handler.postDelayed(new ScrollToTopRunnable(this), 300);
			}
			return;
		}
		WallpaperModel model = wallpapers.get(currentIndex);

		AppLog.info("WallpaperManager : " + model.id + "::" + model.unLock);
		AppLog.info("WallpaperSelect : index = " + currentIndex + " wallpapertype = " + model.wallpaperType);
		AppLog.debug("wallpaper pkgname = " + model.pkgName);
		if (model.wallpaperType == 1) {
			AppLog.info("WallpaperSelect : show dynamic ");
			pendingShowDynamic = true;
			// A live wallpaper's scene directory is its task's local directory plus lwp and a
			// trailing separator, matching the form that onReplaceEnd compares against.
			currentPath = model.task.localDir + File.separator + "lwp" + File.separator;
			// If this page was already selected and the engine is showing its scene, only the lock
			// views and the surface are updated; otherwise the engine view and loading indicator
			// are shown and the task is loaded again.
			if (lastIndex == currentIndex && currentPath.equals(currentShowPath)) {
				AppLog.info("WallpaperSelect : show dynamic 1");

				updateLevelView(model);
				isShowingPreview = true;

				setSurfaceVisible(true);

			} else {
				AppLog.info("WallpaperSelect : show dynamic 2");
				getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
				loadingContainer.setVisibility(View.VISIBLE);
				model.task.load();
			}
		} else {
			updateLevelView(model);
		}
	}

	void setSurfaceVisible(boolean visible) {
		if (visible) {
			surfaceContainer.setVisibility(View.VISIBLE);
		} else {
			surfaceContainer.setVisibility(View.GONE);
		}
	}

	void loadPreview(String urlPath) {
		// The first preview after a list load waits one second before showing the scene; later
		// previews hide the surface and reload the scene on a pool thread.
		if (pendingPreview) {
			pendingPreview = false;
			bannerRecycler.postDelayed(new CocosShowRunnable(this, urlPath), 1000L);
		} else {
			surfaceContainer.setVisibility(View.INVISIBLE);
			ThreadPool.getExecutor().execute(new SceneReloadTask(this, urlPath));
		}
	}

	void updateLevelView(WallpaperModel model) {
		// Levels 1 and 2 are handled the same way, showing the lock layout and unlock button; any
		// other level leaves the views unchanged.
		int level = AppUtils.getLockLevel(model);
		AppLog.info("view level = " + level);
		switch (level) {
			case 0:
				rewardAdContainer.setVisibility(View.GONE);
				// Level 0 shows the apply button and banner container only for type 0; any other
				// type hides the banner container and leaves the apply button as it was.
				if (model.type == 0) {
					applyButton.setVisibility(View.VISIBLE);
					linearContainer.setVisibility(View.VISIBLE);
				} else {
					linearContainer.setVisibility(View.GONE);
				}
				unlockButton.setVisibility(View.GONE);
				break;
			case 2:
				rewardAdContainer.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				unlockButton.setVisibility(View.VISIBLE);
				linearContainer.setVisibility(View.GONE);

				break;
			case 1:
				rewardAdContainer.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				unlockButton.setVisibility(View.VISIBLE);
				linearContainer.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}

	final void refreshAdLayout() {
		try {
			// Posted through runOnUiThread so it can be called from any thread; an exception while
			// posting is only logged.
			runOnUiThread(new ResetProgressRunnable(this));
		} catch (Exception e) {
			AppLog.logException(e);
		}
	}

	public void initBannerRecycler() {
		bannerRecycler = findViewById(R.id.rv_banner);
		bannerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		// The adapter shares the wallpapers list, so onWallpapersLoaded changes it in place and
		// then notifies.
		bannerAdapter = new ResPreAdapter(this, wallpapers);
		BannerDecoration decoration = new BannerDecoration(9);
		bannerRecycler.setLayoutManager(bannerLayoutManager);
		bannerRecycler.setAdapter(bannerAdapter);
		bannerRecycler.addItemDecoration(decoration);
		SnapHelper pageSnapHelper = new PageSnapHelper();
		// The snap helper's listener receives the page changes of the banner list.
		pageSnapHelper.setListener(new PagePositionListener(this));
		pageSnapHelper.attachToRecyclerView(bannerRecycler);
	}

	private void loadRemoteData() {
		// The category request is throttled to once every five minutes, and lastCheckTime is
		// stamped only when a request is actually sent.
		if (AppUtils.isTimeElapsed(lastCheckTime, 5 * DateUtils.MINUTE_IN_MILLIS)) {
			lastCheckTime = System.currentTimeMillis();
			ApiRequest request = new ClassifyRequest();
			Map<String, String> getParams = new HashMap<>();
			String type = getString(R.string.default_type_code);
			getParams.put("type", type);
			getParams.put("pkgName", getPackageName());
			request.setParams(getParams);
			request.execute(new MoreDataCallback(this));
		}
	}

	private int getSavedPosition() {
		// A package named in the launching intent wins over the one saved from the last pause.
		if (!TextUtils.isEmpty(paramName)) {
			return indexOfPackage(paramName);
		}
		return indexOfPackage(lastPosition);
	}

	private int indexOfPackage(String pkgName) {
		// Returns the first matching index, or 0 when nothing matches or pkgName is null;
		// useFirstIndex forces 0 regardless of any match.
		int index = 0;
		for (int i = 0; i < wallpapers.size(); i++) {
			String wpPkgName = wallpapers.get(i).pkgName;
			if (wpPkgName != null && wpPkgName.equals(pkgName)) {
				index = i;
				break;
			}
		}
		if (useFirstIndex) {
			return 0;
		}
		return index;
	}

	private long lastCheckTime;

	void onWallpapersLoaded(List<WallpaperModel> wallpaperModels, boolean current) {
		AppLog.info("ActMainActivity onLoadWallpaperData start!!!");
		// current replaces the list and task list; otherwise the models are appended and the list
		// is saved to a local JSON file.
		if (current) {
			wallpapers.clear();
			tasks.clear();
		}
		// Tasks are numbered by the position their model is appended at: with 5 wallpapers already
		// present, the third new model (i = 2) gets task index 7.
		int index = wallpapers.size();
		for (int i = 0; i < wallpaperModels.size(); i++) {
			try {
				WallpaperModel model = wallpaperModels.get(i);
				if (model.wallpaperType == 2) {
					model.type = 2;
				}
				if (model.wallpaperType == 1) {
					model.task = new WallpaperTask(index + i, model);
					model.task.callback = new DownloadCallback(this, model);
					// Tasks already in state 2 are not tracked in tasks, so onDestroy never clears
					// their callbacks.
					if (model.task.state != 2) {
						tasks.add(model.task);
					}
				}
				wallpapers.add(model);
			} catch (Exception e) {
				AppLog.logException(e);
			}
		}

		if (!current) {
			// 将 wallpaperType 为 2 的壁纸移到最后
			Iterator<WallpaperModel> iterator = wallpapers.iterator();
			WallpaperModel fileModel = null;
			while (iterator.hasNext()) {
				WallpaperModel model = iterator.next();
				if (model.wallpaperType == 2) {
					iterator.remove();
					fileModel = model;
				}
			}
			if (fileModel != null) {
				wallpapers.add(fileModel);
			}

			// The whole list, not just this batch, is written out as JSON with the generic list
			// type, so it can later be read back as the same element type.
			localWallpapers.clear();
			Gson gson = new Gson();
			Type listType = new WallpaperListTypeToken(this).getType();
			String json = gson.toJson(wallpapers, listType);
			AppUtils.writeToFile(json, BpApplication.rootDir + File.separator + "wallpapers" + File.separator + "local_data_json.txt");
		}

		// Only a replacing load with at least two wallpapers counts as multiple; an appending load
		// always clears the flag.
		if (wallpapers.size() >= 2 && current) {
			hasMultiple = true;
		} else {
			hasMultiple = false;
		}

		try {
			bannerAdapter.notifyDataSetChanged();
			if (current) {
				// The restored position is applied only for a replacing load; an appending load
				// keeps currentIndex.
				currentIndex = getSavedPosition();
				bannerRecycler.scrollToPosition(currentIndex);
				bannerRecycler.setOnTouchListener(new UserTouchListener(this));
			}
			// On first start at position 0 with several wallpapers, a draw listener is attached to
			// the banner list.
			if (firstStart && currentIndex == 0 && hasMultiple) {
				drawListener = new ScrollDrawListener(this);
				bannerRecycler.getViewTreeObserver().addOnDrawListener(drawListener);
			}
			// A live wallpaper at the starting position starts its download at once and sets
			// pendingPreview so the first scene display is delayed.
			if (wallpapers != null && wallpapers.size() > currentIndex && wallpapers.get(currentIndex).wallpaperType == 1) {
				pendingPreview = true;
				loadingContainer.setVisibility(View.VISIBLE);
				currentPath = wallpapers.get(currentIndex).task.localDir + File.separator + "lwp" + File.separator;
				wallpapers.get(currentIndex).task.load();
			}
			// An empty list makes this get throw; the catch below only logs it, so the screen
			// keeps its previous views.
			if (wallpapers.get(currentIndex).wallpaperType == 0) {
				progressDisplay.setVisibility(View.GONE);
				updateLevelView(wallpapers.get(currentIndex));
			}
			if (wallpapers.get(currentIndex).type == 0) {
				if (wallpapers.get(currentIndex).wallpaperType == 0) {
					bannerImage.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_picicon));
					lockText.setText("the wallpaper");
				} else {
					bannerImage.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_move_picicon));
					lockText.setText("the live wallpaper");
				}
				bannerImage.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			AppLog.logException(e);
		}
		AppLog.info("ActMainActivity onLoadWallpaperData end!!!");
	}

	final WallpaperModel getCurrentModel() {
		WallpaperModel model = null;
		// Returns null for any index outside the list, including an empty list, so callers must
		// null-check.
		if (currentIndex < 0 || currentIndex >= wallpapers.size()) {
			return model;
		}
		model = wallpapers.get(currentIndex);
		return model;
	}

	final void hideClassifyPanel() {
		classifyShowing = false;

		// The exit animations are attached before the views are set to GONE.
		Animation panelAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		Animation bgAnim = AnimationUtils.loadAnimation(this, R.anim.bg_out);
		bgBlackView.setAnimation(bgAnim);
		moreContainer.setAnimation(panelAnim);
		moreContainer.setVisibility(View.GONE);
		bgBlackView.setVisibility(View.GONE);
	}

	final int getNetworkState() {
		// Returns 2 when network type 1 and at least one local wallpaper; with network type 0 and
		// local wallpapers it returns 1 or 2 inside the check interval, depending on the stored
		// mobile-download choice, and 0 once the interval since the last dialog has passed. With
		// no local wallpaper, or any other network type, it returns -1.
		int curNetState = NetworkUtils.getNetworkType(getActivityContext());
		if (curNetState == 1 && localWallpapers.size() >= 1) {
			return 2;
		}
		if (curNetState == 0 && localWallpapers.size() >= 1) {
			long curTime = System.currentTimeMillis();
			long lastTime = PrefsUtils.getLong(getActivityContext(), "net_last_check_time", 0L);
			boolean isOverTime = (curTime - lastTime) > AppUtils.getNetCheckInterval();
			if (!isOverTime) {
				if (PrefsUtils.getBoolean(getActivityContext(), "can_load_mobie", false)) {
					return 2;
				}
				return 1;
			}
			return 0;
		}
		return -1;
	}

	private void showLoadingDialog(Context context) {
		// The dialog can be cancelled with back but not by touching outside it; the key listener
		// gets this activity.
		loadingDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.loading_video), true, true);
		loadingDialog.setOnKeyListener(new BackKeyListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	void dismissProgressDialog() {
		// The reference is cleared only after a dismiss, so a dialog that is already hidden keeps
		// its reference.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}


	private ProgressDialog loadingDialog;


	/**
	 * 如果手机网络，提示用户
	 */
	final void showMobileNetworkDialog() {
		long curTime = System.currentTimeMillis();
		// The time is stored before the dialog is shown; getNetworkState measures its check
		// interval from this value.
		PrefsUtils.putLong(this, "net_last_check_time", curTime);
		DialogHelper helper = new DialogHelper(this);
		helper.setMsg("Mobile network environment, enable to download the wallpaper?");
		final AlertDialog dialog = helper.getDialog();
		dialog.setCanceledOnTouchOutside(false);
		helper.setListener(new AlertDialogClickHandler(this, dialog));
		dialog.show();
	}

	final Context getActivityContext() {
		return this;
	}

	final void showClassifyPanel(int index) {
		// index is sent as the event value; the red dot is hidden as soon as the panel opens.
		EventTracker.logEvent("LWP_MainPage", "More_Click", null, index);
		redDot.setVisibility(View.GONE);
		Animation panelAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		Animation bgAnim = AnimationUtils.loadAnimation(this, R.anim.bg_in);
		bgBlackView.setAnimation(bgAnim);
		moreContainer.setAnimation(panelAnim);
		moreContainer.setVisibility(View.VISIBLE);
		bgBlackView.setVisibility(View.VISIBLE);
		// The network check is posted to the category list so it runs after the panel has been
		// laid out.
		classifyRecycler.post(new NetworkCheckRunnable(this));
	}

	final void showMarkPopup() {
		// The rating popup appears at most once and never after an apply click, which clears
		// canShowMark; a finishing activity never shows it.
		if (!canShowMark || hasShownMark) {
			return;
		}
		if (isFinishing()) {
			return;
		}
		markPopup = new PopMark(this);
		markPopup.setListener(new PopMarkListener(this));
		markPopup.showPopWindow(getWallpaperView(), BpApplication.getContext().getPackageName());
	}

	private void showLauncherPopup() {
		// Skipped when opened from the launcher; an exception while building or showing the popup
		// is only logged.
		if (!fromLauncher) {
			try {
				PopLauncher popLauncher = new PopLauncher(this);
				popLauncher.setPopListener(new PopLauncherListener(this));
				popLauncher.initPopupWindow();
				popLauncher.showPopWindow(getWallpaperView());
			} catch (Exception e) {
				AppLog.error(e.getMessage());
			}
		}
	}

	private String getTypeCode(Intent intent) {
		String type = "";
		Bundle bundle = intent.getExtras();
		if (bundle != null && bundle.containsKey("type_code")) {
			type = bundle.getString("type_code");
		}
		// A missing or empty type_code extra falls back to the default type code.
		if (TextUtils.isEmpty(type)) {
			type = getString(R.string.default_type_code);
		}
		return type;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String newCode = getTypeCode(intent);
		// Marks typeChanged only when the intent carries a different code from the one set in
		// onFinishedCreateView.
		if (!TextUtils.isEmpty(newCode) && !newCode.equals(typeCode)) {
			typeChanged = true;
			typeCode = newCode;
		}
	}

	@Override
	protected void onFinishedCreateView(Bundle bundle) {
		super.onFinishedCreateView(bundle);
		// Registered here and released in finish, so engine callbacks reach this activity only
		// while it is live.
		NativeCallbackCenter.setListener(this);
		typeCode = getString(R.string.default_type_code);
		AppLog.info("ActMainActivity onFinishedCreateView !!!");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.info("set wallpaper return : MANUFACTURER = " +
				Build.MANUFACTURER + " , resultCode = " + resultCode + ", ok_code = " +
				RESULT_OK + " cancel_code = " + RESULT_CANCELED);
		// Request 100 comes from ApplySuccessActivityForAd or the system's crop-and-set screen, and
		// request 10 is the only other code handled; any other request code returns without doing
		// anything.
		if (requestCode != 10) {
			if (requestCode == 100) {
				if (loadingLayout != null) {
					loadingLayout.setVisibility(View.GONE);
				}
				if (resultCode == RESULT_OK) {
					onWallpaperApplied();

				}
			}
			return;
		}

		// For request 10 on these two manufacturers the result code is not used: success is taken
		// from whether the target live wallpaper service is now active, and the applied path is
		// stored first.
		if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
			if (WallpaperHelper.isLiveWallpaperActive(this, applyTarget)) {
				LiveWallpaperStore.getInstance(this).setAppliedPath(false, applyPath);
				onWallpaperApplied();
			}
		} else if (resultCode == RESULT_OK) {
			onWallpaperApplied();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppLog.debug("ActMainActivity on onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppLog.debug("ActMainActivity on Restart");
	}

	@Override
	public void onPause() {
		super.onPause();
		// The pause time and current package are saved for the ten-minute position restore in
		// onStartCreateView; an empty package is saved when there is no current model.
		PrefsUtils.putLong(this, "wallpaper_list_destroy_time", System.currentTimeMillis());
		WallpaperModel model = getCurrentModel();
		PrefsUtils.putString(this, "wallpaper_list_last_position", model != null ? model.pkgName : "");
		AppLog.info("ActMainActivity onPause !!!");
		if (markPopup != null) {
			markPopup.dimiss();
		}
		if (exitRecommDialog != null) {
			if (exitRecommDialog.isShow()) {
				exitRecommDialog.dimiss();
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Releases the callback registration once finishing starts, before onDestroy runs.
		NativeCallbackCenter.release(this);
	}

	public void showRecommPopup(boolean open) {
		if (!fromLauncher) {
			// The popup is created once and reused; the shown flag is stored every time it is
			// displayed.
			if (recommPopup == null) {
				recommPopup = new PopRecommLauncher(this);
			}
			AppConfig.getInstance().setRecommPopShown(true);
			recommPopup.setListener(new LauncherPopListener(this, open));
			recommPopup.showPopWindow(getWallpaperView(), BpApplication.getContext().getPackageName());
		}
	}

	final RemoteResponse requestVersionInfo() {
		Map<String, String> getParams = new HashMap<>();
		getParams.put("pkgName", getPackageName());
		// The version code and name are sent as fixed strings rather than read from the package.
		getParams.put("versionCode", "200542");
		getParams.put("versionName", "2.3.1");
		ApiRequest request = new VersionInfoRequest();
		request.setParams(getParams);
		return request.execute(new VersionCheckCallback(this));
	}

	final void openLaunchActivity(boolean exists) {
		// The stored config chooses between the load screen, which also receives whether a
		// wallpaper exists, and the home screen.
		if (AppConfig.getInstance().shouldShowLoad()) {
			Intent mainIntent = new Intent(this, LoadActivity.class);
			mainIntent.putExtra("hasWallpaper", exists);
			startActivity(mainIntent);
		} else {
			Intent mainIntent = new Intent(this, HomeActivity.class);
			startActivity(mainIntent);
		}
	}

	public final View getWallpaperView() {
		return findViewById(R.id.view_wallpaler);
	}

	final void onWallpaperApplied() {
		// The tick animation is used only during the set-wallpaper flow for a live wallpaper;
		// every other success shows a toast.
		if (isSetWallpaperFlow && applyWallpaperType == 1) {
			successView.setVisibility(View.VISIBLE);
			tickView.setChecked(false);
			tickView.addAnimatorListener(new TickViewListener(this));
			tickView.setVisibility(View.VISIBLE);
			tickView.performClick();
		} else {
			AppUtils.showToast(getApplicationContext(), R.string.hint_set_wallpaper_success);
		}
		// Storing the applied scene path lets a later applyWallpaper call skip the system picker
		// for the same scene.
		if (applyWallpaperType == 1) {
			LiveWallpaperStore.getInstance(this).setAppliedPath(false, applyPath);
			showLauncherPopup();
		} else {
			showLauncherPopup();
		}
	}

	private void showRecommDialog(RecommdModel recommData, Bitmap icon, Bitmap banner) {
		AppLog.info("recomm showing");
		// A new dialog is built on each call; onPause dismisses it if it is still showing.
		exitRecommDialog = new ExitRecomDialog(new ExitRecomListener(this, recommData));
		exitRecommDialog.showPopWindow(this, getWallpaperView(), recommData, icon, banner);
	}

	@Override
	public void onClick(View v) {
		WallpaperModel model = getCurrentModel();
		switch (v.getId()) {
			case R.id.btn_unlock:
			case R.id.iv_lock:
				unlockCallback.onUnlockClick(0);
				unlockManager.showAd(0);
				break;
			case R.id.getmore:
				showClassifyPanel(0);
				break;
			case R.id.aplay:
				canShowMark = false;
				// The interstitial is shown first when the model is free (level 0), or unlocked
				// without the one-time skip, and an ad is loaded. Live wallpapers always take this
				// path, others only when showInterstitial is set, and the ad's close handler then
				// applies the model; in every other case the wallpaper is applied at once.
				if (model != null && (model.level == 0 || (model.unLock == 1 && !model.isFirstUnLock)) && interstitialAd != null && interstitialAd.isLoaded()) {
					if (model.wallpaperType == 1) {
						linearContainer.setVisibility(View.GONE);
						interstitialAd.show();
						return;
					} else if (showInterstitial) {
						linearContainer.setVisibility(View.GONE);
						interstitialAd.show();
						return;
					}
				}
				applyWallpaper(model);
				break;
			case R.id.classify_back:
				hideClassifyPanel();
				break;
			case R.id.share:
				if (model != null) {
					EventTracker.logEvent("LWP_MainPage", "Share_Click", model.pkgName, 0);
					Intent mShareIntent = new Intent(Intent.ACTION_SEND);
					mShareIntent.setType("text/plain");
					mShareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					mShareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_content));
					String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
					String recommRefer = AppUtils.getReferrer(this, "lwp_magicbox_share");
					// The referrer is appended to the shared link only when one is available.
					if (!TextUtils.isEmpty(recommRefer)) {
						link += "&referrer=" + recommRefer;
					}
					mShareIntent.putExtra(Intent.EXTRA_TEXT, link);
					startActivity(Intent.createChooser(mShareIntent, this.getString(org.cocos2dx.lib.R.string.app_name)));
					EventTracker.logEvent("LWP_MainPage", "Recomm_Click_lwp_magicbox_share", getPackageName(), 0);
				}
				break;
			default:
				break;
		}
	}

	private String stringOf(int id) {
		return getString(id);
	}
}
