package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class of the adapters that supply pages to a pager.
 */
public abstract class AbstractPagerAdapter {
    /**
     * Holds the observers added through registerDataSetObserver. All of them are notified after
     * the single observer field.
     */
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * A single extra observer assigned directly. notifyDataSetChanged notifies it first, under
     * this adapter's lock.
     */
    public DataSetObserver observer;

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Create the page for the given position.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Remove a page for the given position.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Called to inform the adapter of which item is currently the primary one.
     *
     * @param container The containing View for the current page
     * @param position  The page position that is now the primary.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

    /**
     * Called when a change in the shown pages is going to start being made.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     * @deprecated Use {@link #startUpdateContainer(ViewGroup)}
     */
    @Deprecated
    public void startUpdate(View container) {
    }

    /**
     * Called when a change in the shown pages is going to start being made.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    public void startUpdateContainer(ViewGroup container) {
        // Forwards to the deprecated View overload, so subclasses that override only the old
        // method still get the call.
        startUpdate((View) container);
    }

    /**
     * Called when a change in the shown pages has been completed.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     * @deprecated Use {@link #finishUpdateContainer(ViewGroup)}
     */
    @Deprecated
    public void finishUpdate(View container) {
    }

    /**
     * Called when a change in the shown pages has been completed.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    public void finishUpdateContainer(ViewGroup container) {
        // Forwards to the deprecated View overload, so subclasses that override only the old
        // method still get the call.
        finishUpdate((View) container);
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     * false otherwise
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Save any instance state associated with this adapter and its pages.
     *
     * @return Saved state for this adapter
     */
    public Parcelable saveState() {
        // null means there is no state to keep. The default restoreState ignores whatever it is
        // given.
        return null;
    }

    /**
     * Restore any instance state associated with this adapter and its pages
     * that was previously saved.
     *
     * @param state  State previously saved from a call to {@link #saveState()}
     * @param loader A ClassLoader that should be used to instantiate any restored objects
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returns the new position of the given item. The default implementation
     * always returns -1.
     *
     * @param object Object representing an item, previously returned by a call to
     *               {@link #instantiateItem(ViewGroup, int)}.
     * @return object's new position
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * Returns a title for the specified page. The default implementation returns
     * null.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Returns the proportional width of a given page.
     *
     * @param position The position of the page requested
     * @return Proportional width for the given page position
     */
    public float getPageWidth(int position) {
        // 1 means the page takes the full width; smaller values give that fraction of it.
        return 1.f;
    }

    /**
     * Register an observer to listen for changes to the data set managed by the
     * adapter.
     *
     * @param observer Observer to register
     * @see #unregisterDataSetObserver(DataSetObserver)
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observable rejects a null observer and throws IllegalStateException if the same observer
        // is registered twice.
        observable.registerObserver(observer);
    }

    /**
     * Unregister an observer from callbacks related to changes in the dataset
     * managed by the adapter.
     *
     * @param observer Observer to unregister
     * @see #registerDataSetObserver(DataSetObserver)
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Observable throws IllegalStateException if the observer was never registered.
        observable.unregisterObserver(observer);
    }

    /**
     * Notifies the observers that the data backing this adapter has changed.
     */
    public void notifyDataSetChanged() {
        // The single observer is read and called under the adapter's lock, and always before the
        // observable's observers. The observable then notifies outside that lock.
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }

}
