/*
 * Wraps a view as a RefreshHeader. Completion is passed on only when the wrapped component is
 * itself a RefreshHeader; otherwise the call returns false.
 */
package ui.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.RefreshHeader;
import app.refresh.wrapper.ComponentWrapper;

@SuppressLint("ViewConstructor")
public final class NestedExpandableView extends ComponentWrapper implements RefreshHeader {
    public NestedExpandableView(View wrapped) {
        super(wrapped);
    }

    @Override
    public boolean onRefreshComplete(boolean success) {
        return component instanceof RefreshHeader && ((RefreshHeader) component).onRefreshComplete(success);
    }
}
