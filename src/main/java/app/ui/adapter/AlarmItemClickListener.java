/*
 * Click listener attached to location rows in AlarmAdapter. It keeps the holder it was built with,
 * and on a click it reads the adapter's listener and does nothing further.
 */
package app.ui.adapter;

import android.view.View;

import weather.Location2;

public final class AlarmItemClickListener implements View.OnClickListener {
    public final AlarmAdapter.AlarmViewHolder holder;

    public AlarmItemClickListener(AlarmAdapter.AlarmViewHolder holder, int position, Location2 itemBean) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AlarmAdapter.AlarmListener listener = this.holder.owner.listener;
    }
}
