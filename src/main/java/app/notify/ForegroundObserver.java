/*
 * Turns activity pause and resume callbacks into app-level foreground and background events,
 * delivered to the listeners list. A resume after a background period fires onEnterForeground at
 * once. A pause only schedules a check 600 ms later on the handler, and a resume within that
 * window cancels it, so moving between activities produces no event. isForeground and isPaused are
 * the shared state read by the delayed check. The static instance is created and registered in
 * ForegroundTracker.register.
 */
package app.notify;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide observer that emits enter-foreground / enter-background
 * events to its {@link ForegroundListener} consumers.
 */
public final class ForegroundObserver implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onEnterForeground();

        void onEnterBackground();
    }

    public static ForegroundObserver instance;
    public boolean isForeground = false;
    public boolean isPaused = true;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the observer.
     */
    public Handler handler = new Handler();
    public Runnable pendingCheck;
    public CopyOnWriteArrayList<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // intentionally empty
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // intentionally empty
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;

        // Foreground listeners fire only on the background-to-foreground transition. isForeground
        // starts false, so the first resumed activity triggers one event.
        boolean wasBackground = !isForeground;
        isForeground = true;
        // Cancelling the pending check stops a pause followed quickly by a resume from reporting
        // background, for example a pause at 0 ms and the next resume at 300 ms.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        if (wasBackground) {
            for (ForegroundListener listener : listeners) {
                // Each listener call is wrapped, so an exception from one is logged and the
                // remaining listeners still receive the event.
                try {
                    listener.onEnterForeground();
                } catch (Exception e) {
                    Log.i("ForegroundCallbacks", e.getMessage());
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;
        // Only one check is pending at a time: a newer pause replaces the earlier one, so the 600
        // ms window restarts from the latest pause.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        // report background only if no activity resumes within 600 ms
        handler.postDelayed(pendingCheck = new Runnable() {
            public void run() {
                // Both flags are read again when the check runs. Background is reported once per
                // transition because isForeground is cleared before the listeners are called.
                if (isForeground && isPaused) {
                    isForeground = false;

                    for (ForegroundListener listener : listeners) {
                        try {
                            listener.onEnterBackground();
                        } catch (Exception e) {
                            Log.i("ForegroundCallbacks", e.getMessage());
                        }
                    }
                }

            }
        }, 600L);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // intentionally empty
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // intentionally empty
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // intentionally empty
    }
}
