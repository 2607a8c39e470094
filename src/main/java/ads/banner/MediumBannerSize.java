/*
 * Always reports a fixed 300 by 250 AdSize, ignoring context and adWidth, and routes common, high
 * and low ad units to prepareAdView with 4325, 4326 and 4324.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import com.google.android.gms.ads.AdSize;
import kotlin.Pair;

public final class MediumBannerSize extends BannerAdHelper {
    public final String tag5;

    @Override
    public final String getTag() {
        return this.tag5;
    }

    @Override
    public final AdSize createAdSize(Context context, int adWidth) {
        return new AdSize(300, 250);
    }

    @Override
    public final Pair<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        // SmallBannerSize passes the same three numbers, so the two share ad unit routing and
        // differ in createAdSize and tag.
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

    public MediumBannerSize() {
        String simpleName = MediumBannerSize.class.getSimpleName();
        this.tag5 = simpleName;
    }
}
