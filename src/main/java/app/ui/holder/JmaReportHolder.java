/*
 * Shows the JMA report card, filled by the scenes of PageRegistry.jmaReportCard. bindViews sets
 * the title, binds the scene lifecycle to jmaLayout and attaches two click dispatchers: one on the
 * title's "more" control and one on the whole card body. setData keeps the card only when the
 * city's localName is "JP", ignoring case. It then attaches scenes for that city and notifies them
 * with a translucent white. Finally the background tint for the stored position is reapplied.
 */
package app.ui.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaReportBinding;

import forecast.weather.live.R;

import app.aqi2.ActionClickDispatcher;
import app.scene.SceneManager;
import app.weather.holder.JmaReportBaseHolder;
import app.weather.pages.PageRegistry;
import app.weather.ui.DispatchClickListener;
import model.CityWeatherData;
import app.settings.UiUtils;
import weather.CityData;
import weather2.WeatherData;

public final class JmaReportHolder extends JmaReportBaseHolder<BaseLayoutMainHolderJmaReportBinding> {
    public JmaReportHolder(View view) {
        super(view);
    }

    @Override
    public final void bindViews() {
        if (isRtl) {
            // Flips the "more" arrow for right-to-left layouts.
            binding.titleView.ivMore.setRotation(180);
        }

        String localizedStr = itemView.getResources().getString(R.string.co_jma_report);
        binding.titleView.tvTitle.setText(localizedStr);

        PageRegistry.jmaReportCard.bindLifecycle(binding.jmaLayout);

        // The title's "more" control and the card body each get their own dispatcher, with
        // different codes.
        binding.titleView.viewMore.setOnClickListener(new DispatchClickListener(this, 10));
        binding.jmaLayout.setOnClickListener(new ActionClickDispatcher(this, 9));

        binding.titleView.tvTitle.setAlpha(1f);
        binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        binding.titleView.tvMore.setTypeface(null, Typeface.NORMAL);
        binding.titleView.tvMore.invalidate();

        binding.jmaCard.setRadius(10);

        binding.holderVolcano.setBackgroundResource(R.drawable.background_rect_round_item);

        // The cast requires a RecyclerView parent. Sides get 12dp and the bottom gets
        // LayoutConstants.bottomMargin, spacing this card from the next.
        ViewGroup.MarginLayoutParams jmaLp = (RecyclerView.LayoutParams) binding.holderJmaCard.getLayoutParams();
        int marginNormal = LayoutConstants.bottomMargin;
        int margin = (int) UiUtils.dpToPx(12);
        jmaLp.setMargins(margin, 0, margin, marginNormal);
        binding.holderJmaCard.setLayoutParams(jmaLp);
        // Left, right and bottom padding are 12dp, and the top has none.
        binding.jmaLayout.setPadding(margin, 0, margin, margin);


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
                // fullWidth is true only for cities matching "JP".
                fullWidth = jpCity;
                if (!jpCity) {
                    // For any other city the card is hidden and collapsed, and no scenes are
                    // attached.
                    hideAndCollapse(binding.holderJmaCard);
                } else {
                    int cityId = cityData.cityId;
                    SceneManager sceneManager = PageRegistry.jmaReportCard;
                    sceneManager.attachScenes(binding.jmaLayout, cityId);
                    // #C3FFFFFF is ARGB white with partial alpha.
                    sceneManager.notifyScenes(binding.jmaLayout, Color.parseColor("#C3FFFFFF"));
                    binding.jmaPb.setVisibility(View.GONE);
                }
            }
        }
        // This also runs when data is null, so the stored tint survives a rebind without data.
        if (currentPosition != -1) {
            applyAnimation(currentPosition);
        }
    }


    public final void applyAnimation(int position) {
        // Tints holderVolcano at alpha 255, the same outer background used by the other JMA cards.
        currentPosition = position;
        tintBackground(binding.holderVolcano, position, 255);
    }
}
