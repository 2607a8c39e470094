/*
 * Holds shared do-nothing singletons for Runnable, ThrowingAction and ThrowingConsumer, each with
 * a fixed toString that names it in logs.
 */
package app.seldetix;

import app.function.ThrowingAction;
import app.function.ThrowingConsumer;

public final class EmptyFunctions {
    public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();
    public static final EmptyAction EMPTY_ACTION = new EmptyAction();
    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();

    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() { }

        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }

    /**
     * Declares only toString; being concrete, it needs ThrowingAction to leave no abstract method
     * to implement.
     */
    public static final class EmptyAction implements ThrowingAction {
        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements ThrowingConsumer<Object> {
        @Override
        public void accept(Object v) { }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }
}
