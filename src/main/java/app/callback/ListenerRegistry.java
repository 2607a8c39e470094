/*
 * Keeps one process-wide list of IndexListener objects with duplicate-free adds and removal.
 * CopyOnWriteArrayList lets callers iterate while others add or remove.
 */
package app.callback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Global registry for IndexListener instances.
 */
public final class ListenerRegistry {

    public static final CopyOnWriteArrayList<IndexListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(IndexListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(IndexListener listener) {
        listeners.remove(listener);
    }
}
