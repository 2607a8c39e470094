/*
 * Holds ExtendedPanelHost objects by integer key and clears each one when release is called.
 */
package app.ads4;

import android.util.SparseArray;

import ads.ExtendedPanelHost;

public abstract class BaseAdManager implements AdApi {

    public final SparseArray<ExtendedPanelHost> ads = new SparseArray<>();

    @Override
    public final void release() {
        for (int i = 0; i < ads.size(); i++) {
            ads.valueAt(i).clear();
        }
    }
}
