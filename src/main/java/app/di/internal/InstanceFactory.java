/*
 * Provider that hands back the object given at construction on every get.
 */
package app.di.internal;

import dependency.Provider;

public final class InstanceFactory<T> implements Provider {
    public final T instance;

    public InstanceFactory(T t) {
        this.instance = t;
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
