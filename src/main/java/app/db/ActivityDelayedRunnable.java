package app.db;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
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
 * Work posted to run after a screen has been laid out. kind picks the job and the type of target:
 * 2 the daily-push window, 3 the hourly screen, 4 the settings list, 5 the main header.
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
                // The wheels now have their size: scroll each to the row initViews selected.
                ActivitySettingWindowBase<?> window = (ActivitySettingWindowBase<?>) target;
                window.hourWheel.setSelection(window.hourWheel.selectedIndex - window.hourWheel.itemOffset);
                window.minuteWheel.setSelection(window.minuteWheel.selectedIndex - window.minuteWheel.itemOffset);
                if (window.amPmWheel.getVisibility() == View.VISIBLE) {
                    window.amPmWheel.setSelection(window.amPmWheel.selectedIndex - window.amPmWheel.itemOffset);
                }
                break;
            }
            case 3: {
                // The hourly screen's header: the current hour's temperature and how it feels,
                // in the chosen unit.
                ActivityWeatherHourlyBase<?> activity = (ActivityWeatherHourlyBase<?>) target;
                CityWeatherData city = new CityWeatherData();
                city.setCityId(AppSettings.getCurrentCityId());
                HourlyForecast hourly = city.getHourlyForecast();
                if (hourly != null) {
                    ActivityWeatherHourlyBaseBinding binding = activity.viewBinding;
                    binding.tempTv.setText(UnitFormatter.formatTemperatureText(hourly.temperature));
                    WeatherDataType feelsLike = hourly.getItemById(10);
                    binding.feelLikeTempTv.setText(UnitFormatter.formatTemperatureText(
                            feelsLike != null ? Double.parseDouble(feelsLike.label) : hourly.temperature));
                }
                break;
            }
            case 4: {
                // Back at the scroll position kept across a self-restart (font size change).
                ActivityWeatherSettingsBase<?> settings = (ActivityWeatherSettingsBase<?>) target;
                settings.viewBinding.settingScroll.scrollTo(0, ActivityWeatherSettingsBase.settingsState);
                break;
            }
            case 5: {
                // The main header's wind text scrolls when it is longer than its line.
                MainHeaderHolder holder = (MainHeaderHolder) target;
                holder.binding.mainHeaderWind.setSelected(true);
                break;
            }
            default:
                break;
        }
    }
}
