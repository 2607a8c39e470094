/*
 * Opens the station screen for an alert's city on click. It builds an Intent to the class from
 * ApplicationWeatherBase.getIntentStationClass(), adds FLAG_ACTIVITY_NEW_TASK, and passes the city
 * id plus notification_come and click_for_alarm set to true. It then starts the activity and
 * dismisses the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import alert.CityAlerts;

import weather.CityData;

public final class AlarmClickListener implements View.OnClickListener {
    public final Context context;
    public final CityAlerts alarmInfo;
    public final Dialog dialog;

    public AlarmClickListener(Context context, CityAlerts alarmInfo, Dialog dialog) {
        this.context = context;
        this.alarmInfo = alarmInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ApplicationWeatherBase.getInstance().getIntentStationClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        // Casts alarmInfo.city to CityData, so a city of another type throws ClassCastException
        // before the activity starts.
        intent.putExtra("city_id", ((CityData) alarmInfo.city).cityId);
        intent.putExtra("click_for_alarm", true);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
