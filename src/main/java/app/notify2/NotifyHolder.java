package app.notify2;

import android.os.Handler;
import android.os.HandlerThread;

import remoteview.IntentFactoryHolder;

/**
 * Set by the application in onCreate: the notification callback and the factory of the intents a
 * tap starts. The workers post the notifiers on handler, a thread of its own, as they wait for the
 * weather data.
 */
public final class NotifyHolder {
    public static NotifyCallback callback;
    public static IntentFactoryHolder.IntentFactory intentFactory;
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("NotifyHolder");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
