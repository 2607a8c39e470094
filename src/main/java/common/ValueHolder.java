package common;

/**
 * A slot for one value that callers replace as a whole. It is not synchronized; callers lock on
 * the holder itself.
 */
public final class ValueHolder {
    public Object value;

    public Object get() {
        return value;
    }
}
