package app.promotion;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import consent.ConsentChecks;

import ng.i_2;
import ng.w_2;

/**
 * Shows the consent form once the callback fires, unless this is a mainland store or consent may
 * be skipped.
 */
public final class MainlandStoreCheck implements yb.d_2 {
    public final w_2 mainlandStore;
    public final AdsHelper helper;
    public final Activity activity;
    public final DismissListener listener;

    public MainlandStoreCheck(w_2 mainlandStore, AdsHelper helper, Activity activity, DismissListener listener) {
        this.mainlandStore = mainlandStore;
        this.helper = helper;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void b() {
        w_2 mainlandStore = this.mainlandStore;
        AdsHelper helper = this.helper;
        Activity activity = this.activity;
        DismissListener listener = this.listener;
        AdsHelper.Companion companion = AdsHelper.Companion;
        i_2.f(mainlandStore, "$isMainlandStore");
        i_2.f(helper, "this$0");
        i_2.f(activity, "$activity");
        i_2.f(listener, "$listener");
        // When either condition blocks the form, this callback neither initializes ads nor calls
        // the listener.
        if (!mainlandStore.a && !ConsentChecks.shouldSkipConsent(helper.application)) {
            // ConsentDismissedOnce keeps repeated dismissals from initializing ads more than once.
            yb.g_2.a(activity, new ConsentDismissedOnce(helper, listener));
        }

    }
}
