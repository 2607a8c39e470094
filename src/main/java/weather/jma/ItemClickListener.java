/*
 * Turns a tap on an earthquake list row into the page's details view. It reads the entry the
 * adapter stored on the row holder, fills the page's detail title, time and description with it,
 * and starts the slide animation. It then asks the page's loader to fetch fuller text from the
 * entry's link, and the page's callback handles the result.
 */
package weather.jma;

import android.util.Log;

import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;

import app.weather.pages.AppGlobals;

import feed.EarthquakeEntry;

public final class ItemClickListener implements ListViewHolder.ItemClickListener {
    public final JmaVolcanoEarthquakePage owner;

    public ItemClickListener(JmaVolcanoEarthquakePage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ListViewHolder holder) {
        if (AppGlobals.shouldThrottle()) {
            return;
        }

        final JmaVolcanoEarthquakePage owner = this.owner;
        // The adapter's onBindViewHolder stored this entry in boundExtra, so the cast holds for
        // rows bound by that adapter.
        final EarthquakeEntry entry = (EarthquakeEntry) holder.boundExtra;
        // Taps do nothing while details are already shown, while a slide is still running, or
        // while the page's attached flag is false, so one tap starts at most one transition.
        if (!owner.showingDetails && !owner.animator.animator.isRunning() && owner.attached) {
            owner.showingDetails = true;
            owner.animator.animator.start();
            owner.binding.baseViewJmaTvTitle.setText(entry.title);
            owner.binding.baseViewJmaTvTime.setText(EarthquakeEntry.formatTime(entry.updated));
            owner.binding.baseViewJmaTvDes.setText(entry.content);
            owner.detailsLoader.fetch(entry.link, owner.detailsCallback);
            Log.d("o", "_JmaVolcanoEarthquakePageHelper.showDetails: " + entry.link);
        }
    }
}
