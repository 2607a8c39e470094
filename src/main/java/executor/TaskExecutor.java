package executor;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Background executor of the weather data module. Its tasks wait on tasks they submit themselves
 * (a renew waits on each city, a city's loader on its hourly and daily reads), so the pool has no
 * upper bound: every task gets an idle thread or a new one. Idle threads end after 60 seconds.
 */
public final class TaskExecutor implements Executor {
    public final ThreadPoolExecutor pool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }

    public <T> Future<T> submit(Callable<T> task) {
        return pool.submit(task);
    }
}
