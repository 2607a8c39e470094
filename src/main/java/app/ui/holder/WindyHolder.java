/*
 * Binds the radar card. At bind time the shared radar card in PageRegistry is tied to windyLayout,
 * and the map's full-screen button gets its listener. Each data that carries WeatherData attaches
 * the scenes for that city's id. The card colour is kept in currentPosition and reapplied to
 * windyLayout.
 */
package app.ui.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderWindyBinding;

import app.aqi2.ScreenActionClickListener;
import app.weather.pages.PageRegistry;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import forecast.weather.live.R;
import model.CityWeatherData;
import weather2.WeatherData;

/**
 * The main screen's radar card: the radar card scene in windyLayout, showing the city of each new
 * data. Its full-screen button opens the radar screen.
 */
public final class WindyHolder extends app.weather.holder.WindyHolder<BaseLayoutMainHolderWindyBinding> {

    public WindyHolder(View view) {
        super(view);
    }

    @Override
    public final void bindViews() {
        PageRegistry.radarCard.bindLifecycle(binding.windyLayout);
        _RadarWebView radarWebView = binding.windyLayout.findViewById(R.id.base_view_radar_map_MapView);
        radarWebView.binding.baseRadarMapBtnFullscreen.setOnClickListener(new ScreenActionClickListener(this, 13));
    }

    @Override
    public final void setData(CityWeatherData data) {
        // Data that is null or lacks WeatherData leaves dataSource and the attached city
        // unchanged.
        if (data != null) {
            WeatherData weatherData = data.getWeatherData();
            if (weatherData != null) {
                dataSource = data;
                PageRegistry.radarCard.attachScenes(binding.windyLayout, weatherData.cityData.cityId);
            }
        }
        // -1 means no colour has been applied yet.
        if (currentPosition != -1) {
            applyAnimation(currentPosition);
        }
    }

    public final void applyAnimation(int color) {
        currentPosition = color;
        // Only windyLayout is tinted, at full alpha 255.
        tintBackground(binding.windyLayout, color, 255);
    }
}
