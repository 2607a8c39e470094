/*
 * Hides the whole moon calendar layout on click by setting its root view to GONE, so it takes no
 * space until shown again.
 */
package app.ui;

import android.view.View;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;

public final class MoonCalendarHideListener implements View.OnClickListener {
    public final BaseCpMoonCalendarLayoutBinding binding;

    public MoonCalendarHideListener(BaseCpMoonCalendarLayoutBinding baseCpMoonCalendarLayoutBinding) {
        this.binding = baseCpMoonCalendarLayoutBinding;
    }

    @Override
    public final void onClick(View view) {
        binding.getRoot().setVisibility(View.GONE);
    }
}
