/*
 * Contract for a source of forecasts, alerts and current city data, configured with integer
 * options and queried with integer arguments.
 */
package weather;

import java.util.ArrayList;

public interface WeatherProvider {

    void setOptions(final int id, final int... args);

    ArrayList<Location2> getForecasts();

    ArrayList<WeatherAlert> getAlerts();

    CityData getCurrent();

    int getValueFor(final int... args);

    final class Defaults {

        public static boolean enabled = false;
    }
}
