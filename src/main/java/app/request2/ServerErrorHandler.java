package app.request2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;

import ads.AdLoader;
import adapi.AdLoadCallback;
import adapi.AdsApplication;
import callback.AppOpenLoadCallback;
import callback.AppOpenShowCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app-open ad (unit 500 of the app-open manager DefaultRequest): loads through the common and
 * then the low unit, keeps the loaded ad until it is shown or cleared, and shows it over the
 * activity's content. ready is true while the ad is on screen.
 */
public final class ServerErrorHandler extends AdLoader {
    public AppOpenAd appOpenAd;

    /** The unit id of the given app-open type, "" when the application names none. */
    private static String getAdsKey(Context context, int source, int type) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof AdsApplication) {
            String key = ((AdsApplication) applicationContext).getAdsKey(source, type);
            return key == null ? "" : key;
        }
        return "";
    }

    // App-open unit types, numbered after the banner (43xx), interstitial (53xx) and native (63xx)
    // types: x318 low, x319 common.
    @Override
    public String getCommonAdUnitId(Context context, int showPage) {
        return getAdsKey(context, showPage, 7319);
    }

    @Override
    public String getLowAdUnitId(Context context, int showPage) {
        return getAdsKey(context, showPage, 7318);
    }

    @Override
    public void loadAd(Context context, String adUnitId, AdLoadCallback<Unit> listener,
                       Function1<? super String, Unit> onFailure) {
        AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loaded = false;
                        if (listener != null) {
                            listener.onLoaded(Unit.INSTANCE);
                        }
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        onFailure.invoke(String.valueOf(errorCode));
                    }
                });
    }

    @Override
    public boolean canShow(Context context) {
        return appOpenAd != null;
    }

    /** Drops the loaded ad. */
    @Override
    public void preload() {
        appOpenAd = null;
    }

    /** Loads the app-open ad; a final failure goes to the callback. */
    @Override
    public void load(Context context, int showPage, AppOpenLoadCallback listener) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof AdsApplication && !((AdsApplication) applicationContext).hasAds()) {
            return;
        }
        loaded = true;
        loadCommon(context, showPage, new AdLoadCallback<Unit>() {
            @Override
            public void onLoaded(Unit result) {
            }

            @Override
            public void onFailed(String errorMsg) {
                if (listener != null) {
                    listener.onFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void showInActivity(Activity activity, AppOpenShowCallback listener) {
        AppOpenAd ad = appOpenAd;
        if (ad == null) {
            if (listener != null) {
                listener.onFailure("AppOpenAd is not loaded");
            }
            return;
        }
        appOpenAd = null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        AppOpenAdView adView = new AppOpenAdView(activity);
        adView.setAppOpenAdPresentationCallback(new AppOpenAdPresentationCallback() {
            @Override
            public void onAppOpenAdClosed() {
                ready = false;
                content.removeView(adView);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        adView.setAppOpenAd(ad);
        ready = true;
        content.addView(adView, new ViewGroup.LayoutParams(-1, -1));
    }
}
