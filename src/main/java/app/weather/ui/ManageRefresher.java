/*
 * Implements DialogCloseCallback with a refresh that reloads the city management list. It posts a
 * ManageRunnable in mode 1 to the shared scheduled executor, which copies the stored cities and
 * hands the copy to the adapter on the UI thread.
 */
package app.weather.ui;

import app.dialog.DialogCloseCallback;
import app.settings.AppExecutors;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import java.util.Objects;

public final class ManageRefresher implements DialogCloseCallback {
    public final ActivityWeatherManageBase activity;

    public ManageRefresher(ActivityWeatherManageBase activity) {
        this.activity = activity;
    }

    public final void refresh() {
        ActivityWeatherManageBase activityWeatherManageBase = this.activity;
        String str = ActivityWeatherManageBase.SHARED_VIEW_START;
        Objects.requireNonNull(activityWeatherManageBase);
        // The copy runs on the executor, not on the thread that calls refresh.
        AppExecutors.getInstance().scheduledExecutor.execute(new ManageRunnable(activityWeatherManageBase, 1));
    }
}
