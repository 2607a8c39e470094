/*
 * Runs one of three deferred actions chosen by the type code, casting target and argument to
 * whatever that branch expects. Type 0 hands an activity to AdsHelper.onActivityReady. Type 1
 * loads a GoRadarHolder's radar view at a WeatherData city's latitude and longitude. Any other
 * value runs a Runnable, passes a thrown exception to the argument object's a method and then
 * rethrows it.
 */
package app.promotion;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;

import gc.n_2;
import gc.n_2$a;

import app.weather.holder.GoRadarHolder;

import kotlin.jvm.internal.Intrinsics;

import weather2.WeatherData;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // If type does not match the objects given, a cast throws ClassCastException; for example,
        // type 0 with a GoRadarHolder target fails.
        switch (type) {
            case 0: {
                AdsHelper helper = (AdsHelper)target;
                Activity activity = (Activity)argument;
                Intrinsics.checkNotNullParameter(helper, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                AdsHelper.onActivityReady(helper, activity);
                break;
            }
            case 1: {
                GoRadarHolder holder = (GoRadarHolder)target;
                WeatherData data = (WeatherData)argument;
                int code = GoRadarHolder.VIEW_TYPE;
                ((BaseLayoutMainHolderGoRadarBinding)holder.binding).goRadarLayout.loadRadarAt(data.cityData.latitude, data.cityData.longitude);
                break;
            }
            default: {
                Runnable runnable = (Runnable)target;
                n_2.b_2 completer = (n_2.b_2)argument;
                // Only Exception subclasses are caught, so an Error thrown by the runnable
                // propagates without reaching the argument object.
                try {
                    runnable.run();
                } catch (Exception ex) {
                    // report the failure, then rethrow it
                    ((n_2$a)completer).a(ex);
                    // Because run() declares no checked exceptions, only unchecked exceptions can
                    // reach this rethrow, and it compiles without a throws clause.
                    throw ex;
                }
                break;
            }
        }
    }
}
