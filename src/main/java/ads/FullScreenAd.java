/*
 * Contract for full-screen ads: query canShow, isLoaded and isReady, preload or load for a page
 * with a load callback, then show inside an activity.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import callback.AppOpenLoadCallback;
import callback.AppOpenShowCallback;

public interface FullScreenAd extends Clearable {
    boolean canShow(Context context);

    boolean isLoaded();

    void preload();

    boolean isReady();

    void load(Context context, int showPage, AppOpenLoadCallback listener);

    void showInActivity(Activity activity, AppOpenShowCallback listener);
}
