/*
 * Routes navigation requests to the static actionStart entry points of the weather screens,
 * matching the requested Activity class by identity. The plain methods (openScreen, openTrendAt,
 * openScreenWithKey) launch at once. The gated variants first check the two AppSettings flags.
 * When neither flag is set, they ask AdsDisplayHelper to show an interstitial and pass a listener
 * whose onAdProceed calls back into the matching plain method. When showInterstitial returns
 * false, the plain method is called right away, so the screen opens directly only when no
 * interstitial is shown. The gated paths need the context to be an Activity.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;
import com.fenvaro.weather.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherDaily;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourly;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.ui.activity.ActivityWeatherNotification;
import com.fenvaro.weather.ui.activity.ActivityWeatherRadar;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;
import com.fenvaro.weather.ui.activity.ActivityWeatherShare;
import com.fenvaro.weather.ui.activity.ActivityWeatherTrend;
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget;

import callback.AdActionListener;
import app.settings.AppSettings;
import promo.AdsDisplayHelper;

/**
 * Starts weather screens, either directly or after an interstitial ad.
 */
public final class ActivityLauncher {

    /**
     * Starts the given screen; classes not listed here are ignored.
     */
    public static void openScreen(Context context, Class<? extends Activity> target) {
        // Comparison is by Class identity, so a null target or a subclass of a listed screen
        // matches no branch and nothing is started.
        if (target == ActivityWeatherCurrent.class) {
            ActivityWeatherCurrent.actionStart(context);
        } else if (target == ActivityWeatherNotification.class) {
            ActivityWeatherNotification.actionStart(context);
        } else if (target == ActivityWeatherWidget.class) {
            ActivityWeatherWidget.actionStart(context);
        } else if (target == ActivityWeatherEarthquake.class) {
            ActivityWeatherEarthquake.actionStart(context);
        } else if (target == ActivityWeatherDaily.class) {
            ActivityWeatherDaily.actionStart(context);
        } else if (target == ActivityWeatherHourly.class) {
            ActivityWeatherHourly.actionStart(context);
        } else if (target == ActivityWeatherSettings.class) {
            ActivityWeatherSettings.actionStart(context);
        } else if (target == ActivityWeatherManage.class) {
            ActivityWeatherManage.actionStart(context);
        } else if (target == ActivityWeatherShare.class) {
            ActivityWeatherShare.actionStart(context);
        } else if (target == ActivityWeatherTrend.class) {
            ActivityWeatherTrend.actionStart(context);
        } else if (target == ActivityWeatherHealth.class) {
            ActivityWeatherHealth.actionStart(context);
        } else if (target == ActivityWeatherAqi.class) {
            ActivityWeatherAqi.actionStart(context);
        } else if (target == ActivityWeatherAlarm.class) {
            ActivityWeatherAlarm.actionStart(context);
        } else if (target == ActivityMarsNow.class) {
            ActivityMarsNow.actionStart(context);
        } else if (target == ActivityJmaVolcano.class) {
            ActivityJmaVolcano.actionStart(context);
        } else if (target == ActivityJmaReport.class) {
            ActivityJmaReport.actionStart(context);
        } else if (target == ActivityWeatherRadar.class) {
            ActivityWeatherRadar.actionStart(context);
        } else if (target == ActivityDatasourceSwitch.class) {
            ActivityDatasourceSwitch.actionStart(context);
        }
    }

    /** Opens the trend screen focused on the supplied index. */
    public static void openTrendAt(Context context,
                                   Class<? extends Activity> target,
                                   int index) {
        // Only the trend screen accepts an index; any other target, including null, is ignored and
        // nothing opens.
        if (target == ActivityWeatherTrend.class) {
            ActivityWeatherTrend.actionStart(context, index);
        }
    }

    /** Opens the daily/hourly screens keyed by the supplied identifier. */
    public static void openScreenWithKey(Context context,
                                         Class<? extends Activity> target,
                                         String key) {
        // Only the daily and hourly screens take a key, and the key is passed through as given,
        // null included.
        if (target == ActivityWeatherDaily.class) {
            ActivityWeatherDaily.actionStart(context, key);
        } else if (target == ActivityWeatherHourly.class) {
            ActivityWeatherHourly.actionStart(context, key);
        }
    }

    /**
     * Open the trend screen directly when either settings check passes;
     * otherwise show an interstitial first and open the trend screen from
     * its callback, or directly when no interstitial is shown.
     */
    public static void openTrend(Context context, int index) {
        // Either flag skips the ad entirely and opens the trend screen at once with the same
        // index.
        if (AppSettings.isVip() || AppSettings.isWeatherPro()) {
            openTrendAt(context, ActivityWeatherTrend.class, index);
            return;
        }

        // The cast throws ClassCastException when a non-Activity context such as the Application
        // is passed, so callers on this path must supply an Activity.
        Activity activity = (Activity) context;
        // A false return means no interstitial was shown, so the screen opens here; on true,
        // launching is left to TrendLaunchCallback, whose onAdProceed calls openTrendAt with the
        // stored index.
        if (!AdsDisplayHelper.showInterstitial(activity,
                new TrendLaunchCallback(context, index))) {
            openTrendAt(context, ActivityWeatherTrend.class, index);
        }
    }

    /** As {@link #openScreen(Context, Class)} but interstitial-gated. */
    public static void openScreenGated(Context context, Class<? extends Activity> target) {
        if (AppSettings.isVip() || AppSettings.isWeatherPro()) {
            openScreen(context, target);
            return;
        }

        Activity activity = (Activity) context;
        // The anonymous listener captures context and target. It opens nothing on dismissal and
        // launches through openScreen only from onAdProceed.
        if (!AdsDisplayHelper.showInterstitial(activity, new AdActionListener() {
            public void onAdDismissed() {
            }

            public void onAdProceed() {
                ActivityLauncher.openScreen(context, target);
            }
        })) {
            // Fallback when showInterstitial reports that no ad was shown, giving the same result
            // as the VIP or Pro branch.
            openScreen(context, target);
        }

    }

    /**
     * Opens the screen as {@link #openScreenGated(Context, Class)} does: directly with VIP or Pro,
     * otherwise after the interstitial.
     */
    public static void start(Context context, Class<? extends Activity> target) {
        openScreenGated(context, target);
    }

    /** As {@link #openScreenWithKey(Context, Class, String)} but interstitial-gated. */
    public static void openScreenWithKeyGated(Context context,
                                              Class<? extends Activity> target,
                                              String key) {
        // Same gate as openScreenGated, but both the direct and the deferred path go through
        // openScreenWithKey, so only daily and hourly targets ever open.
        if (AppSettings.isVip() || AppSettings.isWeatherPro()) {
            openScreenWithKey(context, target, key);
            return;
        }

        Activity activity = (Activity) context;
        // The listener keeps key along with context and target, so the deferred launch uses the
        // key given at call time.
        if (!AdsDisplayHelper.showInterstitial(activity, new AdActionListener() {
            public void onAdDismissed() {
            }

            public void onAdProceed() {
                ActivityLauncher.openScreenWithKey(context, target, key);
            }
        })) {
            openScreenWithKey(context, target, key);
        }

    }
}
