/*
 * A unit of work that runs and returns a result of type T.
 */
package app.util.functional;

public interface Task<T> {

    T execute();
}
