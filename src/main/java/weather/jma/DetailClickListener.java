/*
 * Forwards a tap on an earthquake list row to the owning page's showDetails with the item the
 * adapter stored on the holder, unless AppGlobals.shouldThrottle returns true.
 */
package weather.jma;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;

import me.EarthquakeItem;

public final class DetailClickListener implements ListViewHolder.ItemClickListener {
    public final JmaReportPageView.EarthquakeAdapter owner;

    public DetailClickListener(JmaReportPageView.EarthquakeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ListViewHolder holder) {
        if (!AppGlobals.shouldThrottle()) {
            owner.outer.showDetails((EarthquakeItem) holder.boundExtra);
        }
    }
}
