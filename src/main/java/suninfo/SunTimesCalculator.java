/*
 * Turns a CityInfo's localTime and position into a SunTimes record using the shredzone suncalc
 * library. computeSunTimes first writes year, month, day, hour and minute back onto the same
 * CityInfo through fillDateFields, so the input object is changed and then stored in the result.
 * One base parameter set, made of position, date and zone, is run for plain sunrise and sunset. It
 * is then copied once per twilight kind, and each copy's rise gives a morning bound and its set an
 * evening bound.
 */
package suninfo;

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
        // The zone is set before the instant, so the fields read below are the city's wall-clock
        // values rather than the device's.
        calendar.setTimeInMillis(j);
        // Raw Calendar field numbers are used here: 1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11
        // HOUR_OF_DAY (0 to 23), 12 MINUTE. For a March date, get(2) returns 2, so D_MONTH becomes
        // 3.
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
        org.shredzone.commons.suncalc.SunTimes.Parameters parameters = org.shredzone.commons.suncalc.SunTimes.compute();
        parameters.at(cityInfo.mLatitude, cityInfo.mLongitude);
        // Uses one second after local midnight of the city's date, so the hour and minute of
        // localTime do not shape the search.
        parameters.on(cityInfo.D_YEAR, cityInfo.D_MONTH, cityInfo.D_DAY, 0, 0, 1);
        // The result is kept as the base calculator that each twilight run below copies.
        org.shredzone.commons.suncalc.SunTimes.Parameters calculator = parameters.timezone(cityInfo.mTimeZone);
        org.shredzone.commons.suncalc.SunTimes solar2 = calculator.execute();
        SunTimes sunTimes = new SunTimes();
        sunTimes.cityInfo = cityInfo;
        boolean isPolarDay = solar2.isAlwaysUp();
        boolean isPolarNight = solar2.isAlwaysDown();
        // When either polar flag is set, sunrise and sunset are left unset.
        if (isPolarDay) {
            sunTimes.polarDay = isPolarDay;
        } else if (isPolarNight) {
            sunTimes.polarNight = isPolarNight;
        } else {
            // A missing rise or set is stored as 0 here, unlike the -1 used for twilight bounds,
            // so readers of sunrise and sunset must test for 0.
            sunTimes.sunrise = solar2.getRise() == null ? 0L : solar2.getRise().getTime();
            Date date = solar2.getNoon();
            Date date2 = date != null ? new Date(date.getTime()) : null;
            Date date3 = null;
            if (date2 != null) {
                if (solar2.getNoon() != null) {
                    date3 = new Date(solar2.getNoon().getTime());
                }
                date3.getTime();
            }
            sunTimes.sunset = solar2.getSet() == null ? 0L : solar2.getSet().getTime();
        }
        // copy() keeps the twilight setting off the shared base, so each later kind starts from
        // the plain position, date and zone.
        org.shredzone.commons.suncalc.SunTimes solar3 = calculator.copy().twilight(org.shredzone.commons.suncalc.SunTimes.Twilight.BLUE_HOUR).execute();
        // Every twilight bound the calculation cannot produce is stored as -1.
        sunTimes.blueHourMorningEnd = solar3.getRise() == null ? -1L : solar3.getRise().getTime();
        sunTimes.blueHourEveningStart = solar3.getSet() == null ? -1L : solar3.getSet().getTime();
        org.shredzone.commons.suncalc.SunTimes solar4 = calculator.copy().twilight(org.shredzone.commons.suncalc.SunTimes.Twilight.GOLDEN_HOUR).execute();
        sunTimes.goldMorningEnd = solar4.getRise() == null ? -1L : solar4.getRise().getTime();
        sunTimes.goldEveningStart = solar4.getSet() == null ? -1L : solar4.getSet().getTime();
        org.shredzone.commons.suncalc.SunTimes solar5 = calculator.copy().twilight(org.shredzone.commons.suncalc.SunTimes.Twilight.NIGHT_HOUR).execute();
        // For the NIGHT_HOUR run, the morning value is saved as nightHourStart and the evening
        // value as blueHourEveningEnd.
        sunTimes.nightHourStart = solar5.getRise() == null ? -1L : solar5.getRise().getTime();
        sunTimes.blueHourEveningEnd = solar5.getSet() == null ? -1L : solar5.getSet().getTime();
        org.shredzone.commons.suncalc.SunTimes solar6 = calculator.copy().twilight(org.shredzone.commons.suncalc.SunTimes.Twilight.CIVIL).execute();
        sunTimes.civilDawn = solar6.getRise() == null ? -1L : solar6.getRise().getTime();
        sunTimes.civilDusk = solar6.getSet() == null ? -1L : solar6.getSet().getTime();
        org.shredzone.commons.suncalc.SunTimes solar7 = calculator.copy().twilight(org.shredzone.commons.suncalc.SunTimes.Twilight.NAUTICAL).execute();
        sunTimes.nauticalDawn = solar7.getRise() == null ? -1L : solar7.getRise().getTime();
        sunTimes.nauticalDusk = solar7.getSet() == null ? -1L : solar7.getSet().getTime();
        org.shredzone.commons.suncalc.SunTimes solar8 = calculator.copy().twilight(org.shredzone.commons.suncalc.SunTimes.Twilight.ASTRONOMICAL).execute();
        // Only the evening end of astronomical twilight is kept; the morning value of this run is
        // never read.
        if (solar8.getSet() == null) {
            time = -1;
        } else {
            time = solar8.getSet().getTime();
        }
        sunTimes.astronomicalEnd = time;
        return sunTimes;
    }
}
