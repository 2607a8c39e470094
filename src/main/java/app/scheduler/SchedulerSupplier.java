package app.scheduler;

import java.util.concurrent.Callable;

import mf.g_2;

public final class SchedulerSupplier implements Callable<g_2> {
    public static final SchedulerSupplier INSTANCE = new SchedulerSupplier();

    @Override
    public g_2 call() {
        g_2 mainScheduler = MainScheduler.MAIN_SCHEDULER;
        // Returns the holder's single main-looper scheduler on every call.
        return MainScheduler.MainSchedulerHolder.MAIN_HANDLER_SCHEDULER;
    }

}
