/*
 * Shows the sunrise and sunset dialog for one timeline item, passing its cityId under "city_id"
 * and its dailyId under "dailyId" as fragment arguments. The adapter's context is cast to
 * AppCompatActivity. Any exception on the way, including a failed cast or a cleared reference, is
 * caught and printed.
 */
package app.weather.adapter2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.SunriseSunsetDialog;
import timeline.ForecastItem;

import java.lang.ref.WeakReference;

public final class OpenDailyDetailListener implements View.OnClickListener {
    public final HourlyAdapter.HourlyViewHolder holder;
    public final ForecastItem item;

    public OpenDailyDetailListener(HourlyAdapter.HourlyViewHolder holder, ForecastItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HourlyAdapter.HourlyViewHolder vh = holder;
        ForecastItem item = this.item;
        WeakReference weakReference = new WeakReference(vh.getAdapter().context);
        int cityId = item.cityId;
        String dailyId = item.dailyId;
        String tag = SunriseSunsetDialog.TAG;
        try {
            SunriseSunsetDialog dialog = new SunriseSunsetDialog();
            AppCompatActivity activity = (AppCompatActivity) weakReference.get();
            // Nothing is shown once the activity is destroyed, so the click then has no effect.
            if (!activity.isDestroyed()) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.setTransition(4099);
                Bundle bundle = new Bundle();
                bundle.putInt("city_id", cityId);
                bundle.putString("dailyId", dailyId);
                // The arguments are attached before show, so the dialog has them when it is
                // created.
                dialog.setArguments(bundle);
                dialog.show(transaction, SunriseSunsetDialog.TAG);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
