/*
 * Base for ad types. The static load checks its arguments on the main thread and sets up flags,
 * then loads the ad unit either on a background executor or directly on the UI thread. Subclasses
 * expose their callback and display the loaded ad.
 */
package app.ads.base;

import android.app.Activity;
import android.content.Context;

import admodel.AdCallback;
import admodel.AdLoadRequest;

import adsinternal.AdExecutors;
import adsinternal.AdFeatures;
import adsinternal.AdFlags;
import adsinternal.AdLoadListener;
import adsinternal.AdLog;
import adsinternal.AdUnitLoader;

import adtask.BackgroundAdLoadTask;

import flags.FlagRegistry;

import precondition.Checks;

public abstract class AdLoaderBase {
    public static void load(Context context, String str, AdLoadRequest adLoadRequest, AdLoadListener adLoadListener) {
        Checks.checkNotNull(context, "Context cannot be null.");
        Checks.checkNotNull(str, "AdUnitId cannot be null.");
        // Throws unless on the main thread, so the flag setup and the UI-thread fallback below run
        // there.
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        AdFlags.init(context);
        // Load on a background executor when both flags allow it
        if (((Boolean) AdFeatures.BACKGROUND_LOADING.getValue()).booleanValue() && ((Boolean) FlagRegistry.INSTANCE.values.get(AdFlags.backgroundLoadingFlag)).booleanValue()) {
            AdExecutors.BACKGROUND.execute(new BackgroundAdLoadTask(context, str, adLoadRequest, adLoadListener, 2));
            // Returning here stops the UI-thread load below from also running.
            return;
        }
        AdLog.log("Loading on UI thread");
        new AdUnitLoader(context, str).load(adLoadRequest.requestData, adLoadListener);
    }

    public abstract AdCallback getCallback();

    public abstract void show(Activity activity);
}
