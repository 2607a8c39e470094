/*
 * Sends a list-item click to the host's AlertSceneHelper. The helper opens an alert or an
 * earthquake depending on the bound item's type. It does this only when no details are shown, the
 * slide animator is idle and the helper is attached.
 */
package weather.alert.ui;

import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;
import weather.Location2;
import weather.WeatherAlert;

public final class EarthquakeItemClickListener implements ListViewHolder.ItemClickListener {

    public final AlertSceneHelper.MapManagerHost host;

    public EarthquakeItemClickListener(AlertSceneHelper.MapManagerHost host) {
        this.host = host;
    }

    @Override
    public void onItemClick(ListViewHolder viewHolder) {
        AlertSceneHelper helper = host.getAlertHelper();
        if (!helper.detailsShown && !helper.slideAnimator.animator.isRunning() && helper.attached) {
            // Bound items of any other type are ignored.
            if (viewHolder.boundItem instanceof WeatherAlert) {
                helper.showAlert((WeatherAlert) viewHolder.boundItem, true);
            } else if (viewHolder.boundItem instanceof Location2) {
                helper.showEarthquake((Location2) viewHolder.boundItem, true);
            }
        }
    }
}
