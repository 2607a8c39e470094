/*
 * Server side of a binder interface: registers itself under a descriptor and routes incoming calls
 * to dispatchTransact, which subclasses override.
 */
package app.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Returns false by default, telling the binder the code was not handled.
     */
    public boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range go to the system handler first
        if (i <= 16777215) {
            // Rejects parcels whose interface token does not match this stub's descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
            return dispatchTransact(i, parcel, parcel2);
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        } else {
            return dispatchTransact(i, parcel, parcel2);
        }
    }
}
