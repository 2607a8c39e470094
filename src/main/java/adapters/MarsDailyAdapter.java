/*
 * Shows Mars daily weather entries in a RecyclerView, one row per MarsWeaBean.SolsDTO with its
 * date, sol number, pressure and a max/min temperature line. onCreateViewHolder inflates the row
 * layout into a MarsDailyViewHolder, which keeps a view binding. onBindViewHolder fills that
 * binding from the items list by position. A bind that carries payloads only redraws the
 * temperature text through bindMaxMinTemp, so a caller can refresh temperatures without rebinding
 * the whole row.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.aqi2.ClickRouter;
import app.settings.UiUtils;

import com.fenvaro.weather.view.databinding.LayoutMarsDailyListItemBinding;
import com.fenvaro.weather.view.mars.MarsWeaBean;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.List;

public final class MarsDailyAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Raw list of SolsDTO rows, read by position. Nothing in this class adds to it, so
     * getItemCount stays zero until another caller fills it.
     */
    public final ArrayList items;

    public MarsDailyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarsDailyViewHolder viewHolder = (MarsDailyViewHolder) holder;
        // Positions past the end of the list are ignored. A null entry returns early and leaves on
        // screen whatever the recycled holder showed before.
        if (position < items.size()) {
            final MarsWeaBean.SolsDTO item = (MarsWeaBean.SolsDTO) items.get(position);
            if (item == null) {
                return;
            }
            viewHolder.binding.tvDate.setText(item.getTerrestrial_date());
            // A sol of 259 shows as "259 Sol"; pressure gets a " Pa" suffix the same way.
            viewHolder.binding.tvSol.setText(item.getSol() + " Sol");
            viewHolder.binding.tvPressure.setText(item.getPressure() + " Pa");
            viewHolder.bindMaxMinTemp(item);
            // A new listener is created on each full bind and replaces the one left on the
            // recycled view.
            viewHolder.binding.tvTemp.setOnClickListener(new ClickRouter(viewHolder, 18));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        MarsDailyViewHolder viewHolder = (MarsDailyViewHolder) holder;
        // An empty payload list means a full rebind. A payload with any content only redraws the
        // temperature text.
        if (UiUtils.isListEmpty(payloads)) {
            onBindViewHolder(viewHolder, position);
        } else if (position < items.size()) {
            // No null check is needed here because bindMaxMinTemp returns on a null entry.
            viewHolder.bindMaxMinTemp((MarsWeaBean.SolsDTO) items.get(position));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarsDailyViewHolder(
                inflater.inflate(R.layout.layout_mars_daily_list_item, parent, false));
    }

    public final class MarsDailyViewHolder extends RecyclerView.ViewHolder {

        public LayoutMarsDailyListItemBinding binding;
        /** Owning adapter, read by the temperature click listener. */
        public final MarsDailyAdapter adapter = MarsDailyAdapter.this;

        public MarsDailyViewHolder(View itemView) {
            super(itemView);
            binding = LayoutMarsDailyListItemBinding.bind(itemView);
        }

        @SuppressLint("DefaultLocale")
        public final void bindMaxMinTemp(MarsWeaBean.SolsDTO solsDTO) {
            if (solsDTO == null) return;
            // For example, a max of -20 and a min of -80 produce "-20 / -80"; no unit is appended.
            binding.tvTemp.setText(solsDTO.getMax_temp() + " / " + solsDTO.getMin_temp());
        }
    }
}
