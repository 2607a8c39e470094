/*
 * Fills a two-slot rise/set panel with either the moon's or the sun's times for a given place and
 * moment. Each show method builds a CityInfo from latitude, longitude, timestamp and zone, runs
 * the matching calculator on it and hands the result to its trend view. When the inherited
 * dateFormat is set, it also writes the rise and set labels in the city's zone. The icon id for
 * the chosen body must be set first, or the call throws before any view changes.
 */
package com.fenvaro.weather.view.widget.sun_moon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.sun_moo_path.MoonRiseSetTrendView;
import com.fenvaro.weather.view.databinding.LayoutSunMoonRiseBinding;

import forecast.weather.live.R;

import sunmoon.SunMoonIcons;

import moon.MoonData;

import suninfo.SunTimes;
import suninfo.SunTimesCalculator;

import java.util.TimeZone;

public class SunRiseLayout extends SunMoonIcons {
    public LayoutSunMoonRiseBinding binding;

    public SunRiseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.binding = LayoutSunMoonRiseBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }


    /**
     * 展示月升月落图
     *
     * @param lat        经纬
     * @param lon        经纬
     * @param timeMillis 查询的时间戳(UTC)
     * @param timeZone   城市的时区
     */
    public final void showMoonTrend(double lat, double lon, long timeMillis, @NonNull TimeZone timeZone) {
        if (moonIconResId == 0)
            throw new IllegalArgumentException("未设置日出日落图标 #setSunMoonIcon");

        // The moon view goes first and the sun view second; showSunTrend passes them in the
        // opposite order.
        showTrendView(binding.moonTrendView, binding.sunTrendView);
        binding.moonTrendView.setMoonRiseSetResId(moonIconResId);
        MoonRiseSetTrendView moonTrendView = binding.moonTrendView;

        // 月升月落时间
        CityInfo info = CityInfo.createCityInfo(lat, lon, timeMillis, timeZone);
        MoonData data = new MoonData();
        // Date fields are filled from the timestamp before update computes moonrise, moonset and
        // the always-up and always-down flags.
        data.setLocalTime(info, timeMillis);
        data.update(moonTrendView.getContext(), info);

        long rise = data.moonrise;
        long set = data.moonset;

        moonTrendView.riseFlag = data.alwaysUp;
        moonTrendView.setFlag = data.alwaysDown;
        // The last argument is the device's current time, not the queried timeMillis.
        moonTrendView.updateTimes(timeZone, rise, set, System.currentTimeMillis());

        // Without a formatter the method returns here, so the rise and set labels keep their
        // previous text.
        if (null == dateFormat) return;
        dateFormat.setTimeZone(timeZone);

        // Zero or negative times show as --:--; the set time below uses the same rule written the
        // other way round.
        String riseTime = rise <= 0 ? "--:--" : dateFormat.format(rise);

        binding.tvRiseTitle.setText(R.string.Accu_Moonrise);
        binding.tvRiseTime.setText(riseTime);

        String setTime = set > 0 ? dateFormat.format(set) : "--:--";

        binding.tvFallTitle.setText(R.string.Accu_Moonset);
        binding.tvFallTime.setText(setTime);
    }


    /**
     * 展示日出日落图
     *
     * @param lat        经纬
     * @param lon        经纬
     * @param timeMillis 查询的时间戳(UTC)
     * @param timeZone   城市的时区
     */
    public final void showSunTrend(double lat, double lon, long timeMillis, @NonNull TimeZone timeZone) {
        if (sunIconResId == 0)
            throw new IllegalArgumentException("未设置日出日落图标 #setSunMoonIcon");

        showTrendView(binding.sunTrendView, binding.moonTrendView);
        binding.sunTrendView.setSunIconResId(sunIconResId);

        // 日出日落时间
        CityInfo info = CityInfo.createCityInfo(lat, lon, timeMillis, timeZone);
        SunTimesCalculator calculator = new SunTimesCalculator();
        calculator.fillDateFields(info, timeMillis);
        SunTimes sun = calculator.computeSunTimes(info);
        binding.sunTrendView.bindSunInfo(sun);

        // Unlike the moon path, a missing formatter only skips the labels and the daylight length
        // is still set, e.g. a sunrise at 06:00 and sunset at 18:30 give 45,000,000 ms.
        if (dateFormat != null) {
            dateFormat.setTimeZone(timeZone);

            long rise = sun.sunrise;
            long set = sun.sunset;

            String riseTime = rise <= 0 ? "--:--" : dateFormat.format(rise);

            binding.tvRiseTitle.setText(R.string.Accu_Sunrise);
            binding.tvRiseTime.setText(riseTime);

            String setTime = set > 0 ? dateFormat.format(set) : "--:--";

            binding.tvFallTitle.setText(R.string.Accu_Sunset);
            binding.tvFallTime.setText(setTime);
        }


        // 设置白昼信息
        setDisSunRiseAndSetTime(sun.sunset - sun.sunrise);
    }
}
