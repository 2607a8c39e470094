/*
 * Compact sun-and-moon card that shows rise and set times from the city's daily forecast.
 * bindViews sets fixed margins, padding and an underlined moon-phase title, whose taps go to a
 * dispatcher with code 13. setData fills in the phase name and icon, the four formatted rise and
 * set times and the chart icons. Missing weather data hides the whole card, and a missing daily
 * forecast hides only the chart. Afterwards the background tint is reapplied from the stored
 * position.
 */
package app.ui.holder;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderSmBinding;
import com.fenvaro.weather.view.widget.view.SunMoonView;

import app.weather.holder.SmallHolder;
import app.aqi2.SecondaryClickDispatcher;
import app.util.MoonPhaseCalculator;
import app.settings.DrawableUtils;
import dates.DateFormats;
import weather2.WeatherData;
import weather.DailyForecast;
import model.CityWeatherData;
import app.settings.UiUtils;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SunMoonSmallHolder extends SmallHolder<BaseLayoutMainHolderSmBinding> {
    @Override
    public final void bindViews() {
        if (isRtl) {
            binding.titleView.ivMore.setRotation(180);
        }
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.co_sunrise_sunset));
        binding.titleView.viewMore.setVisibility(View.GONE);
        binding.moonPhaseTitle.setOnClickListener(new SecondaryClickDispatcher(this, 13));
        binding.titleView.tvTitle.setAlpha(1);
        binding.titleView.tvMore.setAlpha(1);
        float dp40 = UiUtils.dpToPx(40);
        binding.titleView.itemViewTitle.getLayoutParams().height = (int) dp40;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.holderSunMoon.getLayoutParams();
        // One 10dp value sets the whole layout: 10dp card side and bottom margins, 10dp bottom
        // padding, 20dp chart side and bottom margins, and a top margin of dp/2. At density 2.5,
        // dp is 25 px, so the chart margin is 50 and integer division makes the top margin 12.
        int dp = (int) UiUtils.dpToPx(10);
        params.setMargins(dp, 0, dp, dp);
        binding.holderSunMoon.setLayoutParams(params);
        binding.holderSunMoon.setBackgroundResource(R.drawable.background_rect_round_item);
        binding.smParentView.setPadding(0, 0, 0, dp);
        int margin = dp * 2;
        ConstraintLayout.LayoutParams sunMoonViewParam = (ConstraintLayout.LayoutParams) binding.sunMoonView.getLayoutParams();
        sunMoonViewParam.setMargins(margin, dp / 2, margin, margin);
        binding.sunMoonView.setLayoutParams(sunMoonViewParam);
        binding.moonPhaseIv.setVisibility(View.VISIBLE);
        binding.moonPhaseTitle.setVisibility(View.VISIBLE);
        binding.moonPhaseTitle.getPaint().setUnderlineText(true);
    }

    @Override
    public final void setData(CityWeatherData data) {
        // A null data leaves the card's content and visibility as they were; only the tint below
        // runs.
        if (data != null) {
            WeatherData weatherData = data.getWeatherData();
            if (weatherData == null) {
                // INVISIBLE hides the content but keeps the card's space in the list, unlike GONE.
                binding.holderSunMoon.setVisibility(View.INVISIBLE);
            } else {
                dataSource = data;
                // Stored state is later used as the chart line colour: ARGB 0x88FFFFFF is white
                // with alpha 0x88 (136 of 255), about half opaque.
                state = 0x88FFFFFF;
                binding.holderSunMoon.setVisibility(View.VISIBLE);
                DailyForecast dailyForecast = dataSource.getDailyForecast();
                if (dailyForecast != null) {
                    MoonPhaseCalculator moonPhaseCalculator = new MoonPhaseCalculator(null);
                    // The phase name resource and the phase icon are both computed from the
                    // forecast day's start, not from the current time.
                    int phaseName = moonPhaseCalculator.getPhaseName(dailyForecast.dayStart, weatherData.cityData.timeZone);
                    binding.moonPhaseTitle.setText(phaseName);
                    int icon = DateFormats.moonPhaseIcons.getIcon(dailyForecast.dayStart);
                    binding.moonPhaseIv.setImageResource(icon);
                    binding.sunMoonView.setVisibility(View.VISIBLE);
                    SimpleDateFormat timeFormat = DateFormats.timeFormat();
                    // The formatter's zone is set to the city's zone so that all four times show
                    // local clock times instead of the device's zone.
                    timeFormat.setTimeZone(data.getWeatherData().cityData.timeZone);
                    SunMoonView sunMoonView = binding.sunMoonView;
                    sunMoonView.showTexts = true;
                    sunMoonView.useIcons = true;
                    sunMoonView.loadIcons();
                    String sunrise = timeFormat.format(new Date(dailyForecast.sunriseTime));
                    String sunset = timeFormat.format(new Date(dailyForecast.sunsetTime));
                    String moonrise = timeFormat.format(new Date(dailyForecast.moonriseTime));
                    String moonset = timeFormat.format(new Date(dailyForecast.moonsetTime));
                    // Line colour, icons and time texts are all set before bindData, which
                    // receives the same zoned formatter.
                    binding.sunMoonView.setDefLineColor(state);
                    binding.sunMoonView.setIcons(DrawableUtils.toBitmap(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_sunrise_chart_sign), 0),
                            DrawableUtils.toBitmap(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_sunset_chart_sign), 0),
                            DrawableUtils.toBitmap(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_moonrise_chart_sign), 0),
                            DrawableUtils.toBitmap(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_moonset_chart_sign), 0));
                    binding.sunMoonView.setTimeTexts(sunrise, sunset, moonrise, moonset);
                    binding.sunMoonView.setMoonTimeColor(Color.WHITE);
                    sunMoonView.sunTextColor = 0;
                    sunMoonView.setMoonShadow(true);
                    binding.sunMoonView.bindData(dailyForecast, timeFormat);
                } else {
                    binding.sunMoonView.setVisibility(View.INVISIBLE);
                }
            }
        }
        // -1 means no position has been stored; the self-assignment changes nothing, and the tint
        // uses 255 as in the other holders.
        if (currentPosition != -1) {
            int type = currentPosition;
            currentPosition = type;
            tintBackground(binding.holderSunMoon, type, 255);
        }
    }
}
