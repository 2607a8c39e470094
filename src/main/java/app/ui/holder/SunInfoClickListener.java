/*
 * Launches the sun-information screen for the holder's current city, passing its name,
 * coordinates, time zone and the moment of the tap.
 */
package app.ui.holder;

import android.view.View;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

import weather.CityData;

import java.util.Calendar;

public final class SunInfoClickListener implements View.OnClickListener {

    public final SunMoonHolder owner;

    public SunInfoClickListener(SunMoonHolder sunMoonHolder) {
        this.owner = sunMoonHolder;
    }

    @Override
    public final void onClick(View v) {
        // The city is read at click time, so a later rebind changes which city opens; the holder's
        // dataSource must be set by then.
        CityData cityData = owner.dataSource.getWeatherData().cityData;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(cityData.timeZone);
        // The millisecond value is the same instant whatever zone is set; the zone only changes
        // the calendar's field values.
        long timeInMillis = calendar.getTimeInMillis();
        SunInfoActivity.startAction(
                owner.itemView.getContext(),
                cityData.displayName,
                cityData.latitude,
                cityData.longitude,
                timeInMillis,
                cityData.timeZone);
    }
}
