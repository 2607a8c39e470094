package app.lifecycle;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.observer.SingleEventObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Shared with every SingleEventObserver this event creates, since each one is built with a
     * reference to this event.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner,
                  Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("b", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public final void setValue(T t) {
        // The flag is set before the value goes to super.setValue, so anything reacting during that
        // call already sees it set.
        pending.set(true);
        super.setValue(t);
    }
}
