/*
 * Keeps the wind dialog in step with its date pager. When a page is selected, the daily forecast
 * at the same index supplies direction, bearing and speed items. These are formatted and written
 * into the dialog's force text and its direction view, which the dialog must have assigned before
 * any page change arrives.
 */
package app.dialog;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.settings.UnitFormatter;
import weather.DailyForecast;
import weather.WeatherDataType;

public final class DailyPageListener extends ViewPager2.OnPageChangeCallback {

    public final WindFromDialog dialog;

    public final List items;

    public DailyPageListener(WindFromDialog dialog, List items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void onPageSelected(int position) {
        // A position outside the list is ignored, so the values already on screen stay as they
        // are.
        if (this.items.size() > position && position >= 0) {
            DailyForecast todayForecast = (DailyForecast) this.items.get(position);
            WeatherDataType windDir = todayForecast.getDayItem(15);
            WeatherDataType windDegree = todayForecast.getDayItem(14);
            WeatherDataType windSpeed = todayForecast.getDayItem(13);

            String windDirStr = "";
            if (windDir != null) {
                windDirStr = windDir.label;
            } else {
                // When item 15 is absent, item 16 is tried instead. If both are missing, the
                // direction text stays empty while speed and bearing are still shown.
                windDir = todayForecast.getDayItem(16);
                if (windDir != null) {
                    windDirStr = windDir.label;
                }
            }
            // Nothing is updated unless both speed and bearing exist. Their labels are parsed as
            // numbers, and the speed label feeds both the formatted speed and the Beaufort-based
            // force label.
            if (windSpeed != null && windDegree != null) {
                String forcePositionStr = UnitFormatter.formatSpeedWithUnit(windSpeed.label) + " " + UnitFormatter.windForceLabel(dialog.mainWindForceText.getContext(), UnitFormatter.toBeaufort(Double.parseDouble(windSpeed.label)));
                dialog.mainWindForceText.setText(forcePositionStr);
                dialog.windDirectionView.setWind(windDirStr, UnitFormatter.formatSpeedWithUnit(windSpeed.label), Float.parseFloat(windDegree.label));
            }

        }
    }
}
