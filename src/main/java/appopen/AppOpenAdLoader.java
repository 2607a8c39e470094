/*
 * Base type for an app-open ad: subclasses supply the adapter, show and the full-screen callback,
 * and the static load starts a request. load checks its arguments, then, when both rl.d and the
 * ik.z9_3 flag are on, hands the work to LoadTaskWithOrientation on the a20.b executor. Otherwise
 * it builds the ad manager through g_2 on the calling thread, sets orientation 1, attaches a bg_2
 * listener wrapping the callback and sends the converted request.
 */
package appopen;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

import if_.d_2;

import m8.e_2;

import n9.h_2;

import t8.g_2;
import t8.h2_2;
import t8.k0_2;
import t8.n_2;
import t8.p_2;
import t8.r;
import t8.r3_2;

import ads.internal.a20;
import ads.internal.bg_2;
import ads.internal.i20;
import ads.internal.ik;
import ads.internal.rl;
import ads.internal.tt;

public abstract class AppOpenAdLoader {

    public abstract m8.p_2 getAdapter();

    @Deprecated
    public static void load(final Context context, final String adUnitId, final e_2 request, final LoadCallback loadCallback) {
        h_2.i(context, "Context cannot be null.");
        h_2.i(adUnitId, "adUnitId cannot be null.");
        h_2.d("#008 Must be called on the main UI thread.");
        ik.a(context);
        // When enabled, loading moves to a background executor.
        if (((Boolean) rl.d.g()).booleanValue() && ((Boolean) r.d.c.a(ik.z9_3)).booleanValue()) {
            a20.b.execute(new LoadTaskWithOrientation(context, adUnitId, request, loadCallback));
            return;
        }
        // request.a holds the request data; r3_2.a converts it with the context only at the point
        // of sending.
        h2_2 requestData = request.a;
        tt adapterCreator = new tt();
        r3_2 requestConverter = r3_2.a;
        try {
            zzq adSize = zzq.J0();
            n_2 clientFactory = p_2.f.b;
            k0_2 adManager = (k0_2) new g_2(clientFactory, context, adSize, adUnitId, adapterCreator).d(context, false);
            // A null manager ends load without any call to loadCallback, since the bg_2 wrapper is
            // never attached.
            if (adManager != null) {
                // zzw(1) matches the orientation that LoadTaskWithOrientation fixes, so both paths
                // send the same value.
                adManager.k3(new zzw(1));
                adManager.b1(new bg_2(loadCallback, adUnitId));
                adManager.A4(requestConverter.a(context, requestData));
            }
        } catch (RemoteException e) {
            // A RemoteException from any manager call is logged and not rethrown, so the calls
            // after the failing one are skipped.
            i20.i("#007 Could not call remote method.", e);
        }
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenCallback(if_.e_2 callback);

    public static abstract class LoadCallback extends d_2 {}
}
