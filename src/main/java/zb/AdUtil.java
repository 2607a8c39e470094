package zb;

import android.content.Context;

import adapi.AdsApplication;

/** Whether ad views stay empty. */
public final class AdUtil {

    /** True when the application shows no ads (e.g. to VIP or pro users). */
    public static boolean shouldHideAd(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof AdsApplication && !((AdsApplication) app).hasAds();
    }
}
