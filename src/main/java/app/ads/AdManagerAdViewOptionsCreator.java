/*
 * Rebuilds an AdManagerAdViewOptions from a SafeParcel-encoded Parcel. It reads tagged fields up
 * to the object's recorded end and skips any id it does not know. A field that never appears keeps
 * its default of false or null.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdManagerAdViewOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's fields end, and the loop
        // below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header are the field id. The full header is still passed to
            // each read so it can find the field's length.
            char c = (char) readInt;
            if (c == 1) {
                flag = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                iBinder = SafeParcelReader.readIBinder(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdManagerAdViewOptions(flag, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdManagerAdViewOptions[size];
    }
}
