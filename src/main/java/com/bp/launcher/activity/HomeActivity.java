/*
 * Hosts the launcher's home screen as an outer pager with two views: a left page at index 0 and a
 * root page at index 1 that holds the desktop, dock, app drawer, search bar and popups. onCreate
 * reads intent extras and binds to the data loader, then initLauncher sets up the pager,
 * listeners, widget host, desktop, theme and remote config in a fixed order. finishStartup
 * completes the setup later and clears firstResume, so later onResume calls take the normal path.
 * Several static fields (currentInstance, widgetHost, appWidgetManager, layoutStore,
 * skipBackPress) are shared outside the activity. Adding a widget runs across activity results:
 * pickWidget returns under 9848 to configureWidget, which either adds the widget directly or first
 * runs the provider's configure screen under 25717.
 */
package com.bp.launcher.activity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bp.BpApplication;
import com.bp.clean.boostclean.BoostDialog;
import com.bp.clean.boostclean.CleanAnimDialog;
import com.bp.clean.boostclean.CleanDialog;
import com.bp.core.common.ItemLocation;
import com.bp.core.common.LauncherUtils;
import com.bp.core.common.PermissionHelper;
import com.bp.core.common.WindowUtils;
import com.bp.core.config.ConfigRequest;
import com.bp.core.config.ConfigRequestImpl;
import com.bp.emoji.EmojiActivity;
import com.bp.launcher.activity.helper.AppOptionsMenu;
import com.bp.launcher.activity.helper.DragController;
import com.bp.launcher.activity.helper.IndicatorController;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.model.Song;
import com.bp.launcher.receivers.AppUpdateReceiver;
import com.bp.launcher.viewutils.LauncherWidgetHost;
import com.bp.launcher.widget.AppDrawerController;
import com.bp.launcher.widget.AppItemView;
import com.bp.launcher.widget.CanStopScrollViewPager;
import com.bp.launcher.widget.CellContainer;
import com.bp.launcher.widget.Desktop;
import com.bp.launcher.widget.DesktopOptionView;
import com.bp.launcher.widget.Dock;
import com.bp.launcher.widget.FirstLaunchGuide;
import com.bp.launcher.widget.FolderPopupView;
import com.bp.launcher.widget.ItemOptionView;
import com.bp.launcher.widget.PagerIndicator;
import com.bp.launcher.widget.PromptPopup;
import com.bp.launcher.widget.clock.ClockWidgetProvider;
import com.bp.api.ApiRequest;
import com.bp.api.VersionInfoRequest;
import com.bp.service.JobStarter;
import com.bp.service.ServiceStarter;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.wallpaper.golden.deer.R;

/**
 * Container activity for desktop and app-drawer.
 *
 */
public class HomeActivity extends LauncherBaseActivity implements Desktop.DesktopEditListener,
        DesktopOptionView.DesktopOptionListener
{

    private static final Object TAG = "HomeActivity";

    /**
     * Created and started in initAppWidget, started again in onStart and stopped in onDestroy. It
     * allocates widget ids in pickWidget and releases them whenever a widget is cancelled, removed
     * or cannot be placed.
     */
    public static LauncherWidgetHost widgetHost;

    /**
     * Assigned from AppConfig in onCreate before initLauncher runs. removeItem and
     * addWidgetFromIntent write item changes through it.
     */
    public static com.bp.core.common.LayoutStore layoutStore;

    /**
     * homePager shows pageViews, so leftPage sits at index 0 and pageRoot at index 1. The getters
     * below search pageRoot for the desktop, dock and drawer.
     */
    CanStopScrollViewPager homePager;
    ItemOptionView pageRoot;
    View leftPage;

    /**
     * Origin the drawer last opened from, set by openAppDrawerAt; closeAppDrawer passes the same
     * point to close.
     */
    private int posX;

    private int posY;

    /**
     * Set in initAppWidget; configureWidget and addWidgetFromIntent read provider info for a
     * widget id through it.
     */
    public static AppWidgetManager appWidgetManager;

    /**
     * Each receiver is created in registerReceivers and registered straight away, so onDestroy
     * unregisters exactly those that are non-null.
     */
    private BroadcastReceiver timeReceiver;
    private BroadcastReceiver quickAppReceiver;
    private BroadcastReceiver iconChangeReceiver;
    private AppUpdateReceiver appUpdateReceiver;

    private ImageView notifyEnter;
    /**
     * Set to true before control leaves for another activity (widget picker, item launch). The
     * next handleBack, from either a back press or a later onResume, only resets it and skips its
     * usual closing steps.
     */
    public static boolean skipBackPress = false;

    private com.bp.core.common.LauncherData launcherData;
    public static List<Song> songs = new ArrayList<>();

    /**
     * Keeps initFresco from calling Fresco.initialize more than once for this activity instance.
     */
    private boolean frescoReady = false;

    int pageSpanX = 1;
    int pageSpanY = 1;
    /**
     * Created in onCreate and switched inactive on first launch. It follows the activity's pause,
     * resume and destroy calls; each call is guarded by a null check.
     */
    public com.bp.core.lifecycle.LifecycleHelper lifecycleHelper;

    /**
     * Does nothing unless the drawer is open, which makes repeated calls harmless. It undoes
     * openAppDrawerAt: the search bar returns, the pager's stop-scroll flag goes back to true, the
     * drawer closes toward (posX, posY) and both bars take the theme bar colour again instead of
     * the drawer colour.
     */
    public final void closeAppDrawer() {
        if (!getAppDrawer().isOpen) {
            return;
        }
        if (getDesktop().getCurrentItem() == 0) {
            onPageReset();
        }
        if (getDesktop().hasBanner()) {
            onBannerOpened();
        }
        homePager.setStopSccroll(true);
        showSearch();

        getAppDrawer().close(posX, posY);
        com.bp.core.common.WindowUtils.setStatusBarColor(
                this,
                com.bp.core.setup.AppConfig.getIconManager().getBarColor());
        com.bp.core.common.WindowUtils.setNavigationBarColor(
                this,
                com.bp.core.setup.AppConfig.getIconManager().getBarColor());
    }

    /**
     * Thin accessor over the static currentInstance; onCreate sets the instance through it, while
     * onStart, onResume and onDestroy write the field directly.
     */
    public static final class HomeInstanceHolder {
        public final HomeActivity getInstance() {
            return HomeActivity.currentInstance;
        }

        private HomeInstanceHolder() {
        }

        public final void setInstance(@Nullable HomeActivity homeActivity) {
            currentInstance = homeActivity;
        }
    }
    public static final HomeInstanceHolder instanceHolder = new HomeInstanceHolder();

    /**
     * Points to the live activity from onCreate until onDestroy clears it; onStart and onResume
     * set it again.
     */
    public static HomeActivity currentInstance;
    private static final IntentFilter packageFilter;
    private static final IntentFilter installShortcutFilter;
    private static final IntentFilter timeFilter;
    private static final IntentFilter iconChangeFilter;
    private static final IntentFilter quickAppListFilter;
    public static float animScaleX;
    public static float animScaleY;
    View searchView;
    /**
     * Replaced each time showCleanDialog or showBoostDialog runs. startCleanAnimation dismisses
     * either one first if it is still showing.
     */
    CleanDialog cleanDialog;
    BoostDialog boostDialog;
    /**
     * Set when startCleanAnimation shows its animation dialog. While it is true, further calls to
     * that method do nothing.
     */
    boolean dialogShowing;
    /**
     * Read from the stored flag in onCreate, before loadDesktop clears the stored value. This
     * keeps first-launch state for showFirstLaunchGuide, which clears this field after it shows
     * the guide once.
     */
    private boolean firstLaunch;
    /**
     * True until finishStartup runs. onResume uses it to choose between the first-start steps and
     * the normal resume steps.
     */
    private boolean firstResume = true;

    /**
     * Delays measured in TimeConstants units. They are static, so when finishStartup shortens them
     * in debug mode the shorter values stay in effect for the whole process, not just this
     * activity.
     */
    static long firstDelay = 3 * com.bp.util.TimeConstants.DELAY_UNIT;
    static long longDelay = 7 * com.bp.util.TimeConstants.DELAY_UNIT;
    static long shortDelay = com.bp.util.TimeConstants.DELAY_UNIT;
    /**
     * Milliseconds before message 17 is sent after the banner opens.
     */
    private static long bannerDelay = 1000;
    static long resumeDelay = com.bp.util.TimeConstants.DELAY_UNIT;
    /**
     * HomeHandler gets this activity. This file sends it messages 1, 17 and 22 and schedules
     * NotifyRunnable on it.
     */
    Handler handler = new HomeHandler(this);
    String wallpaperPkg;
    BannerListener bannerListener;
    int savedPageIndex = 0;
    /**
     * Set by onBannerOpened; onBannerClosed clears it only when a banner listener is attached.
     */
    boolean bannerOpen = false;

    LeftPageController leftPageController;
    ViewTreeObserver.OnDrawListener drawListener;
    /**
     * Taken from the notify_click_type extra. 0 means no notification action is pending, so
     * handleNotifyClick skips the notify step.
     */
    int notifyClickType;
    int iconId = -1;
    /**
     * Holds the needCallBack argument of the last startCleanAnimation call.
     */
    boolean skipAnimation ;
    /**
     * Backing list for HomePagerAdapter. The order of the add calls in initPager fixes the page
     * indices that switchToPage, handleBack and onResume compare against.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * The listener is attached to the window's content view, so it sees every layout pass of the
     * whole launcher layout.
     */
    private void addLayoutListener() {
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, content));
    }

    /**
     * Extras are read first so a notify type or icon id sent with the launch intent is already
     * stored. firstLaunch is captured before initLauncher, because loadDesktop clears the stored
     * flag. The activity is registered with the application and the holder before setContentView
     * and bindHome run.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.bp.util.AppLog.debug("home activity oncreate");

        readIntentExtras(getIntent().getExtras());

            //首次启动
        firstLaunch = com.bp.core.setup.AppConfig.getIconManager().isFirstLaunch();

        // On first launch the helper starts inactive; nothing in this file turns it back on.
        this.lifecycleHelper = new com.bp.core.lifecycle.LifecycleHelper(this);
        if(firstLaunch){
            lifecycleHelper.active = false;
        }

        BpApplication.setHomeActivity(this);
        HomeActivity.instanceHolder.setInstance(this);

        this.setContentView(R.layout.view_launcher);

        // Binds the data loader to this activity before initLauncher adds listeners to that loader
        // in loadDesktop.
        com.bp.core.setup.AppConfig.getDataLoader().bindHome(this);
        HomeActivity.layoutStore = com.bp.core.setup.AppConfig.getLayoutStore();

        // From Lollipop on, content is laid out behind the status and navigation bars. The
        // status_frame and navigation_frame views are coloured separately by applyTheme and the
        // drawer code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // initLauncher needs the view_launcher layout set above, because initPager looks up
        // home_vp in it.
        this.initLauncher();
    }

    public void hideSearch() {
        searchView.setVisibility(View.INVISIBLE);
    }

    public void showSearch() {
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * The left page is refreshed on every new intent. Only a non-zero notify type is forwarded to
     * AppUtils, and NotifyRunnable follows 1000 ms later.
     */
    void handleNotifyClick() {
        this.leftPageController.refresh();
        if (this.notifyClickType != 0) {
            com.bp.util.AppUtils.onNotifyClick(this.notifyClickType);
            this.handler.postDelayed(new NotifyRunnable(this), 1000L);
        }
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState, @Nullable PersistableBundle outPersistentState) {
    }

    /**
     * A running launcher brought to the front gets its new extras merged over the stored ones.
     * Keys absent from the new intent leave the earlier values in place.
     */
    @Override
    protected void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        this.readIntentExtras(intent.getExtras());
        this.handleNotifyClick();
    }

    private void readIntentExtras(Bundle extras) {
        // Absent keys leave the previous values; NotifyRunnable clears the notify type once it has
        // opened its page. Key names must match the senders exactly.
        if (extras != null) {
            if (extras.containsKey("notify_click_type")) {
                this.notifyClickType = extras.getInt("notify_click_type");
            }
            if (extras.containsKey("iconId")) {
                this.iconId = extras.getInt("iconId");
            }
            if (extras.containsKey("wallppaperPkgName")) {
                this.wallpaperPkg = extras.getString("wallppaperPkgName");
            }
        }

    }

    /**
     * Order matters. initPager inflates pageRoot, which every getter searches, so it must come
     * first. initDesktopListeners needs the dock, desktop and indicator from pageRoot. The static
     * widget host exists before loadDesktop may build the desktop, and the theme is applied after
     * the views are wired.
     */
    private void initLauncher() {
        this.initPager();
        this.initDesktopListeners();
        this.initAppWidget();
        this.loadDesktop();
        this.applyTheme();
        this.addLayoutListener();
        this.requestConfig();
    }

    /**
     * Any exception from preparing or sending the request is only logged, so launcher startup
     * continues without config. A response is delivered to ConfigCallback.
     */
    private void requestConfig() {
        try {
            com.bp.util.AppLog.debug("--> request config ");
            ConfigRequest configRequest = new ConfigRequestImpl();
            configRequest.prepare();
            configRequest.request(new ConfigCallback(this));
        } catch (Exception e) {
            com.bp.util.AppLog.error("init config :" + e);
        }

    }

    /**
     * Called at the end of finishStartup, so image loading through Fresco is ready only after
     * startup completes.
     */
    private void initFresco() {
        if (!this.frescoReady) {
            Fresco.initialize(getApplication().getApplicationContext());
            this.frescoReady = true;
        }

    }

    /**
     * pageRoot and leftPage are inflated with the pager as parent but not attached;
     * HomePagerAdapter adds them when the pager asks for them.
     */
    private void initPager() {
        this.homePager = this.findViewById(R.id.home_vp);
        homePager.setStopSccroll(true);
        pageRoot = (ItemOptionView) LayoutInflater.from(this).inflate(R.layout.view_home, this.homePager, false);

        drawListener = new DrawListener(this);

        // Posted to the pager's queue, so InitPageRunnable runs after initPager and the rest of
        // onCreate have returned.
        homePager.post(new InitPageRunnable(this));
        notifyEnter = this.findViewById(R.id.iv_notify_enter);
        notifyEnter.setOnClickListener(new NotifyEnterClickListener(this));
        this.leftPage = LayoutInflater.from(this).inflate(R.layout.page_left, this.homePager, false);
        this.leftPageController = new LeftPageController(this.leftPage, this);

        // Left page first and root page second; setCurrentItem(1) below therefore opens on the
        // root page, and the left page is one swipe away.
        this.pageViews.add(this.leftPage);
        this.pageViews.add(this.pageRoot);

        this.homePager.addOnPageChangeListener(new PageChangeListener(this));
        this.homePager.setAdapter(new HomePagerAdapter());
        // Gives the outer pager the desktop as its inner pager, so the two can settle which one
        // handles horizontal swipes.
        this.homePager.setSubViewPager(this.getDesktop());
        this.homePager.setCurrentItem(1);
    }

    /**
     * The host id R.id.app_widget_host identifies this launcher's widget host to the system; the
     * host starts listening here and again in each onStart.
     */
    private void initAppWidget() {
        HomeActivity.appWidgetManager = AppWidgetManager.getInstance(this);
        HomeActivity.widgetHost = new LauncherWidgetHost(this.getApplicationContext(), R.id.app_widget_host);
        HomeActivity.widgetHost.startListening();
    }

    /**
     * The id is allocated before the picker opens and travels in the appWidgetId extra.
     * onActivityResult either configures it (9848) or releases it on a cancel that carries the id.
     * skipBackPress stops the following onResume from closing home views.
     */
    private void pickWidget() {
        HomeActivity.skipBackPress = true;
        int appWidgetId = HomeActivity.widgetHost.allocateAppWidgetId();
        Intent pickIntent = new Intent("android.appwidget.action.APPWIDGET_PICK");
        pickIntent.putExtra("appWidgetId", appWidgetId);
        this.startActivityForResult(pickIntent, 9848);
    }

    /**
     * Receiver objects are created only if missing, but all four are registered on every call.
     * finishStartup is the caller in this file.
     */
    private void registerReceivers() {
        if (this.appUpdateReceiver == null) {
            this.appUpdateReceiver = new AppUpdateReceiver();
        }

        if (this.iconChangeReceiver == null) {
            this.iconChangeReceiver = new IconChangeReceiver(this);
        }

        if (this.timeReceiver == null) {
            this.timeReceiver = new TimeReceiver(this);
        }

        if (this.quickAppReceiver == null) {
            this.quickAppReceiver = new QuickAppReceiver(this);
        }

        // Each receiver is paired with its own static filter built in the static block: package
        // changes, time ticks, icon changes and quick-app list open or close.
        this.registerReceiver(this.appUpdateReceiver, packageFilter);
        this.registerReceiver(this.timeReceiver, timeFilter);
        this.registerReceiver(this.iconChangeReceiver, iconChangeFilter);
        this.registerReceiver(this.quickAppReceiver, quickAppListFilter);
    }

    /**
     * PromptCallback receives the popup's result; the popup is anchored on the whole launcher view
     * rather than on pageRoot.
     */
    final void showPromptPopup() {
        PromptPopup popup = new PromptPopup(this);
        popup.setCallback(new PromptCallback(this));
        popup.show(this.getLauncherView());
    }

    /**
     * Shows the guide once per activity instance, and only when this run began as a first launch.
     */
    void showFirstLaunchGuide() {
        com.bp.util.AppLog.info("first launcher = " + this.firstLaunch);
        if (this.firstLaunch) {
            FirstLaunchGuide guide = new FirstLaunchGuide(this);
            guide.setCallback(new GuideCallback(this));
            guide.show(this.getLauncherView());
            this.firstLaunch = false;
        }

    }

    /**
     * Runs once to finish startup. It clears firstResume, initialises the drawer, desktop options
     * and folder popup, and in debug mode shortens the delays before message 1 is scheduled with
     * firstDelay, so the debug delay applies to that message. Receivers, LauncherData and Fresco
     * come last.
     */
    final void finishStartup() {
        this.firstResume = false;
        this.getAppDrawer().init();
        this.applyOptionView(com.bp.core.setup.AppConfig.getIconManager());
        this.getGroupPopup().init();
        if (com.bp.util.AppLog.debugMode) {
            firstDelay = 5 * com.bp.util.TimeConstants.DEBUG_DELAY_UNIT;
            shortDelay = 3 * com.bp.util.TimeConstants.DEBUG_DELAY_UNIT;
            resumeDelay = 2 * com.bp.util.TimeConstants.DEBUG_DELAY_UNIT;
        }

        this.registerReceivers();
        this.handler.sendEmptyMessageDelayed(1, firstDelay);
        this.launcherData = com.bp.core.common.LauncherData.getInstance();
        this.initFresco();
    }

    /**
     * These getters search pageRoot by id on every call and cache nothing. They return null if the
     * inflated layout lacks the id, and they fail if called before initPager has set pageRoot.
     */
    public final AppDrawerController getAppDrawer() {
        return pageRoot.findViewById(R.id.appDrawerController);
    }

    public com.bp.core.common.LauncherData getLauncherData(){
        return launcherData;
    }

    public final Desktop getDesktop() {
        return pageRoot.findViewById(R.id.desktop);
    }

    public final PagerIndicator getPageIndicator() {
        return pageRoot.findViewById(R.id.desktopIndicator);
    }

    public final DesktopOptionView getDesktopOption() {
        return pageRoot.findViewById(R.id.desktop_option);
    }

    public final Dock getDock() {
        return pageRoot.findViewById(R.id.dock);
    }

    public final FolderPopupView getGroupPopup() {
        return pageRoot.findViewById(R.id.groupPopup);
    }

    public Handler getHandler() {
        return this.handler;
    }

    public final FrameLayout getRootFrame() {
        return pageRoot;
    }

    public final CanStopScrollViewPager getHomePager() {
        return this.homePager;
    }

    public final ItemOptionView getItemOption() {
        return pageRoot.findViewById(R.id.item_option);
    }

    /**
     * Unlike the pageRoot getters, these search the activity's whole content layout.
     */
    public final View getLauncherView() {
        return findViewById(R.id.view_launcher);
    }

    public LeftPageController getPageController() {
        return this.leftPageController;
    }

    public final View getNavigationFrame() {
        return findViewById(R.id.navigation_frame);
    }

    public final View getStatusFrame() {
        return findViewById(R.id.status_frame);
    }

    /**
     * The stored first-launch flag is cleared here; the firstLaunch field already holds its
     * earlier value. When the loader has not finished, a loading message is shown and permissions
     * are requested with code 100 instead of building the desktop now. Otherwise the desktop and
     * dock are built at once.
     */
    protected void loadDesktop() {
        if (com.bp.core.setup.AppConfig.getIconManager().isFirstLaunch()) {
            com.bp.core.setup.AppConfig.getIconManager().setFirstLaunch(false);
        }

        // Both listeners are added on every loadDesktop call; they carry this activity so loader
        // updates can reach its views.
        com.bp.core.setup.AppConfig.getDataLoader().addListener(new ConfigUpdateListener(this));
        com.bp.core.setup.AppConfig.getDataLoader().addListener(new ThemeUpdateListener(this));
        if (!com.bp.core.setup.AppConfig.getDataLoader().loaded) {
            this.showLoading(this.getString(R.string.loading_desktop));
            PermissionHelper.with(this).request(100);
        } else {
            this.getDesktop().initDesktop();
            this.getDock().initDock();
        }
    }

    /**
     * The widget host stops listening, and each receiver created by registerReceivers is
     * unregistered. The application's reference to this activity is cleared before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        com.bp.util.AppLog.info("home activity destroy!!!");
        if (HomeActivity.widgetHost != null) {
            HomeActivity.widgetHost.stopListening();
        }

        // Cleared directly rather than through instanceHolder; both read the same static field.
        HomeActivity.currentInstance = null;
        if (this.appUpdateReceiver != null) {
            this.unregisterReceiver(this.appUpdateReceiver);
        }

        if (this.timeReceiver != null) {
            this.unregisterReceiver( this.timeReceiver);
        }

        if (this.iconChangeReceiver != null) {
            this.unregisterReceiver( this.iconChangeReceiver);
        }

        if (this.quickAppReceiver != null) {
            this.unregisterReceiver( this.quickAppReceiver);
        }

        if(lifecycleHelper != null){
            this.lifecycleHelper.destroy();
        }

        if(getDesktop() != null){
            getDesktop().release();
        }

        BpApplication.setHomeActivity(null);
        super.onDestroy();
    }

    /**
     * The drag controller gets the left and right edge handles and the item option view. The page
     * indicator is set to mode 0 with one extra page. The drawer indicator view is looked up in
     * the whole activity, not in pageRoot, and then attached to the drawer.
     */
    protected void initDesktopListeners() {
        DragController dragController = new DragController();
        dragController.init(this,
                pageRoot.findViewById(R.id.leftDragHandle),
                pageRoot.findViewById(R.id.rightDragHandle),
                getItemOption());
        getDock().setHome(this);
        searchView = pageRoot.findViewById(R.id.rl_search);
        searchView.setOnClickListener(new SearchClickListener(this));
        getDesktop().setDesktopEditListener(this);
        getDesktop().setPageIndicator(this.getPageIndicator());
        getPageIndicator().setMode(0);
        getPageIndicator().setExtraPageNum(1);
        getDesktop().addOnPageChangeListener(
                new DesktopPageChangeListener(this,
                        com.bp.core.setup.AppConfig.getIconManager()));
        IndicatorController controller = new IndicatorController(this,this.findViewById(R.id.appDrawerIndicator));
        controller.attach(this.getAppDrawer());
    }

    /**
     * On the first resume, message 22 is sent after 1000 ms and the services start. On later
     * resumes the data loader reloads unless the application is still loading. handleBack then
     * runs, so returning to home closes an open drawer, edit mode or popups, unless skipBackPress
     * was set before leaving.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HomeActivity.currentInstance = this;
        if (this.firstResume) {
            this.handler.sendEmptyMessageDelayed(22, 1000L);
            ServiceStarter.start(this);
            JobStarter.start(this);
        } else {
            if (!BpApplication.isLoading) {
                com.bp.core.setup.AppConfig.getDataLoader().reload();
            }

            // Index 1 is the root page; any other index means the left page is showing.
            if (this.homePager.getCurrentItem() != 1) {
                this.onDesktopShown();
            }

            this.handleBack();
            if(lifecycleHelper != null){
                lifecycleHelper.resume();
            }
            ServiceStarter.start(this);
            JobStarter.start(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(lifecycleHelper != null){
            lifecycleHelper.pause();
        }
    }

    /**
     * Sends the package name plus fixed version fields to the version-info endpoint; ApiCallback
     * handles the response.
     */
    final void reportAppInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkgName", this.getPackageName());
        params.put("versionCode", "200542");
        params.put("versionName", "2.3.1");
        ApiRequest apiRequest = new VersionInfoRequest();
        apiRequest.setParams(params);
        apiRequest.execute(new ApiCallback(this));
    }

    /**
     * Listening restarts on each start, because onDestroy is the only place in this file that
     * stops it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (HomeActivity.widgetHost != null) {
            HomeActivity.widgetHost.startListening();
        }

        HomeActivity.currentInstance = this;
    }

    /**
     * super.onBackPressed is never called, so back never finishes the home activity.
     */
    @Override
    public void onBackPressed() {
        this.handleBack();
    }

    /**
     * Does nothing except reset skipBackPress when that flag was set. Otherwise it acts only while
     * the root page shows: the folder popup and item options always close, then the first match
     * wins. Edit mode gets a click on the current page, an open drawer closes its inner page or
     * else itself, and a desktop away from page 0 returns to the stored default page.
     */
    private void handleBack() {
        if (HomeActivity.skipBackPress) {
            HomeActivity.skipBackPress = false;
        } else {
            if (this.homePager.getCurrentItem() == 1) {
                this.getGroupPopup().dismissPopup();
                this.getItemOption().hideOptions();
                if (this.getDesktop().getInEditMode()) {
                    this.getDesktop().getCurrentPage().performClick();
                } else if (this.getAppDrawer().getDrawer() != null && this.getAppDrawer().getDrawer().getVisibility() == View.VISIBLE) {

                    // An inner drawer page is closed first, so a second back is needed to close
                    // the drawer itself.
                    if (this.getAppDrawer().isInnerPageOpen()) {
                        this.getAppDrawer().closeInnerPage();
                    } else {
                        this.closeAppDrawer();
                    }

                } else if (this.getDesktop().getCurrentItem() != 0) {
                    // The target page comes from IconManager and is the page saved by
                    // onPageChosen.
                    this.getDesktop().setCurrentItem(com.bp.core.setup.AppConfig.getIconManager().getDefaultPage());
                }

            }
        }
    }

    /**
     * A null data intent ends handling at once, whatever the request or result code. Missing
     * extras fall back to defaults: position 0, cleansize 0 and appWidgetId -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            com.bp.util.AppLog.debug("requestcode = " + requestCode +
                    "  result code = " + resultCode);
            int widgetId;
            int position;
            // Each request code is matched to the call that started it: 9847 from
            // startAppList, 9848 from pickWidget, 25717 from configureWidget. Each case has its
            // own try so one failing card or widget step cannot crash the activity.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 9847:
                        try {
                            this.getPageController().getCleanCard().refreshApps();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 9848:
                        try {
                            this.configureWidget(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The result position selects an item in the left page's content card; nothing
                    // happens when that card is null.
                    case 9856:
                        try {
                            position = data.getIntExtra("position", 0);
                            if (this.leftPageController.getContentCard() != null) {
                                this.leftPageController.getContentCard().selectPosition(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 9857:
                        try {
                            this.getPageController().getCleanCard().showCleanResult(data.getLongExtra("cleansize", 0L));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 9858:
                        try {
                            this.getPageController().getCleanCard().showBoostResult(data.getLongExtra("cleansize", 0L));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 25717:
                        try {
                            this.addWidgetFromIntent(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Binds the returned widget id to the clock provider when the system allows
                    // it. Without an appWidgetId extra, -1 is passed.
                    case 25718:
                        try {
                            AppWidgetManager manager = AppWidgetManager.getInstance(BpApplication.getInstance().getApplicationContext());
                            ComponentName clockComponent = new ComponentName(BpApplication.getInstance().getApplicationContext(), ClockWidgetProvider.class);
                            manager.bindAppWidgetIdIfAllowed(data.getExtras().getInt("appWidgetId", -1), clockComponent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            } else {
                try {
                    if (resultCode == RESULT_CANCELED) {
                        // Only a cancelled result that still carries a widget id
                        // releases that id, so the id allocated in pickWidget is not left with the
                        // host. Results with a null data intent are ignored completely, including
                        // cancels.
                        if (data != null) {
                            widgetId = data.getIntExtra("appWidgetId", -1);
                            if (widgetId != -1) {
                                HomeActivity.widgetHost.deleteAppWidgetId(widgetId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * skipBackPress is set before the launch so that the onResume after returning does not run the
     * closing steps in handleBack.
     */
    public final void launchItem(@NonNull Item info) {
        HomeActivity.skipBackPress = true;
        com.bp.core.setup.AppConfig.getItemLauncher().launch(this, info);
    }

    /**
     * The view is found at (_x, _y) on the desktop page currently shown, or in the dock for any
     * other location. The stored item is deleted afterwards, and a widget item also gives its id
     * back to the host. A failure in that last step is only printed.
     */
    public final void removeItem(@NonNull Item item) {
        Desktop desktop = this.getDesktop();
        if (ItemLocation.Desktop.equals(item._location)) {
            desktop.removeItem(desktop.getCurrentPage().coordinateToChildView(new Point(item._x, item._y)), true);
        } else {
            Dock dock = this.getDock();
            dock.removeItem(dock.coordinateToChildView(new Point(item._x, item._y)), true);
        }
        HomeActivity.layoutStore.deleteItem(item, true);
        try {
            if (Item.Type.WIDGET.equals(item.getType()) && HomeActivity.widgetHost != null) {
                HomeActivity.widgetHost.deleteAppWidgetId(item.getWidgetValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDesktopShown() {
    }

    /**
     * Requests all three bars visible; each setter still checks its own IconManager switch.
     */
    public final void refreshBarVisibility() {
        this.setTopVisible(true);
        this.setDockVisible(true);
        this.setIndicatorVisible(true);
    }

    /**
     * Three outcomes. Dock enabled and visible requested gives animateShow. Dock enabled but hide
     * requested gives animateHide. A disabled dock always gets animateGone, whatever is requested.
     * Each animation takes 100 ms.
     */
    public final void setDockVisible(boolean visible) {
        com.bp.core.common.IconManager iconManager = com.bp.core.setup.AppConfig.getIconManager();
        if (iconManager.isDockShown() && visible) {
            LauncherUtils.animateShow(100L, this.getDock());
        } else if (iconManager.isDockShown()) {
            LauncherUtils.animateHide(100L, this.getDock());
        } else {
            LauncherUtils.animateGone(100L, this.getDock());
        }

    }

    /**
     * The indicator shows only when it is enabled and visible is requested; in every other case it
     * is set gone, not just hidden.
     */
    public final void setIndicatorVisible(boolean visible) {
        com.bp.core.common.IconManager iconManager = com.bp.core.setup.AppConfig.getIconManager();
        if (iconManager.isIndicatorShown() && visible) {
            LauncherUtils.animateShow(100L, this.getPageIndicator());
            this.getPageIndicator().invalidate();
        } else {
            LauncherUtils.animateGone(100L, this.getPageIndicator());
        }

    }

    public final void setTopVisible(boolean visible) {
        com.bp.core.common.IconManager iconManager = com.bp.core.setup.AppConfig.getIconManager();
        if (iconManager.isTopVisible() && visible) {
            int pageIndex = this.savedPageIndex;
        } else {
            iconManager.isTopVisible();
        }

    }

    public final void openAppDrawerAtCenter() {
        this.openAppDrawerAt(null, 0, 0);
    }

    /**
     * Works only when the drawer exists and is closed, so a second call while it is open keeps the
     * first origin.
     */
    public final void openAppDrawerAt(View view, int x, int y) {
        if (this.getAppDrawer() != null) {
            if (!this.getAppDrawer().isOpen) {
                // An explicit positive point, or no view at all, is used as given.
                // openAppDrawerAtCenter passes (0, 0) with a null view. Otherwise the open origin is
                // the view's centre in window coordinates. Example: a view at (40, 100) sized
                // 80x90 gives (80, 145).
                if (x > 0 && y > 0 || view == null) {
                    this.posX = x;
                    this.posY = y;
                } else {
                    int[] pos = new int[2];
                    view.getLocationInWindow(pos);
                    this.posX = pos[0];
                    this.posY = pos[1];
                    this.posX = (int) (this.posX + view.getWidth() / 2.0F);
                    this.posY = (int) (this.posY + view.getHeight() / 2.0F);
                    // A labelled icon's visual centre sits above its view centre. The point moves
                    // up by half of dpToPx(14): where that gives 28 px, the y value drops by 14.
                    if (view instanceof AppItemView) {
                        AppItemView itemView = (AppItemView) view;
                        if (itemView != null && itemView.getShowLabel()) {
                            this.posY = (int) (this.posY - LauncherUtils.dpToPx(14.0F) / 2.0F);
                        }
                    }

                    // The drawer's top padding is subtracted. With 24 px of padding, a centre at y
                    // 145 opens the drawer at y 121.
                    this.posY -= this.getAppDrawer().getPaddingTop();
                }

                this.getAppDrawer().open(this.posX, this.posY);
                // Both bar frames take the drawer background colour while it is open;
                // closeAppDrawer restores the bar colour.
                this.getNavigationFrame().setBackgroundColor(com.bp.core.setup.AppConfig.getIconManager().getDrawerBackgroundColor());
                this.getStatusFrame().setBackgroundColor(com.bp.core.setup.AppConfig.getIconManager().getDrawerBackgroundColor());
                int currentPage = this.getDesktop().getCurrentItem();
                com.bp.util.AppLog.info("current page = " + currentPage);
                if (currentPage == 0) {
                    this.onDesktopShown();
                }

                //隐藏搜索框
                this.hideSearch();
                // Clears the stop-scroll flag that closeAppDrawer and initPager set to true.
                this.homePager.setStopSccroll(false);
            }
        }
    }

    /**
     * Index 0 is the left page and 1 is the root page, following the order of pageViews.
     */
    public void switchToPage(int index) {
        this.homePager.setCurrentItem(index);
    }

    /**
     * The type travels in the param_name extra. A RESULT_OK result with data under 9847 refreshes
     * the left page's clean card.
     */
    public void startAppList(int type) {
        Intent i = new Intent(this, AppListActivity.class);
        i.putExtra("param_name", type);
        this.startActivityForResult(i, 9847);
    }

    /**
     * Both bars are dimmed to black_50 while the dialog shows. The dismiss listener is attached
     * after show, through the dialog object that getDialog returns.
     */
    void showCleanDialog(long cleanSize) {
        this.cleanDialog = new CleanDialog(this, cleanSize);
        WindowUtils.setStatusBarColor(this, this.getResources().getColor(R.color.black_50));
        WindowUtils.setNavigationBarColor(this, this.getResources().getColor(R.color.black_50));
        cleanDialog.show(this.getLauncherView());
        cleanDialog.getDialog().setOnDismissListener(new CleanDismissListener(this));
    }

    void showBoostDialog(long cleanSize) {
        this.boostDialog = new BoostDialog(this, cleanSize);
        WindowUtils.setStatusBarColor(this, this.getResources().getColor(R.color.black_50));
        WindowUtils.setNavigationBarColor(this, this.getResources().getColor(R.color.black_50));
        boostDialog.show(this.getLauncherView());
        boostDialog.getDialog().setOnDismissListener(new BoostDismissListener(this));
    }

    /**
     * Any clean or boost dialog still showing is dismissed before the animation dialog appears.
     * The bars are dimmed only when needCallBack is false, and AnimDismissListener is attached
     * only when needOpen is true.
     */
    public void startCleanAnimation(boolean needOpen, boolean needCallBack) {
        if (!this.dialogShowing) {
            if (this.boostDialog != null && this.boostDialog.isShowing()) {
                this.boostDialog.dismiss();
            }

            if (this.cleanDialog != null && this.cleanDialog.isShowing()) {
                this.cleanDialog.dismiss();
            }

            this.skipAnimation = needCallBack;
            this.dialogShowing = true;
            CleanAnimDialog dialog = new CleanAnimDialog(this);
            if (!needCallBack) {
                WindowUtils.setStatusBarColor(this, this.getResources().getColor(R.color.black_50));
                WindowUtils.setNavigationBarColor(this, this.getResources().getColor(R.color.black_50));
            }

            dialog.show(this.getLauncherView());
            if (needOpen) {
                dialog.getDialog().setOnDismissListener(new AnimDismissListener(this));
            }
        }
    }

    public void onPageReset() {
    }

    /**
     * bannerOpen is set even with no listener attached; the listener's onOpen and message 17, sent
     * after bannerDelay, need a listener.
     */
    public void onBannerOpened() {
        com.bp.util.AppLog.info("banner is open !!!!");
        this.bannerOpen = true;
        if (this.bannerListener != null) {
            this.bannerListener.onOpen();
            this.handler.sendEmptyMessageDelayed(17, bannerDelay);
        }

    }

    public final void onCleanFinished() {
    }

    /**
     * Pairs with onBannerOpened. With a listener set, the flag is cleared, onClose runs and any
     * pending message 17 is dropped; without one, nothing changes.
     */
    public void onBannerClosed() {
        com.bp.util.AppLog.info("banner is close !!!!");
        if (this.bannerListener != null) {
            this.bannerOpen = false;
            this.bannerListener.onClose();
            this.handler.removeMessages(17);
        }

    }

    public void enableScroll() {
        this.scrollReady = true;
    }

    boolean scrollReady = true;
    int pendingCount = 0;
    int pendingAction = 0;

    /**
     * The view is initialised and this activity is set as its listener first; OptionViewRunnable
     * then runs 100 ms later on the option view's queue with the same IconManager.
     */
    private void applyOptionView(com.bp.core.common.IconManager iconManager) {
        this.getDesktopOption().init();
        this.getDesktopOption().setDesktopOptionViewListener(this);
        this.getDesktopOption().postDelayed(new OptionViewRunnable(this, iconManager), 100L);
    }

    /**
     * Bar visibility is refreshed first. The fullscreen window flag is added when the option is
     * on. The dock and both bar frames then take their colours from IconManager.
     */
    public final void applyTheme() {
        this.refreshBarVisibility();
        com.bp.core.common.IconManager iconManager = com.bp.core.setup.AppConfig.getIconManager();
        if (iconManager.isFullscreen()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The whole home page, search bar and page indicator included, stands on the desktop colour.
        pageRoot.setBackgroundColor(iconManager.getDesktopBackgroundColor());
        getDock().setBackgroundColor(iconManager.getDockBackgroundColor());
        // closeAppDrawer sets the same bar colour again, so both bar frames match the theme
        // whenever the drawer is closed.
        getStatusFrame().setBackgroundColor(iconManager.getBarColor());
        getNavigationFrame().setBackgroundColor(iconManager.getBarColor());
    }

    /**
     * The search bar becomes GONE rather than INVISIBLE, so it takes no space during editing. The
     * option view slides in, while the indicator and dock are hidden through their setters.
     */
    @Override
    public void onEditStart() {
        if (this.notifyEnter.getVisibility() == View.VISIBLE) {
            this.onDesktopShown();
        }

        this.searchView.setVisibility(View.GONE);
        LauncherUtils.animateShow(100L, this.getDesktopOption());
        this.setIndicatorVisible(false);
        this.setDockVisible(false);
        this.setTopVisible(false);
    }

    /**
     * An empty page is removed at once. A page with items asks for confirmation first, and
     * RemoveConfirmListener acts on the answer.
     */
    @Override
    public void onEditRemove() {
        if (this.getDesktop().isCurrentPageEmpty()) {
            this.getDesktop().removeCurrentPage();
        } else {
            com.bp.launcher.viewutils.DialogUtils.showConfirmDialog(this, this.getString(R.string.remove),
                    "This page is not empty. Those items will also be removed.", new RemoveConfirmListener(this));
        }

    }

    /**
     * Reverses onEditStart. Each bar setter still honours its IconManager switch, so a disabled
     * dock or indicator stays gone.
     */
    @Override
    public void onEditEnd() {
        this.searchView.setVisibility(View.VISIBLE);
        LauncherUtils.animateHide(100L, this.getDesktopOption());
        if (this.getDesktop().getCurrentItem() == 0) {
            this.onPageReset();
        }

        this.setIndicatorVisible(true);
        this.setDockVisible(true);
        this.setTopVisible(true);
    }

    /**
     * Called by the desktop option view; the widget flow continues in onActivityResult under 9848.
     */
    @Override
    public void onWidgetRequested() {
        pickWidget();
    }

    /**
     * The item is stored first and then added to the current page. Any exception, for example when
     * the provider info is null, is logged, releases the id and shows an error toast.
     */
    private void addWidgetFromIntent(Intent data) {
        try {
            int widgetId = data.getExtras().getInt("appWidgetId", -1);
            AppWidgetProviderInfo widgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
            Item item = Item.newWidgetItem(widgetId);
            Desktop desktop = this.getDesktop();
            List<CellContainer> pages = desktop.getPages();
            // Spans round the provider's minimum size up to whole cells. minWidth 250 with
            // cellWidth 120 gives 249/120 + 1 = 3, and minWidth 240 gives 239/120 + 1 = 2. A size
            // of 0 gives -1/120 + 1 = 1, since Java integer division truncates toward zero.
            item._spanX = (widgetInfo.minWidth - 1) / pages.get(desktop.getCurrentItem()).getCellWidth() + 1;
            item._spanY = (widgetInfo.minHeight - 1) / pages.get(desktop.getCurrentItem()).getCellHeight() + 1;
            // A null point means the current page has no free block of spanX by spanY cells:
            // nothing is stored and the id goes back to the host.
            Point point = desktop.getCurrentPage().findFreeSpace(item._spanX, item._spanY);
            if (point != null) {
                item._x = point.x;
                item._y = point.y;
                // Saved through layoutStore at the chosen cell before the view is added, using the
                // current page index for both calls.
                HomeActivity.layoutStore.addItem(item, desktop.getCurrentItem(), ItemLocation.Desktop);
                desktop.addItemToPage(item, desktop.getCurrentItem());
            } else {
                HomeActivity.widgetHost.deleteAppWidgetId(widgetId);
                LauncherUtils.toast(this, R.string.toast_not_enough_space);
            }
        } catch (Exception e) {
            com.bp.util.AppLog.logException(e);
            HomeActivity.widgetHost.deleteAppWidgetId(data.getIntExtra("appWidgetId", -1));
            LauncherUtils.toast(this, R.string.toast_create_widget_error);
        }

    }

    /**
     * A null intent or missing extras does nothing. Exceptions are only printed, so the allocated
     * id stays with the host in that case.
     */
    private void configureWidget(Intent data) {
        try {
            if (data != null && data.getExtras() != null) {
                int widgetId = data.getExtras().getInt("appWidgetId", -1);
                AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
                // A provider with a configure activity gets it started with the same widget id
                // under request 25717, and its result then reaches addWidgetFromIntent. Otherwise
                // the widget is added straight from the picker result.
                if (appWidgetInfo.configure != null) {
                    Intent intent = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
                    intent.setComponent(appWidgetInfo.configure);
                    intent.putExtra("appWidgetId", widgetId);
                    this.startActivityForResult(intent, 25717);
                } else {
                    this.addWidgetFromIntent(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An app whose package name equals the literal in the check is not launched. After a
     * successful start, handleBack resets the home views as a back press would. Any launch failure
     * shows the app-uninstalled toast.
     */
    public final void launchApp(@NonNull Context context, @NonNull App app, @Nullable View view) {
        if (app == null ||
                !"live.wallpaper.golden.deer".equals(app._packageName)) {
            try {
                context.startActivity(LauncherUtils.getLaunchIntent(app),
                        this.makeOptions(view));
                this.handleBack();
            } catch (Exception e) {
                e.printStackTrace();
                LauncherUtils.toast(context, R.string.toast_app_uninstalled);
            }
        }

    }

    /**
     * Only APP items with an intent component open the system app-details screen, addressed by a
     * package: URI. Any failure shows the app-uninstalled toast.
     */
    public final void openAppSettings(@NonNull Item item) {
        if (item._type == Item.Type.APP) {
            try {
                ComponentName component = item._intent.getComponent();
                if (component != null) {
                    this.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + component.getPackageName())));
                }
            } catch (Exception e) {
                LauncherUtils.toast(this, R.string.toast_app_uninstalled);
            }
        }

    }

    private Bundle makeOptions(View animView) {
        return LauncherUtils.makeLaunchOptions(animView);
    }

    /**
     * Opened activities slide in from the right while home stays put, using animation resources
     * from the cocos2dx library package.
     */
    @Override
    public void openActivity(Class cls) {
        startActivity(new Intent(this, cls));
        this.overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    @Override
    public void openActivityWithBundle(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    @Override
    public void openThemes() {
        this.openActivity(ThemeListActivity.class);
    }

    /**
     * The game address is passed to GameActivity under the url key.
     */
    public void openGameUrl(String gameUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", gameUrl);
        this.openActivityWithBundle(GameActivity.class, bundle);
    }

    public void openEmoji(boolean isShowGameBtn) {
        this.openActivity(EmojiActivity.class);
    }

    @Override
    public void openAppOptions() {
        new AppOptionsMenu(this).show();
    }

    /**
     * The chosen desktop page becomes the default that handleBack returns to.
     */
    @Override
    public void onPageChosen() {
        com.bp.core.common.IconManager iconManager = com.bp.core.setup.AppConfig.getIconManager();
        iconManager.setDefaultPage(this.getDesktop().getCurrentItem());
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    static {
        // Filters are built once per class load and shared by every instance. The three custom
        // actions must match exactly what their senders broadcast.
        packageFilter = new IntentFilter();
        installShortcutFilter = new IntentFilter();
        timeFilter = new IntentFilter();
        iconChangeFilter = new IntentFilter();
        quickAppListFilter = new IntentFilter();
        timeFilter.addAction("android.intent.action.TIME_TICK");
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        timeFilter.addAction("android.intent.action.TIME_SET");
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        packageFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        // Package broadcasts carry a package: data URI. Without this scheme the filter, which
        // names actions only, would match none of them.
        packageFilter.addDataScheme("package");
        installShortcutFilter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
        iconChangeFilter.addAction("action_icon_change");
        quickAppListFilter.addAction("action_quick_app_list_close");
        quickAppListFilter.addAction("action_quick_app_list_open");
    }

    /**
     * Serves the fixed views in pageViews; no page is created or rebuilt here.
     */
    private final class HomePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount() {
            return HomeActivity.this.pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view instances are added and removed again as the pager asks, so page state
            // held in those views outlives a removal.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }

    }

}
