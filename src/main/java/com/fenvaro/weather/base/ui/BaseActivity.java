/*
 * Base screen that builds its view binding by reflection from the generic type argument, records
 * itself in the shared activity stack, lays out edge to edge, and then, for users who are neither
 * pro nor VIP, shows the gift cover, the ad switch and a banner ad. onCreate is final and runs
 * beforeCreate, binding inflation, view lookups, initViews and initData in that order, so
 * subclasses hook in through those methods. The location permission flow runs from startLocation
 * through onRequestPermissionsResult, showLocationPermissionDialog and onResumeFragments, linked
 * by the permissionDialog field. Helpers also publish launcher shortcuts, request notification
 * access and choose the city used for notifications.
 */
package com.fenvaro.weather.base.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import ads.DefaultAdCallback;

import appbar.AppBarConfig;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import display.SystemBarConfig;

import forecast.weather.live.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import location.WeatherLocator;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import app.notify2.WeatherNotifyManager;

import app.notify.NotificationUtil;

import preferences.PreferencesUtils;

import app.weather.util.WeatherHelper;

import promo.AdPlacer;

import config.AppConfig;

import app.settings.AppSettings;
import app.settings.Permissions;
import app.settings.UiUtils;

import stack.ActivityStackManager;

import app.weather.lottie.ListUtils;

import weather2.WeatherData;
import weather2.WeatherDataModule;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Assigned in onCreate from the binding class's static inflate method, so it is null until
     * onCreate has run.
     */
    public T viewBinding;
    /**
     * Found by the id layout_banner once the content view is set; when a layout lacks that view it
     * stays null and banner loading and destruction are skipped.
     */
    public FrameLayout bannerLayout;
    public View adSwitchView;
    public GiftSwitchView giftCoverView;

    public Permissions.LocationSettingsDialog permissionDialog;

    /**
     * Read only in onCreate's ad step, so it must be set before then, for example in beforeCreate
     * or a field initializer, to pick loadFixedAd over loadBannerAd.
     */
    public boolean useFixedAd = false;
    public AdPlacer adManager = new AdPlacer();
    /**
     * Set by requestNotificationPermission before it launches the request, so the launcher
     * callback sees the value from that call.
     */
    public boolean openSettingsOnDeny;        // notify user to open app settings(system) when permission dialog denied by user
    public boolean rtl;

    public static final int DEFAULT_FLAG = 0;

    // Requests POST_NOTIFICATIONS; when denied without a rationale, sends the user to the notification settings
    public ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            result -> {
                // A grant schedules the periodic notification; a denial opens notification
                // settings only when the caller asked for that and the system will no longer show
                // a rationale for the permission.
                if (result)
                    WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
                else if (openSettingsOnDeny && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    PreferencesUtils.openNotificationSettings(this);
                }
            });

    /**
     * Runs before super.onCreate and before the binding exists, so fields that onCreate reads,
     * such as useFixedAd, can be set here.
     */
    public void beforeCreate() {

    }

    public void onRefreshData() {
    }

    public void setCanChangeTheme(boolean canChange) {
    }

    @Override
    public void applyOverrideConfiguration(Configuration newConfig) {
        // On API 25 and lower the override configuration is dropped entirely; from API 26 it is
        // passed on as usual.
        if (Build.VERSION.SDK_INT <= 25) {
            return;
        } else
            super.applyOverrideConfiguration(newConfig);
    }

    /**
     * Used to create a shortcut function
     *
     * @param cls activity opened by the shortcuts
     */
    public void createShortcuts(Class<? extends Activity> cls) {
        //Shortcuts after api 25 support
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        // Dynamic shortcuts are rebuilt from scratch on each call, and any failure is only logged.
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        try {
            if (isFinishing())
                return;
            //No saved cities => remove all dynamic shortcuts
            if (!AppSettings.hasSavedCities()) {
                // With no saved cities no shortcut is offered, because each shortcut intent
                // carries a city id.
                shortcutManager.removeAllDynamicShortcuts();
            } else {
                List<ShortcutInfo> infoList = new ArrayList<>();
                String[] ids = new String[]{"hourly_weather", "day_weather", "today_detail", "widgets"};
                String[] longLabel = new String[]{getString(R.string.hourly_forecast), getString(R.string.daily_forecast), getString(R.string.current), getString(R.string.widgets)};
                String[] shortLabel = new String[]{getString(R.string.hourly_forecast), getString(R.string.daily_forecast), getString(R.string.current), getString(R.string.widgets)};
                int[] iconId = new int[]{R.drawable.ic_desktop_icon_hourly, R.drawable.ic_desktop_icon_daily, R.drawable.ic_desktop_icon_today, R.drawable.ic_desktop_icon_widgets};
                // The numbers 1 to 4 become the shortcut_id extra while index i - 1 picks the
                // matching id, label and icon; for example i = 1 gives "hourly_weather" with
                // shortcut_id 1.
                for (int i = 1; i < 5; ++i) {
                    int index = i - 1;
                    ShortcutInfo info = buildShortcut(i, ids[index], shortLabel[index], longLabel[index], iconId[index], cls);
                    if (info != null)
                        infoList.add(info);
                }
                // Removing before setting replaces the whole set, so shortcuts from an earlier
                // call never linger.
                shortcutManager.removeAllDynamicShortcuts();
                shortcutManager.setDynamicShortcuts(infoList);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Finishes each tracked activity whose exact class equals cls, so subclasses of cls are left
     * running, and drops it from the shared stack.
     */
    public void finishLauncher(Class<? extends Activity> cls) {
        Objects.requireNonNull(ActivityStackManager.getInstance());
        for (Activity activity : ActivityStackManager.activities) {
            if (activity.getClass().equals(cls)) {
                ActivityStackManager.activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * The intent clears the task and sets shortcut_come, which makes isDisableOpenAd return true
     * for the launched screen; shortcutId is stored as the shortcut_id extra.
     */
    public final ShortcutInfo buildShortcut(int shortcutId, String id, String shortLabel, String longLabel, int iconResId, Class clazz) {
        //Shortcuts after api 25 support
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        Intent intent = new Intent(this, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("shortcut_come", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("shortcut_id", shortcutId);
        // Prefers the location city; -1 means no location city is set, so the notification city is
        // used instead.
        if (AppSettings.getLocationCityId() != -1) {
            intent.putExtra("city_id", AppSettings.getLocationCityId());
        } else {
            intent.putExtra("city_id", AppSettings.getNotifyCityId());
        }
        return new ShortcutInfo.Builder(this, id)
                .setIntent(intent)
                .setLongLabel(longLabel)
                .setShortLabel(shortLabel)
                .setIcon(Icon.createWithResource(this, iconResId))
                .build();
    }

    /**
     * True when the launching intent came from a shortcut, widget or notification, as marked by
     * the boolean extras; false when there is no intent or none of the extras is set.
     */
    public boolean isDisableOpenAd() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean shortcutCome = getIntent().getBooleanExtra("shortcut_come", false);
            boolean widgetCome = getIntent().getBooleanExtra("widget_come", false);
            boolean notificationCome = getIntent().getBooleanExtra("notification_come", false);
            return notificationCome || shortcutCome || widgetCome;
        }
        return false;
    }

    public abstract void initViews();

    public abstract void initData();

    /**
     * Applies the font scale chosen in the settings
     *
     * @return Resources
     */
    @NonNull
    @Override
    public Resources getResources() {
        // A scale of -1 forces font scale 1.0, any other negative value also maps to 1.0, and a
        // positive value is used as is; for example 1.15 against a current 1.0 sets 1.15.
        float scale = AppSettings.getFontScale();
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (scale == -1) {
            // updateConfiguration runs only when the value actually changes, because getResources
            // is called very often.
            if (configuration.fontScale != 1f) {
                configuration.fontScale = 1f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } else {
            if (configuration.fontScale != scale) {
                configuration.fontScale = scale < 0 ? 1 : scale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    /**
     * Looks only at the single top task and matches by substring, so "Main" matches any class name
     * containing it; any exception, including an empty task list, gives false.
     */
    public boolean isTopActivity(String cmdName) {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
            ComponentName cn = runningTaskInfo.get(0).topActivity;
            return cn != null && cn.getClassName().contains(cmdName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Clears both the fullscreen flag and the no-limits layout flag, so the window is laid out
     * inside the system bars again.
     */
    public final void clearFullscreenFlags() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);
        //关闭延展域影响
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public boolean isRTL() {
        return rtl;
    }

    public T getViewBinding() {
        return viewBinding;
    }

    /**
     * Loads only into an empty container, so a second call after a banner is in place does
     * nothing.
     */
    public void loadBannerAd() {
        AdPlacer manager = adManager;
        ViewGroup group = bannerLayout;
        if (group != null && group.getChildCount() <= 0) {
            // one load in three uses the first banner kind
            if (AdPlacer.bannerCount % 3 == 0) {
                manager.loadBanner(this, group);
            } else {
                manager.loadAlternateBanner(this, group);
            }
            AdPlacer.bannerCount++;
        }
    }

    /**
     * Sets state 5 before showing the ad so onDestroy picks the matching destroyBannerAd call.
     */
    public final void loadFixedAd() {
        FrameLayout layout = bannerLayout;
        if (layout != null) {
            adManager.state = 5;
            AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showBannerAd(this, layout, "", 0, false, new DefaultAdCallback());
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Only above API 33 is RECEIVER_NOT_EXPORTED passed; on API 33 and lower receivers are
        // registered without a flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    /**
     * Final so that the order of binding, view lookups, init hooks and ads cannot be changed by
     * subclasses; beforeCreate is the only hook that runs before super.onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        beforeCreate();

        super.onCreate(savedInstanceState);
        //activities add
        Objects.requireNonNull(ActivityStackManager.getInstance());
        // Paired with the removal in onDestroy; finishLauncher relies on this shared list.
        ActivityStackManager.activities.add(this);
        Locale locale = Locale.getDefault();//获取本地语言
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
        // RTL is taken from the default locale at creation time and is not updated later.
        rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;

        //设置edge-to-edge布局
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lets content draw under the status and navigation bars; with the transparent bar colors
        // below, the layout must handle the insets itself.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //状态栏和导航栏设为透明
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        //处理底部按钮使用内置按钮且开启edge-to-edge后的导航栏显示问题
        UiUtils.setNavigationBarPadding(this, SystemBarConfig.navigationBarStyle);

        // Requires the concrete activity to extend BaseActivity<SomeBinding> directly: the binding
        // class is read from the first type argument and its static inflate(LayoutInflater) is
        // invoked with a null target.
        ParameterizedType type = (ParameterizedType) this.getClass().getGenericSuperclass();
        Class cls = type == null ? null : (Class) type.getActualTypeArguments()[0];
        try {
            Method method = cls == null ? null : cls.getDeclaredMethod("inflate", LayoutInflater.class);
            viewBinding = (T) method.invoke(null, getLayoutInflater());
            if (viewBinding != null) {
                setContentView(viewBinding.getRoot());
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures become an IllegalStateException naming the binding class, so a
            // broken binding fails at startup.
            throw new IllegalStateException("Cannot inflate view binding " + cls.getName(), e);
        }

        // These lookups must follow setContentView; any of the three views may be absent and stay
        // null.
        bannerLayout = findViewById(R.id.layout_banner);
        adSwitchView = findViewById(R.id.ad_switch_view);
        giftCoverView = findViewById(R.id.iv_gift_cover);

        // Both hooks run after the binding and the shared views exist and before any ad work.
        initViews();
        initData();

        // The whole ad and gift block is skipped for pro and VIP users.
        if (!AppSettings.isWeatherPro() && !AppSettings.isVip()) {
            try {
                // Only when store() returns 0 are the gift cover and ad switch shown; any other
                // value hides the ad switch, and any exception here is only logged.
                boolean hasGoogleMobile = ApplicationWeatherBase.getInstance().store() == 0;
                if (hasGoogleMobile) {
                    if (!AppSettings.isWeatherPro()) {
                        if (giftCoverView != null) {
                            AppConfig.showGiftCover(this, giftCoverView);
                        }
                        if (adSwitchView != null) {
                            adSwitchView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (adSwitchView != null) {
                            adSwitchView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (adSwitchView != null) {
                        adSwitchView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The banner choice still runs when the store branch hid the ad switch.
            if (useFixedAd) {
                loadFixedAd();
            } else {
                loadBannerAd();
            }
            try {
                // Flags on the shared helper that this screen has requested a banner.
                AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).bannerRequested = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Super runs first, then the banner is destroyed according to the AdPlacer state, the gift
     * cover is released, and the activity leaves the shared stack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdPlacer manager = adManager;
        FrameLayout layout = bannerLayout;
        // Throws if adManager was set to null, before any cleanup below runs.
        Objects.requireNonNull(manager);
        if (layout != null) {
            // Each state maps to a specific destroy call and id; state 5 comes from loadFixedAd,
            // and states outside 1 to 5 destroy nothing.
            switch (manager.state) {
                case 1:
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).destroyBannerAd(300, layout);
                    break;
                case 2:
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).destroyAdaptiveBanner(layout);
                    break;
                case 3:
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).destroyNativeAd(206, layout);
                    break;
                case 4:
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).destroyNativeAd(202, layout);
                    break;
                case 5:
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).destroyBannerAd(302, layout);
                    break;
            }
        }

        if (giftCoverView != null) {
            giftCoverView.release();
        }
        //activities remove
        Objects.requireNonNull(ActivityStackManager.getInstance());
        ActivityStackManager.activities.remove(this);
    }

    public void actionStartService() {
    }

    /**
     * After the user comes back from the location settings opened by the dialog, location is
     * retried once without prompting, and the dialog reference is cleared so the retry does not
     * repeat.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (!isFinishing()) {
            if (permissionDialog != null && permissionDialog.returnedFromSettings) {
                permissionDialog.returnedFromSettings = false;
                startLocation(false);
                permissionDialog = null;
            }
        }
    }

    /**
     * Either fine or coarse permission counts as granted; a granted call goes straight to
     * WeatherLocator.requestLocation when the application instance exists.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(boolean showPermissionDialog) {
        boolean locationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!locationGranted) {
            // Without permission nothing happens unless AppBarConfig.maxValue exceeds minValue and
            // the caller allows a dialog.
            boolean endUser = AppBarConfig.maxValue > AppBarConfig.minValue;
            if (endUser) {
                if (showPermissionDialog) {
                    // If the system wants a rationale, the rationale dialog is shown; otherwise
                    // both permissions are requested with code 1, which onRequestPermissionsResult
                    // handles.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        int dialogId = Permissions.PermissionRationaleDialog.DIALOG_ID;
                        Bundle bundle = new Bundle();
                        bundle.putInt("requestCode", 1);
                        bundle.putBoolean("finish", false);
                        Permissions.PermissionRationaleDialog dialog = new Permissions.PermissionRationaleDialog();
                        dialog.callback = null;
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "dialog");
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    }
                }
            }
        } else {
            ApplicationWeatherBase application = ApplicationWeatherBase.getInstance();
            if (application != null) {
                LiveData<Integer> status = WeatherDataModule.LoadStatus.status;
                WeatherLocator.requestLocation();
            }
        }
    }

    /**
     * Shown after a location denial; the dialog's returnedFromSettings flag is later read by
     * onResumeFragments.
     */
    public final void showLocationPermissionDialog() {
        int dialogId = Permissions.LocationSettingsDialog.DIALOG_ID;
        Bundle bundle = new Bundle();
        bundle.putBoolean("finish", false);
        Permissions.LocationSettingsDialog dialog = new Permissions.LocationSettingsDialog();
        dialog.setArguments(bundle);
        // Kept so that onResumeFragments can retry location once the user comes back from settings.
        permissionDialog = dialog;
        if (!isFinishing()) {
            try {
                permissionDialog.show(getSupportFragmentManager(), "dialog");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Nothing runs while finishing, not even super for other codes; for code 1 either granted
     * permission restarts location, otherwise the settings dialog is shown, and any exception is
     * only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (!isFinishing()) {
                switch (requestCode) {
                    case 1:
                        if (Permissions.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)
                                || Permissions.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            startLocation(true);
                        } else {
                            showLocationPermissionDialog();
                        }
                        break;
                    default:
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Does nothing below API 26, but still stores openSettingsOnDeny first.
     */
    public void requestNotificationPermission(boolean openSettingsOnDeny, int NOTIFICATION_ID) {
        this.openSettingsOnDeny = openSettingsOnDeny;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // CASE 1: notification is not authorized by user => Request permission to open
        if (NotificationUtil.isNotificationDisabled(this)) {
            // On API 33 and above this asks for the runtime permission through the launcher; below
            // that it opens notification settings directly, whatever openSettingsOnDeny is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                PreferencesUtils.openNotificationSettings(this);
            }
        }

        // CASE 2: notification is authorized but user muted on current channel => Guide user to open such channel
        else if (NotificationUtil.isChannelMuted(this, NOTIFICATION_ID)) {
            if (openSettingsOnDeny && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                // The channel id is the package name followed by NOTIFICATION_ID, so package "pkg"
                // with id 3 opens channel "pkg3".
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, getPackageName() + NOTIFICATION_ID);
                startActivity(intent);
            }
        }
    }

    /**
     * Stores the primary city as location_city_id and reschedules notifications, keeping the
     * current notification city when it is in the list and otherwise switching to the first city.
     */
    public void setCityNotification(ArrayList<WeatherData> list) {

        try {
            //Check empty
            boolean notCityWeather = ListUtils.isEmpty(list);
            if (notCityWeather)
                return;


            boolean isWeatherExit = false;
            for (int i = 0; i < list.size(); i++) {
                WeatherData cityWeatherBean = list.get(i);
                if (cityWeatherBean != null) {
                    if (cityWeatherBean.cityData.isPrimary)
                        WeatherHelper.setIntPreference(AppSettings.app, "location_city_id", cityWeatherBean.cityData.cityId);

                    // The loop stops at the first match, so a primary city listed after the
                    // notification city is not stored.
                    if (cityWeatherBean.cityData.cityId == AppSettings.getNotifyCityId()) {
                        WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
                        isWeatherExit = true;
                        break;
                    }
                }
            }
            //notify city not in the list => use the first city
            if (!isWeatherExit) {
                // Example: notification city 7 with list cities 2 and 5 makes 2 the notification
                // city. A null first entry throws, and the catch below only logs it.
                AppSettings.setNotifyCityId(list.get(0).cityData.cityId);
                WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
