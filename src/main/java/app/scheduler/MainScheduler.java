package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import mf.g_2;

public final class MainScheduler {

    public static final g_2 MAIN_SCHEDULER;

    static {
        // Resolved once when the class loads. A null result or any throwable from the supplier
        // aborts class initialization.
        SchedulerSupplier supplier = SchedulerSupplier.INSTANCE;
        g_2 scheduler;
        try {
            scheduler = supplier.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw xf.a_2.b(e);
        }
        MAIN_SCHEDULER = scheduler;
    }

    /**
     * Holder class, so the main-looper Handler is created only on first access.
     */
    public static final class MainSchedulerHolder {
        public static final HandlerScheduler MAIN_HANDLER_SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }


}
