package sun.info;

import com.fenvaro.jpweatherinfo.bean.CityInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Fills the city's date fields and computes sunrise, sunset and twilight times for the city's
 * current local date.
 */
public final class SunTimesCalculator {
    /**
     * Month is stored 1-based, unlike Calendar. If mTimeZone is null, the device's default zone is
     * used.
     */
    public final CityInfo fillDateFields(CityInfo cityInfo, long j) {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = cityInfo.mTimeZone;
        if (timeZone != null) {
            calendar.setTimeZone(timeZone);
        }
        calendar.setTimeInMillis(j);
        cityInfo.D_YEAR = calendar.get(1);
        cityInfo.D_MONTH = calendar.get(2) + 1;
        cityInfo.D_DAY = calendar.get(5);
        cityInfo.D_HOUR = calendar.get(11);
        cityInfo.D_MIN = calendar.get(12);
        return cityInfo;
    }

    public final SunTimes computeSunTimes(CityInfo cityInfo) {
        long time;
        // Must run first, because the date fields read on the next lines come from localTime.
        fillDateFields(cityInfo, cityInfo.localTime);
        q7.d_2.b_2 parameters = new q7.d_2.b_2();
        parameters.h(cityInfo.mLatitude, cityInfo.mLongitude);
        parameters.e(cityInfo.D_YEAR, cityInfo.D_MONTH, cityInfo.D_DAY, 0, 0, 1);
        q7.d_2.a_2 calculator = ((q7.d_2.a_2) parameters).d(cityInfo.mTimeZone);
        q7.d_2 solar2 = calculator.execute();
        SunTimes sunTimes = new SunTimes();
        sunTimes.cityInfo = cityInfo;
        boolean isPolarDay = solar2.e;
        boolean isPolarNight = solar2.f;
        // When either polar flag is set, sunrise and sunset are left unset.
        if (isPolarDay) {
            sunTimes.polarDay = isPolarDay;
        } else if (isPolarNight) {
            sunTimes.polarNight = isPolarNight;
        } else {
            sunTimes.sunrise = solar2.a() == null ? 0L : solar2.a().getTime();
            Date date = solar2.c;
            Date date2 = date != null ? new Date(date.getTime()) : null;
            Date date3 = null;
            if (date2 != null) {
                if (solar2.c != null) {
                    date3 = new Date(solar2.c.getTime());
                }
                date3.getTime();
            }
            sunTimes.sunset = solar2.b() == null ? 20L : solar2.b().getTime();
        }
        q7.d_2 solar3 = calculator.c().a(q7.d_2.c_2.BLUE_HOUR).execute();
        // Every twilight bound the calculation cannot produce is stored as -1.
        sunTimes.blueHourStart = solar3.a() == null ? -1L : solar3.a().getTime();
        sunTimes.blueHourEnd = solar3.b() == null ? -1L : solar3.b().getTime();
        q7.d_2 solar4 = calculator.c().a(q7.d_2.c_2.GOLDEN_HOUR).execute();
        sunTimes.goldenHourStart = solar4.a() == null ? -1L : solar4.a().getTime();
        sunTimes.goldenHourEnd = solar4.b() == null ? -1L : solar4.b().getTime();
        q7.d_2 solar5 = calculator.c().a(q7.d_2.c_2.NIGHT_HOUR).execute();
        sunTimes.nightHourStart = solar5.a() == null ? -1L : solar5.a().getTime();
        sunTimes.nightHourEnd = solar5.b() == null ? -1L : solar5.b().getTime();
        q7.d_2 solar6 = calculator.c().a(q7.d_2.c_2.CIVIL).execute();
        sunTimes.civilStart = solar6.a() == null ? -1L : solar6.a().getTime();
        sunTimes.civilEnd = solar6.b() == null ? -1L : solar6.b().getTime();
        q7.d_2 solar7 = calculator.c().a(q7.d_2.c_2.NAUTICAL).execute();
        if (solar7.a() != null) {
            solar7.a().getTime();
        }
        if (solar7.b() != null) {
            solar7.b().getTime();
        }
        q7.d_2 solar8 = calculator.c().a(q7.d_2.c_2.ASTRONOMICAL).execute();
        if (solar8.b() == null) {
            time = -1;
        } else {
            time = solar8.b().getTime();
        }
        sunTimes.astronomicalEnd = time;
        return sunTimes;
    }
}
