package network;

import android.net.ConnectivityManager;
import android.net.Network;

import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * When a network becomes available, reloads the weather of each city still without its basic
 * data (flag 8), so what failed offline fills in.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        for (WeatherData city : WeatherDataModule.copyCities()) {
            if (city.getValueFor(8) != 0) {
                city.setOptions(8);
            }
        }
    }
}
