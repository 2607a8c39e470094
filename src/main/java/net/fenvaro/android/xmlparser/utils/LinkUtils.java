package net.fenvaro.android.xmlparser.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens promotion links. A market: link that no store app can open is opened as the store's web
 * page instead.
 */
public final class LinkUtils {
    private static final String MARKET_PREFIX = "market://details?";
    private static final String WEB_PREFIX = "https://play.google.com/store/apps/details?";

    public static void openLink(Activity activity, String link) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            if (link.startsWith(MARKET_PREFIX)) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(WEB_PREFIX + link.substring(MARKET_PREFIX.length()))));
                } catch (ActivityNotFoundException ignored) {
                    // no browser either: nothing can show the link
                }
            }
        }
    }
}
