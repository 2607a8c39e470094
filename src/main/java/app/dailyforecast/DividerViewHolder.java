/*
 * Wraps the divider row; it binds the layout but keeps no binding, since the adapter updates
 * nothing in this row.
 */
package app.dailyforecast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutDailyPagerContentDividerBinding;

public final class DividerViewHolder extends RecyclerView.ViewHolder {

    public DividerViewHolder(final View view) {
        super(view);
        LayoutDailyPagerContentDividerBinding.bind(view);
    }
}
