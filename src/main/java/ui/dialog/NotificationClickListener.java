/*
 * Opens the station screen for an alert's city on click. It builds an Intent to the class from
 * ApplicationWeatherBase.getIntentStationClass(), adds FLAG_ACTIVITY_NEW_TASK, and passes
 * notification_come and the city id. Unlike AlarmClickListener, it leaves out click_for_alarm. It
 * then starts the activity and dismisses the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import alert.CityAlerts;

import weather.CityData;

public final class NotificationClickListener implements View.OnClickListener {
    public final Context context;
    public final CityAlerts stationInfo;
    public final Dialog dialog;

    public NotificationClickListener(Context context, CityAlerts stationInfo, Dialog dialog) {
        this.context = context;
        this.stationInfo = stationInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ApplicationWeatherBase.getInstance()
                .getIntentStationClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        // Casts stationInfo.city to CityData, so a city of another type throws ClassCastException
        // before anything starts.
        intent.putExtra("city_id", ((CityData) stationInfo.city).cityId);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
