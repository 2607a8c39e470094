package datasource;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings and city data that the application hands to the UI helper and widget modules.
 * Subclasses give the unit settings; the rest defaults to no cities, no-op lifecycle hooks and
 * the app's default 24-hour clock and date pattern.
 */
public abstract class BaseDataSource {

    /** True when temperatures show in Celsius. */
    public abstract boolean isMetric();

    /** 0 for km/h, 1 for mph, 2 for m/s. */
    public abstract int getWindUnitIndex();

    /** The weather of the city with this id, or null; subclasses return their provider type. */
    public Object getProvider(int cityId) {
        return null;
    }

    /** The weather of every city; subclasses return a list of their provider type. */
    public List<?> getProviders() {
        return new ArrayList<>();
    }

    public boolean is24HourFormat() {
        return true;
    }

    public String getDateFormat() {
        return "yyyy/MM/dd";
    }

    public void onLoad() {
    }

    public void onSave() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onCleanup() {
    }

    public void onRefresh() {
    }
}
