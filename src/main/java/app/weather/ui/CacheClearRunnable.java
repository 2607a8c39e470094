/*
 * Stateless task that empties the ActivityStackManager stack when run, so the one INSTANCE can be
 * posted any number of times.
 */
package app.weather.ui;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import stack.ActivityStackManager;

public final class CacheClearRunnable implements Runnable {
    public static final CacheClearRunnable INSTANCE = new CacheClearRunnable();

    @Override
    public final void run() {
        String str = ActivityWeatherManageBase.SHARED_VIEW_START;
        ActivityStackManager.getInstance().clear();
    }
}
