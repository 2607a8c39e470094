/*
 * Parcelable creator that rebuilds zzafo objects from a Parcel and allocates zzafo arrays of the
 * requested size during unparceling.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzafo;

public final class AdParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzafo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzafo[size];
    }
}
