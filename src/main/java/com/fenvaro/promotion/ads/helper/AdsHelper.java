package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

import adresult.AdsResult;
import ads.AppCallbacks;
import callback.AdActionListener;
import callback.DialogActionListener;

/**
 * Central ads helper of the promotion SDK: consent, ad initialisation, and the banner, native,
 * interstitial and app-open calls of the screens. No ad network is rebuilt here: every load places
 * no ad and every show reports that nothing was shown, so callers go on as they do without an ad.
 * The flags and the ad sources the app gives are kept as the callers set them.
 */
public final class AdsHelper {
    public static final Companion Companion = new Companion();

    private static AdsHelper instance;

    public static synchronized AdsHelper getInstance(Application application) {
        if (instance == null) {
            instance = new AdsHelper(application);
        }
        return instance;
    }

    /**
     * Kotlin-style access to the shared instance: AdsHelper.Companion.getInstance(app), from
     * Kotlin on the class and from Java on the Companion field.
     */
    public static final class Companion {
        public static AdsHelper getInstance(Application application) {
            return AdsHelper.getInstance(application);
        }
    }

    public final Application application;
    /** Ad sources of the application (AppCallbacks.adsSources()), filled by initializeAds. */
    public final List<Object> adSources = new ArrayList<>();
    public final ConsentManager consentManager = new ConsentManager();
    public final ConsentManager consentInformation = consentManager;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public final AtomicBoolean consentHandled = new AtomicBoolean(false);

    public boolean adsEnabled = true;
    public boolean launchAdEnabled = true;
    public boolean appOpenAdEnabled = true;
    public boolean ignoreNextResume;
    public boolean bannerRequested;
    public boolean consentRequested;
    public boolean consentInfoUpdated;
    public AdsResult loadedResult;

    private AdsHelper(Application application) {
        this.application = application;
    }

    /* ----- consent ----- */

    /** Told when the consent information has been brought up to date. */
    public interface ConsentListener {
        void onConsentInfoUpdated();
    }

    /**
     * Consent information. No consent service is served, so no form is required: the information
     * is up to date as soon as it is requested, and ads may be requested.
     */
    public static final class ConsentManager {
        public void requestConsent(Activity activity, Object request, ConsentListener listener, Object formOptions) {
            if (listener != null) {
                listener.onConsentInfoUpdated();
            }
        }

        public boolean canRequestAds() {
            return true;
        }
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /** Takes the application's ad sources; no ad network is started. */
    public void initializeAds() {
        adsInitialized.set(true);
        if (adSources.isEmpty() && application instanceof AppCallbacks) {
            List<?> sources = ((AppCallbacks) application).adsSources();
            if (sources != null) {
                adSources.addAll(sources);
            }
        }
    }

    /* ----- interstitial, app-open and launch ads ----- */

    public void showAd(Activity activity) {
        showInterstitialAd(activity, "", false, null);
    }

    public boolean showAd(Activity activity, String scenario, boolean force, AdActionListener listener) {
        return showInterstitialAd(activity, scenario, force, listener);
    }

    public void showInterstitialAd(Activity activity) {
        showInterstitialAd(activity, "", false, null);
    }

    /**
     * Returns whether an ad is shown before the caller's action; the listener is told only then.
     * No ad is loaded, so this is false and the caller acts at once.
     */
    public boolean showInterstitialAd(Activity activity, String scenario, boolean force, AdActionListener listener) {
        return false;
    }

    /** Shows the app-open ad over the activity; none is loaded, so nothing shows. */
    public void showAppOpenAd(Activity activity) {
    }

    public static void showAppOpenAd(AdsHelper helper, Activity activity) {
        helper.showAppOpenAd(activity);
    }

    /** An activity became ready for an app-open ad. */
    public static void onActivityReady(AdsHelper helper, Activity activity) {
        if (helper.appOpenAdEnabled && !helper.ignoreNextResume) {
            helper.showAppOpenAd(activity);
        }
        helper.ignoreNextResume = false;
    }

    /** Prepares the interstitial a screen may show; no ad is loaded. */
    public void attachActivity(Activity activity) {
    }

    /* ----- banners and natives ----- */

    public void loadBanner(Context context, ViewGroup container, DialogActionListener<AdsResult> listener) {
        bannerRequested = true;
    }

    public static void loadBanner(AdsHelper helper, Context context, ViewGroup container, DialogActionListener<AdsResult> listener, int mask) {
        helper.loadBanner(context, container, listener);
    }

    public void showBannerAd(Activity activity, ViewGroup container, String scenario, int type, boolean collapsible,
                             DialogActionListener<AdsResult> listener) {
        bannerRequested = true;
    }

    public void loadNativeAd(Context context, ViewGroup container, int type, boolean large, DialogActionListener<AdsResult> listener) {
    }

    public void loadAd(Context context, ViewGroup container, String scenario) {
    }

    public static void loadAd(AdsHelper helper, Context context, ViewGroup container, String scenario, int mask) {
        helper.loadAd(context, container, scenario);
    }

    public static void loadAd(AdsHelper helper, Context context, ListIterator<?> sources, ViewGroup container,
                              int type, String scenario, int mask, Object marker) {
        helper.loadAd(context, container, scenario);
    }

    public void showLoadedAd(Context context, ViewGroup container) {
        if (loadedResult != null && container != null) {
            Object view = loadedResult.getDelegate();
            if (view instanceof android.view.View && ((android.view.View) view).getParent() == null) {
                container.addView((android.view.View) view);
            }
        }
    }

    public void destroyBannerAd(int type, ViewGroup container) {
        release(container);
    }

    public void destroyAdaptiveBanner(ViewGroup container) {
        release(container);
    }

    public void destroyNativeAd(int type, ViewGroup container) {
        release(container);
    }

    /** Stops whatever ad work is pending. */
    public void cancelAds() {
    }

    /** Lets the loaded ad go when the main screen ends. */
    public void release() {
        if (loadedResult != null) {
            loadedResult.destroy();
            loadedResult = null;
        }
    }

    private static void release(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
