/*
 * Adapts an a4_2 analytics service to the h5_2 interface, passing each call either to the service
 * itself or to the g5_2 helper that the service's w() returns. The two user-property reads pass a
 * shared AtomicReference to p().s with a 5000 ms limit, then read the result from it. Both reads
 * return an empty result at once when p().x() or d_2.I() reports true (the worker and main thread,
 * per their log messages). Ad-unit timing calls and default event parameters are stamped with a
 * clock here before they are passed on.
 */
package analytics;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.play.core.appupdate.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import n9.h_2;

import qa.a4_2;
import qa.b7_2;
import qa.g5_2;
import qa.h1_2;
import qa.m5;
import qa.w4_2;
import qa.y4_2;

public final class AnalyticsBridge extends AnalyticsBridgeBase {

    /**
     * Taken from service.w() once, at construction; most reads reach the service again through its
     * b field, cast back to a4_2.
     */
    public final g5_2 helper;
    public final a4_2 service;

    public AnalyticsBridge(a4_2 service) {
        // A null service throws NullPointerException with the message "null reference" before any
        // field is set.
        Objects.requireNonNull(service, "null reference");
        this.service = service;
        this.helper = service.w();
    }

    @Override
    public final Map A0(String uid, String name, boolean includeInternal) {
        Map result;
        // Both thread checks come before any work, so a refused call never queues a task and only
        // logs and returns an empty map.
        if (((a4_2) helper.b).p().x()) {
            ((a4_2) helper.b).n().g.a("Cannot get user properties from analytics worker thread");
            result = Collections.emptyMap();
        } else if (d_2.I()) {
            ((a4_2) helper.b).n().g.a("Cannot get user properties from main thread");
            result = Collections.emptyMap();
        } else {
            AtomicReference reference = new AtomicReference<>();
            ((a4_2) helper.b).p().s(reference, 5000L, "get user properties", new y4_2(helper, reference, uid, name, includeInternal));
            List userProperties = (List) reference.get();
            if (userProperties == null) {
                ((a4_2) helper.b).n().g.b("Timed out waiting for handle get user properties, includeInternal", includeInternal);
                result = Collections.emptyMap();
            } else {
                // The map is sized to the list, but properties whose J0() value is null are
                // skipped, so 3 properties with one null value give 2 entries keyed by field b.
                t.a_2 map = new t.a_2(userProperties.size());
                for (zzlk user_property : (List<zzlk>) userProperties) {
                    Object object = user_property.J0();
                    if (object != null) {
                        map.put(user_property.b, object);
                    }
                }
                result = map;
            }
        }
        return result;
    }

    @Override
    public final void B0(Bundle defaultEventParameters) {
        // The parameters are stamped with the wall-clock time in milliseconds at the moment of the
        // call.
        helper.A(defaultEventParameters, System.currentTimeMillis());
    }

    @Override
    public final void D0(String uid, String
            name, Bundle bundle) {
        // Fetches service.w() again here rather than using the stored helper.
        service.w().k(uid, name, bundle);
    }

    @Override
    public final String H() {
        // H and K read fields b and a of the current screen object d, and give null when none is
        // set.
        m5 screen = ((a4_2) helper.b).y().d;
        return screen != null ? screen.b : null;
    }

    @Override
    public final String K() {
        m5 screen = ((a4_2) helper.b).y().d;
        return screen != null ? screen.a : null;
    }

    @Override
    public final int b(String detail) {
        h_2.e(detail);
        // Fixed limit, independent of the argument.
        return 25;
    }

    @Override
    public final void d(String adUnitId) {
        h1_2 tracker = service.k();
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so the gap
        // between d and y0 for one unit stays consistent.
        tracker.h(adUnitId, SystemClock.elapsedRealtime());
    }

    @Override
    public final void y0(String adUnitId) {
        h1_2 tracker = service.k();
        tracker.i(adUnitId, SystemClock.elapsedRealtime());
    }

    @Override
    public final List z0(String origin, String name) {
        ArrayList result;
        if (((a4_2) helper.b).p().x()) {
            ((a4_2) helper.b).n().g.a("Cannot get conditional user properties from analytics worker thread");
            result = new ArrayList<>(0);
        } else if (d_2.I()) {
            ((a4_2) helper.b).n().g.a("Cannot get conditional user properties from main thread");
            result = new ArrayList<>(0);
        } else {
            AtomicReference reference = new AtomicReference<>();
            ((a4_2) helper.b).p().s(reference, 5000L, "get conditional user properties", new w4_2(helper, reference, origin, name));
            List properties = (List) reference.get();
            if (properties == null) {
                ((a4_2) helper.b).n().g.b("Timed out waiting for get conditional user properties", null);
                result = new ArrayList<>();
            } else {
                result = b7_2.y(properties);
            }
        }
        return result;
    }

    @Override
    public final void C0(String origin, String name, Bundle bundle) {
        helper.r(origin, name, bundle);
    }

    @Override
    public final String I() {
        return helper.L();
    }

    @Override
    public final String L() {
        return helper.L();
    }

    @Override
    public final long i() {
        return service.B().t0();
    }
}
