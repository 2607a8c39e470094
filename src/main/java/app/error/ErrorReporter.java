/*
 * Normalizes an error into one Throwable, prints its stack trace and hands it to the current
 * thread's uncaught-exception handler. A null argument is replaced by a NullPointerException built
 * with RxJava's ExceptionHelper.
 */
package app.error;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class ErrorReporter {

    /**
     * 将错误交给当前线程的未捕获异常处理器。
     */
    public static void reportError(Throwable throwable) {
        // Assigned exactly once on every branch, so the reported value is never null when it
        // reaches the handler.
        final Throwable t;
        if (throwable == null) {
            t = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        }
        else {
            boolean isOutLifecycle = throwable instanceof OnErrorNotImplementedException ||
                    throwable instanceof IllegalStateException ||
                    throwable instanceof NullPointerException ||
                    throwable instanceof IllegalArgumentException ||
                    throwable instanceof CompositeException;
            // The listed types are passed through unchanged; every other type is wrapped in UndeliverableException.
            if (!isOutLifecycle) {
                t = new UndeliverableException(throwable);
            }
            else {
                t = throwable;
            }
        }
        // The trace is printed before the handler runs, so it still appears if the handler throws
        // or ends the thread.
        t.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        // Thread.getUncaughtExceptionHandler returns the thread's own handler, or its ThreadGroup
        // when none is set.
        uncaughtExceptionHandler.uncaughtException(currentThread, t);
    }

}
