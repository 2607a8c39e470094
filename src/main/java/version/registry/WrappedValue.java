/*
 * Holds one untyped value whose meaning depends on the constructor used and on which method is
 * called. The spread, add2, size2 and toArray2 helpers expect an ArrayList. The (int, StateHelper)
 * constructor stores a HashSet or a single-thread executor. Resources back the transcoding,
 * TelemetryData the binder call, and a v6_2 value the forwarded callback. Each method casts value
 * to the type it expects, so calling it on an instance built for another type throws
 * ClassCastException.
 */
package version.registry;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.RemoteException;

import app.util.StateHelper;

import b3.t_2;

import com.google.android.gms.common.internal.TelemetryData;

import app.transcode.c_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import l9.l_2;

import qa.b3_2;
import qa.v6_2;

import s2.i_2;

import ta.k_2;

import u2.w_2;

public class WrappedValue implements c_2, l_2, b3_2 {
    /**
     * Declared volatile, so a WrappedValue assigned here by one thread is seen by others.
     */
    public static volatile WrappedValue instance;
    public Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }

    /**
     * Appends each element to the list. Null is ignored, and any type that is not an array,
     * collection, iterable or iterator throws UnsupportedOperationException.
     */
    public final void spread(Object spread) {
        if (spread == null) {
            return;
        }

        // arrays
        if (spread instanceof Object[]) {
            Object[] array = (Object[]) spread;
            if (array.length > 0) {
                Object value1 = this.value;
                ArrayList list1 = (ArrayList) value1;
                // Grows the backing array once for the whole batch instead of once per element.
                list1.ensureCapacity(list1.size() + array.length);
                Collections.addAll((ArrayList) this.value, array);
            }
            return;
        }

        // lists and sets
        if (spread instanceof Collection) {
            // Checked before Iterable because every Collection is also Iterable, and addAll copies
            // the elements in one call.
            Collection collection = (Collection) spread;
            ((ArrayList)this.value).addAll(collection);
            return;
        }

        // iterables
        if (spread instanceof Iterable) {
            Iterable iterable = (Iterable) spread;
            for (Object value : iterable) {
                ((ArrayList)this.value).add(value);
            }
            return;
        }

        // iterators
        if (spread instanceof Iterator) {
            Iterator iterator = (Iterator) spread;
            while (iterator.hasNext()) {
                ((ArrayList)this.value).add(iterator.next());
            }
            return;
        }

        // unknown
        throw new UnsupportedOperationException(
                "Don't know how to spread " + spread.getClass());
    }

    /**
     * The parcel holds the interface token, an int presence flag, and the telemetry data if it is
     * present. p1 gets b(null) only when transact returns normally, because an exception skips
     * that call after the finally block recycles the parcel.
     */
    @Override
    public final void d(Object p0, Object p1) throws RemoteException {
        TelemetryData telemetryData = (TelemetryData) this.value;
        p9.a_2 service = (p9.a_2) ((p9.d_2) p0).v();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.b);
        if (telemetryData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            telemetryData.writeToParcel(parcel, 0);
        }
        // one-way binder call, no reply parcel
        try {
            service.a.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        ((k_2) p1).b(null);
    }

    public WrappedValue(Resources resources) {
        value = resources;
    }

    /**
     * Here length is only the list's initial capacity, and the list starts empty.
     */
    public WrappedValue(int length) {
        this.value = new ArrayList<>(length);
    }

    /**
     * A length of 2 gives a single-thread executor. Every other value gives an empty HashSet, the
     * Set that LibraryVersionSummary.getSummary locks and reads.
     */
    public WrappedValue(int length, StateHelper stateHelper) {
        switch (length) {
            case 2:
                this.value = Executors.newSingleThreadExecutor();
                return;
            default:
                this.value = new HashSet<>();
                return;
        }
    }

    public final void add2(Object object) {
        ((ArrayList)this.value).add(object);
    }

    public final int size2() {
        return ((ArrayList) this.value).size();
    }

    public final Object[] toArray2(Object[] array) {
        return ((ArrayList) this.value).toArray(array);
    }

    @Override
    public final void b(String o, int i, Throwable throwable, byte[] bytes, Map map) {
        ((v6_2) this.value).i(o, i, throwable, bytes, map);
    }

    @Override
    public final w_2 e(w_2 toTranscode, i_2 options) {
        Resources resources1 = ((Resources) this.value);
        return t_2.e(resources1, toTranscode);
    }
}
