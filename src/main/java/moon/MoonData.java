/*
 * Computes moon details for a city at its stored local date and time and keeps them as label–value
 * rows. setLocalTime writes an instant and its date fields into the CityInfo, and update reads
 * those fields with the city's coordinates and zone. update clears items first and then refills
 * rise and set times, age, phase and the rows in one pass, so each call replaces the rows.
 */
package moon;

import app.util.StateHelper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.jpweatherinfo.bean.CityInfo;

import app.util.MoonPhaseCalculator;
import detail.DetailItem;
import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonPosition;
import org.shredzone.commons.suncalc.MoonTimes;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class MoonData {

    public MoonPhaseCalculator calculator = new MoonPhaseCalculator((StateHelper) null);
    /**
     * Rows in display order: age, distance, altitude, azimuth, luminance.
     */
    public ArrayList<DetailItem> items = new ArrayList<>();
    public boolean alwaysUp;
    public boolean alwaysDown;
    /**
     * Epoch millis, or 0 when no time was found; update fills in the missing one of the pair when
     * the other exists.
     */
    public long moonrise;
    public long moonset;
    public int moonPhase;
    public int moonAge;

    public final void addItem(String name, String value) {
        DetailItem item = new DetailItem(name, value);
        items.add(item);
    }

    @SuppressLint("NewApi")
    public final void update(Context context, CityInfo cityInfo) {
        items.clear();

        MoonTimes.Parameters request = MoonTimes.compute();
        request.at(cityInfo.mLatitude, cityInfo.mLongitude);
        // The final argument is the seconds: 1 here, while the position request uses 0.
        request.on(cityInfo.D_YEAR, cityInfo.D_MONTH, cityInfo.D_DAY, cityInfo.D_HOUR, cityInfo.D_MIN, 1);
        request.timezone(cityInfo.mTimeZone);
        MoonTimes moonResult = request.execute();

        Date moonrises = moonResult.getRise();
        alwaysUp = moonResult.isAlwaysUp();
        alwaysDown = moonResult.isAlwaysDown();
        if (moonrises != null) {
            moonrise = moonrises.getTime();
        } else {
            moonrise = 0;
        }
        Date moonsets = moonResult.getSet();
        if (moonsets != null) {
            moonset = moonsets.getTime();
        } else {
            moonset = 0;
        }
        // Only one of rise/set was found: look it up again, else assume it is half a day away
        if (moonrise + moonset != 0 && (moonrise == 0 || moonset == 0)) {
            // fullCycle changes this request in place; its location is still read later by
            // sameLocationAs.
            request.fullCycle();
            MoonTimes aimoonResult2 = request.execute();
            if (moonrise > 0) {
                if (aimoonResult2.getSet() != null) {
                    moonset = aimoonResult2.getSet().getTime();
                } else {
                    // 43200000 ms is 12 hours, so a rise at 20:00 with no set even over the full
                    // cycle gets a set of 08:00 the next day.
                    moonset = moonrise + 43200000L;
                }
            } else if (aimoonResult2.getRise() != null) {
                moonrise = aimoonResult2.getRise().getTime();
            } else {
                moonrise = moonset - 43200000L;
            }
        }

        // Age comes from the city's time (already a UTC instant), and the phase comes from the age.
        long todayMoonMills = cityInfo.localTime;
        moonAge = calculator.moonAgeOf(todayMoonMills, cityInfo.mTimeZone);
        moonPhase = calculator.phaseOf(moonAge);

        String moonAgeUnit = " Day";
        String moonage = moonAge + moonAgeUnit;
        addItem(context.getString(R.string.co_moon_Moonage), moonage);

        MoonPosition.Parameters positionTask = MoonPosition.compute();
        positionTask.on(cityInfo.D_YEAR, cityInfo.D_MONTH, cityInfo.D_DAY, cityInfo.D_HOUR, cityInfo.D_MIN, 0);
        positionTask.timezone(cityInfo.mTimeZone);
        // Copies the coordinates from the rise/set request, so the position needs no at() call of
        // its own.
        positionTask.sameLocationAs(request);
        MoonPosition moonPosition = positionTask.execute();

        // Formats with one decimal in the default locale, so the separator may be a comma; both
        // angles below use the same format.
        String distance = String.format(Locale.getDefault(), "%.01f", (moonPosition.getDistance())) + " KM";
        addItem(context.getString(R.string.co_moon_Distance), distance);

        String verticalAngle = String.format(Locale.getDefault(), "%.01f", (moonPosition.getAltitude())) + "°";
        addItem(context.getString(R.string.co_moon_VerticalAngle), verticalAngle);

        String azimuthAngle = String.format(Locale.getDefault(), "%.01f", (moonPosition.getAzimuth())) + "°";
        addItem(context.getString(R.string.co_moon_AzimuthAngle), azimuthAngle);

        MoonIllumination.Parameters luminanceBuilder = MoonIllumination.compute();
        // The luminance request takes a copy of the position request's time, so later changes
        // made for luminance cannot move the position's time.
        luminanceBuilder.sameTimeAs(positionTask);
        luminanceBuilder.timezone(cityInfo.mTimeZone);
        MoonIllumination moonLuminance = luminanceBuilder.execute();
        // The 0.0–1.0 fraction becomes a rounded percent; for example, 0.426 gives 43.
        long luminance = Math.round(moonLuminance.getFraction() * 100.0);
        long intLuminance;
        // The age overrides come first: day 1 always reads 0% and day 15 always 100%, whatever the
        // computed value.
        if (moonAge == 1) {
            intLuminance = 0;
        } else if (moonAge == 15) {
            intLuminance = 100;
        } else if (luminance < 1) {
            intLuminance = 1;
        } else if (luminance >= 97) {
            // Near-full values follow the age instead: age 16 with 97 computed shows 100 - 1 =
            // 99%.
            intLuminance = 100 - Math.abs(15 - moonAge);
        } else {
            intLuminance = luminance;
        }
        String illuminatedFraction = intLuminance + "%";
        addItem(context.getString(R.string.co_moon_Luminance), illuminatedFraction);
    }

    /**
     * Works in the given zone (the city's). Seconds and millis are kept, so 14:35:20 becomes
     * 00:01:20.
     */
    public final long startOfDay(long localTime, TimeZone zone) {
        // The calendar works in the given zone, so midnight is the zone's midnight and the result
        // is the matching epoch instant.
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(localTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 1);
        return calendar.getTimeInMillis();
    }


    public final CityInfo setLocalTime(CityInfo cityInfo, long millis) {
        // Falls back to the device's default zone when the city has no zone.
        Calendar localCalendar = Calendar.getInstance();
        TimeZone timezone = cityInfo.mTimeZone;
        if (timezone != null) {
            localCalendar.setTimeZone(timezone);
        }
        localCalendar.setTimeInMillis(millis);
        // localTime keeps the instant itself; only the date fields depend on the zone.
        cityInfo.localTime = millis;

        cityInfo.D_YEAR = localCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January (0) is stored as 1.
        cityInfo.D_MONTH = localCalendar.get(Calendar.MONTH) + 1;
        cityInfo.D_DAY = localCalendar.get(Calendar.DAY_OF_MONTH);
        cityInfo.D_HOUR = localCalendar.get(Calendar.HOUR_OF_DAY);
        cityInfo.D_MIN = localCalendar.get(Calendar.MINUTE);

        return cityInfo;
    }

}
