/*
 * Opens the moon-phase screen for a fixed place and moment when a view is tapped, taking its
 * context from the owning sun-and-moon holder. The coordinates, time zone and time are fixed when
 * the listener is built. Once cities are saved, an interstitial ad is requested right after the
 * screen is launched.
 */
package app.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.settings.AppSettings;
import weather.CityData;

public final class MoonPhaseClickListener implements View.OnClickListener {
    public final long timeMillis;
    public final CityData location;
    public final SunMoonHolder holder;

    public MoonPhaseClickListener(SunMoonHolder sunMoonHolder, CityData cityData, long mT) {
        this.holder = sunMoonHolder;
        this.location = cityData;
        this.timeMillis = mT;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = MoonPhaseActivity.getActionIntent(
                holder.itemView.getContext(),
                location.latitude,
                location.longitude,
                timeMillis,
                location.timeZone);
        Context ctx = this.holder.itemView.getContext();
        // The holder's view context must be an Activity; otherwise this cast throws
        // ClassCastException, even when no ad will be shown.
        Activity activity = (Activity) ctx;
        // Without saved cities, only the screen is launched and no ad is requested.
        if (!AppSettings.hasSavedCities()) {
            ctx.startActivity(intent);
            return;
        }
        ctx.startActivity(intent);
        AdsHelper instance = AdsHelper.getInstance(activity.getApplication());
        instance.showInterstitialAd(activity, "", true, null);
    }
}
