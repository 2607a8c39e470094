/*
 * Shows an interstitial through the app-wide AdsHelper and returns its result.
 */
package promo;

import android.app.Activity;
import android.content.Context;

import callback.AdActionListener;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

public final class AdsDisplayHelper {
    public static Boolean enabled = Boolean.FALSE;

    public static boolean showInterstitial(Context context, AdActionListener adActionListener) {
        AdsHelper adsHelper = AdsHelper.getInstance(ApplicationWeatherBase.getInstance());
        // The context is cast to Activity, so any other context throws ClassCastException.
        return adsHelper.showInterstitialAd((Activity) context, "", false, adActionListener);
    }
}
