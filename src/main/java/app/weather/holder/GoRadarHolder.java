package app.weather.holder;

import android.view.View;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;

import model.CityWeatherData;
import weather2.WeatherData;

/**
 * Main-screen card with the GO radar layout. The layout is handed to the Application, where the
 * full-screen radar dialog takes it from, and loads the radar at the city of each new data.
 */
public final class GoRadarHolder extends BaseHolder<BaseLayoutMainHolderGoRadarBinding> {

    public static final int VIEW_TYPE = 0;

    public GoRadarHolder(View view) {
        super(view);
    }

    @Override
    public void bindViews() {
        ApplicationWeatherBase.getInstance().setRadarLayout(binding.goRadarLayout);
    }

    @Override
    public void setData(CityWeatherData dataSource) {
        this.dataSource = dataSource;
        if (dataSource == null) {
            return;
        }
        WeatherData weatherData = dataSource.getWeatherData();
        if (weatherData == null) {
            return;
        }
        binding.goRadarLayout.loadRadarAt(weatherData.cityData.latitude, weatherData.cityData.longitude);
    }
}
