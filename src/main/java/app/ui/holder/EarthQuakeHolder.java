/*
 * Sets up and refreshes an earthquake map card on a city page. setupViews styles the title row,
 * sizes the map area from the screen width and ties the shared map card in PageRegistry to this
 * layout. updateData tracks which city is bound and re-attaches map scenes only when the city
 * changes while the card is shown. setEarthQuakeIndex records the list position and tints the
 * card.
 */
package app.ui.holder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderEarthQuakeBinding;

import forecast.weather.live.R;

import app.weather.holder.FrameCardHolder;
import app.weather.pages.PageRegistry;
import app.aqi2.ActionClickListener2;
import app.settings.UiUtils;
import weather2.WeatherData;
import model.CityWeatherData;

public final class EarthQuakeHolder extends FrameCardHolder<BaseLayoutMainHolderEarthQuakeBinding> {

    public EarthQuakeHolder(View v) {
        super(v);
    }

    @Override
    public final void setupViews() {
        if (isRtl) {
            binding.titleView.ivMore.setRotation(180f);
        }
        binding.titleView.tvTitle.setText(itemView.getResources()
            .getString(R.string.co_earthquake));
        // Minimum height is the screen width minus 20 dp; at 1080 px wide and 3 px per dp that is
        // 1080 - 60 = 1020 px.
        binding.earthQuakeLayout.setMinimumHeight((int) (UiUtils.getScreenWidth(itemView.getContext()) - UiUtils.dpToPx(20f)));
        PageRegistry.earthquakeMapCard.bindLifecycle(binding.earthQuakeLayout);
        binding.titleView.viewMore.setOnClickListener(new ActionClickListener2(
                this,
                11
        ));

        binding.titleView.tvTitle.setAlpha(1f);
        binding.titleView.itemViewTitle.getLayoutParams().height = (int) UiUtils.dpToPx(40f);
        binding.holderEarthQuakeCard.setRadius(0f);
        binding.earthQuakeCard.setRadius(UiUtils.dpToPx(6f));
        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        int mSide = (int) UiUtils.dpToPx(10f);
        // The cast requires the holder's parent to give it FrameLayout params; any other type
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
            binding.holderEarthQuake.getLayoutParams();
        layoutParams.setMargins(mSide, 0, mSide, 0);
        binding.holderEarthQuake.setLayoutParams(layoutParams);
        binding.holderEarthQuake.setBackgroundResource(R.drawable.background_rect_round_item);
        binding.titleView.tvMore.setTypeface(null, Typeface.NORMAL);
        binding.titleView.tvMore.invalidate();
    }

    @Override
    public final void updateData(CityWeatherData cityWeatherData) {
        // Switching to a different city record clears isShown, which blocks scene attachment below
        // until it is set again.
        if (this.dataSource != null && cityWeatherData != null &&
                this.dataSource.id != cityWeatherData.id) {
            this.isShown = false;
        }
        this.dataSource = cityWeatherData;
        if (this.isDetached) {
            detach();
        } else {
            WeatherData weatherData = null;
            int cityId = -1;
            if (cityWeatherData != null && (weatherData = cityWeatherData.getWeatherData()) != null) {
                cityId = weatherData.cityData.cityId;
            }
            // Scenes are re-attached only when lastCityId is no longer -1, the card is shown and
            // the city differs; a missing weather record gives cityId -1.
            if (lastCityId != -1 && this.isShown) {
                if (lastCityId != cityId) {
                    PageRegistry.earthquakeMapCard.attachScenes(binding.earthQuakeLayout, cityId);
                    lastCityId = cityId;
                }
            }
        }
        if (currentPosition != -1) {
            setEarthQuakeIndex(currentPosition);
        }
    }

    public final void setEarthQuakeIndex(int idx) {
        this.currentPosition = idx;
        tintBackground(binding.holderEarthQuake, idx, 255);
    }
}
