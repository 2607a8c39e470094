package events;

import android.content.Intent;

/**
 * The main screen's part in city data events: data loaded, an intent to handle, a city updated or
 * picked, or every city to be shown again.
 */
public interface DataListener {
    void onDataReady();

    void handleIntent(Intent intent, boolean allowManage);

    void onCityUpdated(int cityId);

    void onRefreshAll();

    void onCitySelected(int cityId);
}
