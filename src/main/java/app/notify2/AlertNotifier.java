/*
 * Picks at most one weather alert for the notifier's selected city and posts it as a notification,
 * unless it is the same one posted last time. The run reads the shared NotifyHolder.callback as
 * NotificationArgs, uses its notifier both to resolve the city through WeatherDataModule and to
 * show the notification, and then calls its target. Candidates come first from the city's alert
 * list, checked in three passes by expiry, end and start time. When none is found, the nearest
 * recent forecast location within range is used instead. The id of what was shown is stored under
 * key_data_last_alert_id so that later runs skip it, unless force is set.
 */
package app.notify2;

import android.content.Context;
import android.content.SharedPreferences;

import forecast.weather.live.R;

import notification2.NotificationArgs;
import notification2.NotifyTarget;
import notification2.WeatherNotifier;

import weather.Location2;
import weather.WeatherAlert;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import prefs.AppPrefs;

import java.util.ArrayList;


public final class AlertNotifier implements Runnable {
    public final Context context;
    /**
     * When true, the notification is posted even if the chosen alert's id matches the stored last
     * id.
     */
    public final boolean force;

    public AlertNotifier(Context context, boolean force) {
        this.context = context;
        this.force = force;
    }

    @Override
    public final void run() {
        NotifyCallback notifyCallback = NotifyHolder.callback;
        Context notifyContext = this.context;
        boolean forced = this.force;
        // The callback must already hold a NotificationArgs before run is called: it is cast and
        // its fields are read with no null check, and nothing here catches the resulting
        // exception.
        NotificationArgs notificationArgs = (NotificationArgs) notifyCallback;
        WeatherNotifier weatherNotifier = notificationArgs.notifier;
        NotifyTarget notifyTarget = notificationArgs.weatherData;
        if (notifyContext != null) {
            int temperatureUnitCode = weatherNotifier.getTemperatureUnitCode();
            // The city is looked up by the code from getTemperatureUnitCode; zero or a negative
            // value ends the run with no notification.
            if (temperatureUnitCode > 0) {
                WeatherData weatherData = WeatherDataModule.findCity(temperatureUnitCode);
                if (weatherData != null) {
                    WeatherData.WeatherDataHolder weatherDataHolder = weatherData.previewTask;
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList arrayList = weatherDataHolder.weatherData.getAlerts();
                    // First an alert still valid by expireTime, then by endTime, then one started within the last six hours
                    Object found = null;
                    for (int i = 0; i < arrayList.size(); i++) {
                        WeatherAlert weatherAlert = (WeatherAlert) arrayList.get(i);
                        if (weatherAlert.expireTime > currentTimeMillis) {
                            found = weatherAlert;
                            break;
                        }
                    }
                    if (found == null) {
                        // The start-time pass runs only after the end-time scan has walked off the
                        // end of the list without a match. Its loop then breaks out of this outer
                        // loop, so whichever pass matches first wins, in list order.
                        int i2 = 0;
                        while (true) {
                            if (i2 >= arrayList.size()) {
                                int i3 = 0;
                                while (true) {
                                    if (i3 >= arrayList.size()) {
                                        found = null;
                                        break;
                                    }
                                    WeatherAlert weatherAlert2 = (WeatherAlert) arrayList.get(i3);
                                    // For example, an alert that started five hours ago has a
                                    // start time plus six hours that is still ahead of now, so it
                                    // is picked even though its expiry and end times have both
                                    // passed.
                                    if (weatherAlert2.startTime + 21600000 > currentTimeMillis) {
                                        found = weatherAlert2;
                                        break;
                                    }
                                    i3++;
                                }
                                break;
                            } else {
                                WeatherAlert weatherAlert3 = (WeatherAlert) arrayList.get(i2);
                                if (weatherAlert3.endTime > currentTimeMillis) {
                                    found = weatherAlert3;
                                    break;
                                }
                                i2++;
                            }
                        }
                    }
                    if (found == null) {
                        // Fallback source: forecast locations, ranked by distance from the city's
                        // own data.
                        ArrayList arrayList2 = weatherDataHolder.weatherData.getForecasts();
                        long currentTimeMillis2 = System.currentTimeMillis();
                        Location2 nearest = null;
                        // The starting best distance is far above the 700,000 cut-off, so the
                        // first qualifying candidate always replaces it.
                        double nearestDistance = 4.0E7d;
                        for (int i4 = 0; i4 < arrayList2.size(); i4++) {
                            Location2 candidate = (Location2) arrayList2.get(i4);
                            // Only entries with elevation at least 4.5 and a timestamp within the
                            // last 24 hours count. Among those below 700,000 from the city, the
                            // closest wins; for example, 300,000 beats 500,000, and 800,000 is
                            // never chosen.
                            if (candidate.elevation >= 4.5d && candidate.timestamp + 86400000 > currentTimeMillis2) {
                                double distanceTo = candidate.distanceTo(weatherDataHolder.weatherData.cityData);
                                if (distanceTo < 700_000.0d && distanceTo < nearestDistance) {
                                    nearest = candidate;
                                    nearestDistance = distanceTo;
                                }
                            }
                        }
                        found = nearest;
                    }
                    if (found != null) {
                        // The stored id is read once and compared against either kind of result.
                        // Without force, a result with a null key or id is never posted.
                        String lastAlertId = AppPrefs.getPreferences().getString("key_data_last_alert_id", (String) null);
                        if (found instanceof Location2) {
                            Location2 location = (Location2) found;
                            if (forced || ((location.key != null && !location.key.equals(lastAlertId)))) {
                                // For a forecast location, the title is its city name and the text
                                // is the string resource whose id is held in rank.
                                weatherNotifier.showAlertNotification(notifyContext, weatherData, location.cityName, notifyContext.getResources().getString(location.rank));
                                String key = location.key;
                                SharedPreferences.Editor edit = AppPrefs.getPreferences().edit();
                                edit.putString("key_data_last_alert_id", key);
                                // commit writes the id synchronously, so it is stored before the
                                // target is called and before any later run reads it.
                                edit.commit();
                                notifyTarget.sendAlertNotificationDialog();
                            }
                        } else if (found instanceof WeatherAlert) {
                            WeatherAlert alert = (WeatherAlert) found;
                            if (forced || ((alert.id != null && !alert.id.equals(lastAlertId)))) {
                                // The source label comes from a resource template with its
                                // {Source} placeholder removed and the ends trimmed; the alert's
                                // source name is appended to it.
                                String trim = notifyContext.getString(R.string.Accu_Source_Colon_SourceName).replace("{Source}", "").trim();
                                // Title and subtitle are joined by one space, with null parts
                                // treated as empty; for example, title "Flood" with no subtitle
                                // gives "Flood ".
                                String title = (alert.title == null ? "" : alert.title) + " " + (alert.subtitle == null ? "" : alert.subtitle);
                                String text;
                                // The alert's own source is preferred, and fallbackSource is used
                                // only when source is null; if both are null the text is just the
                                // trimmed label.
                                if (alert.source == null) {
                                    text = new StringBuilder(trim).append(alert.fallbackSource != null ? alert.fallbackSource : "").toString();
                                } else {
                                    text = new StringBuilder(trim).append(alert.source != null ? alert.source : "").toString();
                                }
                                weatherNotifier.showAlertNotification(notifyContext, weatherData, title, text);
                                String alertId = alert.id;
                                SharedPreferences.Editor edit2 = AppPrefs.getPreferences().edit();
                                edit2.putString("key_data_last_alert_id", alertId);
                                edit2.commit();
                                notifyTarget.sendAlertNotificationDialog();
                            }
                        }
                    }
                }
            }
        }
    }
}
