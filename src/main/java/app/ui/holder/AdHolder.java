package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;

import app.weather.holder.BaseHolder;
import model.CityWeatherData;

/**
 * An ad card of the main list. Its frame stays hidden until an ad has loaded into it.
 */
public final class AdHolder extends BaseHolder<BaseLayoutMainHolderAdBinding> {

    /** True once an ad is shown in holderAd. */
    public boolean adLoaded;

    public AdHolder(View view, RecyclerView.Adapter<?> adapter, int spanCount) {
        super(view, adapter, spanCount);
    }

    public AdHolder(View view, RecyclerView.Adapter<?> adapter) {
        super(view, adapter);
    }

    @Override
    public final void bindViews() {
        binding.holderAd.setVisibility(View.GONE);
    }

    @Override
    public final void setData(CityWeatherData data) {
        dataSource = data;
    }
}
