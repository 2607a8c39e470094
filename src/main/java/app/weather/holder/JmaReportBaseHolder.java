/*
 * Abstract holder whose binding must be the JMA report layout binding; its constructor hands the
 * view unchanged to BaseHolder.
 */
package app.weather.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaReportBinding;

public abstract class JmaReportBaseHolder<T extends BaseLayoutMainHolderJmaReportBinding> extends BaseHolder<T> {

    public JmaReportBaseHolder(View view) {
        super(view);
    }
}
