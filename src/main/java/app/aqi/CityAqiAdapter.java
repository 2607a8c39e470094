/*
 * Lists cities in a RecyclerView, where each row shows an animated air-quality value when data
 * exists and a loading bar while it is fetched. Binding reads the row's CityData from the cities
 * list and asks WeatherHub.provider for a snapshot. With a snapshot, it starts the row's own
 * ValueAnimator with an AqiProgressUpdateListener; without one, it asks the provider to refresh
 * that city. Row clicks go to MultiClickListener with action 0. The cities list and darkTheme flag
 * are read on every bind, so changes to them appear only after rows rebind.
 */
package app.aqi;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.air.widget.AqiProgressLineBar;

import forecast.weather.live.R;

import java.util.ArrayList;

import app.weather.WeatherHub;
import weather.CityData;
import weather.WeatherSnapshot;

public final class CityAqiAdapter extends RecyclerView.Adapter<CityAqiAdapter.CityViewHolder> {

    /**
     * Final, so callers change its contents rather than replace it; getItemCount and
     * onBindViewHolder index straight into it.
     */
    public final ArrayList<CityData> cities;
    /**
     * Must be a CitySelectListener for row clicks to work, because MultiClickListener's action 0
     * casts it to that type.
     */
    public final CityAdapterListener listener;
    /**
     * Read on each bind; when true, the three text views are set to a dark grey, and when false
     * their colour is left as it is.
     */
    public boolean darkTheme;

    public CityAqiAdapter(CityAdapterListener listener) {
        this.listener = listener;
        cities = new ArrayList<>();
    }

    public final class CityViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listener.
        public final CityAqiAdapter adapter = CityAqiAdapter.this;

        public TextView cityNameView;
        public TextView meanView;
        public TextView valueView;
        public AqiProgressLineBar progressBar;
        public ContentLoadingProgressBar loadingBar;

        /**
         * Created on the first bind that has data and then reused on later binds of this holder,
         * so a recycled row keeps a single animator.
         */
        public ValueAnimator progressAnimator;

        public CityViewHolder(View itemView) {
            super(itemView);
            this.cityNameView = itemView.findViewById(R.id.tv_city_name);
            this.meanView = itemView.findViewById(R.id.tv_aqi_mean);
            this.valueView = itemView.findViewById(R.id.tv_aqi_value);
            this.progressBar = itemView.findViewById(R.id.pb_aqi_value);
            this.loadingBar = itemView.findViewById(R.id.loading_bar);
        }
    }

    @NonNull
    @Override
    public CityAqiAdapter.CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_aqi_cities_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder holder, int position) {
        final CityData item = cities.get(position);
        holder.cityNameView.setText(item.displayName);
        WeatherSnapshot data = WeatherHub.provider.getAirQualityData(item.cityId);
        if (data != null) {
            holder.loadingBar.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            // The value comes from the snapshot's temperature field and is truncated to int, so
            // 57.8 becomes 57.
            final int finalValue = (int) data.temperature;
            if (holder.progressAnimator == null) {
                holder.progressAnimator = ValueAnimator.ofFloat(0, 1);
            }
            // Cancel and clear old listeners before adding the new one, so a recycled row does not
            // keep animating toward a previous city's target.
            holder.progressAnimator.cancel();
            holder.progressAnimator.removeAllUpdateListeners();
            holder.progressAnimator.setDuration(1500);
            holder.progressAnimator.addUpdateListener(new AqiProgressUpdateListener(holder, finalValue));
            holder.progressAnimator.start();
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.VISIBLE);
            // The animator is null if this holder has never been bound with data.
            if (holder.progressAnimator != null) {
                holder.progressAnimator.cancel();
            }
            holder.valueView.setText("");
            holder.meanView.setText("");
            // Requests data for this city; the loading bar stays until a later bind finds a
            // snapshot.
            WeatherHub.provider.onRefreshingData(item.cityId);
        }
        holder.itemView.setOnClickListener(new MultiClickListener(holder, item, 0));
        // Read through the holder's adapter reference, which is this adapter.
        if (holder.adapter.darkTheme) {
            int color = Color.parseColor("#ff2d2d2d");
            holder.cityNameView.setTextColor(color);
            holder.meanView.setTextColor(color);
            holder.valueView.setTextColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public interface CityAdapterListener {
    }
}
