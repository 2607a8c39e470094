package moonhelper;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The moon screen's five native ad slots, filled once the screen has settled and emptied when it
 * closes. Each ad loads through the app's ad helper, which decides whether ads are shown at all.
 */
public final class AdsHelper {
    public ViewGroup firstAd;
    public ViewGroup secondAd;
    public ViewGroup thirdAd;
    public ViewGroup fourthAd;
    public ViewGroup fifthAd;
    public boolean loaded;

    /** Starts one native ad loading into a new container and returns the container. */
    public ViewGroup loadAd(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        com.fenvaro.promotion.ads.helper.AdsHelper.getInstance(activity.getApplication())
                .loadAd(activity, container, "");
        return container;
    }

    public static final class Holder {
        public static final AdsHelper INSTANCE = new AdsHelper();
    }
}
