package radar.ui;

import java.util.ArrayList;

import weather.CityData;
import weather.Location2;
import weather.WeatherAlert;
import weather.WeatherProvider;

/** A city's weather as the radar pages read it: only its place. */
final class RadarTestCities {
    private RadarTestCities() {
    }

    static CityData city(int id, String name, double latitude, double longitude) {
        return new CityData(id, 0, name, false, null, name, true, 1.0, "Europe/Paris", "", name, name,
                "FR", latitude, longitude, "", "", "", "", "France", "", null);
    }

    static WeatherProvider provider(final CityData city) {
        return new WeatherProvider() {
            @Override
            public void setOptions(int id, int... args) {
            }

            @Override
            public ArrayList<Location2> getForecasts() {
                return new ArrayList<>();
            }

            @Override
            public ArrayList<WeatherAlert> getAlerts() {
                return new ArrayList<>();
            }

            @Override
            public CityData getCurrent() {
                return city;
            }

            @Override
            public int getValueFor(int... args) {
                return 0;
            }
        };
    }

    static WeatherProvider paris() {
        return provider(city(7, "Paris", 48.8566, 2.3522));
    }
}
