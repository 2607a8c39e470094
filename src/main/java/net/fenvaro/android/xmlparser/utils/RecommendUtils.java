package net.fenvaro.android.xmlparser.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The recommended-apps entry leads to store pages, so it is offered only where the Play Store is
 * installed.
 */
public final class RecommendUtils {
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    public static boolean shouldShowRecommend(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
