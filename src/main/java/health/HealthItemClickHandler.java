package health;

import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;

import app.weather.adapter2.HealthAdapter;

/**
 * The health grid's click listener: a tapped item opens its detail from the host screen.
 */
public final class HealthItemClickHandler implements HealthAdapter.OnHealthItemClickListener {
    public final ActivityWeatherHealth host;

    public HealthItemClickHandler(ActivityWeatherHealth host) {
        this.host = host;
    }
}
