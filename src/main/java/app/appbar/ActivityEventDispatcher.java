/*
 * Fans activity lifecycle events out to each listener in one shared static list.
 * CopyOnWriteArrayList lets listeners be added or removed during a dispatch, because each loop
 * walks a snapshot.
 */
package app.appbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityEventDispatcher {

    /**
     * Listeners register by adding themselves here directly; the list is shared by all callers.
     */
    public static final CopyOnWriteArrayList<ActivityEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void dispatchStart() {
        for (ActivityEventListener l : listeners) {
            l.onStart();
        }
    }

    public static void dispatchResume() {
        for (ActivityEventListener l : listeners) {

        }
    }

    public static void dispatchDestroy() {
        for (ActivityEventListener l : listeners) {

        }
    }

    public static void dispatchStop() {
        for (ActivityEventListener l : listeners) {
            l.onStop();
        }
    }

    public static void dispatchTrimMemory(int level) {
        for (ActivityEventListener l : listeners) {
            l.onTrimMemory(level);
        }
    }
}
