/*
 * Stateless object serving three callback interfaces. b returns a context's target SDK version as
 * text, c does nothing with its argument, and log hands OkHttp logging messages on unchanged.
 */
package app.promotion;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import okhttp3.logging.HttpLoggingInterceptor;

public final class PromotionLogger implements yb.c_2, hd.f_2.a_2, HttpLoggingInterceptor.Logger {
    /**
     * All three instances have no fields and behave identically.
     */
    public static final PromotionLogger INSTANCE = new PromotionLogger();
    public static final PromotionLogger SECOND_INSTANCE = new PromotionLogger();
    public static final PromotionLogger THIRD_INSTANCE = new PromotionLogger();

    @Override
    public final String b(Object context) {
        // The argument must be a Context. A null ApplicationInfo gives an empty string; otherwise
        // targetSdkVersion 34, for example, gives "34".
        ApplicationInfo info = ((Context) context).getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    @Override
    public final void c(yb.f_2 adError) {
        AdsHelper.Companion companion = AdsHelper.Companion;
    }

    @Override
    public final void log(String message) {
        okhttp3.logging.a_2.a(message);
    }
}
