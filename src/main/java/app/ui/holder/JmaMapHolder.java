/*
 * Shows a JMA typhoon map card, drawn by the scenes of PageRegistry.jmaTyphoonMapCard inside a
 * rounded, inset card. bindViews styles the title bar and ties that scene manager to the map
 * layout's lifecycle. It also routes the "more" tap to the embedded _JmaMapWebView. setData
 * collapses the card unless the city's localName equals "JP" ignoring case; otherwise it attaches
 * scenes for the city id. Both methods are followed by reapplying the stored position's background
 * tint.
 */
package app.ui.holder;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaMapBinding;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import forecast.weather.live.R;

import app.aqi2.ClickDispatcher;
import app.scene.SceneManager;
import app.weather.holder.JmaMapBaseHolder;
import app.weather.pages.PageRegistry;
import model.CityWeatherData;
import app.settings.UiUtils;
import weather.CityData;
import weather2.WeatherData;

public final class JmaMapHolder extends JmaMapBaseHolder<BaseLayoutMainHolderJmaMapBinding> {
    public JmaMapHolder(View view) {
        super(view);
    }


    @Override
    public final void bindViews() {
        if (isRtl) {
            // In right-to-left layouts the "more" arrow is turned 180 degrees to point the other
            // way.
            binding.titleView.ivMore.setRotation(180);
        }

        String tvTitle = itemView.getResources().getString(R.string.co_jma_maps);
        binding.titleView.tvTitle.setText(tvTitle);

        PageRegistry.jmaTyphoonMapCard.bindLifecycle(binding.jmaMapLayout);

        View jmaMapWebView = binding.jmaMapLayout.findViewById(R.id.base_jma_JmaMapWebView);
        // The cast requires a _JmaMapWebView with this id inside the map layout. Its own
        // fullscreen button is hidden, and the title bar's "more" control gets the web view as its
        // click target.
        _JmaMapWebView jmaMapWv = (_JmaMapWebView) jmaMapWebView;
        jmaMapWv.setFullscreenBtnVisible(false);
        binding.titleView.viewMore.setOnClickListener(new ClickDispatcher(jmaMapWv, 12));

        binding.titleView.tvTitle.setAlpha(1f);
        binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        binding.titleView.tvMore.setTypeface(null, Typeface.NORMAL);
        binding.titleView.tvMore.invalidate();

        binding.jmaMapCard.setRadius(10);

        binding.holderVolcano.setBackgroundResource(R.drawable.background_rect_round_item);

        int marginNormal = LayoutConstants.bottomMargin;
        int margin = (int) UiUtils.dpToPx(12);
        // The cast requires the card's parent to be a RecyclerView. The card gets 12dp side
        // margins and no bottom margin.
        ViewGroup.MarginLayoutParams jmaMapLp = (RecyclerView.LayoutParams) binding.holderJmaMapCard.getLayoutParams();
        jmaMapLp.setMargins(margin, 0, margin, 0);
        binding.holderJmaMapCard.setLayoutParams(jmaMapLp);
        // Padding is set only on the left and bottom edges.
        binding.jmaMapLayout.setPadding(margin, 0, 0, margin);


        if (isRtl) {
            binding.titleView.ivMore.setRotation(180);
        }
    }

    @Override
    public final void setData(CityWeatherData data) {
        if (data != null) {
            WeatherData weatherData = data.getWeatherData();
            if (weatherData != null) {
                dataSource = data;
                CityData cityData = weatherData.cityData;
                // JMA content is only shown for cities in Japan
                boolean jpCity = "JP".equalsIgnoreCase(cityData.localName);
                // fullWidth follows the country check, so it is true only for cities matching
                // "JP".
                fullWidth = jpCity;
                if (!jpCity) {
                    hideAndCollapse(binding.holderJmaMapCard);
                } else {
                    int cityId = cityData.cityId;
                    SceneManager sceneManager = PageRegistry.jmaTyphoonMapCard;
                    sceneManager.attachScenes(binding.jmaMapLayout, cityId);
                    // Scenes are notified with -1 here, whereas the report and volcano cards pass
                    // a translucent white.
                    sceneManager.notifyScenes(binding.jmaMapLayout, -1);
                    // Once scenes are attached, the loading indicator is hidden.
                    binding.jmaMapPb.setVisibility(View.GONE);
                }
            }
        }
        // This is reached even when data or its weather data is null, so the tint is reapplied
        // over the earlier content.
        if (currentPosition != -1) {
            applyAnimation(currentPosition);
        }
    }


    public final void applyAnimation(int position) {
        // Tints the outer holderVolcano background at full alpha 255.
        currentPosition = position;
        tintBackground(binding.holderVolcano, position, 255);
    }
}
