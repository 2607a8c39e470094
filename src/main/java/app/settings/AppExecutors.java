/*
 * Holds one lazily created set of shared executors: a single background thread for ordered work, a
 * fixed pool of three threads, an executor that posts to the main looper, and a scheduled pool
 * with ten core threads. Callers reach them through getInstance, which builds the set once under
 * LOCK and returns the same object afterwards.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class AppExecutors {
    public static final Object LOCK = new Object();
    public static AppExecutors instance;

    public final ExecutorService singleExecutor;
    public final ExecutorService fixedExecutor;
    public final MainThreadExecutor mainExecutor;
    public final ScheduledThreadPoolExecutor scheduledExecutor;

    public AppExecutors() {
        singleExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("single"));
        fixedExecutor = Executors.newFixedThreadPool(3, new NamedThreadFactory("fixed"));
        mainExecutor = new MainThreadExecutor();
        // AbortPolicy throws RejectedExecutionException for rejected tasks; the scheduled pool's
        // queue is unbounded, so that happens only after shutdown.
        scheduledExecutor = new ScheduledThreadPoolExecutor(10, new NamedThreadFactory("sc"),
                new ThreadPoolExecutor.AbortPolicy());
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a set.
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        public int count = 0;
        public final String namePrefix;

        public NamedThreadFactory(String prefix) {
            namePrefix = prefix;
        }

        @Override
        public final Thread newThread(Runnable r) {
            // The count rises before naming, so the first thread from the "fixed" factory is
            // "fixed-1-Thread" and the next is "fixed-2-Thread".
            this.count++;
            return new Thread(r, new StringBuilder().append(namePrefix).append("-").append(count).append("-Thread").toString());
        }
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }
}
