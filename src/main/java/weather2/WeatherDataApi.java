/*
 * Holds module-wide static state (application, HTTP client, preferences, debug flag and a search
 * executor created at class load) plus helpers that log update outcomes for data sources and
 * proxies. getPreferences lets background threads block until preferences are set, while the main
 * thread gets the current value, possibly null.
 */
package weather2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Log;

import executor.TaskExecutor;

import okhttp3.OkHttpClient;

public final class WeatherDataApi {
    public static Application application;
    public static OkHttpClient httpClient;
    public static SharedPreferences preferences;
    public static boolean debug;
    public static final TaskExecutor searchExecutor;

    /**
     * Logs under tag "y" as type:name:succeed or type:name:failed.
     */
    public static void collectDatasourceWeatherUpdate(String type, String name, boolean success) {
        Log.d("y", "_WeatherDataApi.collectDatasourceWeatherUpdate: " + type + ":" + name + ":"
                + (success ? "succeed" : "failed"));
    }

    /**
     * Failures are split by connectivity: with an internet-capable active network the status is
     * "failed", otherwise "offline".
     */
    public static void collectProxyWeatherUpdate(String type, String name, boolean succeeded) {
        String status;
        if (succeeded) {
            status = "succeed";
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    application.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connected;
            if (connectivityManager == null) {
                connected = false;
            } else {
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    // No active network logs "offline", as do a missing ConnectivityManager
                    // and a network without internet capability.
                    connected = false;
                } else {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }

            status = connected ? "failed" : "offline";
        }

        Log.d("y", "_WeatherDataApi.collectProxyWeatherUpdate: " + type + ":" + name + ":" + status);
    }

    /**
     * Buckets the time since startWaitTime into lettered ranges; e.g. 7000 ms is not under 2500 or
     * 5000 but is under 10000, so it logs C_5-10s. Upper bounds are exclusive, so exactly 5000 ms
     * lands in C.
     */
    public static void collectProxyWeatherUpdateWait(String proxyName, long startWaitTime) {
        long time = System.currentTimeMillis() - startWaitTime;
        String period;
        if (time < 2500L) {
            period = "A_<2.5s";
        } else if (time < 5000L) {
            period = "B_2.5-5s";
        } else if (time < 10000L) {
            period = "C_5-10s";
        } else if (time < 15000L) {
            period = "D_10-15s";
        } else if (time < 20000L) {
            period = "E_15-20s";
        } else if (time < 30000L) {
            period = "F_20-30s";
        } else {
            period = "G_>30s";
        }

        Log.d("y", "_WeatherDataApi.collectProxyWeatherUpdateWait: " + proxyName + ":" + period);
    }

    /**
     * The main thread never waits and can get null before preferences are set.
     */
    public static SharedPreferences getPreferences() {
        Class<WeatherDataApi> clazz = WeatherDataApi.class;
        // Off the main thread, wait for init() to provide the preferences
        if (preferences == null && Looper.getMainLooper() != Looper.myLooper()) {
            synchronized (clazz) {
                if (preferences == null) {
                    try {
                        // Waits on the class object: up to 5 s in debug mode, else wait(0), which
                        // blocks until notified or interrupted; an interrupt is swallowed and the
                        // method goes on.
                        clazz.wait((long) (debug ? 5000 : 0));
                    } catch (InterruptedException ignore) {
                    }

                    // Only debug mode turns a still-missing value into an exception; otherwise
                    // null is returned.
                    if (debug && preferences == null) {
                        throw new IllegalStateException("使用 WeatherDataApi 必须先在Application中调用:WeatherDataApi.init()!!!!!");
                    }
                }
            }
        }

        return preferences;
    }

    static {
        searchExecutor = new TaskExecutor();
    }
}
