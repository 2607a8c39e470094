package promo;

import android.app.Activity;
import android.content.Context;

import callbacks.AdActionListener;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

public final class AdsDisplayHelper {
    public static Boolean showInterstitial = Boolean.FALSE;

    public static boolean showAd(Context context, AdActionListener adActionListener) {
        AdsHelper adsHelper = AdsHelper.getInstance(ApplicationWeatherBase.getInstance());
        // The cast requires an Activity; any other Context throws ClassCastException.
        return adsHelper.showInterstitialAd((Activity) context, "", false, adActionListener);
    }
}
