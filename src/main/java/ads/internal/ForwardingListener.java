/*
 * Passes each ad event to a local sink first. If a remote listener exists, it then reports the
 * event to it as a failure twice: once with the event object and once with its field a. Each
 * remote call has its own catch, so a RemoteException in the first is logged and the second call
 * still runs.
 */
package ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class ForwardingListener implements AdEventListener {
    public final AdEventSink listener;
    public final RemoteAdListener remoteListener;

    public ForwardingListener(AdEventSink listener, RemoteAdListener remoteListener) {
        this.listener = listener;
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onAdEvent(zze event) {
        // Runs before both remote calls; an exception thrown here skips both remote notifications.
        this.listener.onAdEvent(event);
        RemoteAdListener remote = this.remoteListener;
        if (remote != null) {
            try {
                remote.onAdFailed(event);
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
            }
        }
        if (remote != null) {
            try {
                remote.onAdFailedWithCode(event.a);
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
            }
        }
    }
}
