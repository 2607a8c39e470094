/*
 * Implements q1.b_2 and holds one public lock field.
 */
package app.db;

public final class StatementHolder implements q1.b_2 {
	public m1.s_2.d_2 lock;
}
