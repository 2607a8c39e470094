package app.weather;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;
import app.model.Level;
import weather.CityData;
import weather.WeatherSnapshot;

import java.util.List;

/**
 * Static holder for the {@link Application} and the {@link WeatherProvider}.
 */
public final class WeatherHub {

    /**
     * Null until assigned; nothing here checks it, so callers need it set before first use.
     */
    public static Application appContext;
    /**
     * Null until an implementation is assigned; no null check happens here, so calls before that
     * throw.
     */
    public static WeatherProvider provider;

    /** Passes {@code index} to every registered listener. */
    public static void notifyRefreshing(int index) {
        // Every registered listener receives the same index; the provider, including its
        // onRefreshingData, is not consulted here.
        for (IndexListener listener : ListenerRegistry.listeners) {
            listener.onItemChanged(index);
        }
    }

    /**
     * Source of city weather data and ad views.
     */
    public interface WeatherProvider {
        /** Returns the number of cities. */
        int getCitiesCount();

        /** Returns air-quality snapshot for the given index. */
        WeatherSnapshot getAirQualityData(int index);

        /** Returns the list of city records. */
        List<CityData> getCitiesList();

        /** Returns the {@link CityData} record at the given index. */
        CityData getCityData(int index);

        /** Called when data for the city at the given index is being refreshed. */
        void onRefreshingData(int index);

        /** Indicates whether the AQI screen uses a native ad. */
        boolean isAqiNativeAd();

        /** Returns true when it is day for the city at the given index. */
        boolean isLightDay(int index);

        /**
         * Loads an ad view into the given container.
         *
         * @param activity    the host activity
         * @param container   the container for the ad view
         * @param placement   the ad placement
         * @return the ad view
         */
        View loadAd(Activity activity, FrameLayout container, Level placement);

        /**
         * Releases a previously loaded ad view.
         */
        void releaseAd(View adView);
    }
}
