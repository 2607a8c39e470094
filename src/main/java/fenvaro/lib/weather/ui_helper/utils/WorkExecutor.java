/*
 * Runs tasks on a pool of worker threads and carries their failures back to the main thread.
 * execute submits each task to poolExecutor and passes its Future to the single-thread watch
 * executor. There a FutureWatcher blocks on get and posts any failure as an ExceptionRethrower to
 * MAIN_HANDLER, which throws it on the main thread.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkExecutor {

    public final ExecutorService watch;

    public final ThreadPoolExecutor poolExecutor;

    public WorkExecutor() {
        watch = Executors.newSingleThreadExecutor();
        // With no core threads and a SynchronousQueue, a task runs on an idle thread if one exists
        // and otherwise on a new thread; idle threads end after one minute.
        poolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1L, TimeUnit.MINUTES, new SynchronousQueue<>(), new NamedThreadFactory());
    }

    public final void execute(Runnable command) {
        // noinspection unchecked
        Future future = poolExecutor.submit(command);
        // watch checks futures one at a time in submission order, so a failure is reported only
        // after every earlier task has finished.
        watch.execute(new FutureWatcher(future));
    }

    public static final class FutureWatcher implements Runnable {
        public final Future<?> future;

        public FutureWatcher(Future<?> future) {
            this.future = future;
        }

        @Override
        public void run() {
            try {
                // Cancelled tasks and interruption of the watcher are ignored. Anything else,
                // including the ExecutionException that wraps a task's own exception, is sent to
                // the main thread.
                future.get();
            } catch (CancellationException | InterruptedException ignore) {
                // do nothing
            } catch (Throwable throwable) {
                // 在background线程执行的runnable如果发现有exception，将exception抛回main线程
                MAIN_HANDLER.post(new ExceptionRethrower(throwable));
            }
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        public final ThreadGroup group;
        public final AtomicInteger threadCount = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager securityManager = System.getSecurityManager();
            //noinspection ConstantConditions
            group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "WeatherUIApi-thread-";
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Names use the prefix plus a counter that starts at 1, giving WeatherUIApi-thread-1,
            // then -2, and so on. Threads are made non-daemon with normal priority whatever the
            // creating thread uses.
            Thread thread = new Thread(group, r, namePrefix + threadCount.getAndIncrement(), 0L);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            Log.d("f", new StringBuilder("newThread: ").append(thread.getName()).toString());
            return thread;
        }
    }

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
