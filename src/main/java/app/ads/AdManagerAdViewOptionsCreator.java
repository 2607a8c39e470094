package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;

public final class AdManagerAdViewOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until dataPosition reaches end. Each header's low 16 bits, via the char
        // cast, select the field.
        int end = o9.a_2.y(parcel);
        boolean flag = false;
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                flag = o9.a_2.n(parcel, readInt);
            } else if (c != 2) {
                o9.a_2.x(parcel, readInt);
            } else {
                iBinder = o9.a_2.s(parcel, readInt);
            }
        }
        o9.a_2.m(parcel, end);
        // Fields absent from the parcel keep their defaults, false and null.
        return new AdManagerAdViewOptions(flag, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdManagerAdViewOptions[size];
    }
}
