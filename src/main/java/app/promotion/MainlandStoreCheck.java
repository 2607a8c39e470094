/*
 * Consent-info listener that shows the consent form once consent information is updated, but only
 * when the shared mainland-store flag is false and ConsentChecks does not say to skip consent. The
 * form's dismissal goes to a ConsentDismissedOnce, whose getAndSet on consentHandled lets only the
 * first qualifying dismissal initialize ads and notify the listener.
 */
package app.promotion;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import consent.ConsentChecks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MainlandStoreCheck implements AdsHelper.ConsentListener {
    public final Ref.BooleanRef mainlandStore;
    public final AdsHelper helper;
    public final Activity activity;
    public final DismissListener listener;

    public MainlandStoreCheck(Ref.BooleanRef mainlandStore, AdsHelper helper, Activity activity, DismissListener listener) {
        this.mainlandStore = mainlandStore;
        this.helper = helper;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdated() {
        Ref.BooleanRef mainlandStore = this.mainlandStore;
        AdsHelper helper = this.helper;
        Activity activity = this.activity;
        DismissListener listener = this.listener;
        AdsHelper.Companion companion = AdsHelper.Companion;
        Intrinsics.checkNotNullParameter(mainlandStore, "$isMainlandStore");
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // The flag is a Ref.BooleanRef, so its value is read when the callback runs, not at
        // construction. If either check fails this method does nothing; unlike UpdateCheckTask, it
        // neither initializes ads nor calls the listener.
        if (!mainlandStore.element && !ConsentChecks.shouldSkipConsent(helper.application)) {
            helper.consentManager.loadAndShowConsentFormIfRequired(activity, new ConsentDismissedOnce(helper, listener));
        }

    }
}
