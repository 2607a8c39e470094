/*
 * Shows an empty-city tips panel that, on every attach to a window, wires its two tip links to an
 * optional click listener, starts a background load of hot cities and asks the shared
 * WeatherLocation holder for the current location. Both background jobs receive this view itself:
 * HotCityLoadTask runs on a new thread, and LocationCallback is passed to the location request. On
 * detach, any request stored in locationRequest is cancelled. The nested HotCityAdapter renders a
 * list of CityInfo rows and reports taps on a row through its own listener field.
 */
package com.fenvaro.weather.view.widget.empty_city;

import city.CityInfo;

import tips.HotCityLoadTask;
import tips.LocationCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.databinding.BaseCpEmptyCityHotItemBinding;
import com.fenvaro.weather.view.databinding.BaseCpEmptyCityTipsViewBinding;

import fenvaro.lib.weather.weather_data.WeatherLocation;

import ui.InflateUtils;

import java.util.ArrayList;

public class EmptyCityTipsView extends FrameLayout {

    public WeatherLocation.Request locationRequest;
    public final BaseCpEmptyCityTipsViewBinding binding;
    public EmptyCityClickListener clickListener;

    public long lastUpdateTime = 0;

    public EmptyCityTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this view as parent with attach true makes the inflated layout a child of this
        // FrameLayout, so the binding's views are laid out inside it.
        binding = BaseCpEmptyCityTipsViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is looked up when the click happens, not when it is wired, so a listener
        // set after attach still receives clicks; with none set, a tap does nothing.
        binding.tvTipsLocationSearch.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onAddCityClick();
            }
        });

        binding.tvTipsHotCityMore.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onHotCityMoreClick();
            }
        });
        // Both calls run on each attach, so detaching and re-attaching starts another load thread
        // and another location request.
        refreshUI();
        requestCurrentLocation();
    }

    private void refreshUI() {
        // Each call creates and starts a fresh Thread; nothing here keeps a reference to it or
        // stops it on detach.
        new Thread(new HotCityLoadTask(this)).start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel runs only when a request object has been stored in the public field; a null field
        // skips it.
        if (null != locationRequest) {
            locationRequest.cancel();
        }
    }


    private void requestCurrentLocation() {
        // The cast requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException during attach.
        WeatherLocation.Holder.INSTANCE.requestLocation((FragmentActivity) getContext(), new LocationCallback(this));
    }


    public void setEmptyCityClickListener(EmptyCityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface EmptyCityClickListener {

        void onAddCityClick();

        void onHotCityMoreClick();
    }


    /**
     * getItemCount and onBindViewHolder both read the public cities field, so it must be set
     * before the list is laid out for rows to appear.
     */
    public static final class HotCityAdapter extends RecyclerView.Adapter {

        public ArrayList<CityInfo> cities;

        public HotCityListener listener;


        public static final class HotCityViewHolder extends RecyclerView.ViewHolder {

            public final BaseCpEmptyCityHotItemBinding binding;

            public HotCityViewHolder(View itemView) {
                super(itemView);
                binding = BaseCpEmptyCityHotItemBinding.bind(itemView);
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the list itself.
            return new HotCityViewHolder(InflateUtils.inflate(parent, 2131493006, parent, false));
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before any cities
            // arrive.
            return cities == null ? 0 : cities.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            BaseCpEmptyCityHotItemBinding binding =
                    ((HotCityViewHolder) holder).binding;
            CityInfo city = cities.get(position);
            binding.tvCityName.setText(city.cityName);
            // Region and country are merged when equal: region "Texas" with country "USA" shows
            // "Texas/USA", while region "Monaco" with country "Monaco" shows just "Monaco".
            // TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(city.region, city.country)) {
                binding.tvCityMoreInfo.setText(city.region);
            } else {
                binding.tvCityMoreInfo.setText(city.region + "/" + city.country);
            }

            // The lambda captures this row's city, so a rebound holder reports its current city;
            // the listener is read at click time.
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHotCityClick(city);
                }
            });
        }
    }
}
