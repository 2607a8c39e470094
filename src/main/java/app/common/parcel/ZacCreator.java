/*
 * Reads a zac entry, a string paired with an int, from a safe-parcel Parcel. A header loop runs to
 * the end offset returned by validateHeader. Field 1 is the version code, field 2 the string and
 * field 3 the int. Unknown ids are skipped. Missing fields keep their defaults of 0, null and 0.
 */
package app.common.parcel;

import android.os.Parcel;

import com.google.android.gms.common.server.converter.zac;

import safeparcel.ParcelReader;

public final class ZacCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int versionCode = 0;
        String stringValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: {
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    stringValue = ParcelReader.readString(parcel, header);
                    break;
                }
                case 3: {
                    intValue = ParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }
        // Checks that parsing stopped exactly at the declared end offset.
        ParcelReader.ensureAtEnd(parcel, end);
        return (Object) new zac(versionCode, stringValue, intValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zac[i];
    }
}
