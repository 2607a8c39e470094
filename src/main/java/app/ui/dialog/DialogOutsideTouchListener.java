/*
 * Forwards touches that fall outside a dialog's content area to the dialog, rewritten so it treats
 * them as outside touches; touches inside are left for normal handling.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int leftOffset;
    public final int topOffset;
    public final int touchSlop;

    /**
     * Only the rect's left and top are kept, as offsets added to the content view's position.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.leftOffset = rect.left;
        this.topOffset = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        int left = findViewById.getLeft() + this.leftOffset;
        int right = findViewById.getWidth() + left;
        int top = findViewById.getTop() + this.topOffset;
        int bottom = findViewById.getHeight() + top;
        // Returning false lets touches inside the offset content bounds reach the views normally.
        if (new RectF(left, top, right, bottom).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Older versions need a down event placed outside the window bounds
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            obtain.setAction(MotionEvent.ACTION_DOWN);
            // Example: a slop of 16 px puts the event at (-17, -17), just beyond the slop margin.
            obtain.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        view.performClick();
        // The dialog receives the rewritten copy, not the original event.
        return this.dialog.onTouchEvent(obtain);
    }
}
