package ui.scroll;

import android.graphics.PointF;
import android.view.View;

import app.refresh.util.ScrollBoundaryUtil;

public final class TouchState {

    /**
     * Takes over both checks when set.
     */
    public TouchState parentState;

    /**
     * Touch point in content coordinates, or null while the content itself is the scroll target.
     */
    public PointF lastPoint;

    public boolean enabled = true;

    /**
     * A parent state answers both checks when set; otherwise the last touch point decides.
     */
    public boolean canScrollUpFrom(View view) {
        if (parentState != null) {
            return parentState.canScrollUpFrom(view);
        }
        return ScrollBoundaryUtil.canScrollUp(view, lastPoint, enabled);
    }

    /**
     * enabled feeds only the up check.
     */
    public boolean canScrollDownFrom(View view) {
        if (parentState != null) {
            return parentState.canScrollDownFrom(view);
        }
        return ScrollBoundaryUtil.canScrollDown(view, lastPoint);
    }
}
