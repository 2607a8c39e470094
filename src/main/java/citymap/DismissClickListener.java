/*
 * Click listener that dismisses the given EditCityNameDialog whenever the view it is set on is
 * clicked.
 */
package citymap;

import android.view.View;

import com.fenvaro.weather.base.ui.map_select_city.location.EditCityNameDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final EditCityNameDialog dialog;

    public DismissClickListener(EditCityNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
