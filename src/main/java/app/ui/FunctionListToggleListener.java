/*
 * Toggles the moon screen's function list. When it is hidden, the list is shown, the auto-scroll
 * icon is refreshed and the button switches to the close icon; otherwise the list is hidden and
 * the button gets the open icon.
 */
package app.ui;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

import forecast.weather.live.R;

public final class FunctionListToggleListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;


    public FunctionListToggleListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only GONE counts as hidden; INVISIBLE takes the hide branch.
        if (activity.binding.divFunctionLayout.getVisibility() == View.GONE) {
            MoonPhaseActivity.updateAutoScrollIcon(this.activity);
            activity.binding.ivMoonFunList.setImageResource(R.drawable.ic_library_moon_function_close);
            activity.binding.divFunctionLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.binding.ivMoonFunList.setImageResource(R.drawable.ic_library_moon_function_open);
        activity.binding.divFunctionLayout.setVisibility(View.GONE);
    }
}
