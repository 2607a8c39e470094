/*
 * Forwards a long press on a view to the held AqiArcHolder's toggleArc.
 */
package app.aqi2;

import android.view.View;

import com.fenvaro.air.ui.AqiArcHolder;

/**
 * Long-click on the AQI arc calls {@link AqiArcHolder#toggleArc()}.
 */
public final class AqiArcLongClickListener implements View.OnLongClickListener {
    public final AqiArcHolder holder;

    public AqiArcLongClickListener(AqiArcHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        holder.toggleArc();
        // Returning false leaves the press unconsumed, so the release can still fire a click.
        return false;
    }
}
