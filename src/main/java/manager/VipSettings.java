package manager;

import android.content.Context;

import app.weather.util.WeatherHelper;

/**
 * Where the VIP state is kept: the app's "app_vip" preference, which AppSettings.isVip() reads.
 */
public final class VipSettings {
    public static VipSettings instance;

    private final Context context;

    public VipSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isVip() {
        return WeatherHelper.getBooleanPreference(context, "app_vip", false);
    }

    public void setVip(boolean vip) {
        WeatherHelper.setBooleanPreference(context, "app_vip", vip);
    }
}
