/*
 * Returns the wrapped q1.c_2 that an implementing helper forwards to.
 */
package app.db;

public interface DelegateProvider {
	q1.c_2 getDelegate();
}
