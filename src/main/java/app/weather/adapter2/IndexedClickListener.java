/*
 * Routes a tap by kind. Kind 0 builds a HealthItem from the bound LifeIndex and starts its detail
 * screen from the health activity. Other kinds report the holder's position, together with the
 * current selection, to the tab view's click listener.
 */
package app.weather.adapter2;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.bean.HealthItem;
import com.fenvaro.weather.ui.activity.ActivityHealthItem;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView.ProxyTabAdapter;

import health.HealthItemClickHandler;
import weather.LifeIndex;

/**
 * Click listener shared by the health grid (kind 0) and the tab list (other kinds).
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HealthAdapter.HealthViewHolder holder = (HealthAdapter.HealthViewHolder) target;
                LifeIndex item = (LifeIndex) data;
                ActivityWeatherHealth activity =
                        (ActivityWeatherHealth) ((HealthItemClickHandler) holder.getAdapter().listener).host;
                ActivityHealthItem.actionStart(activity,
                        new HealthItem(item.version, item.title, item.description, item.url));
                return;
            }
            default: {
                ProxyTabAdapter adapter = (ProxyTabAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) data;
                TabRecyclerView tabRecyclerView = adapter.getTabRecyclerView();
                // Without a registered tab click listener, the tap is dropped and nothing is
                // logged.
                if (tabRecyclerView.onTabClickListener != null) {
                    Log.d("TabRecyclerView", "TabRecyclerView.onClick: " + holder.getAdapterPosition());
                    // The position is read at click time, so it reflects any moves since binding.
                    // It is passed along with the currently selected position.
                    tabRecyclerView.onTabClickListener.onTabClick(holder.getAdapterPosition(), tabRecyclerView.selectedPosition);
                }
                return;
            }
        }
    }

    public IndexedClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }
}
