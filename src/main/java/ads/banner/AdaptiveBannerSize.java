/*
 * Supplies an anchored adaptive banner size for the current orientation and routes the common,
 * high and low ad unit requests to prepareAdView, each with its own number. When the caller passes
 * Integer.MIN_VALUE, the width falls back to the screen width in dp.
 */
package ads.banner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import com.google.android.gms.ads.AdSize;
import kotlin.Pair;

public final class AdaptiveBannerSize extends BannerAdHelper {
    public final String tag2;

    @Override
    public final String getTag() {
        return this.tag2;
    }

    @Override
    public final AdSize createAdSize(Context context, int adWidth) {
        // Integer.MIN_VALUE: use the full screen width in dp
        if (adWidth == Integer.MIN_VALUE) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Dividing pixels by density gives dp, truncated: 1080 px at density 2.75 is 392.7, so
            // 392 dp is requested.
            adWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @Override
    public final Pair<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4319);
    }

    @Override
    public final Pair<String, View> getHighAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4320);
    }

    @Override
    public final Pair<String, View> getLowAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4318);
    }

    public AdaptiveBannerSize() {
        // The tag is fixed once to the simple class name, "AdaptiveBannerSize".
        String simpleName = AdaptiveBannerSize.class.getSimpleName();
        this.tag2 = simpleName;
    }
}
