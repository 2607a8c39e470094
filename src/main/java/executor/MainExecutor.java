package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import m2.q_2;

/**
 * Tasks go through the q_2 built around the constructor's executor, not to mainHandler.
 */
public final class MainExecutor implements ExecutorApi {
    public final q_2 executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Holder holder = new Holder(this);

    public MainExecutor(Executor executor) {
        this.executor = new q_2(executor);
    }

    public final void post(Runnable task) {
        executor.execute(task);
    }
}
