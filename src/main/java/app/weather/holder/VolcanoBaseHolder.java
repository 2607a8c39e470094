/*
 * Base type for main-screen holders whose binding is the volcano layout binding or a subclass of
 * it; the constructor hands the view to BaseHolder.
 */
package app.weather.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderVolcanoBinding;

/**
 * Adds no behavior beyond its binding type.
 */
public abstract class VolcanoBaseHolder<T extends BaseLayoutMainHolderVolcanoBinding> extends BaseHolder<T> {

    /**
     * Zero, the same value as DEFAULT_STATE in BaseCardHolder and CardViewHolder.
     */
    public static final int DEFAULT_STATE = 0;

    public VolcanoBaseHolder(View view) {
        super(view);
    }
}
