package weather.jma;

import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;

import app.weather.pages.AppGlobals;

import jmadata.EarthquakeEntry;

import logging.LogHelper;

public final class ItemClickListener implements ListViewHolder.ItemClickListener {
    public final JmaVolcanoEarthquakePage owner;

    public ItemClickListener(JmaVolcanoEarthquakePage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ListViewHolder holder) {
        // Taps during the throttle window are dropped.
        if (AppGlobals.shouldThrottle()) {
            return;
        }

        final JmaVolcanoEarthquakePage owner = this.owner;
        final EarthquakeEntry entry = (EarthquakeEntry) holder.boundExtra;
        // Same guards as the back handler, so only one open or close runs at a time.
        if (!owner.showingDetails && !owner.animator.valueAnimator.isRunning() && owner.attached) {
            // Set before start so onAnimationEnd leaves the details panel showing.
            owner.showingDetails = true;
            owner.animator.valueAnimator.start();
            // The panel shows the entry's own data at once; a longer fetched text may replace the
            // description later.
            owner.binding.baseViewJmaTvTitle.setText(entry.title);
            owner.binding.baseViewJmaTvTime.setText(EarthquakeEntry.formatTime(entry.time));
            owner.binding.baseViewJmaTvDes.setText(entry.description);
            owner.detailsLoader.load(entry.detailsUrl, owner.detailsCallback);
            LogHelper.appendAndLog(new StringBuilder().append("_JmaVolcanoEarthquakePageHelper.showDetails: "), entry.detailsUrl, "o");
        }
    }
}
