/*
 * Defines a binder interface that carries invalidated table names between processes. The Stub
 * receives transaction code 1 with a string array and hands the tables to its j_2 owner's
 * executor. The Proxy writes the same parcel as a one-way call, so the sender never waits.
 */
package app.db;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.db.j_2;

public interface InvalidationCallback extends IInterface {
	void onInvalidated(String[] tables) throws RemoteException;

	abstract class Stub extends Binder implements InvalidationCallback {
		private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";

		{
			// Registering the local interface lets asInterface return this object directly inside
			// the same process, without a proxy.
			attachInterface(this, DESCRIPTOR);
		}

		public static InvalidationCallback asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			} else {
				IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
				return (localInterface == null || !(localInterface instanceof InvalidationCallback))
						? new Proxy(binder) : (InvalidationCallback) localInterface;
			}
		}

		@Override
		public final IBinder asBinder() {
			return this;
		}

		@Override
		public final boolean onTransact(
				final int code,
				Parcel data,
				final Parcel reply,
				final int flags
		) throws RemoteException {
			// Codes 1 to 16777215 are the user call range, and any call in that range must carry
			// the matching interface token.
			if (code >= 1 && code <= 16777215) {
				data.enforceInterface(DESCRIPTOR);
			}
			// The binder interface query code, answered with the descriptor.
			if (code == 1598968902) {
				reply.writeString(DESCRIPTOR);
				return true;
			} else if (code == 1) {
				String[] tables = data.createStringArray();
				// Only a j_2.b subclass works here, and any other Stub throws ClassCastException.
				j_2.b callback = (j_2.b) this;
				j_2 client = callback.this$0;
				// The work moves to the owner's executor so the binder thread returns at once.
				client.c.execute(new TaskRunnable(client, tables, 0));
				return true;
			} else {
				return super.onTransact(code, data, reply, flags);
			}
		}

		public static final class Proxy implements InvalidationCallback {
			public IBinder remote;

			public Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			@Override
			public final void onInvalidated(String[] tables) throws RemoteException {
				Parcel data = Parcel.obtain();

				try {
					data.writeInterfaceToken(Stub.DESCRIPTOR);
					data.writeStringArray(tables);
					// Flag 1 is the one-way flag, so no reply parcel is needed.
					remote.transact(1, data, null, 1);
				} finally {
					// The parcel is recycled even when transact throws.
					data.recycle();
				}
			}
		}
	}
}
