package app.weather.lottie;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the screens: list and network checks, the soft keyboard, and the texts and
 * icons of the astronomy screen.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Hides the soft keyboard of the activity's focused view, or of its window. */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** True when the active network is connected; false without one or on any failure. */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** A time in epoch seconds as "HH:mm" in the device's time zone. */
    public static String formatTimestamp(long epochSeconds) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(epochSeconds * 1000L));
    }

    /**
     * The icon of a moon phase given by its Chinese name, for example 上弦月 for the first
     * quarter; 0 for null or an unknown name.
     */
    public static int getMoonPhaseIcon(String phase) {
        if (phase == null) {
            return 0;
        }
        if (phase.contains("上弦")) {
            return R.drawable.ic_moon_phase_first_quarter;
        } else if (phase.contains("下弦")) {
            return R.drawable.ic_moon_phase_last_quarter;
        } else if (phase.contains("盈凸")) {
            return R.drawable.ic_moon_phase_waxing_gibbous;
        } else if (phase.contains("亏凸") || phase.contains("虧凸")) {
            return R.drawable.ic_moon_phase_waning_gibbous;
        } else if (phase.contains("满月") || phase.contains("滿月") || phase.contains("望")) {
            return R.drawable.ic_moon_phase_full;
        } else if (phase.contains("眉月")) {
            return R.drawable.ic_moon_phase_waxing_crescent;
        } else if (phase.contains("残月") || phase.contains("殘月")) {
            return R.drawable.ic_moon_phase_waning_crescent;
        } else if (phase.contains("新月") || phase.contains("朔")) {
            return R.drawable.ic_moon_phase_new;
        }
        return 0;
    }
}
