/*
 * Forwards app bar collapse changes to a TabRecyclerView. It caches the offset and the total
 * scroll range on the view and returns early when both are unchanged. Otherwise it notifies every
 * tab change listener and then calls notifyScrollChanged.
 */
package fendetec;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TabRecyclerView tabRecyclerView;

    public AppBarOffsetListener(TabRecyclerView tabRecyclerView) {
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        // The range is cached in lastScrollState and compared as well, so a range change with the
        // same offset still notifies.
        if (tabRecyclerView.appBarLayoutOffset == offset &&
                tabRecyclerView.lastScrollState == scrollRange) {
            return;
        }

        tabRecyclerView.appBarLayoutOffset = offset;
        tabRecyclerView.lastScrollState = scrollRange;
        for (TabRecyclerView.TabChangeListener listener : tabRecyclerView.tabChangeListeners) {
            listener.onTabsChanged();
        }
        tabRecyclerView.notifyScrollChanged();
    }
}
