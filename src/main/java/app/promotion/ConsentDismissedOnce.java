package app.promotion;

import android.util.Log;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consent-dismiss callback that initializes ads and notifies the listener at most once, however
 * many times the form reports dismissal.
 */
public final class ConsentDismissedOnce implements AdsHelper.ConsentFormDismissedListener {
    public final AdsHelper adsHelper;
    public final DismissListener listener;

    /**
     * Called when the consent form is dismissed.
     *
     * @param adError 'null' if the consent form was dismissed with no error. Otherwise, a
     *                {@link AdsHelper.FormError} that describes the error.
     */
    @Override
    public final void onConsentFormDismissed(AdsHelper.FormError adError) {
        AdsHelper adsHelper = this.adsHelper;
        DismissListener listener = this.listener;
        AdsHelper.Companion companion = AdsHelper.Companion;
        Intrinsics.checkNotNullParameter(adsHelper, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // An error is only logged; the steps below run whether or not one occurred.
        if (adError != null) {
            Log.e("UMP", "onConsentFormDismissed: " + adError.message);
        }

        // getAndSet(true) lets only the first qualifying call through, so initializeAds and
        // onDismissed run once per AdsHelper even on repeated dismissals.
        if (adsHelper.consentInformation.canRequestAds() && !adsHelper.consentHandled.getAndSet(true)) {
            adsHelper.initializeAds();
            listener.onDismissed();
        }
    }

    public ConsentDismissedOnce(AdsHelper adsHelper, DismissListener listener) {
        this.adsHelper = adsHelper;
        this.listener = listener;
    }
}
