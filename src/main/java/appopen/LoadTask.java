/*
 * Runnable that performs the app-open load off the caller's thread: it builds the manager through
 * g_2, attaches a bg_2 listener for the callback and then sends the converted request. Unlike the
 * inline path in AppOpenAdLoader.load, it sends no orientation to the manager.
 */
package appopen;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

import m8.e_2;

import t8.g_2;
import t8.h2_2;
import t8.k0_2;
import t8.n_2;
import t8.p_2;
import t8.r3_2;

import ads.internal.bg_2;
import ads.internal.i20;
import ads.internal.ox;
import ads.internal.tt;

public final class LoadTask implements Runnable {


    public LoadTask(Context context, String adUnitId, e_2 request, AppOpenAdLoader.LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    /**
     * All four fields are set once in the constructor and are read only in run.
     */
    public final Context context;
    public final String adUnitId;
    public final e_2 request;
    public final AppOpenAdLoader.LoadCallback callback;

    @Override
    public final void run() {
        try {
            h2_2 requestData = request.a;
            tt adapterCreator = new tt();
            r3_2 requestConverter = r3_2.a;
            try {
                zzq adSize = zzq.J0();
                n_2 clientFactory = p_2.f.b;
                k0_2 adManager = (k0_2) new g_2(clientFactory, context, adSize, adUnitId, adapterCreator).d(context, false);
                // With a null manager, run returns and the callback is never called.
                if (adManager != null) {
                    adManager.b1(new bg_2(callback, adUnitId));
                    adManager.A4(requestConverter.a(context, requestData));
                }
            } catch (RemoteException e) {
                // RemoteException is only logged, so a failed b1 also skips A4.
                i20.i("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException anywhere in run is reported through ox.a(context).b under
            // the tag "AppOpenAd.load" and does not escape to the executor's thread.
            ox.a(context).b(e, "AppOpenAd.load");
        }
    }
}
