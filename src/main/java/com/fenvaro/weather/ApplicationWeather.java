/*
 * Application class for the weather app that answers its base class and the ads library with fixed
 * configuration. It supplies the app name, the main and station activity classes, and icon and
 * background lookups through WeatherIconMapper. It allows ads only when the user has neither the
 * pro version nor VIP. onCreate sets the default theme and starts radar type setup on a background
 * executor. adsSources builds one AdsInitializer and fills its holders map under keys 0 to 3 with
 * four managers. Each manager holds its own map of unit loaders keyed by integer ids.
 */
package com.fenvaro.weather;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.ui.activity.ActivityIntentStation;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import app.ads4.AdApi;
import app.ads4.BannerAdManager;
import app.ads4.BaseAdManager;
import app.ads4.InterstitialAdManager;
import app.ads4.NativeAdManager;

import ads.NativeAd;

import adapi.AdsApplication;

import app.ads2.AdsInitializer;

import ads.banner.AdaptiveBannerSize;
import ads.banner.CollapsibleBanner;
import ads.banner.CollapsibleBannerWithRequestId;
import ads.banner.DefaultBannerSize;
import ads.banner.FluidBannerSize;
import ads.banner.MediumBannerSize;
import ads.banner.MediumRectangleSize;
import ads.banner.SmallBannerSize;

import base.AdSourceA400;
import base.AdSourceGroup3;

import androidx.core.util.Pair;

import forecast.weather.live.R;

import app.holder.ActivityHolderManager;
import app.holder.HolderPoolActivity;

import app.navigation.WeatherIconMapper;

import ads.interstitial.AlertTextProvider;
import ads.interstitial.DailyTextProvider;
import ads.interstitial.EmptyTextProvider;
import ads.interstitial.HourlyTextProvider;

import java.util.ArrayList;
import java.util.List;

import ads.nativead.AdSourceK300;
import ads.nativead.AdmobNativeLoader;
import ads.nativead.BannerAdType;
import ads.nativead.DefaultAdType;
import ads.nativead.DetailsAdType;
import ads.nativead.ExitAdType;
import ads.nativead.FullscreenAdType;
import ads.nativead.MediumType1AdType;
import ads.nativead.MediumType2AdType;

import app.radar.RadarTypeInitializer;

import app.request2.DefaultRequest;

import app.settings.AppExecutors;
import app.settings.AppSettings;

import app.util.AppHelper;

public class ApplicationWeather extends ApplicationWeatherBase implements AdsApplication {

    @Override
    public int getDefaultDatasource() {
        return 2;
    }

    @Override
    public String getAppName() {
        return getString(R.string.co_app_name);
    }

    @Override
    public String getAppPromotionName() {
        return "Weather18";
    }

    @Override
    public Pair<String, String> rateParams() {
        return new Pair<>("chanel.weather.forecast.live", "feedback@mail.example");
    }

    @Override
    public Class<? extends Activity> getMainClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public Class<? extends Activity> getIntentStationClass() {
        return ActivityIntentStation.class;
    }

    @Override
    public boolean isManuallyInit() {
        return false;
    }

    @Override
    public int store() {
        return 0;
    }

    @Override
    public int getNotificationIconResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getWeatherIconNameFenvaroStd(int iconName) {
        return WeatherIconMapper.iconForCode(iconName);
    }

    /**
     * This uses the same mapping as the light variant, so dark mode shows the same icon for a
     * given code.
     */
    @Override
    public int getWeatherDarkIconNameFenvaroStd(int iconName) {
        return WeatherIconMapper.iconForCode(iconName);
    }

    @Override
    public int getWeatherBackgroundResourceId(int iconName) {

        return WeatherIconMapper.backgroundForCode(iconName);
    }

    @Override
    public void notifyStatisticsEvent(Context context) {
        AppHelper.scheduleStatisticsWorker(context);
    }

    @Override
    public boolean isAdsMuted() {
        return false;
    }

    @Override
    public boolean isAqiNativeAd() {
        return false;
    }

    /**
     * The ad unit id of an ad network and unit type. The app carries no ad unit ids, so every unit
     * is empty and the loaders report "AdUnitId is empty" instead of requesting an ad.
     */
    @Override
    public String getAdsKey(int source, int type) {
        return "";
    }

    /** Ads are shown only to users who have neither the pro version nor VIP. */
    @Override
    public boolean hasAds() {
        return !AppSettings.isWeatherPro() && !AppSettings.isVip();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static default theme is overwritten on every process start, after the base class
        // onCreate has run.
        AppSettings.defaultTheme = 2;
        // Radar type setup is handed to the fixed executor instead of running inline, so onCreate
        // does not wait for it.
        AppExecutors.getInstance().fixedExecutor.execute(new RadarTypeInitializer());
    }

    @Override
    public List<ActivityHolderManager> adsSources() {
        ArrayList<ActivityHolderManager> rt = new ArrayList<>();
        DefaultRequest config = AdsInitializer.errorHandlers;
        HolderPoolActivity h = new AdsInitializer();
        // The managers are put into this map in place, and the returned list carries h, so the
        // library reaches every unit registered below through it.
        SparseArray<AdApi> m = h.holders;
        BannerAdManager banner = new DefaultBannerSize();
        // Banner variants use ids 200 to 206. These ids do not clash with the 100, 300 or 400
        // ranges used by the other managers.
        SparseArray<NativeAd> bannerUnits = banner.ads;
        bannerUnits.put(200, new AdaptiveBannerSize());
        bannerUnits.put(201, new MediumRectangleSize());
        bannerUnits.put(202, new FluidBannerSize());
        bannerUnits.put(203, new SmallBannerSize());
        bannerUnits.put(204, new MediumBannerSize());
        bannerUnits.put(205, new CollapsibleBanner());
        bannerUnits.put(206, new CollapsibleBannerWithRequestId());
        m.put(0, banner);

        // Interstitial manager under holder key 1, with three text providers registered at 100,
        // 102 and 103.
        InterstitialAdManager alert = new EmptyTextProvider();
        AlertTextProvider alertText = new AlertTextProvider();
        alert.ads.put(100, alertText);
        DailyTextProvider dailyText = new DailyTextProvider();
        alert.ads.put(102, dailyText);
        HourlyTextProvider hourlyText = new HourlyTextProvider();
        alert.ads.put(103, hourlyText);
        m.put(1, alert);

        // Native manager under holder key 2. SparseArray keeps its keys sorted, so putting 300
        // after 301 to 303 has no effect on the order in which the loaders are stored.
        NativeAdManager native_k = new DefaultAdType();
        MediumType1AdType mediumType1 = new MediumType1AdType();
        native_k.ads.put(301, mediumType1);
        MediumType2AdType mediumType2 = new MediumType2AdType();
        native_k.ads.put(302, mediumType2);
        DetailsAdType details = new DetailsAdType();
        native_k.ads.put(303, details);
        AdSourceK300 source300 = new AdSourceK300();
        native_k.ads.put(300, source300);
        BannerAdType bannerType = new BannerAdType();
        native_k.ads.put(304, bannerType);
        ExitAdType exit = new ExitAdType();
        native_k.ads.put(308, exit);
        AdmobNativeLoader nativeLoader = new AdmobNativeLoader();
        native_k.ads.put(305, nativeLoader);
        FullscreenAdType fullscreen = new FullscreenAdType();
        native_k.ads.put(306, fullscreen);
        m.put(2, native_k);

        // The fourth group holds a single source at id 400 under holder key 3.
        BaseAdManager init = new AdSourceGroup3();
        AdSourceA400 source400 = new AdSourceA400();
        init.ads.put(400, source400);
        m.put(3, init);

        // The list always holds exactly one holder pool, so all four managers come from this one
        // initializer.
        rt.add(h);
        return rt;
    }
}
