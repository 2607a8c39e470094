package consent;

import android.app.Application;

import adapi.AdsApplication;

/**
 * When the consent form may be left out.
 */
public final class ConsentChecks {

    /** Consent to ads is not asked from users who are shown no ads (e.g. VIP or pro users). */
    public static boolean shouldSkipConsent(Application application) {
        return application instanceof AdsApplication && !((AdsApplication) application).hasAds();
    }
}
