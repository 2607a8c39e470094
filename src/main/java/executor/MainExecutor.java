package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutorImpl;

/**
 * Tasks go through the SerialExecutorImpl built around the constructor's executor, not to mainHandler.
 */
public final class MainExecutor implements ExecutorApi {
    public final SerialExecutorImpl executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Holder holder = new Holder(this);

    public MainExecutor(Executor executor) {
        this.executor = new SerialExecutorImpl(executor);
    }

    public final void post(Runnable task) {
        executor.execute(task);
    }
}
