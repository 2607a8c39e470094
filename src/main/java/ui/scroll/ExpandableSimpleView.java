/*
 * Wraps a view as a RefreshFooter through ComponentWrapper and adds no behavior of its own.
 */
package ui.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.RefreshFooter;
import app.refresh.wrapper.ComponentWrapper;

@SuppressLint("ViewConstructor")
public final class ExpandableSimpleView extends ComponentWrapper implements RefreshFooter {
    public ExpandableSimpleView(View wrapped) {
        super(wrapped);
    }
}
