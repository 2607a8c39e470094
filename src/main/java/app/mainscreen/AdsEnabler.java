/*
 * Sets the adsEnabled flag on the application-wide AdsHelper when run. The shared INSTANCE lets
 * callers post the same Runnable to any executor or handler.
 */
package app.mainscreen;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

public final class AdsEnabler implements Runnable {
    public static final AdsEnabler INSTANCE = new AdsEnabler();

    @Override
    public final void run() {
        Object object = ActivityWeatherMain.Companion;
        AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).adsEnabled = true;
    }
}
