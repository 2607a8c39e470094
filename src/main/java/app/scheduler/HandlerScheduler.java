package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Posts every task as a Message to one Handler, delayed by the amount passed in.
 */
public final class HandlerScheduler extends Scheduler {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, true);
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable scheduleDirect(Runnable task, long delay, TimeUnit delayUnit) {
        // The task is posted with the requested delay converted to milliseconds.
        TimeUnit unit = delayUnit;
        Objects.requireNonNull(unit, "unit == null");
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, task);
        Message message = Message.obtain(handler, scheduled);
        // Asynchronous messages are not held back by the Looper's sync barriers.
        message.setAsynchronous(true);
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi")
        public Disposable schedule(Runnable task, long delay, TimeUnit unit) {
            // The delay is converted to milliseconds using the unit argument.
            TimeUnit delayUnit = unit;
            if (task == null) throw new NullPointerException("run == null");
            if (delayUnit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                // A disposed worker posts nothing and returns an already disposed Disposable.
                return Disposable.disposed();
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, task);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, delayUnit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a disposal.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposable.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            // Set before the removal, so a schedule call racing it sees the flag after posting
            // and removes its own runnable.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // removeCallbacks matches this runnable alone, whether it was posted by a worker or by
            // scheduleDirect.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // A throwing task is passed to RxJavaPlugins.onError instead of escaping into the
            // Handler's Looper.
            try {
                task.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
