package app.db;

import app.db.s_2;
import app.db.w_2;

/**
 * Takes a single entity, binds it to an acquired statement, executes the statement and then
 * releases it.
 */
public abstract class SingleEntityWriter extends w_2 {
	public SingleEntityWriter(final s_2 database, final int something) {
		// The int argument is ignored; only the database reaches w_2.
		super(database);
	}

	// Binds the values of the entity to the statement.
	public abstract void bind(q1.f_2 statement, Object something);

	/**
	 * Acquires a statement, binds the given entity onto it, executes it and releases it.
	 *
	 * @param entity The entity that is being written
	 */
	public final void execute(final Object entity) {
		q1.f_2 statement = a();
		try {
			bind(statement, entity);
			statement.E0();
		} finally {
			// Runs even when bind or E0 throws, so the statement is always released.
			d(statement);
		}
	}
}
