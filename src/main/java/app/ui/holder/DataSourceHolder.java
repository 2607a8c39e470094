/*
 * Configures a credits card whose content text is drawn with the paint's underline flag and, on
 * tap, passes this holder and code 13 to an ActionClickListener.
 */
package app.ui.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderDataSourceBinding;

import app.weather.holder.SimpleCardHolder;
import app.aqi2.ActionClickListener;

/** Weather data source credits card. */
public final class DataSourceHolder extends SimpleCardHolder<BaseLayoutMainHolderDataSourceBinding> {
    public static final int DEFAULT_INDEX = 0;

    public DataSourceHolder(View v) {
        super(v);
    }

    @Override
    public final void setupViews() {
        binding.tvDataSourceContent.getPaint().setUnderlineText(true);
        binding.tvDataSourceContent.setOnClickListener(new ActionClickListener(
                this, 13
        ));
    }
}
