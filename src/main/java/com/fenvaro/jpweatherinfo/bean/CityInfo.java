package com.fenvaro.jpweatherinfo.bean;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Place and moment for the sun and moon calculations: coordinates, time zone, the instant
 * (localTime, UTC millis) and its date fields in that zone (D_MONTH 1-based).
 */
public class CityInfo {
    public double mLatitude;
    public double mLongitude;
    public TimeZone mTimeZone;
    public long localTime;
    public int D_YEAR;
    public int D_MONTH;
    public int D_DAY;
    public int D_HOUR;
    public int D_MIN;

    /** A null zone means the device zone for the date fields. */
    public static CityInfo createCityInfo(double latitude, double longitude, long time, TimeZone zone) {
        CityInfo cityInfo = new CityInfo();
        cityInfo.mLatitude = latitude;
        cityInfo.mLongitude = longitude;
        cityInfo.mTimeZone = zone;
        cityInfo.localTime = time;
        Calendar calendar = Calendar.getInstance();
        if (zone != null) {
            calendar.setTimeZone(zone);
        }
        calendar.setTimeInMillis(time);
        cityInfo.D_YEAR = calendar.get(Calendar.YEAR);
        cityInfo.D_MONTH = calendar.get(Calendar.MONTH) + 1;
        cityInfo.D_DAY = calendar.get(Calendar.DAY_OF_MONTH);
        cityInfo.D_HOUR = calendar.get(Calendar.HOUR_OF_DAY);
        cityInfo.D_MIN = calendar.get(Calendar.MINUTE);
        return cityInfo;
    }
}
