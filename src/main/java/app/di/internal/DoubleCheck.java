/*
 * Wraps a provider so its value is computed once, lazily, and shared by all later get calls across
 * threads.
 */
package app.di.internal;

import dependency.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    /**
     * Holds UNINITIALIZED until the first get finishes; volatile so the unlocked read sees the
     * published value.
     */
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * An existing DoubleCheck is returned unchanged, so wrapping twice adds no extra layer.
     */
    public static <P extends Provider<T>, T> Provider<T> doubleCheck(P p) {
        if (p instanceof DoubleCheck) {
            return p;
        }
        return new DoubleCheck<>(p);
    }

    /**
     * Passes when no value was stored yet or a recursive call stored the same object; differing
     * values mean the provider called back into itself.
     */
    public static Object checkRecursion(Object obj, Object obj2) {
        if (!(obj != UNINITIALIZED)) {
            return obj2;
        }
        if (obj == obj2) {
            return obj2;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
    }

    @Override
    public final T get() {
        T t = (T) this.instance;
        Object obj = UNINITIALIZED;
        if (t == obj) {
            synchronized (this) {
                T t2 = (T) this.instance;
                if (t2 == obj) {
                    T t3 = this.provider.get();
                    checkRecursion(this.instance, t3);
                    this.instance = t3;
                    this.provider = null;
                    t = t3;
                } else {
                    t = t2;
                }
            }
        }
        return t;
    }
}
