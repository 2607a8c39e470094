/*
 * Holds thread resources for background work: a Handler for the main thread, a single-thread
 * executor, and an unbounded pool whose threads come from NamedThreadFactory. FutureWatcher is a
 * Runnable that blocks on a Future. If the task failed, it posts a Rethrower to the main thread,
 * so the failure surfaces there as an uncaught exception instead of staying inside the Future.
 */
package weather.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Zero core threads and a SynchronousQueue mean each submission goes to an idle thread or
     * starts a new one. Idle threads end after 60 seconds.
     */
    public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new NamedThreadFactory());

    public static final class FutureWatcher implements Runnable {
        public final Future<?> future;

        @Override
        public final void run() {
            // get() blocks this thread until the task ends. Cancellation and interruption are
            // dropped, and any other failure is rethrown on the main thread.
            try {
                this.future.get();
            } catch (CancellationException | InterruptedException ignored) {
            } catch (Throwable th) {
                TaskExecutor.mainHandler.post(new Rethrower(th));
            }
        }

        public FutureWatcher(Future<?> future) {
            this.future = future;
        }

        /** Rethrows the task's failure on the main thread, unwrapping ExecutionExceptions. */
        public static final class Rethrower implements Runnable {
            public final Throwable error;

            @Override
            public final void run() {
                Throwable th = this.error;
                Throwable cause;
                // Walks down nested ExecutionException causes. For example,
                // ExecutionException(ExecutionException(IOException)) stops at the IOException,
                // and a chain that ends in null falls to the first branch.
                for (cause = th; cause instanceof ExecutionException; cause = cause.getCause()) {
                }
                if (cause == null) {
                    throw new IllegalStateException(th);
                } else if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                } else {
                    throw new IllegalStateException(cause);
                }
            }

            public Rethrower(Throwable th) {
                this.error = th;
            }
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        public final ThreadGroup group;
        public final AtomicInteger number = new AtomicInteger(1);
        public final String prefix;

        @Override
        public final Thread newThread(Runnable runnable) {
            // Names are the prefix plus a counter starting at 1, giving WeatherRemoteApi-thread-1,
            // -2 and so on. A stack size of 0 leaves the platform default.
            Thread thread = new Thread(group, runnable, prefix + number.getAndIncrement(), 0L);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // forced back to non-daemon and priority 5.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }
            Log.d("a", new StringBuilder("newThread: ").append(thread.getName()).toString());
            return thread;
        }

        public NamedThreadFactory() {
            SecurityManager securityManager = System.getSecurityManager();
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.prefix = "WeatherRemoteApi".concat("-thread-");
        }
    }
}
