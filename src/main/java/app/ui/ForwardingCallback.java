/*
 * Routes observed updates to one of three screens chosen by kind. Kind 3 attaches radar scenes for
 * a city to a radar activity. Kind 4 fills the current-weather screen's title, main icon,
 * description, temperature and item list from a city's hourly forecast. Every other kind sets an
 * hourly activity's window background from a resource id delivered as the update.
 */
package app.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonCalendarHelper;
import com.fenvaro.weather.base.databinding.ActivityMsnRadarBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourly;

import forecast.weather.live.R;

import app.settings.AppSettings;
import app.settings.UnitFormatter;
import app.ui.adapter.CurrentWeatherGridAdapter;
import app.ui.adapter.CurrentWeatherLinearAdapter;
import app.ui.adapter.HealthAdapter;
import app.ui.adapter.LocationSearchAdapter;
import model.CityWeatherData;
import app.weather.pages.PageRegistry;
import weather.CityData;
import weather.HourlyForecast;
import weather.WeatherDataType;
import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.ArrayList;

/**
 * Shared callback implementation; {@code kind} selects what {@link #onChanged} does
 * with the {@code target} it was created for.
 */
public final class ForwardingCallback
        implements MoonCalendarHelper.DayChangeListener,
        LocationSearchAdapter.Listener,
        Observer<Object>,
        HealthAdapter.HealthClickListener {
    /**
     * kind picks the branch of onChanged, which casts target to that branch's type, so target
     * must match the kind.
     */
    public final int kind;
    /**
     * Held as a strong reference, so the object stays reachable for as long as this callback is
     * registered.
     */
    public final Object target;

    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // Only 3 and 4 have their own cases; any other value, including 0, falls to default, where
        // o must be an Integer.
        switch (kind) {
            case 3: {
                ActivityMsnRadarBase base = (ActivityMsnRadarBase) target;
                WeatherData data = (WeatherData) o;
                // If neither the update nor the lookup by current city id yields a city, onChanged
                // returns and the radar is left as it is.
                if (data == null) {
                    // Fall back to the currently selected city.
                    data = WeatherDataModule.findCity(AppSettings.getCurrentCityId());
                    if (data != null) {
                        PageRegistry.msnRadarMapPage.attachScenes(((ActivityMsnRadarBinding) base.viewBinding).radarRoot, data.cityData.cityId);
                        break;
                    } else {
                        return;
                    }
                }
                // A non-null update attaches scenes for the delivered city's id to the binding's
                // radarRoot.
                PageRegistry.msnRadarMapPage.attachScenes(((ActivityMsnRadarBinding) base.viewBinding).radarRoot, data.cityData.cityId);
                break;
            }
            // This case has no braces, so base and the other locals stay in scope through default;
            // a new variable with the same name there would not compile.
            case 4:
                ActivityWeatherCurrentBase base = (ActivityWeatherCurrentBase) target;
                WeatherData weatherData = (WeatherData) o;
                // A null update leaves the screen unchanged.
                if (weatherData == null) break;
                // A fresh CityWeatherData gets only the delivered city id and is then asked for
                // its weather data; a null result stops the update before anything is shown.
                CityWeatherData city = new CityWeatherData();
                city.setCityId(weatherData.cityData.cityId);
                WeatherData weatherData2 = city.getWeatherData();
                if (weatherData2 == null) break;
                CityData cityData = weatherData2.cityData;
                // The title reads as the current string, then " · ", then the city's display name.
                String string = base.getString(R.string.current);
                ((ActivityWeatherCurrentBaseBinding) base.viewBinding).titleView.tvTitle.setText(string + " · " + cityData.displayName);
                // Without an hourly forecast the method returns after setting the title, before
                // loadWeather, so icon, text and list keep their old content.
                HourlyForecast newest = city.getHourlyForecast();
                if (newest == null) {
                    return;
                }
                base.loadWeather();
                try {
                    // By day, and for other night codes, iconResource is used directly as a
                    // drawable resource id.
                    if (city.isDaytime()) {
                        ((ActivityWeatherCurrentBaseBinding) base.viewBinding).ivMainIc.setImageResource(newest.iconResource);
                    } else {
                        // Codes 1 and 3 have dedicated night icons.
                        int weatherCode = newest.weatherCode;
                        if (weatherCode == 1) {
                            ((ActivityWeatherCurrentBaseBinding) base.viewBinding).ivMainIc.setImageResource(R.drawable.ic_weather_code_02_sunny_night);
                        } else if (weatherCode == 3) {
                            ((ActivityWeatherCurrentBaseBinding) base.viewBinding).ivMainIc.setImageResource(R.drawable.ic_weather_code_04_partly_cloudy_night);
                        } else {
                            ((ActivityWeatherCurrentBaseBinding) base.viewBinding).ivMainIc.setImageResource(newest.iconResource);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while picking the icon falls back to iconResource. If that call
                    // also throws, the exception leaves onChanged.
                    e.printStackTrace();
                    ((ActivityWeatherCurrentBaseBinding) base.viewBinding).ivMainIc.setImageResource(newest.iconResource);
                }
                ((ActivityWeatherCurrentBaseBinding) base.viewBinding).tvMainDescribe.setText(newest.description);
                ((ActivityWeatherCurrentBaseBinding) base.viewBinding).tvMainTemp.setText(UnitFormatter.formatTemperatureText(newest.temperature));
                // Only the two known adapter types are refilled; any other adapter, or a null one,
                // leaves the list as it was.
                RecyclerView.Adapter adapter = base.adapter;
                if (adapter instanceof CurrentWeatherLinearAdapter) {
                    CurrentWeatherLinearAdapter linearAdapter = (CurrentWeatherLinearAdapter) adapter;
                    ArrayList<WeatherDataType> items = newest.getItems();
                    // Only the linear adapter gets the forecast as its listener; the grid adapter
                    // is just refilled.
                    linearAdapter.listener = newest;
                    // Clearing and then adding replaces the contents of the list the adapter
                    // already holds, and notifyDataSetChanged redraws every row.
                    linearAdapter.items.clear();
                    linearAdapter.items.addAll(items);
                    linearAdapter.notifyDataSetChanged();
                    break;
                } else if (adapter instanceof CurrentWeatherGridAdapter) {
                    CurrentWeatherGridAdapter gridAdapter = (CurrentWeatherGridAdapter) adapter;
                    ArrayList<WeatherDataType> items = newest.getItems();
                    gridAdapter.items.clear();
                    gridAdapter.items.addAll(items);
                    gridAdapter.notifyDataSetChanged();
                    break;
                } else {
                    break;
                }
            // A null o throws NullPointerException at intValue, and -1 returns without changing
            // the window.
            default:
                Activity a2 = (ActivityWeatherHourly) target;
                Integer num = (Integer) o;
                if (num.intValue() == -1) {
                    return;
                }
                // The value is used directly as the drawable resource id for the window
                // background.
                a2.getWindow().setBackgroundDrawableResource(num.intValue());
                break;
        }
    }
}
