/*
 * Throws a stored failure when run. Nested ExecutionException wrappers are peeled off first, and a
 * RuntimeException found underneath is thrown unchanged. A checked exception or an Error is
 * wrapped in IllegalStateException, so ExecutionException(IOException) becomes
 * IllegalStateException(IOException). A chain that ends without a cause wraps the original
 * throwable.
 */
package fenvaro.lib.weather.ui_helper.utils;

import java.util.concurrent.ExecutionException;

public final class ExceptionRethrower implements Runnable {

    public final Throwable throwable;

    public ExceptionRethrower(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void run() {
        Throwable catchThrowable = throwable;
        while (catchThrowable instanceof ExecutionException) {
            catchThrowable = catchThrowable.getCause();
        }
        if (catchThrowable == null) {
            throw new IllegalStateException(throwable);
        } else if (catchThrowable instanceof RuntimeException) {
            throw (RuntimeException) catchThrowable;
        } else {
            throw new IllegalStateException(catchThrowable);
        }
    }
}
