/*
 * Wraps another PagerAdapter and forwards nearly every call to it, including the observer
 * registration and the state save and restore. The constructor registers a WrapperObserver on the
 * wrapped adapter. When the wrapped adapter reports a change, the observer runs the base-class
 * notifyDataSetChanged on this wrapper. The public notifyDataSetChanged goes to the wrapped
 * adapter, and the change comes back to the wrapper through that observer. instantiateItem and
 * destroyItem are not final, so subclasses can change how pages are made and removed.
 */
package adapters;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class PagerAdapterWrapper extends PagerAdapter {

    /**
     * Adapter that supplies all page data; every forwarding method reads from it.
     */
    public final PagerAdapter wrapped;

    public PagerAdapterWrapper(PagerAdapter adapter) {
        wrapped = adapter;
        // Registered once, so that every change in the wrapped adapter reaches this wrapper for as
        // long as the wrapped adapter holds the observer.
        wrapped.registerDataSetObserver(new WrapperObserver(this));
    }

    /**
     * Entry point the nested observer uses to run the base-class notification on the given
     * wrapper.
     */
    public static void dispatchChanged(PagerAdapterWrapper pagerAdapterWrapper) {
        pagerAdapterWrapper.superNotifyDataSetChanged();
    }

    @Override
    @Deprecated
    public final void startUpdate(View container) {
        wrapped.startUpdate(container);
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        wrapped.startUpdate(container);
    }

    @Override
    public final int getCount() {
        return wrapped.getCount();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return wrapped.isViewFromObject(view, obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return wrapped.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        wrapped.destroyItem(container, position, obj);
    }

    @Override
    public final void notifyDataSetChanged() {
        // Goes to the wrapped adapter, whose observers include the WrapperObserver, so the
        // wrapper's own base notification follows through dispatchChanged.
        wrapped.notifyDataSetChanged();
    }

    @Override
    public final void registerDataSetObserver(
            DataSetObserver observer) {
        // Observers registered through the wrapper are attached to the wrapped adapter, so they
        // hear its changes directly.
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public final void restoreState(
            Parcelable state,
            ClassLoader loader) {
        wrapped.restoreState(state, loader);
    }

    @Override
    public final Parcelable saveState() {
        return wrapped.saveState();
    }

    @Override
    @Deprecated
    public final void finishUpdate(View container) {
        wrapped.finishUpdate(container);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        wrapped.finishUpdate(container);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    public static final class WrapperObserver extends DataSetObserver {

        public final PagerAdapterWrapper owner;

        public WrapperObserver(PagerAdapterWrapper owner) {
            this.owner = owner;
        }

        @Override
        public final void onChanged() {
            // A null owner makes the callback do nothing.
            if (owner != null) {
                dispatchChanged(owner);
            }
        }

        @Override
        public final void onInvalidated() {
            // Invalidation is handled like a change, so the wrapper is notified in both cases.
            onChanged();
        }
    }

    // Notifies this wrapper's own observers; the public method forwards to the wrapped adapter.
    private void superNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
