package promotion;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import java.util.ArrayList;

import app.weather.datasource.XmlLoadTask;
import xmlparser.XmlEntry;
import xmlparser.XmlListener;
import java.util.List;

/**
 * State of the promotion features of the main screen (promoted-app list, rate and exit dialogs),
 * shared by its instances: set up once in initData and cleared in onDestroy.
 */
public final class PromotionState {

    /** The default preferences, where the counters and the APP_RATE flag are kept. */
    public static SharedPreferences preferences;
    public static int appType;
    /** "/cc" or "/eu" for the countries with a list of their own, else "". */
    public static String countrySuffix = "";
    /** Path of the promoted-app list, V3[/cc|/eu]/ToolAppList.xml. */
    public static String appListPath;
    public static String iconDir;
    public static String flashImageDir;
    public static int startDialogTimes;
    public static int playIconIndex;
    public static int exitDialogShowedCount;
    public static int loadedCount;
    public static boolean initialized;
    public static boolean updateChecked;
    public static boolean adsInitialized;
    public static boolean appListLoaded;
    /** Set once the rate dialog was shown from the back key. */
    public static boolean rateDialogShown;
    /** Asks the next resume of the main screen to consider the rate dialog. */
    public static boolean checkRate;
    /** Set once the rate dialog was shown on a resume. */
    public static boolean rateShown;
    public static List<GiftSwitchView.Gift> appListCache;
    public static List<GiftSwitchView.Gift> giftListCache;

    private PromotionState() {
    }

    /**
     * Hands the promoted apps known so far to the listener, then fetches the promotion feeds
     * (XmlLoadTask, feed paths from appListPath and countrySuffix) and hands the listener the
     * fetched gift list.
     */
    public static void loadAppList(Application application, String filesDir, AppInfoListener listener) {
        appListLoaded = listener.onAppInfoLoaded(new ArrayList<>(GiftSwitchView.getGifts()));
        if (!TextUtils.isEmpty(appListPath)) {
            xmlparser.AppConfig.giftPath = appListPath;
        }
        xmlparser.AppConfig.dialogPath = countrySuffix == null ? "" : countrySuffix;
        XmlListener xmlListener = list -> {
            ArrayList<GiftSwitchView.Gift> gifts = new ArrayList<>();
            for (XmlEntry entry : list) {
                gifts.add(new GiftSwitchView.Gift(entry.packageName, entry.title, entry.iconUrl));
            }
            appListLoaded = listener.onAppInfoLoaded(gifts);
        };
        new XmlLoadTask(filesDir, application, xmlListener, 1).run();
    }

    /** Shows the rate dialog with the application's package and feedback address. */
    public static void showRateDialog(Activity activity) {
        String packageName = "";
        String email = "";
        if (activity.getApplication() instanceof AbstractApplication) {
            Pair<String, String> params = ((AbstractApplication) activity.getApplication()).rateParams();
            if (params != null && !TextUtils.isEmpty(params.second)) {
                packageName = params.first;
                email = params.second;
            }
        }
        RateDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), email, packageName);
    }
}
