package app.error;

import of.b_2;
import of.d_2;

public final class ErrorReporter {

    /**
     * 将错误交给当前线程的未捕获异常处理器。
     */
    public static void reportError(Throwable throwable) {
        final Throwable t;
        // A null is replaced with a created throwable, so the handler always gets a non-null
        // value.
        if (throwable == null) {
            t = xf.a_2.a("onError called with a null Throwable.");
        }
        else {
            boolean isOutLifecycle = throwable instanceof b_2 ||
                    throwable instanceof IllegalStateException ||
                    throwable instanceof NullPointerException ||
                    throwable instanceof IllegalArgumentException ||
                    throwable instanceof of.a_2;
            // The listed types are passed through unchanged; every other type is wrapped in d_2.
            if (!isOutLifecycle) {
                t = new d_2(throwable);
            }
            else {
                t = throwable;
            }
        }
        t.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread, t);
    }

}
