/*
 * Pairs a Kotlin creator function that takes an A with a volatile slot for the T instance.
 */
package app.lifecycle;

import kotlin.jvm.functions.Function1;

public final class SingletonHolder<T, A> {
    public Function1<? super A, ? extends T> creator;
    /**
     * The field is volatile, so a write on one thread is seen by reads on other threads.
     */
    public volatile T instance;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        this.creator = creator;
    }

}
