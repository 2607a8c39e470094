/*
 * Builds one process-wide Scheduler for the main thread's Looper when the class initializes,
 * taking it from SchedulerSupplier, which returns the HandlerScheduler created lazily in
 * MainSchedulerHolder.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class MainScheduler {

    public static final Scheduler MAIN_SCHEDULER;

    static {
        SchedulerSupplier supplier = SchedulerSupplier.INSTANCE;
        Scheduler scheduler;
        try {
            scheduler = supplier.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // A null result or any failure is rethrown as is if unchecked, or wrapped if checked,
            // so class initialization fails.
            throw Exceptions.propagate(e);
        }
        MAIN_SCHEDULER = scheduler;
    }

    public static final class MainSchedulerHolder {
        public static final HandlerScheduler MAIN_HANDLER_SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }


}
