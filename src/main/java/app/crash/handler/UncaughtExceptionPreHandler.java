/*
 * Forwards an uncaught exception to the platform's uncaught-exception pre-handler, but only on API
 * levels 26 and 27. It finds the getter on Thread once by reflection. The result is cached in a
 * volatile field whose starting value is the object itself, so the field can tell "not looked up
 * yet" apart from a lookup that found nothing. On every other API level the call returns at once.
 */
package app.crash.handler;

import android.os.Build;

import async.ExceptionHandler;

import elements.ContextElement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionPreHandler extends ContextElement implements ExceptionHandler {
    // Holds "this" until the pre-handler getter has been looked up, then the Method or null.
    private volatile Object _preHandler = this;

    public UncaughtExceptionPreHandler() {
        super(ExceptionHandler.Key.INSTANCE);
    }

    @Override
    public final void handleUncaught(Throwable e) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Object result;
        // Only API 26 and 27 need the platform pre-handler to be called by hand.
        if (Build.VERSION.SDK_INT < 26 || 28 <= Build.VERSION.SDK_INT) {
            return;
        }
        Object cached = this._preHandler;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
        if (cached != this) {
            method = (Method) cached;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                boolean isPublic = Modifier.isPublic(method.getModifiers());
                // Only a getter that is both public and static is kept, since invoke below passes
                // null as the receiver.
                if (!(isPublic && Modifier.isStatic(method.getModifiers()))) {
                    method = null;
                }
            } catch (Throwable ignored) {
                method = null;
            }
            // Caching null as well means a failed lookup is not retried on later calls.
            this._preHandler = method;
        }
        if (method != null) {
            result = method.invoke(null, new Object[0]);
        } else {
            result = null;
        }
        if (result instanceof Thread.UncaughtExceptionHandler) {
            uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) result;
        }
        if (uncaughtExceptionHandler == null) {
            return;
        }
        uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
    }
}
