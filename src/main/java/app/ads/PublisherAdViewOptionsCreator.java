package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;

public final class PublisherAdViewOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until dataPosition reaches end. Each header's low 16 bits, via the char
        // cast, select the field.
        int end = o9.a_2.y(parcel);
        boolean flag = false;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // Id 1 fills the flag, 2 the first binder and 3 the second. Any other id is passed to
            // x.
            if (c == 1) {
                flag = o9.a_2.n(parcel, readInt);
            } else if (c == 2) {
                iBinder = o9.a_2.s(parcel, readInt);
            } else if (c != 3) {
                o9.a_2.x(parcel, readInt);
            } else {
                iBinder2 = o9.a_2.s(parcel, readInt);
            }
        }
        o9.a_2.m(parcel, end);
        // Fields absent from the parcel keep false and null. The binders are passed in id order, 2
        // then 3.
        return new PublisherAdViewOptions(flag, iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PublisherAdViewOptions[size];
    }
}
