package app.ui.holder;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderUvIndexBinding;

import app.aqi2.ClickDispatcher;
import app.weather.holder.AnimatorDispatcher;
import model.CityWeatherData;
import weather.HourlyForecast;
import weather.WeatherDataType;

/**
 * The UV index card: the current hour's UV index on the level line, its bubble moving there in
 * colour steps. A tap on the line explains the UV levels.
 */
public final class UvIndexHolder extends app.weather.holder.UvIndexHolder<BaseLayoutMainHolderUvIndexBinding> {

    public UvIndexHolder(View view) {
        super(view);
    }

    @Override
    public final void bindViews() {
        binding.levelLineView.setOnClickListener(new ClickDispatcher(this, 13));
    }

    @Override
    public final void setData(CityWeatherData data) {
        if (data != null) {
            dataSource = data;
            HourlyForecast hourlyForecast = data.getHourlyForecast();
            // Item 32 is the UV index, its label the number.
            WeatherDataType uvi = hourlyForecast == null ? null : hourlyForecast.getItemById(32);
            if (uvi != null) {
                binding.levelLineView.setLevel((int) Double.parseDouble(uvi.label));
                // The step is known once the line is laid out.
                binding.levelLineView.post(() -> {
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, binding.levelLineView.getDistance());
                    animator.addUpdateListener(new AnimatorDispatcher(this, 0));
                    animator.start();
                });
            }
        }
        if (currentPosition != -1) {
            setHolderAlpha(currentPosition);
        }
    }

    public final void setHolderAlpha(int color) {
        currentPosition = color;
        tintBackground(itemView, color, 255);
    }
}
