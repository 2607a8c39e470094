/*
 * Rebuilds a StringToIntConverter from a safe-parcel Parcel. validateHeader returns the end offset
 * of the object. The loop then reads field headers until that offset, and the low 16 bits of each
 * header, taken by the char cast, select the field. Field 1 is the version code and field 2 is a
 * typed list of zac entries. Unknown fields are skipped, so newer writers stay readable.
 * ensureAtEnd checks that the reader stopped exactly at the end offset.
 */
package app.common.parcel;

import android.os.Parcel;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class StringToIntConverterCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int versionCode = 0;
        ArrayList entries = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: {
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    // Left null if field 2 is absent, and passed to the constructor as null.
                    entries = ParcelReader.readTypedList(parcel, header, zac.CREATOR);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return (Object) new StringToIntConverter(versionCode, entries);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringToIntConverter[i];
    }
}
