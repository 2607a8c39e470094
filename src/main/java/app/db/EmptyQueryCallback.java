/*
 * Implements q1.d_2 with no members of its own.
 */
package app.db;

public final class EmptyQueryCallback implements q1.d_2 {
}
