package suninfo;

import com.fenvaro.jpweatherinfo.bean.CityInfo;

/**
 * Sun events of one day for one place, in UTC millis. sunrise and sunset are 0 on polar days and
 * nights; a twilight bound the sun does not reach that day is -1.
 */
public final class SunTimes {
    public CityInfo cityInfo;
    public boolean polarDay;
    public boolean polarNight;
    public long sunrise;
    public long sunset;
    /** Sun 8° below the horizon in the morning: the morning blue hour starts. */
    public long nightHourStart;
    /** Sun 8° below the horizon in the evening: the evening blue hour ends. */
    public long blueHourEveningEnd;
    /** Sun 4° below the horizon in the morning: the morning blue hour ends. */
    public long blueHourMorningEnd;
    /** Sun 4° below the horizon in the evening: the evening blue hour starts. */
    public long blueHourEveningStart;
    /** Sun 6° above the horizon in the morning: the morning golden hour ends. */
    public long goldMorningEnd;
    /** Sun 6° above the horizon in the evening: the evening golden hour starts. */
    public long goldEveningStart;
    /** Civil dawn and dusk: sun 6° below the horizon. */
    public long civilDawn;
    public long civilDusk;
    /** Nautical dawn and dusk: sun 12° below the horizon. */
    public long nauticalDawn;
    public long nauticalDusk;
    /** Astronomical dusk: sun 18° below the horizon in the evening. */
    public long astronomicalEnd;
}
