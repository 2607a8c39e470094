package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import app.model.Level;

/**
 * What the ads helper asks of the application: its ad sources, where the app-open ad stays away,
 * how ads are placed and released, and how often interstitials may show.
 */
public interface AppCallbacks {
    /** The app's ad sources (its ActivityHolderManager list). */
    List<?> adsSources();

    List<Class<? extends Activity>> excludeAppOpenAdsActivities();

    View loadAd(Activity activity, FrameLayout viewGroup, Level level);

    void releaseAd(View oldView);

    boolean isAqiNativeAd();

    boolean isManuallyInit();

    boolean isAdsMuted();

    int interstitialAdsShowInterval();
}
