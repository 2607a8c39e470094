package network;

import android.net.ConnectivityManager;
import android.net.Network;

import app.weather.WeatherHub;

import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * Watches the network. When it comes back after being lost, every saved city is refreshed, so
 * updates that failed while offline are made up.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    private boolean lost;

    @Override
    public void onLost(Network network) {
        lost = true;
    }

    @Override
    public void onAvailable(Network network) {
        // The first report is the network the app started with; only a return counts.
        if (!lost || WeatherHub.provider == null) {
            return;
        }
        lost = false;
        for (WeatherData city : WeatherDataModule.copyCities()) {
            WeatherHub.provider.onRefreshingData(city.cityData.cityId);
        }
    }
}
