/*
 * Base for holders bound to the small main card layout, adding an integer state that defaults to
 * 0.
 */
package app.weather.holder;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderSmBinding;

public abstract class SmallHolder<T extends BaseLayoutMainHolderSmBinding> extends BaseHolder<T> {

    public static final int DEFAULT_STATE = 0;
    public int state;

    protected SmallHolder() {
        super(null);
    }
}
