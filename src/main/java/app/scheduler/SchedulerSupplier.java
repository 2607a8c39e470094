/*
 * Supplies the main-thread HandlerScheduler from MainScheduler.MainSchedulerHolder as a Callable,
 * which MainScheduler's static initializer calls once.
 */
package app.scheduler;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;

public final class SchedulerSupplier implements Callable<Scheduler> {
    public static final SchedulerSupplier INSTANCE = new SchedulerSupplier();

    @Override
    public Scheduler call() {
        Scheduler mainScheduler = MainScheduler.MAIN_SCHEDULER;
        return MainScheduler.MainSchedulerHolder.MAIN_HANDLER_SCHEDULER;
    }

}
