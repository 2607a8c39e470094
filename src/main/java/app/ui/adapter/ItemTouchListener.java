/*
 * Touch listener that returns false for every event, so touches pass on to the view's normal
 * handling.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class ItemTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
