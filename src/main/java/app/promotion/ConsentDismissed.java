package app.promotion;

import android.util.Log;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consent-dismiss callback with no once-only guard, unlike ConsentDismissedOnce.
 */
public final class ConsentDismissed implements AdsHelper.ConsentFormDismissedListener {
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
        // The error is only logged and does not stop the check below.
        if (adError != null) {
            Log.e("UMP", "onConsentFormDismissed: " + adError.message);

        }
        // Every dismissal that finds consentInformation.canRequestAds() true initializes ads and notifies the
        // listener again.
        if (adsHelper.consentInformation.canRequestAds()) {
            adsHelper.initializeAds();
            listener.onDismissed();
        }
    }

    public ConsentDismissed(AdsHelper adsHelper, DismissListener listener) {
        this.adsHelper = adsHelper;
        this.listener = listener;
    }
}
