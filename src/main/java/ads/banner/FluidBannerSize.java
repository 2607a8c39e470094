/*
 * Gives a fixed AdSize of width -1 and height 250 whatever the context or requested width. It
 * passes 4322, 4323 and 4321 for common, high and low ad units, the same numbers
 * MediumRectangleSize uses.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import com.google.android.gms.ads.AdSize;
import kotlin.Pair;

public final class FluidBannerSize extends BannerAdHelper {
    public final String tag7;

    @Override
    public final String getTag() {
        return this.tag7;
    }

    @Override
    public final AdSize createAdSize(Context context, int adWidth) {
        // adWidth is ignored here, yet the ad unit getters still forward it to prepareAdView.
        return new AdSize(-1, 250);
    }

    @Override
    public final Pair<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4322);
    }

    @Override
    public final Pair<String, View> getHighAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4323);
    }

    @Override
    public final Pair<String, View> getLowAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4321);
    }

    public FluidBannerSize() {
        String simpleName = FluidBannerSize.class.getSimpleName();
        this.tag7 = simpleName;
    }
}
