/*
 * Reports a fixed 300 by 100 AdSize whatever the context or requested width, and sends common,
 * high and low ad units to prepareAdView with 4325, 4326 and 4324.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import com.google.android.gms.ads.AdSize;
import kotlin.Pair;

public final class SmallBannerSize extends BannerAdHelper {
    public final String tag4;

    @Override
    public final String getTag() {
        return this.tag4;
    }

    @Override
    public final AdSize createAdSize(Context context, int adWidth) {
        // Only the height differs from MediumBannerSize, which returns 300 by 250 and shares these
        // ad unit numbers.
        return new AdSize(300, 100);
    }

    @Override
    public final Pair<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4325);
    }

    @Override
    public final Pair<String, View> getHighAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4326);
    }

    @Override
    public final Pair<String, View> getLowAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4324);
    }

    public SmallBannerSize() {
        String simpleName = SmallBannerSize.class.getSimpleName();
        this.tag4 = simpleName;
    }
}
