/*
 * Fills the top header of the main screen from the bound city's data. The first weather alert is
 * shown in a rounded message box. The current hour supplies temperature, description and wind, and
 * the day supplies high and low. bindViews disables parent animation on the header's layout
 * transition and attaches click dispatchers to the temperature, the description area and the alert
 * box. After setData, the alert box is tinted at partial alpha for the stored position.
 */
package app.ui.holder;

import android.text.TextUtils;
import android.view.View;

import com.fenvaro.weather.databinding.LayoutMainHolderHeaderBinding;

import app.aqi2.ClickDispatcher;
import app.aqi2.SecondaryClickDispatcher;
import app.db.ActivityDelayedRunnable;
import app.settings.UnitFormatter;
import app.weather.holder.BaseHolder;
import app.weather.lottie.ListUtils;
import app.weather.ui.DispatchClickListener;
import forecast.weather.live.R;
import model.CityWeatherData;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherAlert;
import weather.WeatherDataType;

public final class MainHeaderHolder extends BaseHolder<LayoutMainHolderHeaderBinding> {
    public MainHeaderHolder(View view) {
        super(view);
    }


    @Override
    public final void bindViews() {
        // This requires the header layout to have a LayoutTransition. With parent animation off,
        // visibility changes inside the header animate without animating the layouts that contain
        // it.
        binding.layoutHeader.getLayoutTransition().setAnimateParentHierarchy(false);
        binding.mainHeaderTemp.setOnClickListener(new SecondaryClickDispatcher(this, 14));
        binding.viewDescTemp.setOnClickListener(new ClickDispatcher(this, 15));
        binding.mainHeaderAlert.holderTopDivMessage.setOnClickListener(new DispatchClickListener(this, 12));
        binding.mainHeaderAlert.holderTopDivMessage.setBackgroundResource(R.drawable.background_rect_round_item);
    }

    @Override
    public final void setData(CityWeatherData data) {
        if (data == null) {
            return;
        }
        if (data.getWeatherData() == null) {
            return;
        }
        dataSource = data;


        // Only the first alert is shown. Its description is preferred over its title, and an empty
        // list or a null first entry hides the box.
        if (!ListUtils.isEmpty(dataSource.getAlerts())) {
            WeatherAlert weatherAlert = (WeatherAlert) dataSource.getAlerts().get(0);
            if (weatherAlert != null) {
                binding.mainHeaderAlert.holderTopDivMessage.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(weatherAlert.description)) {
                    binding.mainHeaderAlert.holderTopTvMessage.setText(weatherAlert.description);
                } else {
                    binding.mainHeaderAlert.holderTopTvMessage.setText(weatherAlert.title);
                }
            } else {
                binding.mainHeaderAlert.holderTopDivMessage.setVisibility(View.GONE);
            }
        } else {
            binding.mainHeaderAlert.holderTopDivMessage.setVisibility(View.GONE);
        }

        HourlyForecast hourlyForecast = dataSource.getHourlyForecast();
        if (hourlyForecast != null) {
            binding.mainHeaderTemp.setText(UnitFormatter.formatTemperatureText(hourlyForecast.temperature));
            binding.mainHeaderDesc.setText(hourlyForecast.description);
            // getItemById(13) returns the item read here as wind. When it is missing, windStr is
            // just a space, and the trim below treats that as blank.
            WeatherDataType wind = hourlyForecast.getItemById(13);
            String windStr = (wind != null ? UnitFormatter.formatSpeedWithUnit(wind.label) : "") + " " + "";
            if (TextUtils.isEmpty(windStr.trim())) {
                // INVISIBLE rather than GONE keeps the wind slot's space, so neighbouring views do
                // not shift.
                binding.mainHeaderWind.setVisibility(View.INVISIBLE);
            } else {
                binding.mainHeaderWind.setText(windStr);
                binding.mainHeaderWind.setVisibility(View.VISIBLE);
            }
            // The posted runnable runs on the view's message queue after this pass, whether or not
            // wind text was set.
            binding.mainHeaderWind.post(new ActivityDelayedRunnable(this, 5));
        } else {
            binding.mainHeaderWind.setVisibility(View.INVISIBLE);
        }

        DailyForecast dailyForecast = dataSource.getDailyForecast();
        if (dailyForecast != null) {
            binding.mainHeaderMaxTamp.setText(UnitFormatter.formatTemperatureText(dailyForecast.maxTemp));
            binding.mainHeaderMaxTamp.setVisibility(View.VISIBLE);

            binding.mainHeaderMinTamp.setText(UnitFormatter.formatTemperatureText(dailyForecast.minTemp));
            binding.mainHeaderMinTamp.setVisibility(View.VISIBLE);
        } else {
            // Without a daily forecast, high and low turn INVISIBLE and keep their layout space.
            binding.mainHeaderMaxTamp.setVisibility(View.INVISIBLE);
            binding.mainHeaderMinTamp.setVisibility(View.INVISIBLE);
        }
        // The whole header is shown only after at least one call with data and weather data
        // present.
        binding.layoutHeader.setVisibility(View.VISIBLE);
        if (currentPosition != -1) {
            applyAnimation(currentPosition);
        }
    }

    public static final int INITIAL_POSITION = 0;
    /**
     * Stores the position and tints only the alert box, at alpha 160 rather than the 255 used by
     * the card holders.
     */
    public final void applyAnimation(int position) {
        currentPosition = position;
        tintBackground(binding.mainHeaderAlert.holderTopDivMessage, position, 160);
    }
}
