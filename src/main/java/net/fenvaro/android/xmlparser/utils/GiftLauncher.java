package net.fenvaro.android.xmlparser.utils;

import android.app.Activity;

/**
 * Opens the store page of a promoted app, telling the store where the tap came from.
 */
public final class GiftLauncher {
    public static void launch(Activity activity, String packageName, String source) {
        LinkUtils.openLink(activity, "market://details?id=" + packageName
                + "&referrer=utm_source%3D" + source + "%26utm_medium%3Dclick_download");
    }
}
