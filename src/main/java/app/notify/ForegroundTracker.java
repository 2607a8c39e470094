/*
 * Keeps a static inForeground flag in step with ForegroundObserver's events. register installs the
 * observer on first use and then replaces its listeners with one that sets the flag and logs.
 */
package app.notify;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Tracks whether the application is in the foreground.
 */
public final class ForegroundTracker {

    public static boolean inForeground = false;

    public static void register(Context context) {
        // The cast throws ClassCastException unless the Application itself is passed as the
        // context.
        Application application = (Application) context;
        // Bootstrap the foreground observer once.
        if (ForegroundObserver.instance == null
                && ForegroundObserver.instance == null) {
            ForegroundObserver.instance = new ForegroundObserver();
            application.registerActivityLifecycleCallbacks(ForegroundObserver.instance);
        }

        // Clearing first means repeated calls leave one listener from this method instead of
        // stacking copies; it also removes any listener added elsewhere.
        ForegroundObserver.instance.listeners.clear();
        ForegroundObserver.ForegroundListener listener = new ForegroundObserver.ForegroundListener() {
            public void onEnterForeground() {
                inForeground = true;
                Log.i("NotifiWorker-fore", "enter foreground");
            }

            public void onEnterBackground() {
                inForeground = false;
                Log.i("NotifiWorker-fore", "enter background");
            }
        };
        ForegroundObserver.instance.listeners.add(listener);
    }
}
