/*
 * Binds the air quality card: a fixed title, a click routed through ClickRouter, and the list's
 * card colour on holderAqi.
 */
package app.ui.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAqiBinding;

import app.aqi2.ClickRouter;
import app.weather.holder.BaseHolder;
import forecast.weather.live.R;
import model.CityWeatherData;

/**
 * The air quality card; a tap opens the air quality screen.
 */
public final class AqiHolder extends BaseHolder<BaseLayoutMainHolderAqiBinding> {

    public AqiHolder(View view) {
        super(view);
    }

    @Override
    public final void bindViews() {
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.co_air_quality));
        itemView.setOnClickListener(new ClickRouter(this, 13));
    }

    @Override
    public final void setData(CityWeatherData data) {
        // Null data keeps the earlier dataSource, yet the tint below is still reapplied.
        if (data != null) {
            dataSource = data;
        }
        // currentPosition holds the card colour and is -1 until applyAnimation has run once.
        if (currentPosition != -1) {
            applyAnimation(currentPosition);
        }
    }

    public final void applyAnimation(int color) {
        currentPosition = color;
        // Tints only holderAqi, not the whole itemView, at full alpha 255.
        tintBackground(binding.holderAqi, color, 255);
    }
}
