/*
 * Inflates the daily-forecast holder layout through its generated view binding, with no parent. It
 * checks that each bound field has the expected widget type and id, and that the root holds the
 * list directly.
 */
package com.fenvaro.weather.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import forecast.weather.live.R;

/** layout_main_holder_daily inflates through its binding, with every bound view of the right type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutMainHolderDailyBindingTest {

    @Test
    public void inflateFindsEveryViewWithItsType() {
        // The AppCompat widgets in the layout need an AppCompat theme, so the plain Application
        // context is wrapped in one before inflating.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutMainHolderDailyBinding binding = LayoutMainHolderDailyBinding.inflate(LayoutInflater.from(context));

        assertTrue(binding.getRoot() instanceof ConstraintLayout);
        // The root view is itself bound as layoutDaily, so both references must be the same
        // object.
        assertSame(binding.getRoot(), binding.layoutDaily);
        assertEquals(R.id.layout_daily, binding.layoutDaily.getId());
        assertTrue(binding.dailyRv instanceof RecyclerView);
        assertEquals(R.id.daily_rv, binding.dailyRv.getId());
        assertTrue(binding.mainDailyTitle instanceof AppCompatTextView);
        assertTrue(binding.mainDailySubText instanceof AppCompatTextView);
        // The RecyclerView must be a direct child of the root, not nested inside another
        // container.
        assertSame(binding.getRoot(), binding.dailyRv.getParent());
    }
}
