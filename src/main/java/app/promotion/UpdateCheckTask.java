/*
 * Serves two unrelated callbacks with one set of Object fields whose meaning depends on what the
 * constructor received. As a consent listener it marks consent info as updated. It then either
 * shows the consent form with a ConsentDismissed handler or, for a mainland store or when
 * ConsentChecks says to skip, initializes ads and notifies the listener at once. As a completion
 * listener it forwards to UpdateManager.onUpdateTaskComplete with the fields cast to
 * update-related types.
 */
package app.promotion;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import consent.ConsentChecks;

import net.fenvaro.android.xmlparser.update.UpdateManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Fields are typed Object because the two callbacks expect different types. onConsentInfoUpdated
 * needs AdsHelper, Ref.BooleanRef and DismissListener. onComplete needs UpdateManager,
 * Task<AppUpdateInfo> and AppUpdateManager.
 */
public final class UpdateCheckTask implements AdsHelper.ConsentListener, OnCompleteListener {
    public final Object helper;
    public final Object mainlandStore;
    public final Activity activity;
    public final Object listener;

    public UpdateCheckTask(Object helper, Object store, Activity activity, Object listener) {
        this.helper = helper;
        this.mainlandStore = store;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdated() {
        AdsHelper adsHelper = (AdsHelper)this.helper;
        Ref.BooleanRef store = (Ref.BooleanRef)this.mainlandStore;
        Activity activity = this.activity;
        DismissListener listener = (DismissListener)this.listener;
        AdsHelper.Companion companion = AdsHelper.Companion;
        Intrinsics.checkNotNullParameter(adsHelper, "this$0");
        Intrinsics.checkNotNullParameter(store, "$isMainlandStore");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Set before the branch, so it is true on both paths, including while a shown form is
        // still waiting to be dismissed.
        adsHelper.consentInfoUpdated = true;
        // The form handler here is ConsentDismissed, not the consentHandled-guarded
        // ConsentDismissedOnce that MainlandStoreCheck uses.
        if (!store.element && !ConsentChecks.shouldSkipConsent(adsHelper.application)) {
            adsHelper.consentManager.loadAndShowConsentFormIfRequired(activity, new ConsentDismissed(adsHelper, listener));
        } else {
            // On this path ads start and the listener is told at once, without any form being
            // shown.
            adsHelper.initializeAds();
            listener.onDismissed();
        }

    }

    @Override
    public final void onComplete(Task task) {
        UpdateManager updateManager = (UpdateManager)this.helper;
        // Using this instance for onComplete requires construction with an UpdateManager, a Task,
        // the activity and an AppUpdateManager, in field order; other types fail the casts.
        UpdateManager.onUpdateTaskComplete(updateManager, (Task<AppUpdateInfo>)this.mainlandStore, this.activity, (AppUpdateManager)this.listener, task);
    }
}
