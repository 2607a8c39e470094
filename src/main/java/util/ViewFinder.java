package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view lookups of the generated bindings that take the id first. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view with this id in root's tree, or null. */
    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The view with this id in root's tree, or null. */
    public static View findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
