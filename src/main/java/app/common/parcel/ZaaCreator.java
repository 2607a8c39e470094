/*
 * Reads a zaa object from a safe-parcel Parcel. Fields are read until the end offset that
 * validateHeader returns, and the char cast of each header gives the field id. Field 1 is the
 * version code. Field 2 is a nested StringToIntConverter, read through that converter's own
 * CREATOR. Other ids are skipped, and ensureAtEnd checks the final position.
 */
package app.common.parcel;

import android.os.Parcel;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import safeparcel.ParcelReader;

public final class ZaaCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int versionCode = 0;
        StringToIntConverter converter = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: {
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    // The nested object is parsed by its own creator, so its internal fields
                    // follow the same header loop one level down.
                    converter = ParcelReader.readParcelable(parcel, header, StringToIntConverter.CREATOR);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return (Object) new zaa(versionCode, converter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
