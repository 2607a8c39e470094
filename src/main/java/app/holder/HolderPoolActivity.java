/*
 * Base holder manager that keeps AdApi holders in an int-keyed SparseArray and releases them all
 * together.
 */
package app.holder;

import android.util.SparseArray;

import app.ads4.AdApi;

public abstract class HolderPoolActivity implements ActivityHolderManager {
    public final SparseArray<AdApi> holders = new SparseArray<>();

    @Override // app.holder.ActivityHolderManager
    public final void release() {
        int size = this.holders.size();
        for (int i = 0; i < size; i++) {
            this.holders.valueAt(i).release();
        }
    }
}
