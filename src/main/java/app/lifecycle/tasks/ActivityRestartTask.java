/*
 * Runnable whose mode, given at construction, makes it either restart an activity or ask the
 * shared update manager to check the in-app update state. Mode 0 skips activities that are
 * finishing. On API 28 and up it calls recreate(); below that it tries a relaunch by reflection
 * through the activity's token and activity thread, using members held by TransformCallback. While
 * that relaunch runs, a lifecycle-callbacks object is registered, and a token-check task and an
 * unregister task are posted to the main handler. Any other mode calls the update manager and does
 * nothing if none is set.
 */
package app.lifecycle.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import config.AppConfig;

import java.lang.reflect.Method;

import net.fenvaro.android.xmlparser.update.UpdateManager;

public final class ActivityRestartTask implements Runnable {
    public final int mode;
    public final Activity activity;

    public ActivityRestartTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Activity activity = this.activity;
                if (!activity.isFinishing()) {
                    Class<?> threadClass = TransformCallback.activityThreadClass;
                    boolean handled = true;
                    // Below API 28 the reflective path is tried only when the relaunch method
                    // exists where one is needed and at least one of the two stop methods was
                    // found; otherwise handled becomes false and recreate() runs.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else if ((!TransformCallback.needsRelaunchCall() || TransformCallback.requestRelaunchMethod != null)
                            && (TransformCallback.performStopMethod != null || TransformCallback.performStopLegacyMethod != null)) {
                        // Relaunch through the activity thread by reflection; any failure falls back to recreate().
                        try {
                            Object token = TransformCallback.tokenField.get(activity);
                            // Without a token or an activity thread no relaunch is possible, so
                            // either case falls back to recreate().
                            if (token == null) {
                                handled = false;
                            } else {
                                Object activityThread = TransformCallback.mainThreadField.get(activity);
                                if (activityThread == null) {
                                    handled = false;
                                } else {
                                    final Application application = activity.getApplication();
                                    final TransformCallback.LifecycleCheckCallbacks callbacks = new TransformCallback.LifecycleCheckCallbacks(activity);
                                    // The callbacks are registered before the relaunch, and their
                                    // removal sits in the finally block, so it is posted even when
                                    // invoke throws.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = TransformCallback.mainHandler;
                                    handler.post(new TokenCheckTask(callbacks, token));
                                    try {
                                        if (TransformCallback.needsRelaunchCall()) {
                                            Method relaunchMethod = TransformCallback.requestRelaunchMethod;
                                            // The nine arguments are positional for the reflected
                                            // relaunch method; the token is the only non-null
                                            // object, and the rest are 0 or false.
                                            relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Removal is posted rather than done here, so on the same
                                        // main handler it runs after the token-check task posted
                                        // earlier.
                                        TransformCallback.mainHandler.post(new UnregisterCallbacksTask(application, callbacks));
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                    // handled stays true only when recreate() on API 28+ or the reflective path
                    // finished without error.
                    if (!handled) {
                        activity.recreate();
                    }
                }
                break;
            default:
                Activity activity2 = this.activity;
                UpdateManager updateManager = AppConfig.updateManager;
                if (updateManager != null) {
                    updateManager.checkInAppUpdateState(activity2);
                }
                break;
        }
    }
}
