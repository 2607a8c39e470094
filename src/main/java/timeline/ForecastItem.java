package timeline;

import weather.HourlyForecast;

/**
 * One row of the hourly timeline: type 0 is a regular hour; types 1 and 2 are the sunrise and
 * sunset rows that ForecastUtils.mergeWithTransitions inserts, with dailyId naming their daily
 * forecast and cityId their city.
 */
public class ForecastItem {
    public final HourlyForecast hourly;
    public long time;
    public int type;
    public int cityId;
    public String dailyId;

    public ForecastItem(HourlyForecast hourly) {
        this.hourly = hourly;
        this.time = hourly.time;
    }
}
