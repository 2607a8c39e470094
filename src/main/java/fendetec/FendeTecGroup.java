/*
 * Holds the helpers of one synchronised-scrolling group, keyed by their view, plus the primary
 * helper whose scroll drives the others. On finalisation it detaches each helper.
 */
package fendetec;

import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 关联两个可滚动控件进行协同滚动的对象
 */
public final class FendeTecGroup {
    // helper集合
    public final HashMap<View, FendeTecHelper> scrollHelpers = new HashMap<>();
    // 主helper
    public FendeTecHelper primaryHelper = null;

    @Override
    public final void finalize() throws Throwable {
        // The loop iterates over a copy of the keys because it removes entries from the map.
        Set<View> keys = new HashSet<>(scrollHelpers.keySet());
        for (View view : keys) {
            if (view == null) {
                continue;
            }
            FendeTecHelper helper = scrollHelpers.remove(view);
            if (helper != null) {
                helper.detach();
            }
        }
        super.finalize();
    }
}
