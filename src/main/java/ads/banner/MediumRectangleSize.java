/*
 * Returns the library's predefined AdSize.MEDIUM_RECTANGLE instead of building a size, so context
 * and adWidth have no effect on it. Its ad unit getters pass 4322, 4323 and 4321, the same numbers
 * as FluidBannerSize.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import com.google.android.gms.ads.AdSize;
import kotlin.Pair;

public final class MediumRectangleSize extends BannerAdHelper {
    public final String tag8;

    @Override
    public final String getTag() {
        return this.tag8;
    }

    @Override
    public final AdSize createAdSize(Context context, int adWidth) {
        // Every call returns the same shared constant instance, not a new AdSize.
        AdSize mediumRectangle = AdSize.MEDIUM_RECTANGLE;
        return mediumRectangle;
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

    public MediumRectangleSize() {
        String simpleName = MediumRectangleSize.class.getSimpleName();
        this.tag8 = simpleName;
    }
}
