/*
 * Relays the androidx events of one bound Lifecycle to six abstract hooks. Both bind methods call
 * observeLifecycle on the main thread. That call moves the single observer from any earlier
 * lifecycle to the new one, and the observer then maps each event to the matching hook.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class _LifecycleHelper {
    public final String tag;
    /**
     * Null until the first bind; after that it holds the lifecycle the observer is registered
     * with.
     */
    public Lifecycle lifecycle = null;

    public _LifecycleHelper(String tag) {
        this.tag = tag;
    }

    @MainThread
    public final void bindLifecycle(@NonNull Lifecycle lifecycle) {
        Log.d(tag, "LifecycleHelper.bindLifecycle: Lifecycle=" + lifecycle);
        observeLifecycle(lifecycle);
    }

    @MainThread
    public final void bindLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        Log.d(tag, "LifecycleHelper.bindLifecycle: LifecycleOwner=" + lifecycleOwner);
        observeLifecycle(lifecycleOwner.getLifecycle());
    }

    /**
     * Binding a lifecycle that is already past INITIALIZED makes the androidx registry deliver the
     * missed events in order, so a resumed lifecycle triggers onCreate, onStart and onResume at
     * once. Rebinding the same lifecycle removes and re-adds the observer, which replays those
     * events again.
     */
    @MainThread
    public final void observeLifecycle(Lifecycle lifecycle) {
        // A call from any other thread throws IllegalThreadStateException before any state
        // changes.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalThreadStateException("要在主线程中设置bindLifecycle()");
        }
        Lifecycle.State prevState = Lifecycle.State.INITIALIZED;
        // The previous lifecycle loses the observer before the field is overwritten, after which
        // it can no longer be reached from here. prevState is only logged.
        if (this.lifecycle != null) {
            prevState = this.lifecycle.getCurrentState();
            this.lifecycle.removeObserver(observer);
        }
        this.lifecycle = lifecycle;
        Lifecycle.State currentState = lifecycle.getCurrentState();
        Log.d(tag, "LifecycleHelper.bindLifecycle: getCurrentState=" + prevState + "->" + currentState);
        this.lifecycle.addObserver(observer);
    }

    /**
     * One instance is shared across rebinds, which lets observeLifecycle remove it from the
     * previous lifecycle by reference. ON_ANY has no case and is ignored.
     */
    public final LifecycleEventObserver observer = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, Lifecycle.Event event) {
            Log.d(tag, "LifecycleHelper.onStateChanged: " + event);
            switch (event) {
                case ON_CREATE:
                    Log.d(tag, "LifecycleHelper.postEvent.onCreate(): ");
                    onCreate();
                    break;
                case ON_START:
                    Log.d(tag, "LifecycleHelper.postEvent.onStart(): ");
                    onStart();
                    break;
                case ON_RESUME:
                    Log.d(tag, "LifecycleHelper.postEvent.onResume(): ");
                    onResume();
                    break;
                case ON_PAUSE:
                    Log.d(tag, "LifecycleHelper.postEvent.onPause(): ");
                    onPause();
                    break;
                case ON_STOP:
                    Log.d(tag, "LifecycleHelper.postEvent.onStop(): ");
                    onStop();
                    break;
                case ON_DESTROY:
                    Log.d(tag, "LifecycleHelper.postEvent.onDestroy(): ");
                    onDestroy();
                    break;
            }
        }
    };

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();
}
