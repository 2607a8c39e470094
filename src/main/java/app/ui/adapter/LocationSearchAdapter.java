/*
 * Shows city search results as single text rows of city, region and country. setItems swaps the
 * whole result list and redraws it, and each row's click goes to an ActionClickListener of kind 1
 * carrying the holder and city.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutSearchLocationItemBinding;

import forecast.weather.live.R;

import weather.CityInfo2;
import app.weather.adapter2.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

public final class LocationSearchAdapter extends RecyclerView.Adapter<LocationSearchAdapter.LocationViewHolder> {
    
    public int selectedPosition;
    public final ArrayList<CityInfo2> items = new ArrayList<>();
    public Listener listener;
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_location_item, parent, false));
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<CityInfo2> cities) {
        // Each new result list starts with no selection (-1) before the full redraw.
        selectedPosition = -1;
        items.clear();
        items.addAll(cities);
        notifyDataSetChanged();
    }
    
    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder,int position) {
        CityInfo2 cityInfo2 = items.get(position);
        // Example: city Oslo, region Oslo and country Norway give "Oslo, Oslo (Norway)"; a null
        // field appears as the text null through string concatenation.
        String info = cityInfo2.cityName+", "+cityInfo2.regionName+
                " ("+cityInfo2.countryName+")";
        holder.binding.itemTvName.setText(info);
        holder.binding.itemTvName.setTextColor(selectedPosition);
        holder.itemView.setOnClickListener(new ActionClickListener(holder,cityInfo2,1));
    }
    
    /**
     * Declares no methods, and listener is never assigned in this class.
     */
    public interface Listener {
        
    }
    
    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        public LayoutSearchLocationItemBinding binding;
        
        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            binding=LayoutSearchLocationItemBinding.bind(itemView);
        }
    }
}
