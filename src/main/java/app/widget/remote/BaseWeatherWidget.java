/*
 * Keeps one helper per widget provider class in a shared static set and turns each widget id into
 * a RemoteViews update. Update requests come from updateAllWidgets, refreshWidget,
 * refreshWidgetsForCity or a download listener, and all of them go through scheduleUpdate.
 * scheduleUpdate runs on AppGlobals.execute under a per-widget lock and calls updateSingleWidget.
 * That method shows a no-city, theme-download or updating message, or passes the size-adjusted
 * area to the subclass's updateRemoteViews. Each widget's city id and theme name live in its
 * helper's SharedPreferences, and static pending maps are merged into them on first read. A helper
 * must be registered, by its constructor or createWidgetHelpers, before any widget id can be
 * resolved to it.
 */
package app.widget.remote;

import weather.core.AppGlobals;
import remoteview.ThemeInfo;

import util.FileHelper;

import data.NotificationData;

import weather.download.ThemeDownloader;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Subclasses supply the default theme and the final layout. This base class handles lookup,
 * persistence, message layouts and the scheduling of updates.
 */
public abstract class BaseWeatherWidget {
    public static final String TAG = BaseWeatherWidget.class.getSimpleName();
    /**
     * Themes per widget id that are waiting to be saved. getSavedTheme moves an entry into prefs
     * on first lookup and sets the map back to null once it is empty, so null means nothing is
     * pending.
     */
    public static volatile SparseArray<ThemeInfo> themeCache = null;
    /**
     * City ids per widget id that are waiting to be saved, consumed by getSavedCityId in the same
     * way. Entries of 0 or less are removed without being saved.
     */
    public static SparseIntArray pendingCityIds = null;
    /**
     * Registry used by every static lookup. Equality is by runtime class and component name, so
     * adding the same kind of helper for the same component again leaves the earlier instance in
     * place. Readers iterate over a copy, so concurrent adds do not disturb their loops.
     */
    public static final Set<BaseWeatherWidget> helpers = Collections.synchronizedSet(new HashSet<>());
    /**
     * One lock per widget id, created lazily in scheduleUpdate and dropped in clearWidgetPrefs.
     * All access synchronizes on this array.
     */
    public final SparseArray<ReentrantLock> locks = new SparseArray<>();
    public final Application appContext;
    public final AppWidgetManager manager;
    public final Class<? extends AppWidgetProvider> provider;
    public final SharedPreferences prefs;
    public final ComponentName componentName;
    /**
     * Per-helper counter that bounds the recursion in getWeatherData. It is shared by every widget
     * id of this helper.
     */
    public int retryCount;

    /**
     * Needs AppGlobals.application to be set already and registers the new instance in helpers.
     * The settings file is named after the provider's simple name, e.g. provider Foo uses
     * "Foo_Settings".
     */
    public BaseWeatherWidget(Class<? extends AppWidgetProvider> provider) {
        retryCount = 0;
        appContext = AppGlobals.application;
        manager = AppWidgetManager.getInstance(appContext);
        this.provider = provider;
        componentName = new ComponentName(appContext, provider);
        helpers.add(BaseWeatherWidget.this);
        prefs = appContext.getSharedPreferences(provider.getSimpleName() + "_Settings", Context.MODE_PRIVATE);
    }

    /**
     * On API 26+ only this package's providers are returned; older releases return all installed
     * providers, which is why the loop filters by package name. Each provider class is loaded by
     * name and gets one helper for each base class it extends. A class that cannot be loaded is
     * logged and skipped.
     */
    public static void createWidgetHelpers() {
        Context appContext = AppGlobals.application;
        AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
        final String packageName = appContext.getPackageName();
        final List<AppWidgetProviderInfo> allProviders;
        if (Build.VERSION.SDK_INT >= 26) {
            allProviders = manager.getInstalledProvidersForPackage(packageName, null);
        } else {
            allProviders = manager.getInstalledProviders();
        }
        for (AppWidgetProviderInfo info : allProviders) {
            if (packageName.equals(info.provider.getPackageName())) {
                String proName = info.provider.getClassName();
                try {
                    Class<?> cls = Class.forName(proName);
                    if (BaseWidget5x2Styles.class.isAssignableFrom(cls)) {
                        helpers.add(new Widget5x2Style((Class<? extends AppWidgetProvider>) cls));
                    }
                    if (BaseWidgetAuto.class.isAssignableFrom(cls)) {
                        helpers.add(new WidgetAutoStyle((Class<? extends AppWidgetProvider>) cls));
                    }
                } catch (ClassNotFoundException e) {
                    Log.e(TAG, "createWidgetHelper: ", e);
                }
            }
        }
    }

    /**
     * Schedules a data-refreshing update for every id of every registered helper.
     */
    public static void updateAllWidgets() {
        for (BaseWeatherWidget helper : new ArrayList<>(helpers)) {
            for (int appWidgetId : helper.manager.getAppWidgetIds(helper.componentName)) {
                helper.scheduleUpdate(appWidgetId, true);
            }
        }
    }

    /**
     * Does nothing when the manager no longer knows the id or no helper matches its provider.
     */
    public static void refreshWidget(int appWidgetId) {
        BaseWeatherWidget helper = findHelperByWidgetId(appWidgetId);
        if (helper != null) {
            helper.scheduleUpdate(appWidgetId, true);
        }
    }

    /**
     * Reading the saved city id can consume a pending city entry as a side effect, so this also
     * persists pending ids for the widgets it visits.
     */
    public static void refreshWidgetsForCity(int cityId, boolean refreshData) {
        for (BaseWeatherWidget helper : new ArrayList<>(helpers)) {
            for (int appWidgetId : helper.manager.getAppWidgetIds(helper.componentName)) {
                if (getSavedCityId(appWidgetId) == cityId) {
                    helper.scheduleUpdate(appWidgetId, refreshData);
                }
            }
        }
    }

    /**
     * Called from scheduleUpdate's worker task. Outcomes are checked in order: an id no longer
     * owned by this provider has its settings cleared; missing weather shows a tap-to-manage
     * message; a theme zip that is not ready shows a download message; thin forecast data shows
     * the updating view; otherwise the subclass renders.
     */
    public static void updateSingleWidget(BaseWeatherWidget helper, int appWidgetId, boolean refreshData) {
        AppWidgetProviderInfo info = helper.manager.getAppWidgetInfo(appWidgetId);
        if (info == null || !helper.componentName.equals(info.provider)) {
            // The id no longer belongs to this provider, drop its saved settings
            helper.clearWidgetPrefs(appWidgetId);
            return;
        }
        NotificationData weatherData = helper.getWeatherData(appWidgetId);
        if (weatherData == null) {

            // Tapping the root opens the manager activities. The request code 200000 + id (e.g.
            // widget 42 gives 200042) gives each widget its own PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces that intent's extras in place.
            final RemoteViews remote = new RemoteViews(helper.appContext.getPackageName(), R.layout.widget_remote_message_no_city);

            final Intent[] intents = AppGlobals.intentFactory.getManagerIntents();
            final PendingIntent pendingIntent = PendingIntent.getActivities(helper.appContext, 200000 + appWidgetId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remote.setOnClickPendingIntent(R.id.wrv_remote_Root, pendingIntent);

            // Debug builds print the widget id on the message.
            if (AppGlobals.debug) {
                remote.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
                remote.setTextViewText(R.id.wrv_remote_AppWidgetId, appWidgetId + "");
            }
            helper.manager.updateAppWidget(appWidgetId, remote);
        } else {
            Log.e(TAG, "[WeatherRemoteApi]onUpdateSingleWidget:appWidgetId=" + appWidgetId + ", canRefreshData=" + refreshData + ", city=" + weatherData.city.cityName);
            // Full rendering needs more than four entries in both lists. For example, 5 daily and
            // 5 hourly entries render, while 4 daily entries fall through to the updating branch.
            if (weatherData.dailyList.size() > 4 && weatherData.hourlyList.size() > 4) {
                // Falls back to the subclass default when getSavedTheme returns null.
                ThemeInfo savedTheme = getSavedTheme(appWidgetId);
                if (savedTheme == null) {
                    savedTheme = helper.getDefaultTheme();
                }
                AppGlobals.ensureInitialized();
                // Only themes with a download state are checked here. A status other than 2, or a
                // zip that fails the MD5 check, leads to the download message instead of the
                // weather layout.
                if (savedTheme.downloadState != null
                        && (savedTheme.downloadState.status != 2 || !ThemeDownloader.verifyMd5(savedTheme))) {
                    if (savedTheme.downloadState == null) {
                        if (AppGlobals.debug) {
                            throw new IllegalStateException("runZipNotDownloaded: theme.downloadInfo == null的皮肤怎么会走到runZipNotDownloaded方法里来呢？？theme.name=" + savedTheme.name);
                        }
                    } else {
                        if (AppGlobals.debug)
                            Log.d(TAG, "runZipNotDownloaded: themeZipExist=" + ThemeDownloader.isFilePresent(savedTheme) + ", checkThemeZipMd5=" + ThemeDownloader.verifyMd5(savedTheme));

                        // Registers a listener for this widget so that finishing the zip schedules
                        // a new update of it.
                        ThemeZipListener listener = new ThemeZipListener(helper, appWidgetId, savedTheme);
                        synchronized (ThemeDownloader.listeners) {
                            ThemeDownloader.listeners.add(listener);
                        }
                        // Status 2 means the existing file failed verification, so it is deleted
                        // in the background. Status 0 starts a download. Any other status only
                        // waits for the listener.
                        int status = savedTheme.downloadState.status;
                        if (status == 2) {
                            AppGlobals.execute(new ThemeDownloader.DeleteTask(savedTheme));
                        } else if (status == 0) {
                            ThemeDownloader.enqueue(savedTheme);
                        }

                        RemoteViews remote = new RemoteViews(helper.appContext.getPackageName(), R.layout.widget_remote_message_zip_need_update);
                        // Shows the theme title followed by the progress, formatted by
                        // FileHelper.toDisplayName, in parentheses.
                        remote.setTextViewText(R.id.wrv_main_tv_theme_name, helper.appContext.getString(savedTheme.titleRes) + "(" + FileHelper.toDisplayName(savedTheme.downloadState.progress) + ")");


                        // If provider info is still available, tapping opens the widget's
                        // configure activity with the widget id and the theme name under
                        // "update_zip". Otherwise the generic widget intents are used.
                        final AppWidgetProviderInfo providerInfo = helper.manager.getAppWidgetInfo(appWidgetId);
                        Intent[] intents;
                        if (providerInfo == null) {
                            intents = AppGlobals.intentFactory.getWidgetIntents();
                        } else {
                            Intent intent = new Intent().setComponent(providerInfo.configure);
                            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                            intent.putExtra("update_zip", savedTheme.name);
                            intents = new Intent[]{intent};
                        }
                        // The 500000 base keeps this PendingIntent apart from the root (200000)
                        // and refresh (300000) intents of the same widget.
                        final PendingIntent pendingIntent = PendingIntent.getActivities(helper.appContext, 500000 + appWidgetId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        remote.setOnClickPendingIntent(R.id.wrv_remote_Root, pendingIntent);

                        if (AppGlobals.debug) {
                            remote.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
                            remote.setTextViewText(R.id.wrv_remote_AppWidgetId, appWidgetId + "");
                        }
                        helper.manager.updateAppWidget(appWidgetId, remote);
                    }
                } else {
                    // Portrait uses the minimum width with the maximum height, and landscape uses
                    // the maximum width with the minimum height, following AppWidgetManager's size
                    // options.
                    boolean isPortrait = helper.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

                    final Bundle options = helper.manager.getAppWidgetOptions(appWidgetId);
                    final int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
                    final int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
                    final int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                    final int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                    float offsetX = 0;
                    float offsetY = 0;
                    // For some manufacturers, and one model, a per-side inset in dp is removed
                    // from the widget area. A negative inset widens the area instead.
                    String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
                    Log.d(TAG, "_BaseWidget.MANUFACTURER=" + manufacturer + ", MODEL=" + Build.MODEL);
                    if (manufacturer.contains("xiaomi")) {
                        offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, helper.appContext.getResources().getDisplayMetrics());
                        offsetY = offsetX;
                    } else if (manufacturer.contains("huawei")) {
                        offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, helper.appContext.getResources().getDisplayMetrics());
                        offsetY = offsetX;
                    } else if (manufacturer.contains("meizu")) {
                        offsetX = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, helper.appContext.getResources().getDisplayMetrics());
                    } else if (manufacturer.contains("honor")) {
                        if ("NZA-AL00".equals(android.os.Build.MODEL)) {
                            offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, helper.appContext.getResources().getDisplayMetrics());
                        }
                    }

                    // Example: portrait, minWidth 200dp, maxHeight 110dp and density 2.0 give 400
                    // x 220 px. With a 16dp inset (32 px) on each side, the safe area becomes 336
                    // x 156.
                    float appWidgetRealWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isPortrait ? minWidth : maxWidth, helper.appContext.getResources().getDisplayMetrics());
                    float appWidgetRealHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isPortrait ? maxHeight : minHeight, helper.appContext.getResources().getDisplayMetrics());
                    Log.d(TAG, "_BaseWidget.updateRemoteViews: appWidgetSize(" + appWidgetId + ")=" + appWidgetRealWidth + "x" + appWidgetRealHeight);

                    float safeWidth = appWidgetRealWidth - 2 * offsetX;
                    float safeHeight = appWidgetRealHeight - 2 * offsetY;
                    // An area of 1 px or less skips rendering, so the widget keeps whatever was
                    // pushed last. Debug builds log the sizes.
                    if (safeWidth <= 1 || safeHeight <= 1) {
                        if (AppGlobals.debug)
                            Log.e(TAG, "_BaseWidget.updateRemoteViews: ", new IllegalStateException("宽高积小于0:" + appWidgetRealWidth + "x" + appWidgetRealHeight + ", 安全区=" + offsetX + "x" + offsetY + ", appWidgetId=" + appWidgetId + ", class=" + helper.getClass().getSimpleName()));
                    } else {
                        helper.updateRemoteViews(appWidgetId, savedTheme, weatherData, safeWidth, safeHeight);
                    }
                }
            } else {
                // With refreshData, showUpdatingViews also re-requests the city's data. Without
                // it, the same layout is built inline and no data request is made.
                if (refreshData) {
                    helper.showUpdatingViews(appWidgetId, weatherData);
                } else {
                    RemoteViews remote = new RemoteViews(helper.appContext.getPackageName(), R.layout.widget_remote_message_updating);
                    remote.setTextViewText(R.id.wrv_main_tv_location, weatherData.city.cityName);
                    remote.setTextViewText(R.id.wrv_main_tv_des, helper.appContext.getString(R.string.Wech_updatingData));

                    // The refresh button starts WeatherWidgetService for this widget id. API 26+
                    // uses a foreground-service PendingIntent and older releases a plain service
                    // one, both with request code 300000 + id.
                    Intent intent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
                    intent.setClass(helper.appContext, WeatherWidgetService.class);
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    remote.setOnClickPendingIntent(R.id.wrv_func_refresh, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? PendingIntent.getForegroundService(helper.appContext, 300000 + appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getService(helper.appContext, 300000 + appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                    // Tapping the root opens the screens for this city.
                    final Intent[] intents = AppGlobals.intentFactory.getWidgetCityIntents(weatherData.city.cityId);
                    final PendingIntent pendingIntent = PendingIntent.getActivities(helper.appContext, 200000 + appWidgetId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    remote.setOnClickPendingIntent(R.id.wrv_remote_Root, pendingIntent);

                    if (AppGlobals.debug) {
                        remote.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
                        remote.setTextViewText(R.id.wrv_remote_AppWidgetId, appWidgetId + "");
                    }

                    helper.manager.updateAppWidget(appWidgetId, remote);
                }
            }
        }
    }

    /**
     * Returns 0 when no helper matches or nothing is saved. A pending entry for the id is
     * persisted before prefs are read.
     */
    public static int getSavedCityId(int appWidgetId) {
        BaseWeatherWidget helper = findHelperByWidgetId(appWidgetId);
        if (helper == null) {
            return 0;
        }
        AppGlobals.ensureInitialized();
        // The outer check avoids taking the class lock when nothing is pending, and the inner
        // check repeats it because another thread may have nulled the map meanwhile. Example:
        // pending {5→12}; reading widget 5 saves 12, the map becomes empty and is set to null, and
        // getInt returns 12, because apply updates the in-memory values at once.
        if (pendingCityIds != null) {
            synchronized (BaseWeatherWidget.class) {
                if (pendingCityIds != null) {
                    int pendingCityId = pendingCityIds.get(appWidgetId);
                    pendingCityIds.delete(appWidgetId);
                    if (pendingCityId > 0) {
                        saveCityId(appWidgetId, pendingCityId);
                    }
                    if (pendingCityIds.size() <= 0) {
                        pendingCityIds = null;
                    }

                }
            }

        }
        return helper.prefs.getInt("cityId_" + appWidgetId, 0);
    }

    /**
     * The write is skipped when the id has no helper.
     */
    public static void saveCityId(int appWidgetId, int cityId) {
        BaseWeatherWidget helper = findHelperByWidgetId(appWidgetId);
        if (helper == null) {
            return;
        }

        helper.prefs.edit().putInt("cityId_" + appWidgetId, cityId).apply();
    }

    /**
     * Stores only the theme name, which getSavedTheme turns back into a ThemeInfo through
     * findByName.
     */
    public static void saveTheme(int appWidgetId, ThemeInfo themeInfo) {
        BaseWeatherWidget helper = findHelperByWidgetId(appWidgetId);
        if (helper == null) {
            return;
        }

        helper.prefs.edit().putString("themeName_" + appWidgetId, themeInfo.name).apply();
    }

    /**
     * Consumes any pending theme for the id the same way getSavedCityId does. Returns null when no
     * helper matches or the stored name is empty or absent.
     */
    public static ThemeInfo getSavedTheme(int appWidgetId) {
        BaseWeatherWidget helper = findHelperByWidgetId(appWidgetId);
        if (helper == null) {
            return null;
        }


        AppGlobals.ensureInitialized();
        if (themeCache != null) {
            synchronized (BaseWeatherWidget.class) {
                if (themeCache != null) {
                    ThemeInfo themeInfo = themeCache.get(appWidgetId);
                    themeCache.remove(appWidgetId);
                    if (themeInfo != null) {
                        saveTheme(appWidgetId, themeInfo);
                    }
                    if (themeCache.size() <= 0) {
                        themeCache = null;
                    }
                }
            }
        }

        String name = helper.prefs.getString("themeName_" + appWidgetId, "");
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return ThemeInfo.findByName(name);
    }

    /**
     * Resolves the helper through the manager's current provider info and returns the first
     * registered helper with an equal component. Ids that were deleted or never bound return null.
     */
    public static BaseWeatherWidget findHelperByWidgetId(int appWidgetId) {
        final AppWidgetProviderInfo info = AppWidgetManager.getInstance(AppGlobals.application).getAppWidgetInfo(appWidgetId);
        if (info != null) {
            for (BaseWeatherWidget helper : new ArrayList<>(helpers)) {
                if (helper.componentName.equals(info.provider)) {
                    return helper;
                }
            }
        }
        return null;
    }

    public static BaseWeatherWidget findHelperByProvider(Class<? extends AppWidgetProvider> provider) {
        BaseWeatherWidget related = null;
        for (BaseWeatherWidget helper : new ArrayList<>(helpers)) {
            // The helper of exactly this provider wins. Failing that, one matching in either
            // direction of the class hierarchy, so a subclass or superclass of a registered
            // provider finds that helper.
            if (helper.provider == provider) {
                return helper;
            }
            if (related == null && (helper.provider.isAssignableFrom(provider) || provider.isAssignableFrom(helper.provider))) {
                related = helper;
            }
        }
        return related;
    }

    /**
     * Used when a widget has no saved theme; updateSingleWidget needs a non-null result.
     */
    public abstract ThemeInfo getDefaultTheme();

    /**
     * width and height are in pixels, already reduced by the manufacturer insets.
     */
    public abstract void updateRemoteViews(int appWidgetId, ThemeInfo theme, NotificationData weatherData, float width, float height);

    /**
     * A wrapper whose weatherData field is null counts as missing. In that case a replacement city
     * id from the intent factory is saved and the lookup is tried again.
     */
    public final NotificationData getWeatherData(int appWidgetId) {
        int saveCityId = BaseWeatherWidget.getSavedCityId(appWidgetId);
        WeatherDataModule.waitForRenew();
        WeatherData data = WeatherDataModule.findCity(saveCityId);
        NotificationData weatherData = null;
        if (data != null) {
            weatherData = new NotificationData(data);
        }
        if (weatherData != null && weatherData.weatherData != null) {
            retryCount = 0;
            return weatherData;
        }
        // No data for the saved city, ask for a replacement city id
        int newCityId = AppGlobals.intentFactory.getNextCityId(saveCityId);
        // Debug builds fail fast when the factory returns the same positive id, since the retry
        // could not succeed.
        if (newCityId == saveCityId && newCityId > 0 && AppGlobals.debug) {
            throw new IllegalStateException("_BaseWidget.getWeatherData: newCityId==saveCityId, but WeatherRemoteWeatherData is null, newCityId==saveCityId==" + newCityId);
        }
        if (newCityId > 0) {
            BaseWeatherWidget.saveCityId(appWidgetId, newCityId);
            // Each replacement id is saved before retrying. retryCount lives on the helper, not
            // the widget, and stops the recursion after at most 49 retries; it is reset on success,
            // when the cap is reached or when no replacement id (> 0) exists.
            if (++retryCount < 50) {
                return getWeatherData(appWidgetId);
            }
        }
        retryCount = 0;
        return null;
    }

    /**
     * Called when an id no longer belongs to this provider. It removes both keys and the widget's
     * lock, so neither outlives the widget.
     */
    public final void clearWidgetPrefs(int appWidgetId) {
        prefs.edit().remove("cityId_" + appWidgetId).remove("themeName_" + appWidgetId).apply();
        synchronized (locks) {
            locks.remove(appWidgetId);
        }

    }

    /**
     * Equal helpers need the same runtime class and component name. hashCode uses only the
     * component, which stays consistent with this equality.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BaseWeatherWidget that = (BaseWeatherWidget) obj;
        return componentName.equals(that.componentName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(componentName);
    }

    /**
     * Download callback bound to one widget and theme. Only completion and failed verification
     * act, and only for callbacks naming this listener's theme.
     */
    public static final class ThemeZipListener implements ThemeDownloader.DownloadListener {
        public final BaseWeatherWidget helper;
        public final int widgetId;
        public final ThemeInfo theme;

        public ThemeZipListener(BaseWeatherWidget helper, int widgetId, ThemeInfo theme) {
            this.helper = helper;
            this.widgetId = widgetId;
            this.theme = theme;
        }

        @Override
        public final void onStart(String name) {

        }

        @Override
        public final void onProgress(String name) {

        }

        @Override
        public final void onPaused(String name) {

        }

        @Override
        public final void onCompleted(String name) {
            // Removal is posted to AppGlobals.execute instead of being done inside the callback,
            // and then a refreshing update is scheduled. That update renders if the zip now passes
            // the checks, and otherwise shows the message again.
            if (name.equals(theme.name)) {
                AppGlobals.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (ThemeDownloader.listeners) {
                            ThemeDownloader.listeners.remove(ThemeZipListener.this);
                        }
                    }
                });
                helper.scheduleUpdate(widgetId, true);
            }
        }

        @Override
        public final void onError(String name, int errorCode) {

        }

        @Override
        public final void onReset(String name) {

        }

        /**
         * A failed check re-enqueues the same theme, and the listener stays registered for the
         * next completion.
         */
        @Override
        public final void onVerifyFailed(String name) {
            if (name.equals(theme.name)) {
                ThemeDownloader.enqueue(theme);
            }
        }

        /**
         * Listener identity is the widget id alone, so two listeners for the same widget are equal
         * even with different themes or helpers.
         */
        @Override
        public final int hashCode() {
            return Objects.hash(widgetId);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            ThemeZipListener that = (ThemeZipListener) obj;
            return widgetId == that.widgetId;
        }
    }

    /**
     * When nullableWeather is null, the data is fetched through getWeatherData, and nothing is
     * shown if that returns null.
     */
    public final void showUpdatingViews(int appWidgetId, final NotificationData nullableWeather) {
        // The body runs only off the main looper; a call on the main looper is handed to
        // AppGlobals.execute and runs again there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            AppGlobals.execute(new Runnable() {
                @Override
                public void run() {
                    showUpdatingViews(appWidgetId, nullableWeather);
                }
            });
        } else {
            final NotificationData weatherData = nullableWeather == null ? getWeatherData(appWidgetId) : nullableWeather;
            if (weatherData == null) {
                return;
            }

            final WeatherData cityData = WeatherDataModule.findCity(weatherData.city.cityId);
            if (cityData != null) {
                // Asks for the city's basic data (flag 8) again before the "updating" layout is
                // pushed.
                cityData.setOptions(8);
            }

            // Same updating layout and click targets as the inline branch in updateSingleWidget,
            // with the same request codes, so either one replaces the other's PendingIntents.
            final RemoteViews remote = new RemoteViews(appContext.getPackageName(), R.layout.widget_remote_message_updating);
            remote.setTextViewText(R.id.wrv_main_tv_location, weatherData.city.cityName);
            remote.setTextViewText(R.id.wrv_main_tv_des, appContext.getString(R.string.Wech_updatingData));


            Intent intent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
            intent.setClass(appContext, WeatherWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            remote.setOnClickPendingIntent(R.id.wrv_func_refresh, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? PendingIntent.getForegroundService(appContext, 300000 + appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getService(appContext, 300000 + appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));


            final Intent[] intents = AppGlobals.intentFactory.getWidgetCityIntents(weatherData.city.cityId);
            final PendingIntent pendingIntent = PendingIntent.getActivities(appContext, 200000 + appWidgetId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remote.setOnClickPendingIntent(R.id.wrv_remote_Root, pendingIntent);

            if (AppGlobals.debug) {
                remote.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
                remote.setTextViewText(R.id.wrv_remote_AppWidgetId, appWidgetId + "");
            }
            manager.updateAppWidget(appWidgetId, remote);
        }

    }

    /**
     * Each call posts its own task, and ordering between tasks for the same widget comes from the
     * lock and monitor inside it.
     */
    public final void scheduleUpdate(final int appWidgetId, final boolean refreshData) {
        AppGlobals.execute(new Runnable() {
            @Override
            public void run() {
                ReentrantLock lock;
                // Use a widget specific lock to ensure that updates of the same widget can't run concurrently.
                synchronized (locks) {
                    lock = locks.get(appWidgetId);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        locks.put(appWidgetId, lock);
                    }
                }
                // The ReentrantLock is held only from tryLock until unlock inside the monitor, so
                // a task is dropped only when another one is in that short window. All other tasks
                // for this widget wait on the monitor and run one after another.
                if (lock.tryLock()) {
                    synchronized (lock) {
                        lock.unlock();
                        BaseWeatherWidget.updateSingleWidget(BaseWeatherWidget.this, appWidgetId, refreshData);
                        // Keeps the monitor for a second after each update, so consecutive updates
                        // of one widget start at least a second apart. An interrupt ends the pause
                        // early.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }

                    }
                } else {
                    Log.d(TAG, "[WeatherRemoteApi]onUpdateSingleWidget:drop Runnable");
                }
            }
        });
    }
}
