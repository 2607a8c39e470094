/*
 * Contract for popup ads: load for a page with a callback, check isLoaded or isReady, then show by
 * placement name in an activity.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import callback.AdActionListener;
import adapi.AdLoadCallback;
import kotlin.Unit;

public interface PopupAd extends Clearable {
    boolean isLoaded();

    boolean show(Activity activity, String placementName, AdActionListener listener);

    boolean isReady();

    void load(Context context, int showPage, AdLoadCallback<Unit> listener);
}
