/*
 * Card holder for a radar map in the main list. bindViews runs the one-time setup: it binds the
 * map layout's lifecycle, keeps the map view, wires the locate and more buttons to handler objects
 * by numeric code, and styles the title bar and the rounded card. setWeatherData attaches map
 * scenes for the bound city's id. It then reapplies the background tint stored through
 * setHolderAlpha.
 */
package app.ui.holder;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.BaseLayoutMainHolderMsnBinding;

import app.weather.holder.BaseCardHolder;
import app.aqi2.ButtonClickHandler;
import app.aqi2.ScreenClickListener;
import app.weather.pages.PageRegistry;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import app.settings.UiUtils;
import weather2.WeatherData;
import weather.CityData;
import model.CityWeatherData;

import forecast.weather.live.R;

public final class RadarMapHolder extends BaseCardHolder<BaseLayoutMainHolderMsnBinding> {

    public _MsnRadarMapWebView radarMapView;

    @Override
    public final void bindViews() {
        PageRegistry.msnRadarMapCard.bindLifecycle(binding.msnLayout);
        radarMapView = binding.msnLayout.findViewById(R.id.base_view_radar_map_MapView);
        radarMapView.setFullscreenBtnVisible(false);
        // A layout without the locate button makes findViewById return null and the call throw;
        // the catch only logs it, so the rest of the binding still runs.
        try {
            binding.msnLayout.findViewById(R.id.base_radar_map_btn_locate).setOnClickListener(new ButtonClickHandler(this, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.radar_map));
        binding.titleView.viewMore.setOnClickListener(new ScreenClickListener(this, 11));
        if (isRtl)
            binding.titleView.ivMore.setRotation(180);
        binding.titleView.tvTitle.setAlpha(1);
        binding.titleView.itemViewTitle.setVisibility(View.VISIBLE);
        float dp40 = UiUtils.dpToPx(40);
        // 40dp is converted to pixels and truncated to int for the title bar height; for example,
        // 40dp at density 2.75 gives 110.
        binding.titleView.itemViewTitle.getLayoutParams().height = (int) dp40;
        binding.msnCard.setCardBackgroundColor(itemView.getResources().getColor(R.color.bg_item));
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.holderMsnCard.getLayoutParams();
        // Margins are set only when the card already has RecyclerView params: 12dp left and right,
        // no top margin, and the shared bottom margin from LayoutConstants.
        if (params != null) {
            int bottomMargin = LayoutConstants.bottomMargin;
            int dp = (int) UiUtils.dpToPx(12);
            params.setMargins(dp, 0, dp, bottomMargin);
            binding.holderMsnCard.setLayoutParams(params);
        }
        binding.holderMsnCard.setBackgroundResource(R.drawable.background_rect_round_item);
        // The more button gets a click listener above but is hidden here, so it takes no taps
        // while it stays gone.
        binding.titleView.viewMore.setVisibility(View.GONE);
        binding.msnCard.setRadius(UiUtils.dpToPx(10));
        // This overrides the false set at the start of bindViews, so the fullscreen button ends up
        // visible.
        radarMapView.setFullscreenBtnVisible(true);
    }

    @Override
    public final void setWeatherData(CityWeatherData data) {
        Log.d("BaseHolderMainMsn", "setWeatherData: ");
        // If the data or its weather data is null, no scenes are attached and dataSource is left
        // unchanged, but the tint below still runs.
        if (data != null) {
            WeatherData weatherData = data.getWeatherData();
            if (weatherData != null) {
                dataSource = data;
                CityData cityData = weatherData.cityData;
                PageRegistry.msnRadarMapCard.attachScenes(binding.msnLayout, cityData.cityId);
            }
        }
        // -1 means no tint value has been stored yet; otherwise the last value is reapplied to the
        // freshly bound card.
        if (currentPosition != -1)
            setHolderAlpha(currentPosition);
    }

    /**
     * The value is stored so that later calls to setWeatherData can reapply it, then the card
     * background is tinted with 255 as the last argument.
     */
    public final void setHolderAlpha(int alpha) {
        currentPosition = alpha;
        tintBackground(binding.holderMsnCard, alpha, 255);
    }
}
