/*
 * Holds an id together with a pair of hourly and daily forecast lists, and hands out the part of
 * each list from its first unexpired entry onward. Each accessor scans its list from the front for
 * the first entry whose isExpired() is false. Entries after that one are returned whether or not
 * they have expired. The list accessors always return a new ArrayList and never null, while
 * getCurrent returns null when nothing qualifies.
 */
package weather;

import androidx.core.util.Pair;

import java.util.ArrayList;

public final class ForecastBundle {

    public final Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data;
    public final int id;

    public ForecastBundle(final int id, final Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data) {
        this.id = id;
        this.data = data;
    }

    public final HourlyForecast getCurrent() {
        if (data != null && data.first != null) {
            for (HourlyForecast entry : data.first) {
                if (!entry.isExpired()) {
                    return entry;
                }
            }
        }
        return null;
    }

    public final ArrayList<HourlyForecast> getItems(final int length) {
        if (data != null && data.first != null) {
            int idx = -1;
            final ArrayList<HourlyForecast> items = data.first;
            for (int i = 0; i < items.size(); ++i) {
                if (!items.get(i).isExpired()) {
                    idx = i;
                    break;
                }
            }
            if (idx >= 0) {
                // Example: 10 items, first live at index 3, length 4 gives subList(3, 7), and
                // length 20 is clamped to subList(3, 10); length 0 or negative returns all 7 items
                // from index 3.
                return new ArrayList<>(items.subList(idx, length <= 0 ? items.size() : idx + Math.min(length, items.size() - idx)));
            } else {
                return new ArrayList<>(0);
            }
        }
        return new ArrayList<>(0);
    }

    public final ArrayList<DailyForecast> getEntries(final int length) {
        if (data != null && data.second != null) {
            int idx = -1;
            final ArrayList<DailyForecast> entries = data.second;
            for (int i = 0; i < entries.size(); ++i) {
                if (!entries.get(i).isExpired()) {
                    idx = i;
                    break;
                }
            }
            if (idx >= 0) {
                // Same windowing as getItems, applied to the daily list in data.second.
                return new ArrayList<>(entries.subList(idx, length <= 0 ? entries.size() : idx + Math.min(length, entries.size() - idx)));
            } else {
                return new ArrayList<>(0);
            }
        }
        return new ArrayList<>(0);
    }
}
