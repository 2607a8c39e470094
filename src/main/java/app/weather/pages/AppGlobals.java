/*
 * Keeps process-wide static state: an HTTP client, the Application, preferences, a settings data
 * source, an initialized flag, a shared WorkExecutor, a listener set and a click throttle. Every
 * field is public and static, and only the executor and the listener set are final.
 */
package app.weather.pages;

import android.app.Application;
import android.content.SharedPreferences;

import fenvaro.lib.weather.ui_helper.utils.WorkExecutor;

import datasource.BaseDataSource;

import java.util.HashSet;

import okhttp3.OkHttpClient;

public final class AppGlobals {

    // ========== State ==========

    public static OkHttpClient weatherHttpClient;
    public static Application application;
    public static SharedPreferences preferences;
    public static BaseDataSource settings;
    public static boolean initialized;

    // ========== UI Executor ==========

    public static final WorkExecutor uiHelper = new WorkExecutor();

    public static final HashSet<Object> listeners = new HashSet<>();

    static {
        // Created and not kept.
        new HashSet<>();
    }

    // ========== Throttle ==========

    public static long lastClickTime = 0;
    private static final short MIN_CLICK_INTERVAL = 300;

    /** Returns true when called again within 300 ms after the last accepted call. */
    public static boolean shouldThrottle() {
        long now = System.currentTimeMillis();
        // With lastClickTime 1000, a call at 1200 is throttled and lastClickTime stays 1000, while
        // a call at 1300 is accepted. A difference of zero or less is also accepted and resets the
        // time.
        if (now - lastClickTime < MIN_CLICK_INTERVAL && now - lastClickTime > 0) return true;
        lastClickTime = now;
        return false;
    }

}
