/*
 * Base for holders bound to the windy card layout; it adds only a default-state constant to
 * BaseHolder.
 */
package app.weather.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderWindyBinding;

public abstract class WindyHolder<T extends BaseLayoutMainHolderWindyBinding> extends BaseHolder<T> {

    public static final int DEFAULT_STATE = 0;

    public WindyHolder(View view) {
        super(view);
    }
}
