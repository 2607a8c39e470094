/*
 * Hourly counterpart of the daily page listener. On each page selection it stores the chosen
 * hourly forecast in the dialog's selectedHour, then redraws the force text and the direction view
 * from that stored hour. It reads the same item ids, 0x0D to 0x10, that the daily path uses.
 */
package app.dialog;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.settings.UnitFormatter;
import weather.HourlyForecast;
import weather.WeatherDataType;

public final class HourlyPageListener extends ViewPager2.OnPageChangeCallback {

    public final WindFromDialog dialog;

    public final List items;

    public HourlyPageListener(WindFromDialog dialog, List items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void onPageSelected(int position) {
        // An out-of-range position keeps the hour stored earlier, so the view is redrawn from it.
        // If no hour has been stored yet, the method returns.
        if (this.items.size() > position && position >= 0) {
            dialog.selectedHour = (HourlyForecast) this.items.get(position);
        }

        HourlyForecast todayForecast = dialog.selectedHour;
        if (todayForecast == null) {
            return;
        }

        WeatherDataType windDir = todayForecast.getItemById(0x0F);
        WeatherDataType windDegree = dialog.selectedHour.getItemById(0x0E);
        WeatherDataType windSpeed = dialog.selectedHour.getItemById(0x0D);

        String windDirStr = "";
        if (windDir != null) {
            windDirStr = windDir.label;
        } else {
            // Falls back to item 0x10 when 0x0F is missing, leaving an empty direction text if
            // neither exists.
            windDir = dialog.selectedHour.getItemById(0x10);
            if (windDir != null) {
                windDirStr = windDir.label;
            }
        }
        // Both speed and bearing must be present. Their labels are parsed as numbers, which throws
        // if a label is not numeric.
        if (windSpeed != null && windDegree != null) {
            String forcePositionStr = UnitFormatter.formatSpeedWithUnit(windSpeed.label) + " " + UnitFormatter.windForceLabel(dialog.mainWindForceText.getContext(), UnitFormatter.toBeaufort(Double.parseDouble(windSpeed.label)));
            dialog.mainWindForceText.setText(forcePositionStr);
            dialog.windDirectionView.setWind(windDirStr, UnitFormatter.formatSpeedWithUnit(windSpeed.label), Float.parseFloat(windDegree.label));
        }

    }
}
