package app.db;

import java.io.IOException;
import java.util.Objects;

/**
 * Open helper that forwards the database name and write-ahead logging calls to a delegate helper.
 */
public final class DelegatingOpenHelper implements q1.c_2, DelegateProvider {
	/**
	 * Name, write-ahead logging and close calls are forwarded here.
	 */
	public q1.c_2 delegate;
	public NullDatabase transaction;

	@Override
	public final String getDatabaseName() {
		return delegate.getDatabaseName();
	}

	@Override
	public final void setWriteAheadLoggingEnabled(final boolean enabled) {
		delegate.setWriteAheadLoggingEnabled(enabled);
	}

	@Override
	public final q1.b_2 Z() {
		Objects.requireNonNull(transaction);
		throw null;
	}

	@Override
	public final void close() {
		try {
			// A checked exception from the delegate's close is rethrown unchecked.
			delegate.close();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final q1.c_2 getDelegate() {
		return delegate;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast is unchecked under erasure, so the original throwable propagates unchanged.
		throw (T) thrown;
	}

	public static final class NullDatabase implements q1.b_2 {
		@Override
		public final void close() throws IOException {
			throw null;
		}
	}
}
