/*
 * Holds one parsed daily-forecast answer: a headline text and a list of days. Each day carries sun
 * and moon times, temperature ranges as OValue minimum and maximum, degree-day totals, air and
 * pollen entries, and separate day and night halves with wind, precipitation and cloud values. The
 * classes only hold data; any field not filled keeps its Java default of null or 0.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * AccuWeather daily forecasts (forecasts/v1/daily, details=true, metric=true).
 */
public final class _Json10DayWeatherBean {
    public OHeadline Headline;
    /**
     * Null, not empty, when the answer had no list; callers must check before iterating.
     */
    public List<ODailyForecastsItem> DailyForecasts;

    public static final class OHeadline {
        public String Text;
    }

    /**
     * EpochDate times 1000 gives milliseconds for Java time APIs; 1700000000 becomes
     * 1700000000000.
     */
    public static final class ODailyForecastsItem {
        /**
         * ISO 8601 local time, 07:00 of the day.
         */
        public String Date;
        /**
         * Epoch seconds of Date.
         */
        public long EpochDate;
        public ORiseSet Sun;
        public ORiseSet Moon;
        /**
         * Minimum and Maximum are in °C under metric answers; either may be null if missing.
         */
        public ORange Temperature;
        public ORange RealFeelTemperature;
        public ORange RealFeelTemperatureShade;
        public double HoursOfSun;
        public ODegreeDaySummary DegreeDaySummary;
        public List<OAirAndPollenItem> AirAndPollen;
        /**
         * Day and Night share the OHalfDay shape, so the same reading code serves both halves.
         */
        public OHalfDay Day;
        public OHalfDay Night;
    }

    public static final class ORiseSet {
        public long EpochRise;
        public long EpochSet;
    }

    public static final class ORange {
        public OValue Minimum;
        public OValue Maximum;
    }

    public static final class ODegreeDaySummary {
        public OValue Heating;
        public OValue Cooling;
    }

    public static final class OAirAndPollenItem {
        public String Name;
        public int Value;
        public String Category;
    }

    /**
     * Probability and cloud fields are int and default to 0, so an absent value reads the same as
     * a real 0.
     */
    public static final class OHalfDay {
        public int Icon;
        public String IconPhrase;
        public String LongPhrase;
        public int PrecipitationProbability;
        public int ThunderstormProbability;
        public int RainProbability;
        public int SnowProbability;
        public int IceProbability;
        /**
         * Speed is in km/h under metric answers; dividing by 3.6 gives m/s, so 36 km/h is 10 m/s.
         */
        public OWind Wind;
        public OWind WindGust;
        /**
         * TotalLiquid, Rain, Snow and Ice are in mm under metric answers.
         */
        public OValue TotalLiquid;
        public OValue Rain;
        public OValue Snow;
        public OValue Ice;
        public double HoursOfPrecipitation;
        public double HoursOfRain;
        public double HoursOfSnow;
        public double HoursOfIce;
        public int CloudCover;
    }
}
