/*
 * Card that shows either the sun arc or the moon arc for a city and switches between them with a
 * toggle. setData stores the city id and weather data, then refreshView looks up the city by that
 * id to draw the arc. refreshView also sets the title, the day or night length text and the
 * underlined link, whose listener opens the sun-info or moon-phase screen. The sunMode flag is the
 * shared state read by the toggle, refreshView and updateTimeText.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.HolderMainSunMoonBinding;
import com.fenvaro.weather.view.widget.sun_moon.SunRiseLayout;

import app.weather.holder.BaseHolder;
import app.settings.TimeUtils;
import dates.DateFormats;
import sunmoon.SunMoonIcons;
import weather2.WeatherData;
import weather2.WeatherDataModule;
import weather.CityData;
import weather.HourlyForecast;
import model.CityWeatherData;
import app.settings.UiUtils;
import app.util.MoonPhaseCalculator;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public final class SunMoonHolder extends BaseHolder<HolderMainSunMoonBinding> {

    /**
     * Starts in sun mode; only the debounced toggle in bindViews flips it.
     */
    public boolean sunMode = true;
    /**
     * City id from the last setData, used to find the city in WeatherDataModule on every refresh.
     */
    public int dataIndex;

    public SunMoonHolder(View view) {
        super(view);
    }

    @Override
    public final void bindViews() {
        binding.titleView.tvTitle.setAlpha(1);
        binding.titleView.tvMore.setAlpha(1);
        float dp40 = UiUtils.dpToPx(40);
        binding.titleView.itemViewTitle.getLayoutParams().height = (int) dp40;
        binding.titleView.viewMore.setVisibility(View.GONE);
        binding.holderSunMoon.setBackgroundResource(R.drawable.background_rect_round_item);
        // Unlike the radar card, there is no null check here, so the item view must already have
        // RecyclerView layout params when bindViews runs.
        RecyclerView.LayoutParams sunMoonViewParam = (RecyclerView.LayoutParams) binding.holderSunMoon.getLayoutParams();
        int bottomMargin = LayoutConstants.bottomMargin;
        int dp = (int) UiUtils.dpToPx(12);
        sunMoonViewParam.setMargins(dp, 0, dp, bottomMargin);
        binding.holderSunMoon.setLayoutParams(sunMoonViewParam);
        binding.tvMoonPhase.setVisibility(View.VISIBLE);
        binding.tvMoonPhase.setVisibility(View.VISIBLE);
        binding.tvMoonPhase.getPaint().setUnderlineText(true);
        float dp14 = UiUtils.dpToPx(14);
        int textPadding = (int) dp14;
        binding.smParentView.setPadding(textPadding, 0, textPadding, 0);
        // Debounces the toggle: an accepted tap at time t ignores a tap at t+600 ms, while a tap
        // at t+1200 ms flips the mode and redraws.
        binding.cbSwitch.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                if (Math.abs(System.currentTimeMillis() - lastClickTime) < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                sunMode = !sunMode;
                refreshView();
            }
        });
    }

    @Override
    public final void setData(CityWeatherData data) {
        // The id is kept apart from dataSource because refreshView looks the city up by id and
        // falls back to another city when none matches.
        dataIndex = data.id;
        dataSource = data;
        refreshView();
        if (currentPosition != -1)
            setHolderAlpha(currentPosition);
    }

    /**
     * Uses the duration the arc view reports, in milliseconds, and leaves the text unchanged when
     * it is 0. In moon mode the night length is 24 hours minus that duration; for example, a
     * 36,000,000 ms (10 h) day gives 50,400,000 ms (14 h) of night.
     */
    public final void updateTimeText() {
        long timeMillis = binding.sunMoonView.getDisSunRiseAndSetTime();
        if (timeMillis == 0) {
            return;
        }
        if (sunMode) {
            binding.tvTime.setText(String.format(Locale.US, "%s: %s", binding.getRoot().getContext().getString(R.string.Accu_Day), TimeUtils.formatDuration(timeMillis)));
        } else {
            binding.tvTime.setText(String.format(Locale.US, "%s: %s", binding.getRoot().getContext().getString(R.string.Accu_Night), TimeUtils.formatDuration(86400_000 - timeMillis)));
        }
    }

    public final void setHolderAlpha(int alpha) {
        currentPosition = alpha;
        tintBackground(binding.holderSunMoon, alpha, 255);
    }

    /**
     * Both branches repeat the same city lookup and fallback. They differ in whether the sun or
     * moon trend is drawn, which switch icon is highlighted, the title, and what the underlined
     * link shows and opens.
     */
    public final void refreshView() {
        if (sunMode) {
            binding.sunMoonView.setSimpleDateFormat(DateFormats.timeFormat());
            SunMoonIcons sunMoonIcons = binding.sunMoonView;
            sunMoonIcons.sunIconResId = R.mipmap.ic_daily_sunrise;
            sunMoonIcons.moonIconResId = R.mipmap.ic_daily_moonrise;
            SunRiseLayout sunRiseLayout = binding.sunMoonView;
            int index = dataIndex;
            // The time is read once for the found-city case; the fallback calls read the clock
            // again.
            long currentTimeMillis = System.currentTimeMillis();
            WeatherData weatherData = WeatherDataModule.findCity(index);
            if (weatherData == null) {
                // Falls back to the first saved city, or to 0,0 in the default time zone
                ArrayList<WeatherData> list = WeatherDataModule.copyCities();
                if (UiUtils.isListEmpty(list)) {
                    sunRiseLayout.showSunTrend(0.0, 0.0, System.currentTimeMillis(), TimeZone.getDefault());
                } else {
                    CityData cityData = list.get(0).cityData;
                    sunRiseLayout.showSunTrend(cityData.latitude, cityData.longitude, System.currentTimeMillis(), cityData.timeZone);
                }
            } else {
                CityData cityData = weatherData.cityData;
                sunRiseLayout.showSunTrend(cityData.latitude, cityData.longitude, currentTimeMillis, cityData.timeZone);
            }
            binding.ivSun.setBackgroundResource(R.drawable.shape_rect_sun_moon_switch_bg);
            binding.ivMoon.setBackground(null);
            binding.titleView.tvTitle.setText(R.string.co_sunrise_sunset);
            // Runs after the trend is drawn, so the duration it reads comes from the view's
            // current state.
            updateTimeText();
            binding.tvMoonPhase.setText(R.string.co_sun_moon_Photography);
            // Without a data source, no new listener is set and the link keeps whatever listener
            // it already had.
            if (dataSource != null) {
                binding.tvMoonPhase.setOnClickListener(new SunInfoClickListener(this));
            }
        } else {
            binding.sunMoonView.setSimpleDateFormat(DateFormats.timeFormat());
            SunMoonIcons sunMoonIcons = binding.sunMoonView;
            sunMoonIcons.sunIconResId = R.mipmap.ic_daily_sunrise;
            sunMoonIcons.moonIconResId = R.mipmap.ic_daily_moonrise;
            SunRiseLayout sunRiseLayout = binding.sunMoonView;
            int index = dataIndex;
            long currentTimeMillis = System.currentTimeMillis();
            WeatherData weatherData = WeatherDataModule.findCity(index);
            if (weatherData == null) {
                // Falls back to the first saved city, or to 0,0 in the default time zone
                ArrayList<WeatherData> list = WeatherDataModule.copyCities();
                if (UiUtils.isListEmpty(list)) {
                    sunRiseLayout.showMoonTrend(0.0, 0.0, System.currentTimeMillis(), TimeZone.getDefault());
                } else {
                    CityData cityData = list.get(0).cityData;
                    sunRiseLayout.showMoonTrend(cityData.latitude, cityData.longitude, System.currentTimeMillis(), cityData.timeZone);
                }
            } else {
                CityData cityData = weatherData.cityData;
                sunRiseLayout.showMoonTrend(cityData.latitude, cityData.longitude, currentTimeMillis, cityData.timeZone);
            }
            binding.ivMoon.setBackgroundResource(R.drawable.shape_rect_sun_moon_switch_bg);
            binding.ivSun.setBackground(null);
            binding.titleView.tvTitle.setText(R.string.co_moonrise_moonset);
            updateTimeText();
            if (dataSource != null) {
                CityData cityData = dataSource.getWeatherData().cityData;
                MoonPhaseCalculator moonPhaseCalculator = new MoonPhaseCalculator(null);
                HourlyForecast hourlyForecast = dataSource.getHourlyForecast();
                // The phase is computed for the hourly forecast's time when there is one,
                // otherwise for now. The same instant goes to the moon-phase screen, so the label
                // and the screen use one moment.
                long mT = hourlyForecast == null ? System.currentTimeMillis() : hourlyForecast.time;
                binding.tvMoonPhase.setText(moonPhaseCalculator.getPhaseName(mT, cityData.timeZone));
                // A new listener replaces the old one on each refresh, so it always carries the
                // latest city and time.
                binding.tvMoonPhase.setOnClickListener(new MoonPhaseClickListener(this, cityData, mT));
            }
        }
    }
}
