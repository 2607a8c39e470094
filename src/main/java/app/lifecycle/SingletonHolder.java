package app.lifecycle;

import mg.l_2;

public final class SingletonHolder<T, A> {
    public l_2<? super A, ? extends T> creator;
    /**
     * volatile, so a write to instance is seen by other threads.
     */
    public volatile T instance;

    public SingletonHolder(l_2<? super A, ? extends T> creator) {
        this.creator = creator;
    }

}
