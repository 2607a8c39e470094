/*
 * Produces a value of type T, given another resolver to draw on.
 */
package app.util.functional;

public interface Resolver<T> {
    T resolve(Resolver<?> resolver);
}
