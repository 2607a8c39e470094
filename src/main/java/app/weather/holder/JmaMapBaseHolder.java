/*
 * Abstract holder whose binding must be the JMA map layout binding; its constructor hands the view
 * straight to BaseHolder.
 */
package app.weather.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaMapBinding;

public abstract class JmaMapBaseHolder<T extends BaseLayoutMainHolderJmaMapBinding> extends BaseHolder<T> {

    public JmaMapBaseHolder(View view) {
        super(view);
    }
}
