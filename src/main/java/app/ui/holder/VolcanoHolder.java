/*
 * Shows the JMA volcano and earthquake card, filled by the scenes of
 * PageRegistry.jmaVolcanoEarthquakeCard. bindViews sets the localized title and ties that scene
 * manager to volcanoLayout's lifecycle. It gives the "more" control and the card body separate
 * click handlers, then styles and insets the card. setData shows the card only when the city's
 * localName is "JP", ignoring case. It then attaches scenes for the city id, notifies them with a
 * translucent white and hides the progress bar. Both paths end by reapplying the stored position's
 * tint.
 */
package app.ui.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderVolcanoBinding;

import forecast.weather.live.R;

import app.aqi2.NavClickHandler;
import app.aqi2.ViewClickHandler;
import app.scene.SceneManager;
import app.weather.holder.VolcanoBaseHolder;
import app.weather.pages.PageRegistry;
import model.CityWeatherData;
import app.settings.UiUtils;
import weather.CityData;
import weather2.WeatherData;

public final class VolcanoHolder extends VolcanoBaseHolder<BaseLayoutMainHolderVolcanoBinding> {
    public VolcanoHolder(View view) {
        super(view);
    }

    @Override
    public final void bindViews() {
        if (isRtl) {
            // Right-to-left layouts get the "more" arrow rotated 180 degrees.
            binding.titleView.ivMore.setRotation(180);
        }

        String localizedStr = itemView.getResources().getString(R.string.co_jma_volcano_earthquake);
        binding.titleView.tvTitle.setText(localizedStr);

        PageRegistry.jmaVolcanoEarthquakeCard.bindLifecycle(binding.volcanoLayout);

        // The "more" control and the card body use different handler classes and codes.
        binding.titleView.viewMore.setOnClickListener(new NavClickHandler(this, 12));
        binding.volcanoLayout.setOnClickListener(new ViewClickHandler(this, 11));

        binding.titleView.tvTitle.setAlpha(1f);
        binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        binding.titleView.tvMore.setTypeface(null, Typeface.NORMAL);
        binding.titleView.tvMore.invalidate();

        binding.volcanoCard.setRadius(10);

        binding.holderVolcano.setBackgroundResource(R.drawable.background_rect_round_item);

        // The cast requires the card to sit directly in a RecyclerView. It gets 12dp side margins
        // and the shared bottom margin.
        ViewGroup.MarginLayoutParams jmaLp = (RecyclerView.LayoutParams) binding.holderVolcanoCard.getLayoutParams();
        int marginNormal = LayoutConstants.bottomMargin;
        int margin = (int) UiUtils.dpToPx(12);
        jmaLp.setMargins(margin, 0, margin, marginNormal);
        binding.holderVolcanoCard.setLayoutParams(jmaLp);
        // The content gets 12dp padding on left, right and bottom, with none on top.
        binding.volcanoLayout.setPadding(margin, 0, margin, margin);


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
                // fullWidth mirrors the check: true for "JP" cities, false otherwise.
                fullWidth = jpCity;
                if (!jpCity) {
                    // Non-Japanese cities get the card hidden and collapsed, with no scenes
                    // attached.
                    hideAndCollapse(binding.holderVolcanoCard);
                } else {
                    int cityId = cityData.cityId;
                    SceneManager sceneManager = PageRegistry.jmaVolcanoEarthquakeCard;
                    sceneManager.attachScenes(binding.volcanoLayout, cityId);
                    // The color is ARGB white with partial alpha, the same value the report card
                    // passes.
                    sceneManager.notifyScenes(binding.volcanoLayout, Color.parseColor("#C3FFFFFF"));
                    binding.volcanoPb.setVisibility(View.GONE);
                }
            }
        }
        // This also runs when data is null, keeping the last tint on the existing views.
        if (currentPosition != -1) {
            applyAnimation(currentPosition);
        }
    }


    public final void applyAnimation(int position) {
        // Tints holderVolcano at full alpha 255.
        currentPosition = position;
        tintBackground(binding.holderVolcano, position, 255);
    }
}
