/*
 * ConstraintLayout that can be built from a Context alone. Its interception check branches on
 * down, up and other actions, and every branch returns the default ConstraintLayout decision.
 */
package app.webview;

import android.content.Context;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public  final class PassThroughLayout extends ConstraintLayout {
    public PassThroughLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
