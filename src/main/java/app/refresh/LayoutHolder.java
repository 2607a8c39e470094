/*
 * Single-method interface that exposes a ViewGroup to callers as the layout.
 */
package app.refresh;

import android.view.ViewGroup;

public interface LayoutHolder {
    ViewGroup getLayout();
}
