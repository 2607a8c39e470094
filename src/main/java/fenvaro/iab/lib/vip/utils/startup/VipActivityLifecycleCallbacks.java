/*
 * Counts the process's started activities. Each time the count rises from zero to one, it asks
 * WorkManager to run QuavitiaVipWorker once under the unique name "QuavitiaVipWorker". The KEEP
 * policy leaves an already pending or running request of that name in place instead of adding a
 * second one.
 */
package fenvaro.iab.lib.vip.utils.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import fenvaro.iab.lib.vip.utils.worker.QuavitiaVipWorker;

/**
 * Each time the app comes to the foreground (its first activity starts), the VIP state is
 * refreshed from the store by QuavitiaVipWorker.
 */
public final class VipActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final VipActivityLifecycleCallbacks instance = new VipActivityLifecycleCallbacks();

    /**
     * Started minus stopped activities. Moving between two activities keeps this above zero,
     * because the new one starts before the old one stops, so only a return from the background
     * enqueues work.
     */
    private int startedActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            try {
                WorkManager.getInstance(activity.getApplicationContext()).enqueueUniqueWork(
                        "QuavitiaVipWorker", ExistingWorkPolicy.KEEP,
                        new OneTimeWorkRequest.Builder(QuavitiaVipWorker.class).build());
            } catch (IllegalStateException e) {
                // WorkManager is not initialised in this process.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Guards against a stop seen without its start. Without this guard the count could go
        // negative, and the next start would then not bring it to one.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    /**
     * The remaining callbacks play no part in the count and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
