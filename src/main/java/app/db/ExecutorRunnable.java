/*
 * Runs one of two tasks, chosen by kind. Kind 1 gives the fragment's adapter the items and
 * laid-out curve, together with the fragment's time and date formats. Any other kind calls a
 * Callable that must return a Task. It then chains a continuation on the given executor, which
 * reports into a TaskCompletionSource, and routes any failure from the call into that same source.
 */
package app.db;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.lifecycle.tasks.ObserverDispatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.chart.curve.CurveLayout;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.PreviewHourliesAdapter;

public final class ExecutorRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    /**
     * Only used by both kinds as their third object: the curve layout for kind 1, and the
     * completion source otherwise.
     */
    public final Object handler;

    public ExecutorRunnable(final Object target, final Object arg, final Object handler, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                HourlyDetailFragment fragment = (HourlyDetailFragment) target;
                ArrayList items = (ArrayList) this.arg;
                CurveLayout curveLayout = (CurveLayout) this.handler;
                ((PreviewHourliesAdapter) fragment.owAdapter).setData(fragment.timeFormat, fragment.dateFormat, items, curveLayout);
                return;
            }
            default: {
                Callable callable = (Callable) target;
                Executor executor = (Executor) this.arg;
                TaskCompletionSource taskSource = (TaskCompletionSource) this.handler;
                // This catch only sees exceptions thrown while calling, casting or chaining. A
                // Task that fails later is left to the continuation.
                try {
                    ((Task) callable.call()).continueWith(executor, new ObserverDispatcher(taskSource, 14));
                } catch (Exception e) {
                    // The source's task fails instead of the exception escaping run() on the
                    // executor thread.
                    taskSource.setException(e);
                }
            }
        }

    }

}
