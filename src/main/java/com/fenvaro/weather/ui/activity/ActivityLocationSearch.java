/*
 * City search screen built on its base; changeUi subscribes the activity to bus updates with a
 * ThemeObserver, fixes the search box height at 40dp and gives it a rounded background that is
 * tinted with the shared dim colour when one is set.
 */
package com.fenvaro.weather.ui.activity;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import app.weather.bus.WeatherUpdateBus;
import app.weather.holder.BaseHolder;
import app.weather.ui.ThemeObserver;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

import app.settings.UiUtils;

public class ActivityLocationSearch extends ActivityCitiesSearchBase<ActivityCitiesSearchBaseBinding> {

    @Override
    public final void loadCities() {

    }

    @Override
    public void changeUi() {
        WeatherUpdateBus.INSTANCE.register(this, new ThemeObserver(this, 4));
        viewBinding.searchView.getLayoutParams().height = (int) UiUtils.dpToPx(40f);
        viewBinding.searchView.setBackgroundResource(forecast.weather.live.R.drawable.background_rect_round_item);
        Drawable bg = viewBinding.searchView.getBackground();
        // A DIM_COLOR other than -1 tints the box fully opaque in that colour; otherwise the
        // drawable keeps its own colour at alpha 55 of 255, roughly a fifth opaque.
        if (BaseHolder.DIM_COLOR != -1) {
            bg.setColorFilter(new PorterDuffColorFilter(BaseHolder.DIM_COLOR, PorterDuff.Mode.SRC_IN));
            bg.setAlpha(255);
        } else {
            bg.setAlpha(55);
        }
    }
}
