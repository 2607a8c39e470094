/*
 * Adapts an Initializer into a zero-argument Function0: invoke() runs the initializer's
 * computation and returns whatever storage.store gives back for that result. Nothing is cached in
 * this class, so every invoke() call reruns the computation.
 */
package app.lazyvalue;

import lambdas.Function0;
import runtime.Lambda;
import storage.StorageManager;

public final class LazyInitializer extends Lambda implements Function0 {

    public final StorageManager storage;
    public final Initializer initializer;

    @Override
    public Object invoke() {
        return this.storage.store(this.initializer.computation.invoke());
    }

    public LazyInitializer(StorageManager storageManager, Initializer initializer) {
        super(0);
        this.storage = storageManager;
        this.initializer = initializer;
    }
}
