package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import mf.g_2;

/**
 * Posts every task as a Message to one Handler. Delays passed in are never used, so each task goes
 * out with a 0 ms delay.
 */
public final class HandlerScheduler extends g_2 {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public g_2.b_2 a() {
        return new HandlerWorker(handler, true);
    }

    @Override
    @SuppressLint("NewApi")
    public nf.b_2 b(Runnable task) {
        // Fixed unit with a delay of 0 gives toMillis(0) = 0, so the task is posted at once.
        TimeUnit unit = TimeUnit.NANOSECONDS;
        Objects.requireNonNull(unit, "unit == null");
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, task);
        Message message = Message.obtain(handler, scheduled);
        // Asynchronous messages are not held back by the Looper's sync barriers.
        message.setAsynchronous(true);
        handler.sendMessageDelayed(message, unit.toMillis(0));
        return scheduled;
    }

    public static final class HandlerWorker extends g_2.b_2 {
        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi")
        public nf.b_2 e(Runnable task, TimeUnit unit) {
            // The unit argument is ignored. The delay is always 0 ms.
            TimeUnit delayUnit = TimeUnit.NANOSECONDS;
            if (task == null) throw new NullPointerException("run == null");
            if (delayUnit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                // A disposed worker posts nothing and returns qf.b_2.INSTANCE.
                return qf.b_2.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, task);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, delayUnit.toMillis(0));

            // Re-check disposed state for removing in case we were racing a disposal.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return qf.b_2.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public void c() {
            // Set before the removal, so an e call racing it sees the flag after posting and
            // removes its own runnable.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    public static final class ScheduledRunnable implements Runnable, nf.b_2 {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void c() {
            // removeCallbacks matches this runnable alone, whether it was posted by a worker or by
            // b.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // A throwing task is passed to yf.a_2.a instead of escaping into the Handler's Looper.
            try {
                task.run();
            } catch (Throwable t) {
                yf.a_2.a(t);
            }
        }
    }
}
