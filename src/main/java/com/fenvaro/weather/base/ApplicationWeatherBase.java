/*
 * Sets up the application process. onCreate wires this object into the static holders of the
 * weather, notification, widget and UI code. It configures the weather data api once, then
 * registers for city data updates, activity start and stop counts and network changes, and
 * schedules a delayed bump of the open count. Afterwards the object acts as the weather provider
 * that other code queries, and it turns city update callbacks into refresh notices, widget
 * refreshes and notification rescheduling. It also builds launch intents for widgets and
 * notifications, places a gift view or an ad by level, and holds the shared radar and news web
 * views, while subclasses supply icons, activity classes, names and ad choices.
 */
package com.fenvaro.weather.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AppCallbacks;

import alert.CityAlerts;

import appcontext.AppContextHolder;

import callback.DialogActionListener;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.view.mars.MarsWeaViewModel;
import com.fenvaro.weather.view.msn.MsnView;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import app.weather.lottie.ListUtils;

import config.AppConfig;

import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity;
import fenvaro.lib.weather.remote_view.ui.configuration._WidgetAutoConfigurationActivity;

import androidx.core.util.Pair;

import datasource.BaseDataSource;

import ui.dialog.AlarmClickListener;
import ui.dialog.AlertDialogHolder;
import ui.dialog.ClearDialogOnDismiss;

import forecast.weather.live.R;

import app.holder.ActivityHolderManager;

import app.weather.WeatherHub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.appbar.ActivityEventDispatcher;
import app.appbar.ActivityEventListener;
import lifecycle.ActivityLifecycleCounter;

import location.WeatherLocator;

import app.model.Level;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import network.NetworkChangeCallback;

import news.NewsLoader;

import notification2.NotificationArgs;
import notification2.NotifyTarget;
import notification2.UpdateTask;
import notification2.WeatherNotifier;

import app.notify2.NotifyHolder;
import app.notify2.WeatherNotifyManager;

import okhttp3.OkHttpClient;

import app.weather.pages.AppGlobals;

import adresult.AdsResult;

import app.settings.AppExecutors;
import app.settings.AppSettings;
import app.settings.TimeUtils;
import app.settings.UiUtils;

import stack.ActivityStackManager;

import app.util.AppHelper;

import app.weather.util.WeatherHelper;

import weather.CityData;
import weather.CityInfo2;
import weather.DailyForecast;
import weather.WeatherAlert;
import weather.WeatherProvider;
import weather.WeatherSnapshot;

import weather2.ThemeColorIds;
import weather2.WeatherData;
import weather2.WeatherDataApi;
import weather2.WeatherDataModule;

import remoteview.IntentFactoryHolder;

import worker.NotifyWorkerScheduler;

public abstract class ApplicationWeatherBase extends AbstractApplication implements WeatherHub.WeatherProvider, WeatherDataModule.DataUpdateListener, AppCallbacks {

    /**
     * Created while the application object is constructed on the main thread, so it posts to the
     * main looper; onCreate uses it to delay OpenTimesTask.
     */
    public Handler handler = new Handler();
    public OpenTimesTask openTimesTask = new OpenTimesTask();
    public WeatherUpdater weatherUpdater = new WeatherUpdater();
    /**
     * Published as AppGlobals.settings in onCreate, so UI code reads units and formats through it.
     */
    public WeatherDataSource dataSource = new WeatherDataSource();
    /**
     * Shared web views kept across activities; callers set them here and detach them through the
     * remove methods below.
     */
    public GoWeatherRadarView radarWebView;
    public MsnView msnWebView;
    public boolean notchScreen;
    public int uiMode;
    public int showingNavHeight;
    public ViewGroup radarLayout;
    public NewsLoader msnNewsDataHelper;
    /**
     * Set at the start of onCreate and null before that, so getInstance must not be relied on
     * until the application has been created.
     */
    public static ApplicationWeatherBase instance;
    public static ApplicationWeatherBase getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the later steps, including the data api setup and the global holders,
        // read instance rather than this.
        instance = this;

        // Only the night bits are kept, so onConfigurationChanged can tell a day/night switch from
        // other uiMode changes.
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        ThemeColorIds.mode = getDefaultDatasource();
        WeatherLocator.minLevel = 3;

        AppSettings.app = this;

        // Stored so that onConfigurationChanged can detect a later change of system language.
        String System_LANG = Locale.getDefault().getLanguage();
        WeatherHelper.setStringPreference(AppSettings.app, "sys_lang", System_LANG);

        String[] temperatureUnitEntries = getResources().getStringArray(R.array.pressure_entries);
        // Resets a stored pressure index that has no matching entry: with three entries the valid
        // indexes are 0 to 2, so a stored 3 becomes 0.
        if (AppSettings.getPressureUnit()
                >= temperatureUnitEntries.length) {
            AppSettings.setPressureUnit(0);
        }

        // set up the weather data api once
        ApplicationWeatherBase app = instance;
        if (WeatherDataApi.application == null) {
            synchronized (WeatherDataApi.class) {
                WeatherDataApi.application = app;
                WeatherDataApi.debug = false;
                // Each call made by the data api times out after 30 seconds in total.
                WeatherDataApi.httpClient = new OkHttpClient.Builder().callTimeout(30L, TimeUnit.SECONDS).build();
                WeatherProvider.Defaults.enabled = WeatherDataApi.debug;
                // The data api keeps its settings in a preferences file of its own.
                WeatherDataApi.preferences = app.getSharedPreferences("_WeatherDataApiSettings2021", 0);
                WeatherDataModule.init();
                // Wakes any thread that is waiting on the WeatherDataApi.class monitor for this
                // setup to finish.
                WeatherDataApi.class.notifyAll();
            }
        }

        WeatherHub.provider = this;
        WeatherHub.appContext = instance;
        // Held weakly so that the helper does not keep the context alive by itself.
        WeatherHelper.contextRef = new WeakReference<>(instance.getApplicationContext());

        AppGlobals.application = instance;
        AppGlobals.initialized = false;
        AppGlobals.settings = this.dataSource;
        AppGlobals.weatherHttpClient = new OkHttpClient.Builder().build();
        AppGlobals.preferences = AppGlobals.application.getSharedPreferences("WeatherUiHelperApi", 0);

        Context notifyContext = instance;
        // Shows the alert dialog for the notification city from outside any activity; it is passed
        // to NotificationArgs below.
        NotifyTarget alertDialogSender = new NotifyTarget() {
            @Override
            public void sendAlertNotificationDialog() {
                Log.d("ApplicationWeatherBase", "sendAlertNotificationDialog: ");
                // only while no more activities are started than stopped
                if (ActivityLifecycleCounter.startedCount <= ActivityLifecycleCounter.stoppedCount) {
                    Context context = ApplicationWeatherBase.this;
                    int notifyCityId = AppSettings.getNotifyCityId();
                    // Called before findCity, as getCitiesList and getNextCityId also do before
                    // they read cities.
                    WeatherDataModule.waitForRenew();
                    WeatherData city = WeatherDataModule.findCity(notifyCityId);
                    if (city != null) {
                        ArrayList<WeatherAlert> alerts = city.getAlerts();
                        if (!ListUtils.isEmpty(alerts)) {
                            CityAlerts cityAlerts = new CityAlerts(city.cityData, alerts);
                            // Only push type 2 shows the overlay dialog; for other types nothing
                            // is shown here.
                            if (AppSettings.getAlertPushType() == 2) {
                                Context applicationContext = context.getApplicationContext();
                                try {
                                    // At most one dialog is held in AlertDialogHolder; while one
                                    // is held, a new alert shows nothing.
                                    if (AlertDialogHolder.dialog == null) {
                                        View view = LayoutInflater.from(applicationContext)
                                                .inflate(R.layout.layout_alert_push_dialog, null);
                                        ((TextView) view.findViewById(R.id.city_name_tv)).setText(((CityData) cityAlerts.city).cityName);
                                        // Only the first alert of the city is shown; the list is
                                        // known to be non-empty from the check above.
                                        WeatherAlert alert = (WeatherAlert) ((List<?>) cityAlerts.alerts).get(0);
                                        if (alert != null) {
                                            TextView contentView = (TextView) view.findViewById(R.id.alert_content_tv);
                                            if (!TextUtils.isEmpty(alert.source)) {
                                                // The label is the localized source text with its
                                                // {Source} placeholder removed and trimmed, and the
                                                // source name is appended after it: content "Storm"
                                                // with source "S" reads "Storm", then a line break,
                                                // the label, a space and "S".
                                                String sourceLabel = applicationContext.getString(R.string.Accu_Source_Colon_SourceName)
                                                        .replace("{Source}", "").trim();
                                                contentView.setText(alert.content + "\n" + sourceLabel + " " + alert.source);
                                            } else {
                                                contentView.setText(alert.content);
                                            }
                                        }
                                        // The dialog is built on the application context, which
                                        // has no activity window, so an overlay window type must
                                        // be set before show().
                                        AlertDialog dialog = new AlertDialog.Builder(applicationContext).create();
                                        if (dialog.getWindow() != null) {
                                            dialog.getWindow().setWindowAnimations(R.style.dialog_window_anim);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                // From Android O on, overlays must use
                                                // TYPE_APPLICATION_OVERLAY; older versions use
                                                // TYPE_SYSTEM_ALERT.
                                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                            } else {
                                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                            }
                                        }
                                        dialog.show();
                                        // Setting the content after show() replaces the layout
                                        // that AlertDialog installs while it is being shown; the
                                        // transparent background lets the inflated layout define
                                        // the visible shape.
                                        if (dialog.getWindow() != null) {
                                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                                            // The width is five sixths of the screen, with the
                                            // division done first: 1080 px gives 180 * 5 = 900,
                                            // and 1085 px also gives 900.
                                            attributes.width = UiUtils.getScreenWidth(applicationContext) / 6 * 5;
                                            dialog.getWindow().setAttributes(attributes);
                                            dialog.getWindow().setContentView(view);
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        }
                                        dialog.setOnDismissListener(ClearDialogOnDismiss.INSTANCE);
                                        ((Button) view.findViewById(R.id.detail_btn))
                                                .setOnClickListener(new AlarmClickListener(applicationContext, cityAlerts, dialog));
                                        // Stored only after show() has succeeded; if anything
                                        // above throws, the holder stays null, so a later alert
                                        // can try again.
                                        AlertDialogHolder.dialog = dialog;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppSettings.getAlertPushType();
                            }
                        }
                    }
                    Log.d("ApplicationWeatherBase", "sendAlertNotificationDialog ed: ");
                }
            }
        };
        if (notifyContext != null) {
            WeatherNotifier notifier = new WeatherNotifier(notifyContext);
            // The shared listener set is locked while the updater is added, just as
            // WeatherDataModule.listeners is locked further down.
            UpdateTask notifyTarget = new UpdateTask(notifier, notifyContext);
            HashSet<IntentFactoryHolder.Listener> widgetListeners = IntentFactoryHolder.listeners;
            synchronized (widgetListeners) {
                widgetListeners.add(notifyTarget);
            }
            Context applicationContext = notifyContext.getApplicationContext();
            NotificationArgs updateTask = new NotificationArgs(notifier, alertDialogSender, notifyContext);
            // Set before the worker is scheduled: scheduling reads the notification settings.
            AppContextHolder.context = applicationContext.getApplicationContext();
            if (!(applicationContext instanceof Application)) {
                Log.i("NotifiWorker-fore", "init err");
            } else {
                try {
                    // Finds the name of this process by matching its pid. If no entry matches, the
                    // name stays empty, does not equal the package name, and nothing is scheduled.
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE))
                            .getRunningAppProcesses();
                    String processName = "";
                    if (runningAppProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                            if (info.pid == android.os.Process.myPid()) {
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                    // schedule the worker only in the main process
                    if (Objects.equals(processName, applicationContext.getPackageName())) {
                        NotifyWorkerScheduler.schedule(applicationContext);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // remoteCallback is a field initializer, so it already exists here. NotifyHolder
            // receives both the intent factory and the NotificationArgs built above.
            NotifyHolder.intentFactory = remoteCallback;
            NotifyHolder.callback = updateTask;
        }

        // The core globals get the same application as both context and application, together with
        // the intent factory, before initialize() runs.
        weather.core.AppGlobals.context = weather.core.AppGlobals.application = instance;
        weather.core.AppGlobals.debug = false;
        weather.core.AppGlobals.intentFactory = remoteCallback;
        if (remoteCallback != null) {
            WeatherHelper.dataSource = new DatePatternProvider();
        }
        weather.core.AppGlobals.initialize();

        // Registers this object as a data update listener, holding the lock of the shared set
        // while it does so.
        HashSet<WeatherDataModule.DataUpdateListener> updateListeners = WeatherDataModule.listeners;
        synchronized (updateListeners) {
            updateListeners.add(this);
        }

        msnNewsDataHelper = new NewsLoader();
        // Counts activity starts and stops; the alert sender above reads these counts.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCounter());

        MarsWeaViewModel.setMarsWeaBean(null);
        // register the network callback
        try {
            // A default request is used. Any exception from building or registering the callback
            // is printed, and startup goes on without it.
            NetworkChangeCallback networkChangeCallback = new NetworkChangeCallback();
            NetworkRequest request = new NetworkRequest.Builder().build();
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(request, networkChangeCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs OpenTimesTask five seconds after start.
        handler.postDelayed(openTimesTask, 5000);
    }

    /**
     * Posted on the main handler, this task hands the count bump to the single-thread executor, so
     * the preference read and write stay off the main thread.
     */
    public static class OpenTimesTask implements Runnable {

        @Override
        public final void run() {
            AppExecutors.getInstance().singleExecutor.execute(new IncrementOpenTimesTask());
        }

        public static class IncrementOpenTimesTask implements Runnable {

            @Override
            public final void run() {
                // Reads the current count and stores one more, so 4 becomes 5; because it runs on
                // the single executor, bumps queued there never overlap.
                WeatherHelper.setIntPreference(AppSettings.app, "KEY_APP_OPEN_TIMES", AppSettings.getAppOpenTimes() + 1);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Only a change of the night bits updates uiMode and reschedules notifications.
        if (currentNightMode != uiMode) {
            uiMode = currentNightMode;
            WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
        }
        String System_LANG = Locale.getDefault().getLanguage();
        // Compared with the language stored at startup or at the last change. The new value is
        // saved first, so later changes are compared against it.
        if (!System_LANG.equals(WeatherHelper.getStringPreference(AppSettings.app, "sys_lang", ""))) {
            WeatherHelper.setStringPreference(AppSettings.app, "sys_lang", System_LANG);
            // With saved cities the activity stack restarts into the main activity class; without
            // any, a plain restart is used.
            if (AppSettings.hasSavedCities()) {
                ActivityStackManager.getInstance().restartTo(getMainClass());
            } else {
                ActivityStackManager.getInstance().restart();
            }

            // Cached city lists are dropped under their lock, so lookups after the language change
            // fill the cache again.
            HashMap<String, ArrayList<CityInfo2>> results = WeatherDataModule.CityRepository.cityCache;
            synchronized (results) {
                results.clear();
            }
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // TIRAMISU is API 33, so RECEIVER_NOT_EXPORTED is passed from API 34 on. Those versions reject
        // context-registered receivers that carry no export flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    /**
     * Detaches the view from its parent first, because a view that has a parent cannot be added to
     * another one. The field still points to the view afterward.
     */
    public void removeMsnWebView() {
        if (msnWebView != null) {
            ViewGroup parent = (ViewGroup) msnWebView.getParent();
            if (parent != null) {
                parent.removeView(msnWebView);
            }
            msnWebView.onLoadListener = null;
            msnWebView.released = true;
            msnWebView.release();
            msnWebView.removeJavascriptInterface("android");
        }
    }

    /**
     * Unlike the news view, the radar view is only detached and unhooked; it is not released.
     */
    public void removeRadarWebView() {
        if (radarWebView != null) {
            ViewGroup parent = (ViewGroup) radarWebView.getParent();
            if (parent != null) {
                parent.removeView(radarWebView);
            }
            radarWebView.pageFinishedListener = null;
            radarWebView.removeJavascriptInterface("android");
        }
    }

    public void setMsnWebView(MsnView msnWebView) {
        this.msnWebView = msnWebView;
    }

    public GoWeatherRadarView getRadarWebView() {
        return radarWebView;
    }

    public void setRadarWebView(GoWeatherRadarView radarWebView) {
        this.radarWebView = radarWebView;
    }

    public MsnView getMsnWebView() {
        return msnWebView;
    }

    public NewsLoader getMsnNewsDataHelper() {
        // Recreates the loader when it is null, so this getter never returns null.
        if (msnNewsDataHelper == null) {
            msnNewsDataHelper = new NewsLoader();
        }
        return msnNewsDataHelper;
    }

    public boolean isNotchScreen() {
        return notchScreen;
    }

    public void setNotchScreen(boolean notchScreen) {
        this.notchScreen = notchScreen;
    }

    public int getShowingNavHeight() {
        return showingNavHeight;
    }

    public void setShowingNavHeight(int showingNavHeight) {
        this.showingNavHeight = showingNavHeight;
    }

    public ViewGroup getRadarLayout() {
        return radarLayout;
    }

    public void setRadarLayout(ViewGroup radarLayout) {
        this.radarLayout = radarLayout;
    }

    /* ----- WeatherHub.WeatherProvider implementation ----- */
    @Override
    public int getCitiesCount() {
        return WeatherDataModule.cityCount();
    }

    @Override
    public CityData getCityData(int cityId) {
        // Returns null for an unknown city id.
        WeatherData city = WeatherDataModule.findCity(cityId);
        if (city != null) {
            return city.cityData;
        }
        return null;
    }

    @Override
    public List<CityData> getCitiesList() {
        // Each call returns a new list holding the cities' CityData, in the order copyCities
        // gives.
        WeatherDataModule.waitForRenew();
        List<CityData> cityDataList = new ArrayList<>();
        ArrayList<WeatherData> cities = WeatherDataModule.copyCities();
        for (int i = 0; i < cities.size(); i++) {
            cityDataList.add(cities.get(i).cityData);
        }
        return cityDataList;
    }

    @Override
    public boolean isLightDay(int cityId) {
        // Uses the period of the first daily forecast, and a period below 3 counts as light. A
        // missing city or an empty daily list also gives true.
        WeatherData city = WeatherDataModule.findCity(cityId);
        if (city != null) {
            if (!ListUtils.isEmpty(city.getDailyList())) {
                DailyForecast dailyForecast = city.getDailyList().get(0);
                int period = TimeUtils.getWeatherDayPeriod(city.cityData, dailyForecast);
                return period < 3;
            }

        }
        return true;
    }

    @Override
    public WeatherSnapshot getAirQualityData(int cityId) {
        // Returns null when the city is unknown.
        WeatherData city = WeatherDataModule.findCity(cityId);
        if (city != null) {
            return city.getAirQuality();
        }
        return null;
    }

    @Override
    public void onUpdateDataSucceed(WeatherData city, int reason) {
        // reason is a bit set and each bit is checked on its own, so reason 0x48 runs both
        // branches.
        if ((reason & 0x40) != 0) {
            WeatherHub.notifyRefreshing(city.cityData.cityId);
            int cityId = city.cityData.cityId;
            // Every registered activity listener gets onDataReady for the city.
            for (ActivityEventListener listener : ActivityEventDispatcher.listeners) {
                listener.onDataReady(cityId);
            }
        }

        if ((reason & 8) != 0) {
            int cityId = city.cityData.cityId;
            // Widgets are refreshed with true here and with false in onUpdateDataFailed.
            weather.core.AppGlobals.refreshWidgetsForCity(cityId, true);

            WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
        }

    }

    @Override
    public void onUpdateDataFailed(WeatherData city, int reason, boolean cityNameUpdated) {
        // Uses the same bit checks as on success, but skips them when city is null and refreshes
        // widgets with false.
        if ((reason & 0x40) != 0 && city != null) {
            WeatherHub.notifyRefreshing(city.cityData.cityId);
        }

        if ((reason & 8) != 0 && city != null) {
            int cityId = city.cityData.cityId;
            weather.core.AppGlobals.refreshWidgetsForCity(cityId, false);

            if (city.cityData.cityId == AppSettings.getNotifyCityId()) {
                weather.core.AppGlobals.refreshWidgetsForCity(city.cityData.cityId, false);
            }
        }
    }

    @Override
    public void onRefreshingData(int cityId) {
        // An unknown city is reported as refreshing at once; a known city gets option 0x40 set on
        // it instead.
        WeatherData city = WeatherDataModule.findCity(cityId);
        if (city == null) {
            WeatherHub.notifyRefreshing(cityId);
        } else {
            city.setOptions(0x40);
        }
    }


    @Override
    public abstract List<ActivityHolderManager> adsSources();

    @Override
    public List<Class<? extends Activity>> excludeAppOpenAdsActivities() {
        // Activities where no app-open ad may appear: the intent station class, both widget
        // configuration screens, and those from the superclass.
        List<Class<? extends Activity>> activities = new ArrayList<>();
        activities.add(getIntentStationClass());
        activities.add(_Widget5x2StyleConfigurationActivity.class);
        activities.add(_WidgetAutoConfigurationActivity.class);
        activities.addAll(super.excludeAppOpenAdsActivities());

        return activities;
    }

    @Override
    public abstract boolean isAqiNativeAd();

    @Override
    public View loadAd(Activity activity, FrameLayout viewGroup, Level level) {
        // Level 0 adds a gift view and returns it. Level 1 loads a native or banner ad into the
        // container and returns null. Other levels return null, and pro or VIP users get nothing.
        if (level.value == 0) {
            // A non-null activity is needed because the gift view is built on it.
            if (activity != null && !AppSettings.isWeatherPro() && !AppSettings.isVip()) {
                GiftSwitchView giftSwitchView = new GiftSwitchView(activity, null);
                viewGroup.addView(giftSwitchView);
                AppConfig.bindGiftView(activity, giftSwitchView);
                return giftSwitchView;
            }
        } else if (level.value == 1) {
            if (!AppSettings.isWeatherPro()
                    && !AppSettings.isVip()) {
                // The subclass picks native or banner. A native ad hides its container when
                // dismissed, through AdViewCallback.
                if (isAqiNativeAd()) {
                    AdsHelper.Companion helperFactory = AdsHelper.Companion;
                    helperFactory.getInstance(this).loadNativeAd(viewGroup.getContext(), viewGroup, 2, true,
                            new AdViewCallback(viewGroup));
                } else {
                    AdsHelper.Companion helperFactory = AdsHelper.Companion;
                    AdsHelper helper = helperFactory.getInstance(this);
                    AdsHelper.loadBanner(helper, this, viewGroup, null, 60);
                }

            }
        }

        return null;
    }

    /**
     * Disabling and enabling only flip the flag on the shared helper; showAppOpenAd sets it back
     * to true.
     */
    public void disableOpenAd() {
        AdsHelper.Companion helperFactory = AdsHelper.Companion;
        AdsHelper helper = helperFactory.getInstance(this);
        helper.appOpenAdEnabled = false;
    }

    public void enableOpenAd() {
        AdsHelper.Companion helperFactory = AdsHelper.Companion;
        AdsHelper helper = helperFactory.getInstance(this);
        helper.appOpenAdEnabled = true;
    }

    @Override
    public String appName() {
        return getAppPromotionName();
    }

    @Override
    public Pair<String, String> rateParams() {
        return new Pair<>("chanel.weather.forecast.live", "feedback@weather.example");
    }

    @Override
    public int store() {
        return 0;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isManuallyInit() {
        return false;
    }

    @Override
    public boolean isAdsMuted() {
        return false;
    }

    @Override
    public int interstitialAdsShowInterval() {
        return 3;
    }

    @Override
    public void releaseAd(View oldView) {

    }

    /**
     * Only onDismiss acts: it sets the ad container to GONE, so the container takes no layout
     * space.
     */
    class AdViewCallback implements DialogActionListener<AdsResult> {

        private final FrameLayout layout;

        AdViewCallback(FrameLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onFailed(String errorMessage) {

        }

        @Override
        public void onLoaded(AdsResult ad) {

        }

        @Override
        public void onShow() {

        }

        @Override
        public void onDismiss() {
            this.layout.setVisibility(View.GONE);
        }

        @Override
        public boolean isAdsEnabled() {
            return true;
        }
    }

    public void showAppOpenAd(Activity activity) {
        AdsHelper.Companion helperFactory = AdsHelper.Companion;
        // Enabled first, so an earlier disableOpenAd call does not block this explicit show.
        helperFactory.getInstance(this).appOpenAdEnabled = true;
        AdsHelper helper = helperFactory.getInstance(this);

        AdsHelper.showAppOpenAd(helper, activity);
    }

    public abstract int getNotificationIconResId();

    public abstract String getAppName();
    public abstract int getDefaultDatasource();
    public abstract int getWeatherIconNameFenvaroStd(int weatherCode);
    public abstract int getWeatherDarkIconNameFenvaroStd(int weatherCode);
    public abstract int getWeatherBackgroundResourceId(int weatherCode);
    public abstract Class<? extends Activity> getMainClass();
    public abstract Class<? extends Activity> getIntentStationClass();

    public abstract String getAppPromotionName();

    public void notifyStatisticsEvent(Context context) {
        AppHelper.scheduleStatisticsWorker(context);
    }

    /**
     * Builds the launch intents for widgets and notifications. Each intent opens the intent
     * station class in a new task, which is needed when starting from outside an activity, and its
     * extras tell that activity where the launch came from.
     */
    public final RemoteCallback remoteCallback = new RemoteCallback() {
        @Override
        public int getWeatherIconName(int weatherCode) {
            return getWeatherIconNameFenvaroStd(weatherCode);
        }

        @Override
        public Intent[] getManagerIntents() {
            // The manager entry sets both widget_come and to_manager_activity.
            Intent intent = new Intent(instance, getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("widget_come", true);
            intent.putExtra("to_manager_activity", true);

            return new Intent[]{intent};
        }

        @Override
        public Intent[] getWidgetCityIntents(int cityId) {
            Intent intent = new Intent(instance, getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("widget_come", true);
            intent.putExtra("city_id", cityId);

            return new Intent[]{intent};
        }

        @Override
        public Intent[] getWidgetIntents() {
            Intent intent = new Intent(instance, getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("to_widget_activity", true);

            return new Intent[]{intent};
        }

        @Override
        public Intent[] getNotificationIntents(int cityId) {
            Intent intent = new Intent(instance, getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notification_come", true);
            intent.putExtra("city_id", cityId);

            return new Intent[]{intent};
        }

        @Override
        public int getNextCityId(int cityId) {
            // Returns the city after cityId, wrapping to the first city when cityId is the last or
            // unknown. With ids 10, 20 and 30, asking for 20 gives 30, while 30 and 99 both give
            // 10; with no cities it returns -1.
            WeatherDataModule.waitForRenew();
            int resCityId = -1;
            if (ListUtils.isEmpty(WeatherDataModule.copyCities())) {
                return resCityId;
            }
            List<WeatherData> cityDataList = WeatherDataModule.copyCities();

            for (int i = 0; i < cityDataList.size(); ++i) {
                WeatherData cityData = cityDataList.get(i);
                if (cityData.cityData.cityId != cityId) {
                    continue;
                }
                // find next
                if (i < cityDataList.size() - 1) {
                    resCityId = cityDataList.get(++i).cityData.cityId;
                    return resCityId;
                }
                break;
            }

            // last or unknown city: wrap around to the first one
            return cityDataList.get(0).cityData.cityId;
        }
    };

    /**
     * Settings source published as AppGlobals.settings. Providers come from WeatherDataModule and
     * unit and format choices from AppSettings; the lifecycle hooks do nothing.
     */
    public class WeatherDataSource extends BaseDataSource {
        @Override
        public WeatherProvider getProvider(int cityId) {
            // Falls back to the first city when cityId is unknown, and returns null only when
            // there are no cities.
            WeatherProvider result = null;
            WeatherData city = WeatherDataModule.findCity(cityId);
            if (city != null) {
                result = city;
            } else {
                int cityCount = WeatherDataModule.cityCount();
                if (cityCount > 0) {
                    ArrayList<WeatherData> list = WeatherDataModule.copyCities();
                    result = list.get(0);
                }
            }
            return result;
        }

        @Override
        public ArrayList<WeatherProvider> getProviders() {
            ArrayList<WeatherProvider> providers = new ArrayList<>();
            providers.addAll(WeatherDataModule.copyCities());
            return providers;
        }

        @Override
        public void onLoad() {

        }

        @Override
        public void onSave() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onCleanup() {

        }

        @Override
        public void onRefresh() {

        }

        @Override
        public boolean is24HourFormat() {
            return AppSettings.isTimeFormat24();
        }

        @Override
        public boolean isMetric() {
            // Temperature unit 0 counts as metric.
            return AppSettings.getTemperatureUnit() == 0;
        }

        @Override
        public String getDateFormat() {
            return AppSettings.getDateFormat();
        }

        @Override
        public int getWindUnitIndex() {
            // Wind units 0, 1 and 2 map to themselves; any other stored value becomes 0.
            int windUnit = AppSettings.getWindUnit();
            int unitIndex;
            switch (windUnit) {
                default:
                case 0:
                    unitIndex = 0;
                    break;
                case 1:
                    unitIndex = 1;
                    break;
                case 2:
                    unitIndex = 2;
                    break;
            }

            return unitIndex;
        }
    }

    /**
     * Reschedules the periodic notifications on each run.
     */
    protected class WeatherUpdater implements Runnable {
        @Override
        public void run() {
            WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
        }
    }

    /**
     * Type of remoteCallback; it adds no methods to the intent factory it extends.
     */
    public interface RemoteCallback extends IntentFactoryHolder.IntentFactory {
    }
}
