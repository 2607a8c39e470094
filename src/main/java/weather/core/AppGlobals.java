package weather.core;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Future;

import app.widget.remote.BaseWeatherWidget;
import remoteview.IntentFactoryHolder;
import weather.download.TaskExecutor;

/**
 * Globals of the widget and notification module. The application sets context, application,
 * debug and intentFactory in onCreate and then calls initialize().
 */
public final class AppGlobals {

    public static Context context;
    public static Application application;
    public static boolean debug;
    /** Builds the intents of widgets and notifications; the application's remote callback. */
    public static IntentFactoryHolder.IntentFactory intentFactory;

    public static final TaskExecutor executor = new TaskExecutor();

    public static boolean initialized;

    /**
     * Creates the helpers of the app's installed widget providers. Runs once; later calls return
     * at once.
     */
    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        BaseWeatherWidget.createWidgetHelpers();
        initialized = true;
    }

    /**
     * For code that may run before the application finished its setup.
     */
    public static void ensureInitialized() {
        initialize();
    }

    /**
     * Refreshes every widget showing the city; refreshData also asks for new data.
     */
    public static void refreshWidgetsForCity(int cityId, boolean refreshData) {
        BaseWeatherWidget.refreshWidgetsForCity(cityId, refreshData);
    }

    /**
     * Runs the task on the module's thread pool. A failure of the task is rethrown on the main
     * thread.
     */
    public static void execute(Runnable task) {
        Future<?> future = executor.threadPool.submit(task);
        executor.threadPool.execute(new TaskExecutor.FutureWatcher(future));
    }
}
