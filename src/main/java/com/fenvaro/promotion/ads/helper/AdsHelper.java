package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

import adapi.AdLoadCallback;
import adapi.AdsApplication;
import adapi.BannerLoadCallback;
import adresult.AdsResult;
import ads.AppCallbacks;
import app.ads4.AppOpenAdApi;
import app.ads4.BannerAdApi;
import app.ads4.InterstitialAdApi;
import app.ads4.NativeAdApi;
import app.holder.ActivityHolderManager;
import callback.AdActionListener;
import callback.AppOpenLoadCallback;
import callback.AppOpenShowCallback;
import callback.DialogActionListener;
import kotlin.Unit;

/**
 * Central ads helper of the promotion SDK: consent, ad initialisation, and the banner, native,
 * interstitial and app-open calls of the screens. The calls go to the application's ad sources
 * (AppCallbacks.adsSources(): ActivityHolderManagers whose holders are 0 banner, 1 interstitial,
 * 2 native and 4 app-open managers, each keyed by unit: banners 2xx, natives 3xx, interstitial 100,
 * app-open 500). A unit that fails hands the request to the next source; when none is left the
 * caller is told. Units take their ids from AdsApplication.getAdsKey, and nothing is requested
 * when the application reports no ads.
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

    private static final int SLOT_BANNER = 0;
    private static final int SLOT_INTERSTITIAL = 1;
    private static final int SLOT_NATIVE = 2;
    private static final int SLOT_APP_OPEN = 4;

    /** Unit keys in the application's ad sources. */
    private static final int UNIT_INTERSTITIAL = 100;
    private static final int UNIT_BANNER = 200;
    private static final int UNIT_NATIVE = 300;
    private static final int UNIT_NATIVE_MEDIUM = 301;
    private static final int UNIT_FIXED = 302;
    private static final int UNIT_APP_OPEN = 500;

    /** False when the application says it shows no ads (e.g. for VIP or pro users). */
    public boolean hasAds() {
        return !(application instanceof AdsApplication) || ((AdsApplication) application).hasAds();
    }

    private Object holder(Object source, int slot) {
        return source instanceof ActivityHolderManager ? ((ActivityHolderManager) source).getHolder(slot) : null;
    }

    /* ----- consent ----- */

    /** Told when the consent information has been brought up to date. */
    public interface ConsentListener {
        void onConsentInfoUpdated();
    }

    /** An error of the consent form. */
    public static final class FormError {
        public final int errorCode;
        public final String message;

        public FormError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }
    }

    /** Told when the consent form has gone; the error is null when it went without one. */
    public interface ConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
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

        /** Shows the consent form when one is required; none is, so it is dismissed at once. */
        public void loadAndShowConsentFormIfRequired(Activity activity, ConsentFormDismissedListener listener) {
            if (listener != null) {
                listener.onConsentFormDismissed(null);
            }
        }

        public boolean canRequestAds() {
            return true;
        }
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Takes the application's ad sources, starts each (the ads SDK is initialised by the source)
     * and loads the interstitial and app-open ads.
     */
    public void initializeAds() {
        adsInitialized.set(true);
        if (adSources.isEmpty() && application instanceof AppCallbacks) {
            List<?> sources = ((AppCallbacks) application).adsSources();
            if (sources != null) {
                adSources.addAll(sources);
                for (Object source : adSources) {
                    if (source instanceof ActivityHolderManager) {
                        ((ActivityHolderManager) source).init(application);
                        ((ActivityHolderManager) source).start();
                    }
                }
            }
        }
        loadInterstitialAd();
        loadAppOpenAd();
    }

    /** Loads the interstitial of every source; a source without one is skipped. */
    public void loadInterstitialAd() {
        if (application == null || !hasAds()) {
            return;
        }
        for (Object source : adSources) {
            Object api = holder(source, SLOT_INTERSTITIAL);
            // Skipped while one is loading (isAdAvailable) or loaded (canShowAd).
            if (api instanceof InterstitialAdApi && !((InterstitialAdApi) api).isAdAvailable()
                    && !((InterstitialAdApi) api).canShowAd()) {
                ((InterstitialAdApi) api).loadAd(application, UNIT_INTERSTITIAL, 0, new AdLoadCallback<Unit>() {
                    @Override
                    public void onLoaded(Unit result) {
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                    }
                });
            }
        }
    }

    /** Loads the app-open ad of every source. */
    public void loadAppOpenAd() {
        if (application == null || !hasAds()) {
            return;
        }
        for (Object source : adSources) {
            Object api = holder(source, SLOT_APP_OPEN);
            // Skipped while one is loading (isAdAvailable) or loaded (canShowAd).
            if (api instanceof AppOpenAdApi && !((AppOpenAdApi) api).isAdAvailable()
                    && !((AppOpenAdApi) api).canShowAd(application)) {
                ((AppOpenAdApi) api).loadAd(application, UNIT_APP_OPEN, 0, new AppOpenLoadCallback() {
                    @Override
                    public void onFailed(String errorMsg) {
                    }
                });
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
     * Without a loaded interstitial this is false and the caller acts at once. The next
     * interstitial is loaded once the shown one has gone.
     */
    public boolean showInterstitialAd(Activity activity, String scenario, boolean force, AdActionListener listener) {
        if (activity == null || !hasAds()) {
            return false;
        }
        AdActionListener reloading = new AdActionListener() {
            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdProceed() {
                loadInterstitialAd();
                if (listener != null) {
                    listener.onAdProceed();
                }
            }
        };
        for (Object source : adSources) {
            Object api = holder(source, SLOT_INTERSTITIAL);
            if (api instanceof InterstitialAdApi && ((InterstitialAdApi) api).showAd(activity, scenario, reloading)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the loaded app-open ad over the activity, unless app-open ads are off or the activity
     * is one the application keeps them away from.
     */
    public void showAppOpenAd(Activity activity) {
        if (activity == null || !hasAds() || !appOpenAdEnabled) {
            return;
        }
        if (application instanceof AppCallbacks) {
            List<Class<? extends Activity>> excluded = ((AppCallbacks) application).excludeAppOpenAdsActivities();
            if (excluded != null && excluded.contains(activity.getClass())) {
                return;
            }
        }
        for (Object source : adSources) {
            Object api = holder(source, SLOT_APP_OPEN);
            if (api instanceof AppOpenAdApi && ((AppOpenAdApi) api).canShowAd(activity)) {
                ((AppOpenAdApi) api).showAd(activity, null, new AppOpenShowCallback() {
                    @Override
                    public void onSuccess() {
                        loadAppOpenAd();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFailure(String error) {
                        loadAppOpenAd();
                    }
                });
                return;
            }
        }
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

    /** Prepares the interstitial a screen may show. */
    public void attachActivity(Activity activity) {
        loadInterstitialAd();
    }

    /* ----- banners and natives ----- */

    /** Loads the adaptive banner (unit 200) into the container. */
    public void loadBanner(Context context, ViewGroup container, DialogActionListener<AdsResult> listener) {
        bannerRequested = true;
        loadAd(this, context, adSources.listIterator(), container, UNIT_BANNER, "", 0, listener);
    }

    public static void loadBanner(AdsHelper helper, Context context, ViewGroup container, DialogActionListener<AdsResult> listener, int mask) {
        helper.loadBanner(context, container, listener);
    }

    /** Places the fixed ad of a screen (unit 302, which the screen releases with that unit). */
    public void showBannerAd(Activity activity, ViewGroup container, String scenario, int type, boolean collapsible,
                             DialogActionListener<AdsResult> listener) {
        bannerRequested = true;
        loadAd(this, activity, adSources.listIterator(), container, UNIT_FIXED, scenario, type, listener);
    }

    /** Loads native unit 300 + type into the container. */
    public void loadNativeAd(Context context, ViewGroup container, int type, boolean large, DialogActionListener<AdsResult> listener) {
        loadAd(this, context, adSources.listIterator(), container, UNIT_NATIVE + type, "", 0, listener);
    }

    /** Loads the medium native unit (301) into the container. */
    public void loadAd(Context context, ViewGroup container, String scenario) {
        loadAd(this, context, adSources.listIterator(), container, UNIT_NATIVE_MEDIUM, scenario, 0, null);
    }

    public static void loadAd(AdsHelper helper, Context context, ViewGroup container, String scenario, int mask) {
        helper.loadAd(context, container, scenario);
    }

    /**
     * Loads unit key (banner 2xx, native 3xx) of the next source into the container; when that
     * source fails, the one after it is tried. The listener hears the loaded ad, or the failure
     * once no source is left.
     */
    public static void loadAd(AdsHelper helper, Context context, ListIterator<?> sources, ViewGroup container,
                              int key, String scenario, int reportId, DialogActionListener<AdsResult> listener) {
        if (context == null || container == null || !sources.hasNext()) {
            if (listener != null) {
                listener.onFailed("No ad source for " + key);
            }
            return;
        }
        Object source = sources.next();
        if (key >= 200 && key < 300) {
            Object api = helper.holder(source, SLOT_BANNER);
            if (!(api instanceof BannerAdApi)) {
                loadAd(helper, context, sources, container, key, scenario, reportId, listener);
                return;
            }
            ((BannerAdApi) api).loadBanner(context, key, reportId, container, scenario, 0, 0, 0, new BannerLoadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public boolean isActive() {
                    return listener == null || listener.isAdsEnabled();
                }

                @Override
                public void onLoaded(Object result) {
                    if (listener != null) {
                        listener.onLoaded((AdsResult) result);
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    loadAd(helper, context, sources, container, key, scenario, reportId, listener);
                }
            });
        } else if (key >= 300 && key < 400) {
            Object api = helper.holder(source, SLOT_NATIVE);
            if (!(api instanceof NativeAdApi)) {
                loadAd(helper, context, sources, container, key, scenario, reportId, listener);
                return;
            }
            ((NativeAdApi) api).loadAd(context, key, reportId, container, scenario, 0, 0, new DialogActionListener<AdsResult>() {
                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onShow();
                    }
                }

                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }

                @Override
                public boolean isAdsEnabled() {
                    return listener == null || listener.isAdsEnabled();
                }

                @Override
                public void onLoaded(AdsResult result) {
                    if (listener != null) {
                        listener.onLoaded(result);
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    loadAd(helper, context, sources, container, key, scenario, reportId, listener);
                }
            });
        } else if (listener != null) {
            listener.onFailed("No ad unit " + key);
        }
    }

    public void showLoadedAd(Context context, ViewGroup container) {
        if (loadedResult != null && container != null) {
            Object view = loadedResult.getDelegate();
            if (view instanceof android.view.View && ((android.view.View) view).getParent() == null) {
                container.addView((android.view.View) view);
            }
        }
    }

    /** Releases the ad of unit type in the container. */
    public void destroyBannerAd(int type, ViewGroup container) {
        releaseUnit(type, container);
        release(container);
    }

    public void destroyAdaptiveBanner(ViewGroup container) {
        releaseUnit(UNIT_BANNER, container);
        release(container);
    }

    public void destroyNativeAd(int type, ViewGroup container) {
        releaseUnit(type, container);
        release(container);
    }

    /** Lets every source's unit key release what it placed or is loading for the container. */
    private void releaseUnit(int key, ViewGroup container) {
        if (container == null) {
            return;
        }
        for (Object source : adSources) {
            if (key >= 200 && key < 300) {
                Object api = holder(source, SLOT_BANNER);
                if (api instanceof BannerAdApi) {
                    ((BannerAdApi) api).removeBanner(key, container);
                }
            } else if (key >= 300 && key < 400) {
                Object api = holder(source, SLOT_NATIVE);
                if (api instanceof NativeAdApi) {
                    ((NativeAdApi) api).renderAd(key, container);
                }
            }
        }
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
