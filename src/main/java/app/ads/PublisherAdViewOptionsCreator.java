/*
 * Rebuilds a PublisherAdViewOptions from a SafeParcel-encoded Parcel. It reads field headers up to
 * the object's end and fills a flag and two binders by id. Any field that is absent stays false or
 * null.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PublisherAdViewOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where its fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // Id 1 fills the flag, 2 the first binder and 3 the second. Any other id is skipped
            // over.
            if (c == 1) {
                flag = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (c == 2) {
                iBinder = SafeParcelReader.readIBinder(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                iBinder2 = SafeParcelReader.readIBinder(parcel, readInt);
            }
        }
        // Fails if reading stopped anywhere but the recorded end, so a partly read object is never
        // returned.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PublisherAdViewOptions(flag, iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int size) {
        // The element type is PublisherAdViewOptions, so arrays made through the Parcelable
        // machinery hold this class.
        return new PublisherAdViewOptions[size];
    }
}
