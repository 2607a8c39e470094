package app.db;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase;

import app.settings.AppSettings;
import app.settings.UnitFormatter;
import app.ui.holder.MainHeaderHolder;
import model.CityWeatherData;
import weather.HourlyForecast;
import weather.WeatherDataType;

/**
 * Work posted to run once a screen's views are laid out; kind picks the screen, and target must be
 * of the type that kind expects.
 */
public final class ActivityDelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityDelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The daily push time picker: the wheels turn to the chosen hour and minute once
                // they have their height. The hour wheel holds 0..11 on a 12-hour clock.
                ActivitySettingWindowBase activity = (ActivitySettingWindowBase) target;
                int hour = Integer.parseInt(activity.selectedHour);
                if (!AppSettings.isTimeFormat24() && hour >= 12) {
                    hour -= 12;
                }
                activity.hourWheel.setSelection(hour);
                activity.minuteWheel.setSelection(Integer.parseInt(activity.selectedMinute));
                break;
            }
            case 3: {
                // The hourly screen's header: the current hour's temperature and how it feels,
                // in the chosen unit.
                ActivityWeatherHourlyBase activity = (ActivityWeatherHourlyBase) target;
                CityWeatherData city = new CityWeatherData();
                city.setCityId(AppSettings.getCurrentCityId());
                HourlyForecast hourly = city.getHourlyForecast();
                if (hourly != null) {
                    ActivityWeatherHourlyBaseBinding binding = (ActivityWeatherHourlyBaseBinding) activity.viewBinding;
                    binding.tempTv.setText(UnitFormatter.formatTemperatureText(hourly.tempMin));
                    WeatherDataType feelsLike = hourly.getItemById(10);
                    binding.feelLikeTempTv.setText(UnitFormatter.formatTemperatureText(
                            feelsLike != null ? Double.parseDouble(feelsLike.label) : hourly.tempMin));
                }
                break;
            }
            case 4: {
                // The settings screen reopened after a font size change scrolls back to where it
                // was.
                ActivityWeatherSettingsBase activity = (ActivityWeatherSettingsBase) target;
                ((ActivityWeatherSettingsBaseBinding) activity.viewBinding).settingScroll.scrollTo(0, ActivityWeatherSettingsBase.settingsState);
                break;
            }
            default: {
                // The main header's wind text scrolls when it is longer than its line.
                MainHeaderHolder holder = (MainHeaderHolder) target;
                holder.binding.mainHeaderWind.setSelected(true);
                break;
            }
        }
    }
}
