package fenvaro.lib.weather.ui_helper.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Item views of one layout for a list, inflated ahead on a worker thread.
 */
public final class LayoutViewPool extends ViewPool<View> {
    public final LayoutInflater inflater;
    public final int layoutId;
    public final ViewGroup parent;

    public LayoutViewPool(int layoutId, ViewGroup parent, int count) {
        this.inflater = LayoutInflater.from(parent.getContext());
        this.layoutId = layoutId;
        this.parent = parent;
        prepare(count);
    }

    /**
     * A view from the pool, or a newly inflated one when none is ready, so the caller never waits.
     */
    public View obtainView() {
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return pool.remove(pool.size() - 1);
            }
        }
        return inflater.inflate(layoutId, parent, false);
    }
}
