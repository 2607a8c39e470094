/*
 * Builds collapsible banner requests: every AdRequest carries an AdMob extras bundle with
 * "collapsible" set to "bottom", and the size is an anchored adaptive width. The class stays open,
 * and buildAdRequest and getTag can be overridden, which CollapsibleBannerWithRequestId does. The
 * three ad unit getters are final and pass their own numbers to prepareAdView.
 */
package ads.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import kotlin.Pair;

public class CollapsibleBanner extends BannerAdHelper {
    public final String tag3;

    @Override
    public AdRequest buildAdRequest() {
        Bundle bundle = new Bundle();
        bundle.putString("collapsible", "bottom");
        AdRequest.Builder builder = new AdRequest.Builder();
        // Registering the bundle under AdMobAdapter.class hands these keys to the AdMob mediation
        // adapter as network extras.
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        return builder.build();
    }

    @Override
    public final AdSize createAdSize(Context context, int adWidth) {
        // Integer.MIN_VALUE: use the full screen width in dp
        if (adWidth == Integer.MIN_VALUE) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // This uses the same dp conversion as the adaptive banner: 1440 px at density 3.5
            // gives 411.4, so 411 dp.
            adWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @Override
    public String getTag() {
        return this.tag3;
    }

    @Override
    public final Pair<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4328);
    }

    @Override
    public final Pair<String, View> getHighAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4329);
    }

    @Override
    public final Pair<String, View> getLowAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4327);
    }

    public CollapsibleBanner() {
        String simpleName = CollapsibleBanner.class.getSimpleName();
        this.tag3 = simpleName;
    }
}
